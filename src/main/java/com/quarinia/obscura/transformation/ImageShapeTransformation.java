/*
 * Picasso transformation that scales a bitmap and masks it to a regular polygon with a
 * configurable number of sides, centred in the result. transform sizes and scales the image,
 * recycles the source, then fills the path built by returnShapePath with a shader over the scaled
 * copy before recycling that too; the polygon's circumradius is half the shorter side.
 */
package com.quarinia.obscura.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * ImageShapeTransformation
 *
 * @description: Universal shape thumb
 */
public class ImageShapeTransformation implements Transformation {

    private int mNumberOfSides;
    private int mMaxWidth;
    private int mMaxHeight;

    public ImageShapeTransformation(int mMaxWidth, int mMaxHeight, int numberOfSides) {
        this.mMaxHeight = mMaxHeight;
        this.mMaxWidth = mMaxWidth;
        this.mNumberOfSides = numberOfSides;
    }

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

        // Scaled with filtering off, so pixels are sampled without bilinear smoothing.
        Bitmap squaredBitmap = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
        if (squaredBitmap != source) {
            source.recycle();
        }

        Bitmap bitmap = Bitmap.createBitmap(targetWidth, targetHeight, squaredBitmap.getConfig());

        Canvas canvas = new Canvas(bitmap);
        Paint avatar = new Paint();
        BitmapShader shader;

        shader = new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        avatar.setShader(shader);
        avatar.setAntiAlias(true);
        // Integer division happens before the float conversion. Example: 300x150 gives size 150,
        // radius 75, x 150 and y 75.
        float radius = size / 2;
        float x = targetWidth / 2;
        float y = targetHeight / 2;

        Path shapePath = returnShapePath(mNumberOfSides, radius,
                x, y);
        shapePath.close();

        canvas.drawPath(shapePath, avatar);
        squaredBitmap.recycle();
        return bitmap;
    }

    // Regular polygon with its vertices on a circle of the given radius around (xLocal, yLocal)
    private Path returnShapePath(int numPoints, float radius, float xLocal, float yLocal) {
        Path mPath = new Path();
        int numPointsInPath = 0;

        // Vertices are spaced evenly by 2π/numPoints, starting at angle 0, the point right of the
        // centre; because y grows downward they proceed clockwise on screen. Example: 4 sides and
        // radius 75 around (150,75) give (225,75), (150,150), (75,75), (150,0), then back to
        // (225,75).
        float deltaAngle = (float) (2.0 * Math.PI / numPoints);
        float angle = 0;

        mPath.moveTo((float) (Math.cos(angle) * radius) + xLocal,
                (float) (Math.sin(angle) * radius) + yLocal);
        numPointsInPath++;

        // The loop runs for indices 1 to numPoints, so the last point lands at angle 2π, on the
        // start; if numPoints is below 1 it never runs and the path holds only the starting point,
        // filling nothing.
        while (numPointsInPath <= numPoints) {

            angle = numPointsInPath * deltaAngle;

            mPath.lineTo((float) (Math.cos(angle) * radius) + xLocal,
                    (float) (Math.sin(angle) * radius) + yLocal);

            numPointsInPath++;
        }

        mPath.close();

        return mPath;
    }

    @Override
    public String key() {
        // The key holds the size limits and the number of sides, so Picasso's cache can tell
        // such instances apart.
        return "ImageShapeTransformation(" + mMaxWidth + "," + mMaxHeight + "," + mNumberOfSides + ")";
    }
}
