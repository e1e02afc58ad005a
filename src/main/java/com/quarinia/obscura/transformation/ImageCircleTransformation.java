/*
 * Scales the source to the configured limits with its aspect ratio kept, then paints it through a
 * BitmapShader into a circle. The circle's diameter is the shorter scaled side, and it sits at the
 * top-left corner of an output that has the full scaled size.
 */
package com.quarinia.obscura.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public class ImageCircleTransformation implements Transformation {

    private int mMaxWidth;

    private int mMaxHeight;


    public ImageCircleTransformation(int mMaxWidth, int mMaxHeight) {
        this.mMaxHeight = mMaxHeight;
        this.mMaxWidth = mMaxWidth;
    }

    @Override
    public Bitmap transform(Bitmap source) {

        int targetWidth = mMaxWidth;
        int targetHeight = mMaxHeight;
        if (source.getWidth() > source.getHeight()) {
            targetWidth = mMaxWidth;
            targetHeight = (int) (targetWidth * ((double) source.getHeight() / source.getWidth()));
        } else {
            targetHeight = mMaxHeight;
            targetWidth = (int) (targetHeight * ((double) source.getWidth() / source.getHeight()));
        }

        // Example: a 600x300 source with mMaxWidth 200 scales to 200x100, so size is 100 and the
        // circle has radius 50, centred at (50,50); the rest of the 200x100 output stays blank.
        int size = Math.min(targetWidth, targetHeight);
        int marginLeftRight = targetWidth;
        int marginTopBottom = targetHeight;

        // Filtering is off, so scaling uses nearest-neighbour sampling.
        Bitmap squared = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
        if (squared != source) {
            source.recycle();
        }

        Bitmap output = Bitmap.createBitmap(marginLeftRight, marginTopBottom, squared.getConfig());

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        squared.recycle();
        return output;
    }

    @Override
    public String key() {
        // The class name in the key keeps this shape's cached results apart from other shapes with
        // the same limits.
        return ImageCircleTransformation.class.getSimpleName() + "(" + mMaxWidth + "x" + mMaxHeight + ")";
    }
}
