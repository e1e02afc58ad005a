/*
 * Holds the content, font, style and transform state of one text item as a mutable object with
 * public fields and getter/setter pairs, and moves it between Android components through
 * Parcelable. writeToParcel and the Parcel constructor form one fixed byte sequence: each field is
 * written and read at the same position and with the same type, so adding, removing or reordering
 * a field means changing both methods together. Public fields can be assigned directly or through
 * their setters, and both reach the same storage. clone gives a shallow field-by-field copy.
 */
package com.quarinia.obscura.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Layout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TextViewData implements Parcelable, Cloneable {

    private String mContent; // content

    public String getmContent() {
        return mContent;
    }

    public void setmContent(String mContent) {
        this.mContent = mContent;
    }


    /**
     * These fields, along with mXDistance, mYDistance, mCenterPointX and mCenterPointY, are not
     * part of the parcel sequence, so an instance rebuilt from a Parcel has them at 0. They are
     * separate from mScaleX and mScaleY, which are parcelled.
     */
    public float mXScale,mYscale;

    public float mXDistance, mYDistance;

    public float mCenterPointX, mCenterPointY;

    public String getFontType() {
        return fontType;
    }

    public int bgColor;


    public boolean ismIsFlip() {
        return mIsFlip;
    }

    public void setmIsFlip(boolean mIsFlip) {
        this.mIsFlip = mIsFlip;
    }

    public boolean mIsFlip;

    public List<IndividualTextItem> getmIndividualList() {
        return mIndividualList;
    }

    public void setmIndividualList(List<IndividualTextItem> mIndividualList) {
        this.mIndividualList = mIndividualList;
    }

    /**
     * May be null; writeToParcel marks that case with a 0x00 flag byte and the reader restores
     * null rather than an empty list. The setter stores the caller's list reference, so changes
     * made through either reference are seen by both.
     */
    public List<IndividualTextItem> mIndividualList;

    public float getmScaleX() {
        return mScaleX;
    }

    public void setmScaleX(float mScaleX) {
        this.mScaleX = mScaleX;
    }

    public float getmScaleY() {
        return mScaleY;
    }

    public void setmScaleY(float mScaleY) {
        this.mScaleY = mScaleY;
    }

    public float mScaleX, mScaleY;





    public float getFontSpace() {
        return fontSpace;
    }

    public void setFontSpace(float fontSpace) {
        this.fontSpace = fontSpace;
    }

    public float getFontLineSpace() {
        return fontLineSpace;
    }

    public void setFontLineSpace(float fontLineSpace) {
        this.fontLineSpace = fontLineSpace;
    }

    public float fontSpace, fontLineSpace;

    public String getFontPath() {
        return fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    private String fontPath;

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    private String fontName;

    private String fontType;

    public float mScale,mMidX,mMidY,mTransalteX,mTransalteY;

    public float getmScale() {
        return mScale;
    }

    public void setmScale(float mScale) {
        this.mScale = mScale;
    }

    public float getmMidX() {
        return mMidX;
    }

    public void setmMidX(float mMidX) {
        this.mMidX = mMidX;
    }

    public float getmMidY() {
        return mMidY;
    }

    public void setmMidY(float mMidY) {
        this.mMidY = mMidY;
    }

    public float getmRoationDegres() {
        return mRoationDegres;
    }

    public void setmRoationDegres(float mRoationDegres) {
        this.mRoationDegres = mRoationDegres;
    }

    public float mRoationDegres;

    public float getmTransalteX() {
        return mTransalteX;
    }

    public void setmTransalteX(float mTransalteX) {
        this.mTransalteX = mTransalteX;
    }

    public float getmTransalteY() {
        return mTransalteY;
    }

    public void setmTransalteY(float mTransalteY) {
        this.mTransalteY = mTransalteY;
    }

    public void setFontType(String fontType) {
        this.fontType = fontType;
    }

    /**
     * Parcelled as an enum through writeValue/readValue, while textAlignmentString carries a
     * string form; each setter updates only its own field.
     */
    private Layout.Alignment fontAllignment;



    public int getmLineCount() {
        return mLineCount;
    }

    public void setmLineCount(int mLineCount) {
        this.mLineCount = mLineCount;
    }

    public int mLineCount;


    public String getTextAlignmentString() {
        return textAlignmentString;
    }

    private String textAlignmentString;

    public void setTextAlignmentString(String textAlignmentString) {
        this.textAlignmentString = textAlignmentString;
    }

    public Layout.Alignment getFontAllignment() {
        return fontAllignment;
    }

    public void setFontAllignment(Layout.Alignment fontAllignment) {
        this.fontAllignment = fontAllignment;
    }

    public float getFonstSize() {
        return fonstSize;
    }

    public boolean isStrikeSelected() {
        return isStrikeSelected;
    }

    public void setStrikeSelected(boolean strikeSelected) {
        isStrikeSelected = strikeSelected;
    }

    public float  fonstSize;

    public void setFonstSize(float fonstSize) {
        this.fonstSize = fonstSize;
    }

    public int getBgColor() {
        return bgColor;
    }


    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * Starts true for objects made by either public constructor; the Parcel constructor overwrites
     * it with the stored flag.
     */
    private boolean isInEdit = true;

    public boolean isBoldSelected() {
        return isBoldSelected;
    }

    public void setBoldSelected(boolean boldSelected) {
        isBoldSelected = boldSelected;
    }

    public boolean isItalicSelected() {
        return isItalicSelected;
    }

    public void setItalicSelected(boolean italicSelected) {
        isItalicSelected = italicSelected;
    }

    public boolean isUnderLneSelected() {
        return isUnderLneSelected;
    }

    public void setUnderLneSelected(boolean underLneSelected) {
        isUnderLneSelected = underLneSelected;
    }

    public boolean isItalicSelected;
    public boolean isUnderLneSelected;
    public boolean isStrikeSelected;
    public boolean isBoldSelected;

    private String fontColorString;

    public String getFontColorString() {
        return fontColorString;
    }

    public void setFontColorString(String fontColorString) {
        this.fontColorString = fontColorString;
    }

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Leaves reference fields null and numbers at 0, with isInEdit true.
     */
    public TextViewData() {}

    /**
     * Sets only the font path; every other field keeps its default.
     */
    public TextViewData(String fontPath) {
        this.fontPath = fontPath;
    }

    public boolean isInEdit() {
        return isInEdit;
    }

    public void setInEdit(boolean inEdit) {
        isInEdit = inEdit;
    }



    /**
     * Parcelable requires this static field; Android looks it up by name and rebuilds each
     * instance through the protected Parcel constructor.
     */
    public static final Creator<TextViewData> CREATOR = new Creator<TextViewData>() {
        @Override
        public TextViewData createFromParcel(Parcel in) {
            return new TextViewData(in);
        }

        @Override
        public TextViewData[] newArray(int size) {
            return new TextViewData[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel wrote them; one mismatch in order or type
     * shifts every later read. For example, the five style flags are read as five bytes right
     * after bgColor, and each nonzero byte means true.
     */
    protected TextViewData(Parcel in) {
        mContent = in.readString();
        fontType = in.readString();
        fontName = in.readString();
        fontPath = in.readString();
        this.text = in.readString();
        // Cast back from a generic value; the enum's class loader is passed so readValue can
        // resolve the type.
        this.fontAllignment =(Layout.Alignment) in.readValue(Layout.Alignment.class.getClassLoader());
        this.fonstSize = in.readFloat();
        this.fontSpace = in.readFloat();
        this.fontLineSpace = in.readFloat();
        this.bgColor = in.readInt();
        this.isInEdit = in.readByte() != 0;
        this.isBoldSelected = in.readByte() != 0;
        this.isItalicSelected = in.readByte() != 0;
        this.isUnderLneSelected = in.readByte() != 0;
        this.isStrikeSelected = in.readByte() != 0;
        this.mScale = in.readFloat();
        this.mMidX = in.readFloat();
        this.mMidY = in.readFloat();
        this.mRoationDegres = in.readFloat();
        this.mIsFlip = in.readByte() != 0;
        this.mTransalteX = in.readFloat();
        this.mTransalteY = in.readFloat();
        this.mScaleX = in.readFloat();
        // Flag byte 0x01 means a list follows; any other value leaves the list null. mScaleX is
        // read before this flag and mScaleY after the list, matching the writer.
        if (in.readByte() == 0x01) {
            this.mIndividualList = new ArrayList<>();
            // readList appends into the fresh list and uses IndividualTextItem's class loader to
            // rebuild the elements.
            in.readList(mIndividualList, IndividualTextItem.class.getClassLoader());
        } else {
            mIndividualList = null;
        }
        this.mScaleY = in.readFloat();
        this.mLineCount = in.readInt();
        fontColorString = in.readString();
        textAlignmentString = in.readString();
    }

    /**
     * Object.clone copies fields one by one, so the clone shares mIndividualList and its elements
     * with this object. Cloneable on the class is what lets super.clone succeed instead of
     * throwing.
     */
    @NonNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return  super.clone();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // This order is the wire format: five strings, the alignment value, three font floats, the
        // color, five flag bytes, seven transform floats, mScaleX, the optional list, mScaleY, the
        // line count and two strings.
        dest.writeString(mContent);
        dest.writeString(fontType);
        dest.writeString(fontName);
        dest.writeString(fontPath);
        dest.writeString(this.text);
        dest.writeValue(this.fontAllignment);
        dest.writeFloat(fonstSize);
        dest.writeFloat(fontSpace);
        dest.writeFloat(fontLineSpace);
        dest.writeInt(this.bgColor);
        // Each boolean takes one byte, 1 for true and 0 for false.
        dest.writeByte((byte)(isInEdit?1:0));
        dest.writeByte((byte)(isBoldSelected?1:0));
        dest.writeByte((byte)(isItalicSelected?1:0));
        dest.writeByte((byte)(isUnderLneSelected?1:0));
        dest.writeByte((byte)(isStrikeSelected?1:0));
        dest.writeFloat(mScale);
        dest.writeFloat(mMidX);
        dest.writeFloat(mMidY);
        dest.writeFloat(mRoationDegres);
        dest.writeByte((byte)(mIsFlip?1:0));
        dest.writeFloat(mTransalteX);
        dest.writeFloat(mTransalteY);
        dest.writeFloat(mScaleX);
        // flag byte marks whether the list follows
        if (mIndividualList == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mIndividualList);
        }
        // mScaleY comes after the list, so its position in the parcel depends on whether the list
        // was written.
        dest.writeFloat(mScaleY);
        dest.writeInt(mLineCount);
        dest.writeString(fontColorString);
        dest.writeString(textAlignmentString);
    }
}
