/*
 * Android's Parcelable factory for PhotoItem, exposed as PhotoItem.CREATOR. It rebuilds items
 * through PhotoItem's Parcel constructor and sizes typed arrays.
 */
package com.dalralor.sports.photo.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PhotoItemCreator implements Parcelable.Creator<PhotoItem> {
    @Override
    public PhotoItem createFromParcel(Parcel source) {
        return new PhotoItem(source);
    }

    @Override
    public PhotoItem[] newArray(int size) {
        return new PhotoItem[size];
    }
}
