/*
 * Holds one slide's background settings and carries them between screens as a Parcelable, or
 * copies them by clone. The parcel constructor reads fields in exactly the order writeToParcel
 * writes them. A field added to one must be added to the other in the same place, or every later
 * value is read shifted. The gradient is an array of two stops, and resetGradiantArray and
 * setGradiantColor create it at that size when it is missing.
 */
package com.quarinia.obscura.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One slide's background: a flat colour, a two-stop gradient, a bundled texture (one drawable per
 * aspect family) or a texture image url. A gradient stop of -1 is unset; with both unset there is
 * no gradient.
 */
public class BackgroundModel implements Parcelable, Cloneable {

    private String mAspectRatioType;
    private int mBackgroundColor;
    private int[] mGradiantArray = {-1, -1};
    private int mTextureId;
    private int mText_4_5_Icon;
    private int mText_16_9_Icon;
    private String mTextureUrl;
    private int layout_width;
    private int layout_height;

    public BackgroundModel() {
    }

    protected BackgroundModel(Parcel in) {
        mAspectRatioType = in.readString();
        mBackgroundColor = in.readInt();
        // createIntArray gives null when a null array was written, which is why isGradiantReset
        // and setGradiantColor both test for null.
        mGradiantArray = in.createIntArray();
        mTextureId = in.readInt();
        mText_4_5_Icon = in.readInt();
        mText_16_9_Icon = in.readInt();
        mTextureUrl = in.readString();
        layout_width = in.readInt();
        layout_height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAspectRatioType);
        dest.writeInt(mBackgroundColor);
        dest.writeIntArray(mGradiantArray);
        dest.writeInt(mTextureId);
        dest.writeInt(mText_4_5_Icon);
        dest.writeInt(mText_16_9_Icon);
        dest.writeString(mTextureUrl);
        // Layout width and height have no setters here, so they reach another instance only
        // through the parcel or clone.
        dest.writeInt(layout_width);
        dest.writeInt(layout_height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this Creator to rebuild instances from a parcel; newArray only allocates the
     * array.
     */
    public static final Creator<BackgroundModel> CREATOR = new Creator<BackgroundModel>() {
        @Override
        public BackgroundModel createFromParcel(Parcel in) {
            return new BackgroundModel(in);
        }

        @Override
        public BackgroundModel[] newArray(int size) {
            return new BackgroundModel[size];
        }
    };

    /**
     * The gradient array is copied, so the clone's stops change apart from this one's.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        BackgroundModel copy = (BackgroundModel) super.clone();
        if (mGradiantArray != null) {
            copy.mGradiantArray = mGradiantArray.clone();
        }
        return copy;
    }

    public String getmAspectRatioType() {
        return mAspectRatioType;
    }

    public void setmAspectRatioType(String mAspectRatioType) {
        this.mAspectRatioType = mAspectRatioType;
    }

    public int getmBackgroundColor() {
        return mBackgroundColor;
    }

    public void setmBackgroundColor(int mBackgroundColor) {
        this.mBackgroundColor = mBackgroundColor;
    }

    public boolean isGradiantReset() {
        // True for a null array or for both stops at -1. A single set stop, such as {someColor,
        // -1}, still counts as a gradient.
        return mGradiantArray == null || (mGradiantArray[0] == -1 && mGradiantArray[1] == -1);
    }

    public int[] getmGradiantArray() {
        // Returns the live array, so a caller that writes into it changes this model.
        return mGradiantArray;
    }

    public void resetGradiantArray() {
        mGradiantArray = new int[]{-1, -1};
    }

    /**
     * Sets stop 0 or 1. A stop not yet chosen stays -1, which draws as white.
     */
    public void setGradiantColor(int color, int index) {
        if (mGradiantArray == null) {
            // A null array, for example one read back from a parcel that held null, is rebuilt as
            // {-1, -1} before the stop is written.
            resetGradiantArray();
        }
        // index must be 0 or 1. Any other index throws ArrayIndexOutOfBoundsException.
        mGradiantArray[index] = color;
    }

    public int getmTextureId() {
        return mTextureId;
    }

    public void setmTextureId(int mTextureId) {
        this.mTextureId = mTextureId;
    }

    public int getmText_4_5_Icon() {
        return mText_4_5_Icon;
    }

    public void setmText_4_5_Icon(int mText_4_5_Icon) {
        this.mText_4_5_Icon = mText_4_5_Icon;
    }

    public int getmText_16_9_Icon() {
        return mText_16_9_Icon;
    }

    public void setmText_16_9_Icon(int mText_16_9_Icon) {
        this.mText_16_9_Icon = mText_16_9_Icon;
    }

    public String getmTextureUrl() {
        return mTextureUrl;
    }

    public void setmTextureUrl(String mTextureUrl) {
        this.mTextureUrl = mTextureUrl;
    }

    public int getLayout_width() {
        return layout_width;
    }

    public int getLayout_height() {
        return layout_height;
    }
}
