/*
 * Extends ResultModel with the list of ClassifyModel categories; the list reference is stored and
 * returned as is, and stays null until set.
 */
package com.calvirio.educloud.model;

import java.util.ArrayList;

/**
 * 资源分类 响应model
 */

public class ClassifyResponseModel extends ResultModel {
    ArrayList<ClassifyModel> ResourceClassList;

    public void setResourceClassList(ArrayList<ClassifyModel> ResourceClassList) {
        this.ResourceClassList = ResourceClassList;
    }

    public ArrayList<ClassifyModel> getResourceClassList() {
        return ResourceClassList;
    }
}
