/*
 * Checks OverlayMakerUtils.returnOverlayBitmapFromModel, which turns a shape name and an
 * OverlayShapeModel into a bitmap of the model's size. Each test fills in size, fill colour,
 * border colour and alpha through the model helper, renders one shape and reads pixels back: fill
 * near the centre, border near the edge and transparency outside the shape.
 */
package com.quarinia.obscura.utils.canvas;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.quarinia.obscura.model.OverlayShapeModel;
import com.quarinia.obscura.utils.GeometricUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The drawing rules of an overlay shape, read back pixel by pixel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ObscuraOverlayMakerTest {

    /**
     * mAlpha is on the 0 to 255 scale, as the values 255 and 128 used below and the alpha read
     * back from the pixels show.
     */
    private static OverlayShapeModel model(int width, int height, int fill, int stroke, int alpha) {
        OverlayShapeModel model = new OverlayShapeModel();
        model.mWidth = width;
        model.mHeight = height;
        model.mBackgroundColor = fill;
        model.mStrokeColor = stroke;
        model.mAlpha = alpha;
        return model;
    }

    @Test
    public void circleIsFilledAndBorderedInsideItsBox() {
        Bitmap bitmap = OverlayMakerUtils.returnOverlayBitmapFromModel("Circle", model(100, 100, Color.RED, Color.BLUE, 255));

        assertEquals(100, bitmap.getWidth());
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
        // (50, 3) lies in the top of the circle's border band, while the corner (2, 2) is outside
        // the circle and stays fully transparent.
        assertEquals(Color.BLUE, bitmap.getPixel(50, 3));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(2, 2));
    }

    @Test
    public void triangleFollowsItsCornersAndBorder() {
        OverlayShapeModel model = model(100, 100, Color.GREEN, Color.BLACK, 255);
        GeometricUtils utils = new GeometricUtils();
        // Type 2 puts the corners at (0, 100), (100, 100) and (0, 0), so (25, 75) is inside, (3,
        // 50) lies on the left border and (90, 10) is above the slanted side y = x.
        model.mXArray = utils.returnXCordinatesForTriangleWith(100, 2);
        model.mYArray = utils.returnYCordinatesForTriangleWith(100, 2);
        model.mStrokeXArray = utils.returnStrokeXCordinatesForTriangleWith(100, 2);
        model.mStrokeYArray = utils.returnStrokeYCordinatesForTriangleWith(100, 2);

        Bitmap bitmap = OverlayMakerUtils.returnOverlayBitmapFromModel("Triangle", model);

        assertEquals(Color.GREEN, bitmap.getPixel(25, 75));
        assertEquals(Color.BLACK, bitmap.getPixel(3, 50));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(90, 10));
    }

    @Test
    public void opacityFadesTheFillAndATransparentBorderStaysInvisible() {
        // An 80 x 40 rectangle at alpha 128 whose border colour is fully transparent.
        Bitmap bitmap = OverlayMakerUtils.returnOverlayBitmapFromModel("Rectangle", model(80, 40, Color.RED, Color.TRANSPARENT, 128));

        assertEquals(40, bitmap.getHeight());
        // The tolerance of 1 allows for rounding when alpha 128 is applied to the opaque red fill.
        assertEquals(128, Color.alpha(bitmap.getPixel(40, 20)), 1);
        // The border band holds the same faded fill, not an opaque border.
        assertEquals(bitmap.getPixel(40, 20), bitmap.getPixel(40, 1));
    }
}
