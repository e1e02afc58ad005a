/*
 * Describes a drawable shape by name, colours, size, alpha, vertex count, radius and stroke flag,
 * plus x and y coordinate arrays for its body and its stroke. It can be cloned, or written to a
 * Parcel and rebuilt from one through CREATOR. The Parcel format depends on writeToParcel and the
 * Parcel constructor reading and writing the same fields in the same order.
 */
package com.quarinia.obscura.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class OverlayShapeModel implements Parcelable, Cloneable{

    public String mShapeName;
    public int mBackgroundColor;
    public int mStrokeColor;
    public int mWidth;
    public int mHeight;
    public int mAlpha;
    public int nVertices;
    public int nSize;
    public int mRadius;
    public boolean isStroke;
    /**
     * Any of the four arrays may be null; writeToParcel records a null array as the length -1 so
     * that readArray can restore it as null.
     */
    public float[] mXArray;
    public float[] mYArray;
    public float[] mStrokeXArray;
    public float[] mStrokeYArray;

    public OverlayShapeModel() {
    }

    /**
     * Android calls createFromParcel to rebuild an instance through the protected Parcel
     * constructor, and newArray to size typed arrays when it unparcels lists.
     */
    public static final Creator<OverlayShapeModel> CREATOR = new Creator<OverlayShapeModel>() {
        @Override
        public OverlayShapeModel createFromParcel(Parcel in) {
            return new OverlayShapeModel(in);
        }

        @Override
        public OverlayShapeModel[] newArray(int size) {
            return new OverlayShapeModel[size];
        }
    };

    /**
     * Object.clone copies fields one by one, so the clone and the original share the same four
     * float arrays. Changing an element in one array shows in both objects; only reassigning a
     * whole array separates them.
     */
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Fields are read in the exact order writeToParcel writes them, and each array is read as a
     * length followed by its values (-1 for a null array). Any new field must be added at the same position in both
     * methods.
     */
    protected OverlayShapeModel(Parcel in) {
        mShapeName = in.readString();
        mBackgroundColor = in.readInt();
        mStrokeColor = in.readInt();
        mWidth = in.readInt();
        mHeight = in.readInt();
        isStroke = in.readByte() != 0;
        nVertices = in.readInt();
        nSize = in.readInt();
        mAlpha = in.readInt();
        mRadius = in.readInt();
        mXArray = readArray(in);
        mYArray = readArray(in);

        mStrokeXArray = readArray(in);
        mStrokeYArray = readArray(in);

    }

    /**
     * Reads the explicit length written by writeToParcel. A negative value means the array was
     * null. Otherwise it allocates an array of that size and fills it with readFloatArray, which
     * reads the second length that writeFloatArray stores. For example, {1f, 2f} is stored as 2,
     * 2, 1f, 2f.
     */
    private static float[] readArray(Parcel in) {
        int length = in.readInt();
        if (length < 0) {
            return null;
        }
        float[] array = new float[length];
        in.readFloatArray(array);
        return array;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mShapeName);
        dest.writeInt(mBackgroundColor);
        dest.writeInt(mStrokeColor);
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
        // The flag is stored as one byte, 1 or 0, and read back as any nonzero byte meaning true.
        dest.writeByte((byte) (isStroke ? 1 : 0));
        dest.writeInt(nVertices);
        dest.writeInt(nSize);
        dest.writeInt(mAlpha);
        dest.writeInt(mRadius);

        // Writes the arrays in the order x, y, stroke x, stroke y, each as a length followed by
        // its values, or -1 alone when the array is null. Reordering these blocks without changing
        // the reads would mix up the coordinates.
        if (mXArray != null) {
            dest.writeInt(mXArray.length);
            dest.writeFloatArray(mXArray);
        } else {
            dest.writeInt(-1);
        }
        if (mYArray != null) {
            dest.writeInt(mYArray.length);
            dest.writeFloatArray(mYArray);
        } else {
            dest.writeInt(-1);
        }
        if (mStrokeXArray != null) {
            dest.writeInt(mStrokeXArray.length);
            dest.writeFloatArray(mStrokeXArray);
        } else {
            dest.writeInt(-1);
        }
        if (mStrokeYArray != null) {
            dest.writeInt(mStrokeYArray.length);
            dest.writeFloatArray(mStrokeYArray);
        } else {
            dest.writeInt(-1);
        }
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
