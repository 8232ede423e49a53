/*
 * Describes one resource category by id, name, parent id, status and remark, and implements
 * Parcelable so it can be passed between Android components. writeToParcel and the Parcel
 * constructor must keep the same field order, because Parcel values are read back by position.
 * CREATOR is what Android uses to rebuild instances.
 */
package com.calvirio.educloud.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资源分类model
 */

public class ClassifyModel implements Parcelable {
    int resourceclassid;
    String classname;
    int parentid;
    int status;
    String remark;

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResourceclassid(int resourceclassid) {
        this.resourceclassid = resourceclassid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getResourceclassid() {
        return resourceclassid;
    }

    public String getClassname() {
        return classname;
    }

    public int getParentid() {
        return parentid;
    }

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is int, String, int, int, String; the Parcel constructor reads this exact
        // sequence, so adding or moving a field means changing both places.
        dest.writeInt(this.resourceclassid);
        dest.writeString(this.classname);
        dest.writeInt(this.parentid);
        dest.writeInt(this.status);
        dest.writeString(this.remark);
    }

    /**
     * Used when filling the object through setters; ints start at 0 and strings at null.
     */
    public ClassifyModel() {
    }

    protected ClassifyModel(Parcel in) {
        this.resourceclassid = in.readInt();
        this.classname = in.readString();
        this.parentid = in.readInt();
        this.status = in.readInt();
        this.remark = in.readString();
    }

    public static final Parcelable.Creator<ClassifyModel> CREATOR = new Parcelable.Creator<ClassifyModel>() {
        @Override
        public ClassifyModel createFromParcel(Parcel source) {
            return new ClassifyModel(source);
        }

        @Override
        public ClassifyModel[] newArray(int size) {
            return new ClassifyModel[size];
        }
    };
}
