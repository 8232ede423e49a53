/*
 * Holds the full detail of one course: its summary fields, a list of SectionModel chapters, a list
 * of AttachModel attachments and a free-browse URL. Apart from getFirstVideo the members are plain
 * accessors. getFirstVideo walks the chapters in list order and asks each SectionModel for its
 * first video, stopping at the first non-empty answer, so its result depends on how chapterlist is
 * set and ordered.
 */
package com.calvirio.educloud.model;

import android.text.TextUtils;

import com.calvirio.base.util.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 课程详情
 */

public class CourseDetailModel {
    String coverurl;
    String lessondesc;
    int UID;
    String TeacherIds;
    String isactual;
    double Price;
    int orgid;
    int studentNumber;
    int lessonid;
    int resourceclassid;
    String isboutique;
    String lessonname;

    ArrayList<SectionModel> chapterlist;
    ArrayList<AttachModel> AttachList;
    /**
     * Read and written only through its accessors here; getFirstVideo does not consult it.
     */
    String freeBrowserUrl;

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public void setLessondesc(String lessondesc) {
        this.lessondesc = lessondesc;
    }

    public void setUID(int UID) {
        this.UID = UID;
    }

    public void setTeacherIds(String TeacherIds) {
        this.TeacherIds = TeacherIds;
    }

    public void setIsactual(String isactual) {
        this.isactual = isactual;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public void setOrgid(int orgid) {
        this.orgid = orgid;
    }

    public void setStudentNumber(int studentNumber) {
        this.studentNumber = studentNumber;
    }

    public void setLessonid(int lessonid) {
        this.lessonid = lessonid;
    }

    public void setResourceclassid(int resourceclassid) {
        this.resourceclassid = resourceclassid;
    }

    public void setIsboutique(String isboutique) {
        this.isboutique = isboutique;
    }

    public void setLessonname(String lessonname) {
        this.lessonname = lessonname;
    }

    public void setChapterlist(ArrayList<SectionModel> chapterlist) {
        this.chapterlist = chapterlist;
    }

    public void setAttachList(ArrayList<AttachModel> AttachList) {
        this.AttachList = AttachList;
    }

    public void setFreeBrowserUrl(String freeBrowserUrl) {
        this.freeBrowserUrl = freeBrowserUrl;
    }

    public int getLessonid() {
        return lessonid;
    }

    public int getResourceclassid() {
        return resourceclassid;
    }

    public String getIsboutique() {
        return isboutique;
    }

    public String getLessonname() {
        return lessonname;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public String getLessondesc() {
        return lessondesc;
    }

    public int getUID() {
        return UID;
    }

    public String getTeacherIds() {
        return TeacherIds;
    }

    public String getIsactual() {
        return isactual;
    }

    public double getPrice() {
        return Price;
    }

    public int getOrgid() {
        return orgid;
    }

    public int getStudentNumber() {
        return studentNumber;
    }

    public ArrayList<SectionModel> getChapterlist() {
        return chapterlist;
    }

    public ArrayList<AttachModel> getAttachList() {
        return AttachList;
    }

    public String getFreeBrowserUrl() {
        return freeBrowserUrl;
    }

    /**
     * Returns the first non-empty video URL found across chapters, or "" when ListUtils.isEmpty
     * reports no chapters; if chapters exist but none yields a URL, it returns whatever the last
     * chapter gave, which may be null or "". For chapters A, B, C where A gives "" and B gives a
     * URL, the loop stops at B and C is never asked.
     */
    public String getFirstVideo() {
        // Starts as an empty string so the method returns "" rather than null when the loop never
        // runs.
        String videoPlayUrl = "";
        if (!ListUtils.isEmpty(chapterlist)) {
            Iterator<SectionModel> iterator = chapterlist.iterator();
            while (iterator.hasNext()) {
                SectionModel section = iterator.next();
                // Each pass overwrites the result, so after a full pass with no hit it holds the
                // last chapter's value.
                videoPlayUrl = section.getFirstVideo();
                // TextUtils.isEmpty treats both null and "" as empty, so a chapter returning
                // either is skipped and the search moves on.
                if (!TextUtils.isEmpty(videoPlayUrl)) {
                    break;
                }
            }
        }
        return videoPlayUrl;
    }
}
