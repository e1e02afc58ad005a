// Stand-in for com.xiaopo.flying.sticker.Sticker (StickerView fork, not served): one item on a StickerView, drawn through its own Matrix.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

public abstract class Sticker {

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private boolean flippedHorizontally;
    // Stretch of the content along its own x / y axis (side handles), drawn before the matrix.
    private float xScale = 1f, yScale = 1f;
    // Ratio of handle distance to its distance at the start of the last stretch along x / y.
    private float xDistance = 1f, yDistance = 1f;

    /** Size of the unstretched content in its own pixels. */
    protected abstract float contentWidth();

    protected abstract float contentHeight();

    protected abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        canvas.scale(xScale, yScale);
        drawContent(canvas);
        canvas.restore();
    }

    /** The live matrix: changing it moves the sticker. */
    public Matrix getMatrix() {
        return matrix;
    }

    public int getWidth() {
        return Math.round(contentWidth() * xScale);
    }

    public int getHeight() {
        return Math.round(contentHeight() * yScale);
    }

    RectF localBounds() {
        return new RectF(0, 0, contentWidth() * xScale, contentHeight() * yScale);
    }

    /** Bounds on the view, after the matrix. */
    RectF mappedBounds() {
        RectF r = localBounds();
        matrix.mapRect(r);
        return r;
    }

    PointF mapLocal(float x, float y) {
        float[] p = {x, y};
        matrix.mapPoints(p);
        return new PointF(p[0], p[1]);
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] p = {x, y};
        inverse.mapPoints(p);
        return localBounds().contains(p[0], p[1]);
    }

    public PointF getCenterPoint() {
        return mapLocal(contentWidth() * xScale / 2f, contentHeight() * yScale / 2f);
    }

    /** Uniform scale of the matrix. */
    public float getCurrentScale() {
        matrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    /** Rotation of the matrix in degrees, as given to Matrix.postRotate. */
    public float getCurrentAngle() {
        matrix.getValues(values);
        return (float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    void flipHorizontally() {
        matrix.preScale(-1f, 1f, contentWidth() * xScale / 2f, contentHeight() * yScale / 2f);
        flippedHorizontally = !flippedHorizontally;
    }

    void copyStateFrom(Sticker other) {
        matrix.set(other.matrix);
        flippedHorizontally = other.flippedHorizontally;
        xScale = other.xScale;
        yScale = other.yScale;
        xDistance = other.xDistance;
        yDistance = other.yDistance;
    }

    public float getXScale() {
        return xScale;
    }

    public void setXScale(float xScale) {
        this.xScale = xScale;
    }

    public float getYScale() {
        return yScale;
    }

    public void setYScale(float yScale) {
        this.yScale = yScale;
    }

    public float getXDistance() {
        return xDistance;
    }

    public void setXDistance(float xDistance) {
        this.xDistance = xDistance;
    }

    public float getYDistance() {
        return yDistance;
    }

    public void setYDistance(float yDistance) {
        this.yDistance = yDistance;
    }
}
