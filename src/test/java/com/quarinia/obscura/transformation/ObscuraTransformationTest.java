/*
 * Checks the Picasso Transformation classes that scale a bitmap or cut it into a shape. Each test
 * feeds a solid red source bitmap and reads pixels of the result: red where the shape keeps the
 * image, alpha 0 where it cuts it away. Native graphics mode makes Robolectric really draw, so
 * getPixel returns drawn values.
 */
package com.quarinia.obscura.transformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.squareup.picasso.Transformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ObscuraTransformationTest {

    private static Bitmap red(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    @Test
    public void bitmapTransformKeepsAspectRatio() {
        // 400 x 300 into an 80 x 80 bound: the wider side sets the scale 80 / 400 = 0.2, giving 80
        // x 60; the portrait source mirrors this to 60 x 80.
        Bitmap out = new BitmapTransform(80, 80).transform(red(400, 300));
        assertEquals(80, out.getWidth());
        assertEquals(60, out.getHeight());
        Bitmap portrait = new BitmapTransform(80, 80).transform(red(300, 400));
        assertEquals(60, portrait.getWidth());
        assertEquals(80, portrait.getHeight());
    }

    @Test
    public void eachShapeKeepsItsMiddleAndCutsACorner() {
        Transformation[] shapes = {
                new ImageCircleTransformation(100, 100), new ImageOvalTransformaiton(100, 100),
                new ImageTriangleTransformation(100, 100), new ImageHexagonTransforamtion(100, 100),
                new ImageLoveTransformation(100, 100), new ImageRhombusTranformation(100, 100),
                new ImageRoundRectangleTransformation(100, 100), new ImageStarTransformation(100, 100)};
        for (Transformation shape : shapes) {
            // Every shape gets a 200 x 200 source and must return 100 x 100, red at (50, 55) just
            // below the centre and a fully transparent top-left corner.
            Bitmap out = shape.transform(red(200, 200));
            String name = shape.getClass().getSimpleName();
            assertEquals(name, 100, out.getWidth());
            assertEquals(name, 100, out.getHeight());
            assertEquals(name, Color.RED, out.getPixel(50, 55));
            assertEquals(name, 0, Color.alpha(out.getPixel(0, 0)));
            // Picasso uses the key to cache transformed results, so each shape must give a
            // non-null one.
            assertNotEquals(name, shape.key(), null);
        }
    }

    @Test
    public void polygonIsCentredAndArcIsALowerWedge() {
        // A five-sided polygon keeps the centre while both the top-left point (5, 5) and the
        // lower-right point (80, 80) fall outside it.
        Bitmap polygon = new ImageShapeTransformation(100, 100, 5).transform(red(200, 200));
        assertEquals(Color.RED, polygon.getPixel(50, 50));
        assertEquals(0, Color.alpha(polygon.getPixel(5, 5)));
        assertEquals(0, Color.alpha(polygon.getPixel(80, 80)));
        // The arc keeps the lower half of the square: (50, 75) is red and (50, 25) is cleared.
        Bitmap arc = new ImageArcTransformation(100, 100).transform(red(200, 200));
        assertEquals(100, arc.getWidth());
        assertEquals(Color.RED, arc.getPixel(50, 75));
        assertEquals(0, Color.alpha(arc.getPixel(50, 25)));
        // At 300 x 300 with no scaling, the hexagon must still cover (150, 250), well below its
        // centre.
        Bitmap hexagon = new ImageHexagonTransforamtion(300, 300).transform(red(300, 300));
        assertEquals(Color.RED, hexagon.getPixel(150, 250));
    }
}
