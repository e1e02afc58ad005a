/*
 * Picasso transformation that scales a bitmap and keeps only a five-pointed star cut from it.
 * transform sizes the image, derives a radius from the shorter side, places five points as
 * multiples of that radius, and fills the self-crossing path with a shader over the scaled copy;
 * key reports both limits for caching.
 */
package com.quarinia.obscura.transformation;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.os.Build;

import com.squareup.picasso.Transformation;

/**
 * ImageStarTransformation
 *
 * @description: Star thumb
 */
public class ImageStarTransformation implements Transformation {

    private int mMaxWidth;
    private int mMaxHeight;

    public ImageStarTransformation(int mMaxWidth, int mMaxHeight) {
        this.mMaxHeight = mMaxHeight;
        this.mMaxWidth = mMaxWidth;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Bitmap transform(Bitmap source) {
        int targetHeight;
        int targetWidth;

        if (source.getWidth() > source.getHeight()) {
            targetWidth = mMaxWidth;
            targetHeight = (int) (targetWidth * ((double) source.getHeight() / (double) source.getWidth()));
        } else {
            targetHeight = mMaxHeight;
            targetWidth = (int) (targetHeight * ((double) source.getWidth() / (double) source.getHeight()));
        }
        int size = Math.min(targetWidth, targetHeight);

        int xmax = targetWidth / 2;
        float radius;
        // radius is half the shorter target side, and p1xx (equal to p2xx) shifts x so the star's
        // offsets count from xmax - radius, centring it horizontally on xmax.
        if ((targetHeight) < (targetWidth))
            radius = ((targetHeight)) / 2.0f;
        else
            radius = ((targetWidth)) / 2.0f;
        float p1xx = xmax - radius;
        float p2xx = xmax - 0 - radius;

        Bitmap squaredBitmap = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, true);
        if (squaredBitmap != source) {
            source.recycle();
        }

        Bitmap bitmap = Bitmap.createBitmap(targetWidth, targetHeight, squaredBitmap.getConfig());

        Canvas canvas = new Canvas(bitmap);
        Path starPath = new Path();
        Paint avatar = new Paint();
        BitmapShader shader;

        shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        avatar.setShader(shader);
        avatar.setAntiAlias(true);


        float sideCornerStar = 0.5f;

        // Each vertex is a fixed multiple of half the radius. Example: a 300x200 target gives xmax
        // 150, radius 100 and p1xx 50, so the points are (100,84), (200,84), (118,145), (150,50)
        // and (182,145); the star spans half the radius either side of xmax and does not reach the
        // bottom edge.
        float p1xx1 = 1 * sideCornerStar * radius + p1xx;
        float p1yy1 = 1.68f * sideCornerStar * radius;

        float p2xx1 = 3 * sideCornerStar * radius + p2xx;
        float p2yy1 = p1yy1;

        float p4xx1 = 1.36f * sideCornerStar * radius + p1xx;
        float p4yy1 = 2.9f * sideCornerStar * radius;

        float p6xx1 = 2 * sideCornerStar * radius + p1xx;
        float p6yy1 = 1 * sideCornerStar * radius;

        float p8xx1 = 2.64f * sideCornerStar * radius + p1xx;
        float p8yy1 = p4yy1;


        // Drawn in the order 1, 2, 4, 6, 8, the path crosses itself; under Path's default winding
        // fill the inner pentagon is filled as well as the points.
        starPath.moveTo(p1xx1, p1yy1);
        starPath.lineTo(p2xx1, p2yy1);
        starPath.lineTo(p4xx1, p4yy1);
        starPath.lineTo(p6xx1, p6yy1);
        starPath.lineTo(p8xx1, p8yy1);
        starPath.lineTo(p1xx1, p1yy1);
        starPath.close();

        canvas.drawPath(starPath, avatar);

        squaredBitmap.recycle();

        return bitmap;
    }

    @Override
    public String key() {
        return ImageStarTransformation.class.getSimpleName() + "(" + mMaxWidth + "x" + mMaxHeight + ")";
    }
}
