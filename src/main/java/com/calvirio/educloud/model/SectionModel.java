/*
 * Holds one node of a section tree: each SectionModel may carry child sections in sectionlist and
 * attachments in AttachList, plus the stored values expandable and deep. getFirstVideo walks the
 * tree along the first-child path to find a non-empty sectionattach.
 */
package com.calvirio.educloud.model;

import android.text.TextUtils;

import com.calvirio.base.util.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class SectionModel {
    int id;
    int parentid;
    String title;
    String sectioncontent;
    String attach_id;
    int seq;
    String sectionattach;
    String sectionattachname;
    int CourseMinites;
    /**
     * Children of the same type, which is what forms the tree that getFirstVideo recurses into.
     */
    ArrayList<SectionModel> sectionlist;
    ArrayList<AttachModel> AttachList;
    /**
     * expandable and deep are only stored; nothing in this class uses them apart from their
     * accessors.
     */
    boolean expandable;
    int deep;

    public int getId() {
        return id;
    }

    public int getParentid() {
        return parentid;
    }

    public String getTitle() {
        return title;
    }

    public String getSectioncontent() {
        return sectioncontent;
    }

    public String getAttach_id() {
        return attach_id;
    }

    public int getSeq() {
        return seq;
    }

    public String getSectionattach() {
        return sectionattach;
    }

    public String getSectionattachname() {
        return sectionattachname;
    }

    public int getCourseMinites() {
        return CourseMinites;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public int getDeep() {
        return deep;
    }

    public ArrayList<SectionModel> getSectionlist() {
        return sectionlist;
    }

    public ArrayList<AttachModel> getAttachList() {
        return AttachList;
    }

    public void setAttachList(ArrayList<AttachModel> AttachList) {
        this.AttachList = AttachList;
    }

    public void setAttach_id(String attach_id) {
        this.attach_id = attach_id;
    }

    public void setCourseMinites(int CourseMinites) {
        this.CourseMinites = CourseMinites;
    }

    public void setDeep(int deep) {
        this.deep = deep;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public void setSectionattach(String sectionattach) {
        this.sectionattach = sectionattach;
    }

    public void setSectionattachname(String sectionattachname) {
        this.sectionattachname = sectionattachname;
    }

    public void setSectioncontent(String sectioncontent) {
        this.sectioncontent = sectioncontent;
    }

    public void setSectionlist(ArrayList<SectionModel> sectionlist) {
        this.sectionlist = sectionlist;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns this section's sectionattach when TextUtils.isEmpty finds it neither null nor empty.
     * Otherwise it returns the first child's result, or "" when there are no children. Example: a
     * parent with no sectionattach, whose children are A (no attach, no children) and B (attach
     * "b"), yields "" from A, and B is never checked. The recursion goes as deep as the
     * first-child chain.
     */
    public String getFirstVideo() {
        if(!TextUtils.isEmpty(sectionattach)){
            return sectionattach;
        }
        // ListUtils.isEmpty decides the leaf case, so a leaf without sectionattach ends the search
        // with "".
        if(ListUtils.isEmpty(sectionlist)){
            return "";
        }
        // only the first child section is searched
        for (SectionModel model : sectionlist) {
            // Returning inside the loop means the child's result is final, even when it is "".
            return model.getFirstVideo();
        }
        // Reached only if the loop runs no iterations; Java still requires a return after the
        // loop.
        return "";
    }
}
