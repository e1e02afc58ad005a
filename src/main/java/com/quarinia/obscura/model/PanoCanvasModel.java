/*
 * Represents one item on a canvas. It holds image and server URIs, the item type, shape,
 * background, crop-ratio and filter settings, layout size, and optional nested models for the
 * image, overlay shape, text, sticker, mask and border. Instances are copied in two ways. A Parcel
 * round trip goes through writeToParcel, the Parcel constructor and CREATOR. A clone goes through
 * the copy constructor, which clones most nested models. The Parcel constructor must read fields
 * in exactly the order writeToParcel writes them.
 */
package com.quarinia.obscura.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PanoCanvasModel implements Parcelable, Cloneable{

    public String mImageUri;
    public String mOriginalUri;
    public String mItemType;
    public String mShape;

    /**
     * New items start at 100.0f. Both the Parcel constructor and the copy constructor overwrite
     * this value.
     */
    public float mIntensity = 100.0f;
    public PanoImageModel mPanoImageModel;
    public OverlayShapeModel mOverlayShapeModel;
    public TextViewData mTextDataModel;
    /**
     * Private, unlike most fields here, and reachable only through the accessors below. The parcel
     * writes height before width.
     */
    private int layout_height;
    private int layout_width;

    public int getLayout_width() {
        return layout_width;
    }

    public void setLayout_width(int layout_width) {
        this.layout_width = layout_width;
    }

    public int getLayout_height() {
        return layout_height;
    }

    public void setLayout_height(int layout_height) {
        this.layout_height = layout_height;
    }

    public StickerDataModel mStickerDataModel;
    public StickerModel mStickerModel;
    public int mStickerID;
    public String mStickerURL;
    public String mServerUrl;

    public int mBackgroundColor;
    public int mBackgroundMode;
    public MaskImageData mMaskImageData;
    public BorderImageData mBorderImageData;
    public int mAspectRatio;
    public boolean mIsCropRatioSelected;

    public String mFilterConfig;
    public String mTweakSettings;
    public float mFilterIntensity;

    public PanoCanvasModel() {
    }

    /**
     * Mirrors writeToParcel step by step: the four strings, three ints, the crop flag byte, filter
     * strings, item type and filter intensity, then the nested values and remaining fields. Each
     * readValue is given the class loader of the expected type so the nested object can be
     * resolved, and a null written by writeValue comes back as null. If the order drifts, a cast
     * below can fail with ClassCastException or fields receive the wrong values.
     */
    protected PanoCanvasModel(Parcel in) {
        mImageUri = in.readString();
        mOriginalUri = in.readString();
        mServerUrl = in.readString();
        mShape = in.readString();
        mBackgroundColor = in.readInt();
        mBackgroundMode = in.readInt();
        mAspectRatio = in.readInt();

        mIsCropRatioSelected = in.readByte() != 0;
        mFilterConfig = in.readString();
        mTweakSettings = in.readString();

        mItemType = in.readString();
        mFilterIntensity = in.readFloat();
        mPanoImageModel = (PanoImageModel) in.readValue(PanoImageModel.class.getClassLoader());
        mOverlayShapeModel = (OverlayShapeModel) in.readValue(OverlayShapeModel.class.getClassLoader());
        mStickerModel = (StickerModel) in.readValue(StickerModel.class.getClassLoader());
        mStickerDataModel = (StickerDataModel) in.readValue(StickerDataModel.class.getClassLoader());
        mStickerID = in.readInt();
        mStickerURL = in.readString();
        mIntensity = in.readFloat();
        layout_height = in.readInt();
        layout_width = in.readInt();
        mMaskImageData = (MaskImageData) in.readValue(MaskImageData.class.getClassLoader());
        mBorderImageData = (BorderImageData) in.readValue(BorderImageData.class.getClassLoader());
        mTextDataModel = (TextViewData) in.readValue(TextViewData.class.getClassLoader());
    }

    /**
     * Creates a deep copy of the given canvas item.
     * @throws CloneNotSupportedException if a nested model cannot be cloned
     */
    PanoCanvasModel(PanoCanvasModel source) throws CloneNotSupportedException {

        // Strings are shared with the source, since they cannot change; the sticker model is also
        // shared, and the other nested models below are cloned.
        this.mImageUri = source.mImageUri;
        this.mOriginalUri = source.mOriginalUri;
        this.mShape = source.mShape;
        this.mItemType = source.mItemType;
        this.mBackgroundColor = source.mBackgroundColor;
        this.mBackgroundMode = source.mBackgroundMode;
        this.mAspectRatio = source.mAspectRatio;
        this.mIsCropRatioSelected = source.mIsCropRatioSelected;
        this.mFilterConfig = source.mFilterConfig;
        this.mTweakSettings = source.mTweakSettings;
        this.mFilterIntensity = source.mFilterIntensity;
        this.mIntensity = source.mIntensity;
        this.mServerUrl = source.mServerUrl;
        this.mStickerURL = source.mStickerURL;
        this.mStickerModel = source.mStickerModel;
        this.mStickerID = source.mStickerID;
        this.layout_width = source.layout_width;
        this.layout_height = source.layout_height;
        // A nested model that is null in the source stays null in the copy. The clones of
        // PanoImageModel, OverlayShapeModel and MaskImageData are themselves field-by-field
        // copies, so the overlay shape's coordinate arrays are still shared with the source.
        if (source.mPanoImageModel != null) {
            this.mPanoImageModel = (PanoImageModel) source.mPanoImageModel.clone();
        }
        if (source.mOverlayShapeModel != null) {
            this.mOverlayShapeModel = (OverlayShapeModel) source.mOverlayShapeModel.clone();
        }
        if (source.mTextDataModel != null) {
            this.mTextDataModel = (TextViewData) source.mTextDataModel.clone();
        }
        if (source.mStickerDataModel != null) {
            this.mStickerDataModel = (StickerDataModel) source.mStickerDataModel.clone();
        }
        if (source.mMaskImageData != null) {
            this.mMaskImageData = (MaskImageData) source.mMaskImageData.clone();
        }
        if (source.mBorderImageData != null) {
            this.mBorderImageData = (BorderImageData) source.mBorderImageData.clone();
        }
    }

    /**
     * Delegates to the copy constructor instead of super.clone, so the nested models are cloned
     * rather than shared.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return new PanoCanvasModel(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here defines the parcel layout. Note that mServerUrl comes third, ahead of
     * mShape, and that layout_height is written before layout_width.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mImageUri);
        dest.writeString(mOriginalUri);
        dest.writeString(mServerUrl);
        dest.writeString(mShape);
        dest.writeInt(mBackgroundColor);
        dest.writeInt(mBackgroundMode);
        dest.writeInt(mAspectRatio);

        dest.writeByte((byte) (mIsCropRatioSelected ? 1 : 0));
        dest.writeString(mFilterConfig);
        dest.writeString(mTweakSettings);

        dest.writeString(mItemType);
        dest.writeFloat(mFilterIntensity);
        // writeValue records a type tag before each nested object, so nulls and the concrete class
        // survive the round trip. Parcelable models are written through their own writeToParcel.
        dest.writeValue(mPanoImageModel);
        dest.writeValue(mOverlayShapeModel);
        dest.writeValue(mStickerModel);
        dest.writeValue(mStickerDataModel);
        dest.writeInt(mStickerID);
        dest.writeString(mStickerURL);
        dest.writeFloat(mIntensity);
        dest.writeInt(layout_height);
        dest.writeInt(layout_width);
        // MaskImageData implements Serializable but not Parcelable, so writeValue stores it as a
        // serialized object.
        dest.writeValue(mMaskImageData);
        dest.writeValue(mBorderImageData);
        dest.writeValue(mTextDataModel);

    }

    /**
     * Android uses createFromParcel to rebuild canvas items through the Parcel constructor, and
     * newArray to size typed arrays.
     */
    public static final Creator<PanoCanvasModel> CREATOR = new Creator<PanoCanvasModel>() {
        @Override
        public PanoCanvasModel createFromParcel(Parcel in) {
            return new PanoCanvasModel(in);
        }

        @Override
        public PanoCanvasModel[] newArray(int size) {
            return new PanoCanvasModel[size];
        }
    };
}
