/*
 * Adds a TeacherModel list to ResultModel's msg and rst. The getter hands back the stored list
 * itself, so changes to it change this object.
 */
package com.calvirio.educloud.model;

import java.util.ArrayList;

public class TeacherResponseModel extends ResultModel{

    ArrayList<TeacherModel> TeacherList;

    public void setTeacherList(ArrayList<TeacherModel> teacherList) {
        TeacherList = teacherList;
    }

    public ArrayList<TeacherModel> getTeacherList() {
        return TeacherList;
    }


}
