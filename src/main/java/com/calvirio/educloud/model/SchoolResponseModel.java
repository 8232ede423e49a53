/*
 * Extends ResultModel with an ArrayList of SchoolModel. The getter returns the same list reference
 * it was given, or null if none was set.
 */
package com.calvirio.educloud.model;

import java.util.ArrayList;

public class SchoolResponseModel extends ResultModel{

    ArrayList<SchoolModel> schoollist;

    public void setSchoollist(ArrayList<SchoolModel> schoollist) {
        this.schoollist = schoollist;
    }

    public ArrayList<SchoolModel> getSchoollist() {
        return schoollist;
    }
}
