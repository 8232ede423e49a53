/*
 * Extends ResultModel with the hot search words as a list of plain strings, returned as the same
 * list reference that was set.
 */
package com.calvirio.educloud.model;

import java.util.ArrayList;

/**
 * 热词列表响应model
 */

public class HotWordsResponseModel extends ResultModel {
    ArrayList<String> hotwordslist;

    public void setHotwordslist(ArrayList<String> hotwordslist) {
        this.hotwordslist = hotwordslist;
    }

    public ArrayList<String> getHotwordslist() {
        return hotwordslist;
    }
}
