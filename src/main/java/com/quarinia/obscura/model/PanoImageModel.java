/*
 * Holds the placement of one image: position, URI, offsets, overall scale, midpoint, rotation,
 * translation and x/y scale factors. It also holds font, flip, distance and centre-point fields.
 * writeToParcel and the Parcel constructor carry twelve fields, mPosition through mScaleY,
 * excluding mXScale and mYscale. Every field they leave out comes back from a parcel round trip as
 * 0, false or null. clone makes a field-by-field copy.
 */
package com.quarinia.obscura.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class PanoImageModel implements Parcelable, Cloneable {

    public int mPosition;
    public Uri mImageUri;
    public int mLeftPos, mTopPos;
    public float mScale;
    public float mMidX, mMidY;
    public float mRoationDegres;
    public float mTransalteX, mTransalteY;
    /**
     * These are distinct from mScaleX and mScaleY below; only mScaleX and mScaleY are written to a
     * parcel.
     */
    public float mXScale, mYscale;
    public float mScaleX, mScaleY;
    public float mFontSize;
    public boolean mIsFlip;
    public String mStickerText;
    public String mFontStyle;
    public int mFontColor;

    public float mXDistance,mYDistance;
    public float mCenterPointX,mCenterPointY;

    public PanoImageModel() {
    }

    /**
     * Reads the twelve parcelled fields in writeToParcel's order. The URI uses readValue, so null
     * is restored as null.
     */
    protected PanoImageModel(Parcel in) {
        mPosition = in.readInt();
        mImageUri = (Uri) in.readValue(Uri.class.getClassLoader());
        mLeftPos = in.readInt();
        mTopPos = in.readInt();
        mScale = in.readFloat();
        mMidX = in.readFloat();
        mMidY = in.readFloat();
        mRoationDegres = in.readFloat();
        mTransalteX = in.readFloat();
        mTransalteY = in.readFloat();
        mScaleX = in.readFloat();
        mScaleY = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mPosition);
        dest.writeValue(mImageUri);
        dest.writeInt(mLeftPos);
        dest.writeInt(mTopPos);
        dest.writeFloat(mScale);
        dest.writeFloat(mMidX);
        dest.writeFloat(mMidY);
        dest.writeFloat(mRoationDegres);
        dest.writeFloat(mTransalteX);
        dest.writeFloat(mTransalteY);
        dest.writeFloat(mScaleX);
        dest.writeFloat(mScaleY);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final Creator<PanoImageModel> CREATOR = new Creator<PanoImageModel>() {
        @Override
        public PanoImageModel createFromParcel(Parcel in) {
            return new PanoImageModel(in);
        }

        @Override
        public PanoImageModel[] newArray(int size) {
            return new PanoImageModel[size];
        }
    };

    /**
     * A field-by-field copy. The Uri and Strings are shared, but neither can be modified.
     */
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
