/*
 * Holds one sport entry (an int code, a name and a picture string) plus a selection flag, and
 * makes it Parcelable so it can travel inside Intents or Bundles. The parcel constructor and
 * writeToParcel use the same field order: code, then name, then pic.
 */
package com.dalralor.sports.perfect.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Sports implements Parcelable {
    private int code;
    private String cnName;
    private String pic;

    /**
     * This flag is not written to the parcel, so a copy rebuilt through CREATOR always starts
     * unselected.
     */
    private boolean isSelected;

    public static final Creator<Sports> CREATOR = new Creator<Sports>() {
        @Override
        public Sports createFromParcel(Parcel in) {
            return new Sports(in);
        }

        @Override
        public Sports[] newArray(int size) {
            return new Sports[size];
        }
    };

    public void setCode(int code) {
        this.code = code;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getCnName() {
        return cnName;
    }

    public int getCode() {
        return code;
    }

    /**
     * The read order must match writeToParcel exactly; swapping either side would put values into
     * the wrong fields.
     */
    protected Sports(Parcel in) {
        code = in.readInt();
        cnName = in.readString();
        pic = in.readString();
    }

    public Sports(){
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(cnName);
        dest.writeString(pic);
    }
}
