/*
 * Scales the source to the configured limits with its aspect ratio kept, then paints it through a
 * BitmapShader into an ellipse inscribed in the whole scaled bitmap. The ellipse touches all four
 * edges, so only the corners of the output stay blank.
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

public class ImageOvalTransformaiton implements Transformation {

    private int mMaxWidth;

    private int mMaxHeight;


    public ImageOvalTransformaiton(int mMaxWidth, int mMaxHeight) {
        this.mMaxHeight = mMaxHeight;
        this.mMaxWidth = mMaxWidth;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Bitmap transform(Bitmap source) {
        int targetWidth = mMaxWidth;
        int targetHeight = mMaxHeight;

        // A square source takes the else branch. Example: 300x300 with mMaxHeight 120 gives
        // 120x120, so the oval becomes a circle.
        if (source.getWidth() > source.getHeight()) {
            targetWidth = mMaxWidth;
            targetHeight = (int) (targetWidth * ((double) source.getHeight() / source.getWidth()));
        } else {
            targetHeight = mMaxHeight;
            targetWidth = (int) (targetHeight * ((double) source.getWidth() / source.getHeight()));
        }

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
        // The rectangle covers the whole output, so the ellipse's axes equal the scaled width and
        // height.
        RectF targetRect = new RectF(0, 0, marginLeftRight, marginTopBottom);

        canvas.drawOval(targetRect, paint);
        squared.recycle();
        return output;
    }

    @Override
    public String key() {
        // The class name in the key separates this shape's cached results.
        return ImageOvalTransformaiton.class.getSimpleName() + "(" + mMaxWidth + "x" + mMaxHeight + ")";
    }
}
