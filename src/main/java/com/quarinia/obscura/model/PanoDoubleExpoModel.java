/*
 * Carries two image URIs, a shape name, a background colour and an alpha value as a Parcelable. It
 * is written in the order image URI, second URI, colour, alpha, shape, and the Parcel constructor
 * reads it back in that same order.
 */
package com.quarinia.obscura.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PanoDoubleExpoModel implements Parcelable {
    public Uri mImageUri, mDoubleExpoUri;
    public String mShape;
    public int mBackgroundColor, mExpoAlpha;

    public PanoDoubleExpoModel() {

    }

    protected PanoDoubleExpoModel(Parcel in) {
        // Uri is read with readValue, so a null URI written by writeValue is restored as null.
        mImageUri = (Uri) in.readValue(Uri.class.getClassLoader());
        mDoubleExpoUri = (Uri) in.readValue(Uri.class.getClassLoader());
        mBackgroundColor = in.readInt();
        mExpoAlpha = in.readInt();
        mShape = in.readString();
    }

    public static final Creator<PanoDoubleExpoModel> CREATOR = new Creator<PanoDoubleExpoModel>() {
        @Override
        public PanoDoubleExpoModel createFromParcel(Parcel in) {
            return new PanoDoubleExpoModel(in);
        }

        @Override
        public PanoDoubleExpoModel[] newArray(int size) {
            return new PanoDoubleExpoModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor: two URIs, two ints, then the shape
        // string.
        dest.writeValue(mImageUri);
        dest.writeValue(mDoubleExpoUri);
        dest.writeInt(mBackgroundColor);
        dest.writeInt(mExpoAlpha);
        dest.writeString(mShape);

    }
}
