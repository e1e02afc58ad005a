/*
 * Drives StickerImageView with synthetic MotionEvents and checks the image matrix it ends up with.
 * sticker lays a view out and gives it a bitmap, touch builds an event with one or two pointers
 * and dispatches it, and matrix reads the nine matrix values, where 0 and 4 are the scale terms, 2
 * and 5 the translation and 3 the sine term of a rotation. Each test starts from a fresh view, so
 * no gesture state carries over.
 */
package com.quarinia.obscura.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.quarinia.obscura.view.custom.sticker.StickerImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The sticker view's drag, handles and pinch, on a 100 x 100 image at the top-left of a
 * 1000 x 1000 view. The 48-pixel handle icons put the scale handle at x 124-148, y 24-48 and
 * the rotate handle at x 124-148, y 124-148.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerImageViewTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    private StickerImageView sticker(StickerImageView view) {
        // The 1000 x 1000 layout leaves room around the 100 x 100 bitmap for the handles, which
        // reach out to x 148.
        view.layout(0, 0, 1000, 1000);
        view.setBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        return view;
    }

    /**
     * Sends one event with a pointer at each x, y pair; a second pair makes ACTION_POINTER_DOWN
     * that of pointer 1.
     */
    private static void touch(StickerImageView view, int action, float... xy) {
        // Two floats per pointer, so count is the number of pointers; pointer IDs run 0, 1 in the
        // order the pairs are given.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // For ACTION_POINTER_DOWN the pointer index 1 is packed into the action's index bits,
        // marking the second pointer as the one going down; every other action is passed
        // unchanged.
        int indexed = action == MotionEvent.ACTION_POINTER_DOWN ? action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : action;
        // Down and event times are 0, precision is 1 and meta state, buttons, device, edge flags,
        // source and flags are all 0, since only the action and the pointers matter to these
        // tests.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, indexed, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static float[] matrix(StickerImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    @Test
    public void viewsBuiltWithoutSizesDrawAndTakeADrag() {
        // Both constructors that take no view size must still draw and take a full down, move and
        // up gesture without throwing; the test asserts nothing beyond that.
        for (StickerImageView view : new StickerImageView[]{new StickerImageView(mContext),
                new StickerImageView(mContext, Robolectric.buildAttributeSet().build())}) {
            sticker(view).draw(new Canvas(Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888)));
            touch(view, MotionEvent.ACTION_DOWN, 50, 50);
            touch(view, MotionEvent.ACTION_MOVE, 40, 40);
            touch(view, MotionEvent.ACTION_UP, 40, 40);
        }
    }

    @Test
    public void oneFingerDragMovesTheStickerByTheFingersTravel() {
        // The finger travels from (50, 50) to (80, 60) over three moves, so the translation must
        // add up to 30 in x and 10 in y whatever the step sizes.
        StickerImageView view = sticker(new StickerImageView(mContext, 1000, 1000));
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 60, 50);
        touch(view, MotionEvent.ACTION_MOVE, 70, 55);
        touch(view, MotionEvent.ACTION_MOVE, 80, 60);
        assertEquals(30f, matrix(view)[2], 0.01f);
        assertEquals(10f, matrix(view)[5], 0.01f);
    }

    @Test
    public void scaleHandleAndPinchScaleByTheChangeInDistance() {
        // One finger on the scale handle, twice as far from the image's top-left corner at the end.
        StickerImageView view = sticker(new StickerImageView(mContext, 1000, 1000));
        // (136, 36) is inside the scale handle, about 140.7 from the origin; (272, 72) is exactly
        // twice as far, so the scale must be 2 with the corner kept at translation 0.
        touch(view, MotionEvent.ACTION_DOWN, 136, 36);
        touch(view, MotionEvent.ACTION_MOVE, 204, 54);
        touch(view, MotionEvent.ACTION_MOVE, 272, 72);
        assertEquals(2f, matrix(view)[0], 0.01f);
        assertEquals(2f, matrix(view)[4], 0.01f);
        assertEquals(0f, matrix(view)[2], 0.01f);

        // Two fingers 50 pixels apart, spread to 75 then 100.
        view = sticker(new StickerImageView(mContext, 1000, 1000));
        // The second pointer lands 50 pixels to the right; the middle move spreads the fingers to
        // 75 and the last to 100, so the final scale is 100 / 50 = 2.
        touch(view, MotionEvent.ACTION_DOWN, 40, 50);
        touch(view, MotionEvent.ACTION_POINTER_DOWN, 40, 50, 90, 50);
        touch(view, MotionEvent.ACTION_MOVE, 27.5f, 50, 102.5f, 50);
        touch(view, MotionEvent.ACTION_MOVE, 15, 50, 115, 50);
        assertEquals(2f, matrix(view)[0], 0.01f);
    }

    @Test
    public void rotateHandleTurnsTheStickerByTheAngleSwept() {
        // From 45 to 90 to 135 degrees about the image's top-left corner.
        StickerImageView view = sticker(new StickerImageView(mContext, 1000, 1000));
        // (136, 136) lies in the rotate handle at 45 degrees from the origin, (0, 192) at 90 and
        // (-136, 136) at 135, sweeping 90 degrees in all, which is read back as atan2 of the sine
        // and cosine terms.
        touch(view, MotionEvent.ACTION_DOWN, 136, 136);
        touch(view, MotionEvent.ACTION_MOVE, 0, 192);
        touch(view, MotionEvent.ACTION_MOVE, -136, 136);
        float[] values = matrix(view);
        assertEquals(90f, (float) Math.toDegrees(Math.atan2(values[3], values[0])), 0.1f);
        // Turning about the top-left corner leaves that corner at the origin, so both translations
        // must stay 0.
        assertEquals(0f, values[2], 0.01f);
        assertEquals(0f, values[5], 0.01f);
    }
}
