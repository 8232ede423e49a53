/*
 * Holds a school's ORG_ID, ORG_NAME, TEL, ADDRESS, LINKMAN and img, and implements Android's
 * Parcelable so it can be written to a Parcel and rebuilt from one. writeToParcel and the
 * protected Parcel constructor must handle the fields in the same order. CREATOR is the hook the
 * platform uses to call that constructor.
 */
package com.calvirio.educloud.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SchoolModel implements Parcelable{

    int ORG_ID;
    String ORG_NAME;
    String TEL;
    String ADDRESS;
    String LINKMAN;
    String img;


    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLINKMAN(String LINKMAN) {
        this.LINKMAN = LINKMAN;
    }

    public void setORG_ID(int ORG_ID) {
        this.ORG_ID = ORG_ID;
    }

    public void setORG_NAME(String ORG_NAME) {
        this.ORG_NAME = ORG_NAME;
    }

    public void setTEL(String TEL) {
        this.TEL = TEL;
    }

    public int getORG_ID() {
        return ORG_ID;
    }

    public String getORG_NAME() {
        return ORG_NAME;
    }

    public String getTEL() {
        return TEL;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public String getLINKMAN() {
        return LINKMAN;
    }

    public String getImg() {
        return img;
    }

    @Override
    public int describeContents() {
        // Returning 0 flags no special contents, such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the int ORG_ID, then the strings ORG_NAME, TEL, ADDRESS, LINKMAN and
        // img. The Parcel constructor reads in this exact order, so a new field must go at the
        // same position in both.
        dest.writeInt(this.ORG_ID);
        dest.writeString(this.ORG_NAME);
        dest.writeString(this.TEL);
        dest.writeString(this.ADDRESS);
        dest.writeString(this.LINKMAN);
        dest.writeString(this.img);
    }

    /**
     * This is needed because declaring the Parcel constructor removes the implicit no-arg
     * constructor. It leaves every field at its default value.
     */
    public SchoolModel() {
    }

    protected SchoolModel(Parcel in) {
        // Parcel reads are positional, so any mismatch with writeToParcel shifts every later value
        // into the wrong field.
        this.ORG_ID = in.readInt();
        this.ORG_NAME = in.readString();
        this.TEL = in.readString();
        this.ADDRESS = in.readString();
        this.LINKMAN = in.readString();
        this.img = in.readString();
    }

    public static final Parcelable.Creator<SchoolModel> CREATOR = new Parcelable.Creator<SchoolModel>() {
        @Override
        public SchoolModel createFromParcel(Parcel source) {
            return new SchoolModel(source);
        }

        @Override
        public SchoolModel[] newArray(int size) {
            // Returns an array of nulls for the platform to fill.
            return new SchoolModel[size];
        }
    };
}
