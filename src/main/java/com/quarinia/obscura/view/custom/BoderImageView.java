/*
 * applySuppMatrix builds a base matrix that scales the drawable by the larger of the two
 * view-to-image ratios, so it covers the view, and centres it. It then applies mSuppMatrix on top.
 * It runs again whenever the drawable, the view size or the supplementary matrix changes, because
 * each of these changes the result. onDraw strokes the border after the image, so the border lies
 * over it.
 */
package com.quarinia.obscura.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.quarinia.obscura.model.PanoCanvasModel;

/**
 * An image slot of a fixed template: the image fills the frame (centre crop), can be zoomed and
 * moved inside it by a supplementary matrix, and a border of the given width and colour is drawn
 * around it.
 */
public class BoderImageView extends AppCompatImageView {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The user's zoom and offset in view coordinates, applied after the centre crop.
     */
    private final Matrix mSuppMatrix = new Matrix();
    private PanoCanvasModel mPanoCanvasModel;
    private boolean isAlreadyAdded;

    public BoderImageView(Context context, int borderWidth, String borderColor, int layoutWidth, int layoutHeight) {
        super(context);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(borderWidth);
        // A non-null colour must be a string that Color.parseColor accepts; null draws an
        // invisible border.
        mBorderPaint.setColor(borderColor != null ? Color.parseColor(borderColor) : Color.TRANSPARENT);
    }

    public void setmPanoCanvasModel(PanoCanvasModel panoCanvasModel) {
        this.mPanoCanvasModel = panoCanvasModel;
    }

    public void setAlreadyAdded(boolean alreadyAdded) {
        this.isAlreadyAdded = alreadyAdded;
    }

    public void setSuppMatrix(Matrix matrix) {
        // Matrix.set copies the values, so the caller may reuse its own matrix afterwards.
        mSuppMatrix.set(matrix);
        applySuppMatrix();
    }

    /**
     * Zooms about the frame's centre.
     */
    public void setScale(float scale) {
        // Replaces the whole supplementary matrix, which drops any earlier offset; on a 200 x 100
        // view the pivot is (100, 50).
        mSuppMatrix.setScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        applySuppMatrix();
    }

    public float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        // Reports only the x scale, which equals the y scale whenever the matrix came from
        // setScale.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applySuppMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applySuppMatrix();
    }

    private void applySuppMatrix() {
        Drawable drawable = getDrawable();
        // Returns until the view has a size and the drawable has one; onSizeChanged calls this
        // again once the width is known.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        // A 400 x 200 drawable in a 100 x 100 view gives ratios 0.25 and 0.5, so the scale is 0.5
        // and the image is 200 x 100, shifted by x = (100 - 200) / 2 = -50 and y = 0.
        float scale = Math.max(getWidth() / width, getHeight() / height);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - width * scale) / 2f, (getHeight() - height * scale) / 2f);
        matrix.postConcat(mSuppMatrix);
        // setImageMatrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its edge, so insetting by half its width keeps the whole border
        // inside the view; a width of 10 draws from 5 to width - 5.
        float inset = mBorderPaint.getStrokeWidth() / 2f;
        canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, mBorderPaint);
    }
}
