/*
 * Pairs a path colour with a selected colour, both stored as ints. It is Parcelable as two ints
 * written and read in the order pathColor, then selectedColor. The no-argument constructor leaves
 * both colours at 0.
 */
package com.quarinia.obscura.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StickerColorObject implements Parcelable {
    private int pathColor;
    private int selectedColor;

    public int getPathColor() {
        return pathColor;
    }

    public StickerColorObject() {
    }

    public StickerColorObject(int pathColor, int selectedColor) {
        this.pathColor = pathColor;
        this.selectedColor = selectedColor;
    }

    public void setPathColor(int pathColor) {
        this.pathColor = pathColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }


    /**
     * Reads the two ints in the order writeToParcel writes them. Swapping the lines would exchange
     * the two colours.
     */
    protected StickerColorObject(Parcel in) {
        pathColor = in.readInt();
        selectedColor = in.readInt();
    }

    /**
     * Android uses createFromParcel to rebuild instances through the Parcel constructor, and
     * newArray to size typed arrays.
     */
    public static final Creator<StickerColorObject> CREATOR = new Creator<StickerColorObject>() {
        @Override
        public StickerColorObject createFromParcel(Parcel in) {
            return new StickerColorObject(in);
        }

        @Override
        public StickerColorObject[] newArray(int size) {
            return new StickerColorObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the Parcel constructor: pathColor, then selectedColor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pathColor);
        dest.writeInt(selectedColor);
    }
}
