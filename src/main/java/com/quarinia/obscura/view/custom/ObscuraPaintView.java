package com.quarinia.obscura.view.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayDeque;

/**
 * Shows an image, fitted and centred, and edits it with the finger: the eraser makes the touched
 * line transparent, the brush paints the original image back, the magic eraser clears the
 * touched area of one colour. In zoom mode touches are left to the parent (the gesture layout).
 * The last MAX_UNDO strokes can be undone and redone.
 */
public class ObscuraPaintView extends View {

    public static final int ERASER = 0;
    public static final int BRUSH = 1;
    public static final int MAGIC_ERASER = 2;
    public static final int ZOOM = 3;

    /**
     * Largest difference per colour channel that still counts as the touched colour.
     */
    private static final int MAGIC_TOLERANCE = 40;

    /**
     * Most strokes kept for undo: each keeps a full copy of the image.
     */
    private static final int MAX_UNDO = 10;

    private final Paint mEraserPaint = strokePaint();
    private final Paint mBrushPaint = strokePaint();
    private final Path mPath = new Path();
    private final ArrayDeque<Bitmap> mUndoStack = new ArrayDeque<>();
    private final ArrayDeque<Bitmap> mRedoStack = new ArrayDeque<>();
    private final Matrix mMatrix = new Matrix();
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private int mMode = ERASER;

    public ObscuraPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    private static Paint strokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(40);
        return paint;
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // A photo without alpha gives an opaque copy, where erased pixels would come out black.
        mBitmap.setHasAlpha(true);
        mCanvas = new Canvas(mBitmap);
        mBrushPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        mUndoStack.clear();
        mRedoStack.clear();
        invalidate();
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    /**
     * Width of the eraser and brush line in image pixels.
     */
    public void setStrokeWidth(float width) {
        mEraserPaint.setStrokeWidth(width);
        mBrushPaint.setStrokeWidth(width);
    }

    public void undo() {
        if (!mUndoStack.isEmpty()) {
            mRedoStack.push(mBitmap);
            setEdited(mUndoStack.pop());
        }
    }

    public void redo() {
        if (!mRedoStack.isEmpty()) {
            mUndoStack.push(mBitmap);
            setEdited(mRedoStack.pop());
        }
    }

    private void setEdited(Bitmap bitmap) {
        mBitmap = bitmap;
        mCanvas = new Canvas(mBitmap);
        invalidate();
    }

    /**
     * Fits the image into the view, centred, keeping its aspect ratio.
     */
    private void updateMatrix() {
        mMatrix.reset();
        if (getWidth() > 0 && getHeight() > 0) {
            mMatrix.setRectToRect(new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            updateMatrix();
            canvas.drawBitmap(mBitmap, mMatrix, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || mMode == ZOOM) {
            return false;
        }
        updateMatrix();
        Matrix inverse = new Matrix();
        mMatrix.invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mUndoStack.size() == MAX_UNDO) {
                    mUndoStack.removeLast();
                }
                mUndoStack.push(mBitmap.copy(Bitmap.Config.ARGB_8888, true));
                mRedoStack.clear();
                if (mMode == MAGIC_ERASER) {
                    magicErase((int) point[0], (int) point[1]);
                } else {
                    mPath.reset();
                    mPath.moveTo(point[0], point[1]);
                    mPath.lineTo(point[0], point[1]);
                    mCanvas.drawPath(mPath, mMode == BRUSH ? mBrushPaint : mEraserPaint);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode != MAGIC_ERASER) {
                    mPath.lineTo(point[0], point[1]);
                    mCanvas.drawPath(mPath, mMode == BRUSH ? mBrushPaint : mEraserPaint);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Clears the connected area around (x, y) whose colour is within MAGIC_TOLERANCE of the
     * touched pixel's colour.
     */
    private void magicErase(int x, int y) {
        int width = mBitmap.getWidth();
        int height = mBitmap.getHeight();
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return;
        }
        int[] pixels = new int[width * height];
        mBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int target = pixels[y * width + x];
        if (Color.alpha(target) == 0) {
            return;
        }
        int[] stack = new int[width * height];
        int top = 0;
        stack[top++] = y * width + x;
        pixels[y * width + x] = Color.TRANSPARENT;
        while (top > 0) {
            int index = stack[--top];
            int px = index % width;
            int py = index / width;
            int[] neighbours = {px > 0 ? index - 1 : -1, px < width - 1 ? index + 1 : -1,
                    py > 0 ? index - width : -1, py < height - 1 ? index + width : -1};
            for (int next : neighbours) {
                if (next >= 0 && Color.alpha(pixels[next]) != 0 && isClose(pixels[next], target)) {
                    pixels[next] = Color.TRANSPARENT;
                    stack[top++] = next;
                }
            }
        }
        mBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private static boolean isClose(int color, int target) {
        return Math.abs(Color.red(color) - Color.red(target)) <= MAGIC_TOLERANCE
                && Math.abs(Color.green(color) - Color.green(target)) <= MAGIC_TOLERANCE
                && Math.abs(Color.blue(color) - Color.blue(target)) <= MAGIC_TOLERANCE;
    }
}
