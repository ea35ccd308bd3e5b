/*
 * A user record passed between screens as a Parcelable: three strings that may be null, written
 * and read back in one fixed order. The no-argument constructor and the setters fill it field by
 * field, and CREATOR rebuilds it from a Parcel through the protected constructor.
 */
package com.dalralor.sports.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user as the server lists it; sports is a comma-separated list of sport names.
 */
public class User implements Parcelable {
    private String name;
    private String pic;
    private String sports;

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public User() {
    }

    /**
     * Reads in the same order that writeToParcel writes: name, pic, sports. Changing only one of
     * the two orders swaps the fields when the user is read back.
     */
    protected User(Parcel in) {
        name = in.readString();
        pic = in.readString();
        sports = in.readString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSports() {
        return sports;
    }

    public void setSports(String sports) {
        this.sports = sports;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(pic);
        dest.writeString(sports);
    }
}
