/*
 * Wraps a list of picked image Uris so it can be put in a Bundle. writeToParcel and the parcel
 * constructor move the list as typed Uri entries.
 */
package com.quarinia.obscura.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Images picked in the gallery, to travel in a Bundle.
 */
public class GaleryImageModel implements Parcelable {

    /**
     * Initialised here so that readTypedList in the parcel constructor has a list to fill, since
     * field initialisers run before the constructor body.
     */
    private List<Uri> mImageUriList = new ArrayList<>();

    public GaleryImageModel() {
    }

    protected GaleryImageModel(Parcel in) {
        in.readTypedList(mImageUriList, Uri.CREATOR);
    }

    /**
     * Replaces the list rather than copying it, so later edits to the caller's list are parcelled
     * too.
     */
    public void setmImageUriList(List<Uri> mImageUriList) {
        this.mImageUriList = mImageUriList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mImageUriList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GaleryImageModel> CREATOR = new Creator<GaleryImageModel>() {
        @Override
        public GaleryImageModel createFromParcel(Parcel in) {
            return new GaleryImageModel(in);
        }

        @Override
        public GaleryImageModel[] newArray(int size) {
            return new GaleryImageModel[size];
        }
    };
}
