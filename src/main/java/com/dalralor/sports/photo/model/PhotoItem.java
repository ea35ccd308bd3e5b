/*
 * Carries one photo record's creation time, title, path and duration across Android Parcel
 * boundaries. Setters fill it, getPath is the only reader, and PhotoItemCreator rebuilds it
 * through the Parcel constructor.
 */
package com.dalralor.sports.photo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoItem implements Parcelable {
    private long ctime;
    private String title;
    private String path;
    private long duration;

    public static final Creator<PhotoItem> CREATOR = new PhotoItemCreator();

    public PhotoItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (long, string, string, long).
     * Changing either side alone would scramble the values.
     */
    protected PhotoItem(Parcel in) {
        ctime = in.readLong();
        title = in.readString();
        path = in.readString();
        duration = in.readLong();
    }

    public String getPath() {
        return path;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(ctime);
        dest.writeString(title);
        dest.writeString(path);
        dest.writeLong(duration);
    }
}
