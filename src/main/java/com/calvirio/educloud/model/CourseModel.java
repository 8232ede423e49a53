/*
 * Summarizes one course for listing with eleven fields, a subset of CourseDetailModel's without
 * TeacherIds, chapters, attachments or the free-browse URL. It implements Parcelable so a course
 * can be handed to another Android component. writeToParcel and the Parcel constructor form a pair
 * that must write and read the fields in the same order and with matching types. CREATOR is the
 * hook Android uses to rebuild instances.
 */
package com.calvirio.educloud.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程model
 */

public class CourseModel implements Parcelable {
    int lessonid;
    int resourceclassid;
    String isboutique;
    String lessonname;
    String coverurl;
    String lessondesc;
    int UID;
    String isactual;
    double Price;
    int orgid;
    /**
     * Like UID and orgid, an int that defaults to 0 when the source never supplies it.
     */
    int studentNumber;

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public void setIsactual(String isactual) {
        this.isactual = isactual;
    }

    public void setIsboutique(String isboutique) {
        this.isboutique = isboutique;
    }

    public void setLessondesc(String lessondesc) {
        this.lessondesc = lessondesc;
    }

    public void setLessonid(int lessonid) {
        this.lessonid = lessonid;
    }

    public void setLessonname(String lessonname) {
        this.lessonname = lessonname;
    }

    public void setOrgid(int orgid) {
        this.orgid = orgid;
    }

    public void setPrice(double Price) {
        this.Price = Price;
    }

    public void setResourceclassid(int resourceclassid) {
        this.resourceclassid = resourceclassid;
    }

    public void setStudentNumber(int studentNumber) {
        this.studentNumber = studentNumber;
    }

    public void setUID(int UID) {
        this.UID = UID;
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

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in declaration order: two ints, four strings, an int, a string, a double, then two
     * ints. The Parcel constructor reads the same sequence; reading Price with readInt instead of
     * readDouble, for example, would shift every field after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.lessonid);
        dest.writeInt(this.resourceclassid);
        dest.writeString(this.isboutique);
        dest.writeString(this.lessonname);
        dest.writeString(this.coverurl);
        dest.writeString(this.lessondesc);
        dest.writeInt(this.UID);
        dest.writeString(this.isactual);
        // Written as a double, so a fractional price such as 19.9 survives the round trip.
        dest.writeDouble(this.Price);
        dest.writeInt(this.orgid);
        dest.writeInt(this.studentNumber);
    }

    /**
     * Used when building instances through setters; ints and Price start at 0 and strings at null.
     */
    public CourseModel() {
    }

    /**
     * Protected, so outside this package and its subclasses a Parcel becomes a CourseModel only
     * through CREATOR.
     */
    protected CourseModel(Parcel in) {
        this.lessonid = in.readInt();
        this.resourceclassid = in.readInt();
        this.isboutique = in.readString();
        this.lessonname = in.readString();
        this.coverurl = in.readString();
        this.lessondesc = in.readString();
        this.UID = in.readInt();
        this.isactual = in.readString();
        this.Price = in.readDouble();
        this.orgid = in.readInt();
        this.studentNumber = in.readInt();
    }

    /**
     * Must be a public static field named CREATOR, since Android looks it up by that name when
     * unparcelling; newArray only allocates, leaving every slot null.
     */
    public static final Parcelable.Creator<CourseModel> CREATOR = new Parcelable.Creator<CourseModel>() {
        @Override
        public CourseModel createFromParcel(Parcel source) {
            return new CourseModel(source);
        }

        @Override
        public CourseModel[] newArray(int size) {
            return new CourseModel[size];
        }
    };
}
