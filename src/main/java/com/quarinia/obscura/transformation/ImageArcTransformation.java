/*
 * Scales the source to the configured limits with its aspect ratio kept, then paints the scaled
 * copy through a BitmapShader onto a new bitmap of the same size. Only a filled pie wedge of the
 * inscribed oval is drawn, and the rest of the output stays blank. The source and the intermediate
 * copy are recycled, so the caller receives only the new output bitmap.
 */
package com.quarinia.obscura.transformation;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;

import com.squareup.picasso.Transformation;

public class ImageArcTransformation implements Transformation {

    private int mMaxWidth;

    private int mMaxHeight;


    public ImageArcTransformation(int mMaxWidth, int mMaxHeight) {
        this.mMaxHeight = mMaxHeight;
        this.mMaxWidth = mMaxWidth;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Bitmap transform(Bitmap source) {

        int size = Math.min(source.getWidth(), source.getHeight());
        int marginLeftRight = source.getWidth();
        int marginTopBottom = source.getHeight();
        int targetWidth = marginLeftRight;
        int targetHeight = marginTopBottom;
        // Landscape sources fix the width, others fix the height. Example: 300x600 with mMaxHeight
        // 200 gives 100x200.
        if (source.getWidth() > source.getHeight()) {
            targetWidth = mMaxWidth;
            targetHeight = (int) (targetWidth * ((double) source.getHeight() / source.getWidth()));
        } else {
            targetHeight = mMaxHeight;
            targetWidth = (int) (targetHeight * ((double) source.getWidth() / source.getHeight()));
        }
        Bitmap squared = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
        if (squared != source) {
            source.recycle();
        }

        // The output takes the target size, so the shader covers it with the scaled copy exactly.
        Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight, squared.getConfig());

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF targetRect = new RectF(0, 0, targetWidth, targetHeight);
        // With useCenter true the arc ends join the centre, giving a filled wedge; angles start on
        // the positive x axis and grow clockwise, so 30 through 150 degrees covers the bottom of
        // the oval.
        canvas.drawArc(targetRect, 30, 120, true, paint);

        // Drawing is finished, so the scaled copy is no longer needed.
        squared.recycle();
        return output;
    }

    @Override
    public String key() {
        // The class name in the key keeps the cache entries of different shapes with the same
        // limits apart.
        return ImageArcTransformation.class.getSimpleName() + "(" + mMaxWidth + "x" + mMaxHeight + ")";
    }
}
