/*
 * Checks that the canvas model classes survive a trip through an Android Parcel, and that a
 * sticker item's clone keeps its data. Each test builds a model, sets a few fields, passes it
 * through roundTrip with that class's CREATOR and compares the copy field by field. Robolectric
 * supplies a working Parcel, and the tests run with a plain Application.
 */
package com.quarinia.obscura.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ObscuraModelParcelTest {

    /**
     * Writes the value into a fresh parcel, then rewinds to position 0 so the creator reads from
     * the start and not from past the written data, builds the copy and recycles the parcel.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void textKeepsItsContentAndStyle() {
        TextViewData text = new TextViewData("fonts/a.ttf");
        text.setmContent("Hello");
        text.setBoldSelected(true);
        text.setFonstSize(24f);
        TextViewData copy = roundTrip(text, TextViewData.CREATOR);
        assertEquals("Hello", copy.getmContent());
        assertEquals("fonts/a.ttf", copy.getFontPath());
        assertEquals(24f, copy.getFonstSize(), 0f);
        assertEquals(true, copy.isBoldSelected());
    }

    @Test
    public void canvasItemKeepsItsMaskAndText() {
        PanoCanvasModel item = new PanoCanvasModel();
        item.mItemType = "image";
        item.mMaskImageData = new MaskImageData();
        item.mMaskImageData.setMaskUrl("http://127.0.0.1/mask.png");
        PanoCanvasModel copy = roundTrip(item, PanoCanvasModel.CREATOR);
        assertEquals("image", copy.mItemType);
        assertEquals("http://127.0.0.1/mask.png", copy.mMaskImageData.getMaskUrl());
        // The text model is set on the original only after the first copy was taken, so the second
        // round trip checks that a nested text model is written and read back as well.
        item.mTextDataModel = new TextViewData("fonts/a.ttf");
        item.mTextDataModel.setmContent("Hello");
        assertEquals("Hello", roundTrip(item, PanoCanvasModel.CREATOR).mTextDataModel.getmContent());
    }

    @Test
    public void stickerCloneAndDoubleExpoShapeKeepTheirData() throws Exception {
        PanoCanvasModel sticker = new PanoCanvasModel();
        sticker.mItemType = "sticker";
        sticker.mStickerModel = new StickerModel();
        sticker.mStickerID = 7;
        // The clone must carry both the sticker ID and the sticker model over; the test does not
        // check whether the model object is shared or copied.
        PanoCanvasModel clone = (PanoCanvasModel) sticker.clone();
        assertEquals(7, clone.mStickerID);
        assertNotNull(clone.mStickerModel);
        PanoDoubleExpoModel expo = new PanoDoubleExpoModel();
        expo.mShape = "Heart";
        expo.mExpoAlpha = 5;
        PanoDoubleExpoModel copy = roundTrip(expo, PanoDoubleExpoModel.CREATOR);
        assertEquals("Heart", copy.mShape);
        assertEquals(5, copy.mExpoAlpha);
    }

    @Test
    public void overlayShapeKeepsSetArraysAndNullOnes() {
        OverlayShapeModel shape = new OverlayShapeModel();
        shape.mShapeName = "triangle";
        shape.mXArray = new float[]{1f, 2f, 3f};
        shape.mYArray = new float[]{4f, 5f, 6f};
        shape.mStrokeColor = 7;
        OverlayShapeModel copy = roundTrip(shape, OverlayShapeModel.CREATOR);
        assertEquals("triangle", copy.mShapeName);
        assertArrayEquals(new float[]{1f, 2f, 3f}, copy.mXArray, 0f);
        assertArrayEquals(new float[]{4f, 5f, 6f}, copy.mYArray, 0f);
        // The stroke arrays were never set, so the copy must come back with null for them, not
        // empty arrays, while the set arrays and colour keep their values.
        assertNull(copy.mStrokeXArray);
        assertNull(copy.mStrokeYArray);
        assertEquals(7, copy.mStrokeColor);
    }
}
