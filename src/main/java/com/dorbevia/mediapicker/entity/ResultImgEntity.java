/*
 * Packs the picked media list and the private flag into a Parcel so the picker's result can travel
 * in an Intent. writeToParcel writes the typed list of Media first and the flag as one byte
 * second. The Parcel constructor reads them in that same order, rebuilding each Media through
 * Media.CREATOR.
 */
package com.dorbevia.mediapicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The picker's answer to a chat screen: the picked media and whether they go as a private picture.
 */
public class ResultImgEntity implements Parcelable {
    private final ArrayList<Media> selects;
    private final boolean privateImg;

    public ResultImgEntity(ArrayList<Media> selects, boolean privateImg) {
        this.selects = selects;
        this.privateImg = privateImg;
    }

    protected ResultImgEntity(Parcel in) {
        selects = in.createTypedArrayList(Media.CREATOR);
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        privateImg = in.readByte() != 0;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show in this object.
     */
    public ArrayList<Media> getSelects() {
        return selects;
    }

    public boolean isPrivateImg() {
        return privateImg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(selects);
        dest.writeByte((byte) (privateImg ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResultImgEntity> CREATOR = new Creator<ResultImgEntity>() {
        @Override
        public ResultImgEntity createFromParcel(Parcel in) {
            return new ResultImgEntity(in);
        }

        @Override
        public ResultImgEntity[] newArray(int size) {
            return new ResultImgEntity[size];
        }
    };

    @Override
    public String toString() {
        return "ResultImgEntity{selects=" + selects + ", privateImg=" + privateImg + "}";
    }
}
