/*
 * Carries a single media file path across a Parcel. writeToParcel writes path as one string and
 * the Parcel constructor reads that one string back, so the two must stay in step if fields are
 * added. CREATOR is what Parcel and typed-list readers call to rebuild it.
 */
package com.dorbevia.mediapicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture or video of the device's media store, by its file path.
 */
public class Media implements Parcelable {
    public String path;

    public Media(String path) {
        this.path = path;
    }

    protected Media(Parcel in) {
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    @Override
    public String toString() {
        return "Media{path='" + path + "'}";
    }
}
