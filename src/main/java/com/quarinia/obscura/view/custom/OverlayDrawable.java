/*
 * Draws one overlay shape with a paint rebuilt from the fields on each draw call, so every setter
 * only stores a value and asks for a redraw. Constructors fill either the point arrays or the
 * width and height. draw picks a primitive by the exact shape name and builds a path from the
 * points for any other name, in coordinates local to the bounds' top-left corner.
 */
package com.quarinia.obscura.view.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;

/**
 * A shape drawn in its bounds, filled or outlined (checked) with mSize as the outline width.
 * Oval, Rectangle and Circle use mWidth / mHeight; the other shapes are paths through the given
 * points: drawPath closes the outline, drawStarPath joins the points as they are (a star takes
 * every second corner of its polygon).
 */
public class OverlayDrawable extends android.graphics.drawable.Drawable {

    private final String mShapeName;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mWidth;
    private int mHeight;
    private int mSize;
    private int mColor = Color.BLACK;
    /**
     * Drawable alpha from setAlpha, 0 to 255; draw multiplies it into the colour's own alpha.
     */
    private int mAlpha = 255;
    private boolean isChecked;
    private float[] mXPoints = new float[0];
    private float[] mYPoints = new float[0];
    /**
     * drawPath sets it true and drawStarPath false; buildPath closes a star's outline whatever its
     * value.
     */
    private boolean isClosed = true;

    public OverlayDrawable(String shapeName, int size, float[] xPoints, float[] yPoints, boolean isStroke) {
        this(shapeName);
        mSize = size;
        mXPoints = xPoints;
        mYPoints = yPoints;
        isChecked = isStroke;
    }

    public OverlayDrawable(String shapeName, int width, int height, int size, boolean isStroke) {
        this(shapeName);
        mWidth = width;
        mHeight = height;
        mSize = size;
        isChecked = isStroke;
    }

    public OverlayDrawable(String shapeName) {
        mShapeName = shapeName;
    }

    public void drawPath(float[] xPoints, float[] yPoints) {
        mXPoints = xPoints;
        mYPoints = yPoints;
        isClosed = true;
        invalidateSelf();
    }

    public void drawStarPath(float[] xPoints, float[] yPoints) {
        mXPoints = xPoints;
        mYPoints = yPoints;
        isClosed = false;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        mPaint.setStyle(isChecked ? Paint.Style.STROKE : Paint.Style.FILL);
        mPaint.setStrokeWidth(mSize);
        mPaint.setColor(mColor);
        // setColor has already applied the colour's own alpha, so this replaces it with the
        // product of both: a colour with alpha 255 and setAlpha(128) draws at 255 * 128 / 255 =
        // 128.
        mPaint.setAlpha(Color.alpha(mColor) * mAlpha / 255);
        canvas.save();
        // Shapes are drawn from (0, 0), so this shift places them in the bounds; the save and
        // restore keep the shift off the caller's canvas.
        canvas.translate(bounds.left, bounds.top);
        if ("Oval".equals(mShapeName)) {
            canvas.drawOval(0, 0, mWidth, mHeight, mPaint);
        } else if ("Rectangle".equals(mShapeName)) {
            canvas.drawRect(0, 0, mWidth, mHeight, mPaint);
        } else if ("Circle".equals(mShapeName)) {
            // Only mWidth is read: it is the diameter, and the circle fills the top-left square of
            // that size.
            canvas.drawCircle(mWidth / 2f, mWidth / 2f, mWidth / 2f, mPaint);
        } else {
            canvas.drawPath(buildPath(), mPaint);
        }
        canvas.restore();
    }

    private Path buildPath() {
        Path path = new Path();
        // Points past the shorter array are ignored; with no points no segment is added and the
        // path stays empty.
        int count = Math.min(mXPoints.length, mYPoints.length);
        boolean star = "Star".equals(mShapeName);
        // A star with an even corner count is two polygons, each through every second corner.
        int loops = star && count % 2 == 0 ? 2 : 1;
        // Ten star points give loops 2 and step 2, visiting 0, 2, 4, 6, 8 then 1, 3, 5, 7, 9; five
        // points give one loop visiting 0, 2, 4, 1, 3 through the modulo, a five-pointed star;
        // other shapes visit every point once in order.
        int step = star ? 2 : 1;
        for (int loop = 0; loop < loops; loop++) {
            for (int i = 0; i < count / loops; i++) {
                int index = (loop + i * step) % count;
                if (i == 0) {
                    path.moveTo(mXPoints[index], mYPoints[index]);
                } else {
                    path.lineTo(mXPoints[index], mYPoints[index]);
                }
            }
            if (isClosed || star) {
                path.close();
            }
        }
        return path;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        invalidateSelf();
    }

    public void setmWidth(int mWidth) {
        this.mWidth = mWidth;
        invalidateSelf();
    }

    public void setmHeight(int mHeight) {
        this.mHeight = mHeight;
        invalidateSelf();
    }

    public void setmColor(int color) {
        mColor = color;
        invalidateSelf();
    }

    public void setmSize(int mSize) {
        this.mSize = mSize;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        mAlpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // The shape leaves pixels outside it uncovered and its alpha can be below 255, so the
        // drawable reports translucent.
        return PixelFormat.TRANSLUCENT;
    }
}
