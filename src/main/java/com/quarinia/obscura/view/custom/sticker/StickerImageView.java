package com.quarinia.obscura.view.custom.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.quarinia.obscura.R;
import com.quarinia.obscura.utils.canvas.QuariNiaImageUtils;

/**
 * Image view that a user can drag, zoom and rotate, with a scale handle at the top-right corner
 * and a rotate handle at the bottom-right corner of the image.
 */
public class StickerImageView extends AppCompatImageView {

    private static final String TAG = "StickerImageView";

    private static final int NONE = 1;
    private static final int ZOOM = 2;  //scale the bitmap
    private static final int DRAG = 3;  //drag the bitmap
    private static final int ROTATE = 4; //rotate the bitmap

    private Paint mBorderPaint;     //bitmap's border style
    private Rect mRoateRect;        //mRoateImageView's rectangle
    private Rect mScaleRect;        //mScaleImageView's rectangle
    private Rect mImageRect;        //sticker image view's rectangle

    private Bitmap mRotateBitmap;       //mRoateImageView's image
    private Bitmap mScaleBitmap;        //mScaleImageView's image

    private int mScaleImageHeight;
    private int mScaleImageWidth;

    private int mRoateImageHeight;
    private int mRoateImageWidth;

    private int mOperationType;


    private PointF mStartPoint;
    private Matrix mImageMatrix;
    private float[] mMatrixValues;

    private float mLastDistance = 1f; //last distance between touch point
    private float mRotationDegrees;
    private PointF mMidPoint;

    private int mMaxWidth;
    private int mMaxHeight;
    private IStickerImageVuewListener mListener;
    private boolean isLocked;

    public StickerImageView(Context context) {
        super(context);
        initCanvas();
    }

    /**
     * Every constructor calls initCanvas. Drawing, setBitmap and touch handling all read the
     * rects, bitmaps and matrix that initCanvas creates.
     */
    public StickerImageView(Context context, int maxWidth, int maxHeight) {
        super(context);
        this.mMaxWidth = maxWidth;
        this.mMaxHeight = maxHeight;
        initCanvas();
    }

    public StickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCanvas();
    }

    public StickerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCanvas();
    }

    private void initCanvas() {
        //initial postion
        mRoateRect = new Rect();
        mScaleRect = new Rect();
        //sticker image view's rectangle, for touch
        mImageRect = new Rect();

        //initial start point
        mMidPoint = new PointF();
        mStartPoint = new PointF();
        mImageMatrix = new Matrix();
        // setImageMatrix moves the image only in the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);

        //sticker image view's rectangle border stype
        mBorderPaint = new Paint();
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);

        //rotate button's image
        mRotateBitmap = QuariNiaImageUtils.getBitmapFromDrawable(getContext(), R.drawable.ic_baseline_rotate_right_24px);
        //scale button's image
        mScaleBitmap = QuariNiaImageUtils.getBitmapFromDrawable(getContext(), R.drawable.ic_baseline_zoom_out_map_24px);

        // Handle sizes come from the icon bitmaps, so they must be loaded first.
        mScaleImageHeight = mScaleBitmap.getHeight();
        mScaleImageWidth = mScaleBitmap.getWidth();
        mRoateImageWidth = mRotateBitmap.getWidth();
        mRoateImageHeight = mRotateBitmap.getHeight();
        setImageMatrix(mImageMatrix);
        //initial sticker image view's matrix's value
        mMatrixValues = new float[9];
        // Cached matrix entries: [0] and [4] are scale x and y, and [2] and [5] are translate x
        // and y.
        mImageMatrix.getValues(mMatrixValues);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //get left and top distance
        float left = mMatrixValues[2];
        float top = mMatrixValues[5];

        //get the right and bottom position
        float right = left + mMatrixValues[0] * getDrawable().getIntrinsicWidth();
        // The box uses only the scale and translate entries. With left 20, scale 1.5 and width
        // 100, right is 170.
        float bottom = top + mMatrixValues[4] * getDrawable().getIntrinsicHeight();

        //update rectangle position
        mScaleRect.left = (int) right + mScaleImageWidth / 2;
        // The handle spans from half to the full icon width beyond the right edge. With right 170
        // and a 48-pixel icon, it spans 194 to 218.
        mScaleRect.right = (int) right + mScaleImageWidth;
        mScaleRect.top = (int) top + mScaleImageHeight / 2;
        mScaleRect.bottom = (int) top + mScaleImageHeight;

        mRoateRect.left = (int) right + mRoateImageWidth / 2;
        mRoateRect.right = (int) right + mRoateImageWidth;
        mRoateRect.top = (int) bottom + mRoateImageHeight / 2;
        mRoateRect.bottom = (int) bottom + mRoateImageHeight;

        //update rectangle
        mImageRect.left = (int) left - 50;
        // 50 pixels of slack on each side, so touches just outside the image still start a drag.
        mImageRect.right = (int) right + 50;
        mImageRect.top = (int) top - 50;
        mImageRect.bottom = (int) bottom + 50;


        //draw sticker image view's image
        canvas.drawBitmap(mScaleBitmap, null, mScaleRect, null);
        // Handles are drawn before super.onDraw, so the image covers them where they overlap.
        canvas.drawBitmap(mRotateBitmap, null, mRoateRect, null);

        //draw sticker image view
        super.onDraw(canvas);
    }

    public void setBitmap(Bitmap mBitmap) {
        setImageBitmap(mBitmap);

        //get left and top distance
        float left = mMatrixValues[2];
        // Runs after setImageBitmap so getDrawable reports the new bitmap's size.
        float top = mMatrixValues[5];

        //get the right and bottom position
        float right = left + mMatrixValues[0] * getDrawable().getIntrinsicWidth();
        float bottom = top + mMatrixValues[4] * getDrawable().getIntrinsicHeight();

        //update rectangle position
        mScaleRect.left = (int) right + mScaleImageWidth / 2;
        mScaleRect.right = (int) right + mScaleImageWidth;
        mScaleRect.top = (int) top + mScaleImageHeight / 2;
        mScaleRect.bottom = (int) top + mScaleImageHeight;

        mRoateRect.left = (int) right + mRoateImageWidth / 2;
        mRoateRect.right = (int) right + mRoateImageWidth;
        mRoateRect.top = (int) bottom + mRoateImageHeight / 2;
        mRoateRect.bottom = (int) bottom + mRoateImageHeight;

        //update rectangle
        mImageRect.left = (int) left - 50;
        mImageRect.right = (int) right + 50;
        mImageRect.top = (int) top - 50;
        mImageRect.bottom = (int) bottom + 50;


        //translate image
        mImageMatrix.postTranslate(0, 0);
        invalidate();


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {

            //for single touch
            case MotionEvent.ACTION_DOWN:
                // The start point is set here and after each move, so every drag move is measured
                // from the finger's previous point.
                mStartPoint.x = event.getX();
                mStartPoint.y = event.getY();
                updateOperationAndSelection(event);
                break;

            // if there is more than one finger to touch the screen
            case MotionEvent.ACTION_POINTER_DOWN:
                // spacing reads pointer index 1, which exists once a second finger is down.
                mLastDistance = spacing(event);

                // if distance between two fingers is less than 100 pixels
                if (mLastDistance < 100) {
                    //two fingers scale the image
                    mOperationType = ZOOM;

                    // update mMidPoint with center point
                    midPoint(mMidPoint, event);
                }

                break;

            case MotionEvent.ACTION_MOVE:

                // NONE and the initial value 0 match no case, so moves do nothing then.
                switch (mOperationType) {
                    case DRAG:
                        dragSticker(event);
                        break;
                    case ZOOM:
                        zoomSticker(event);
                        break;
                    case ROTATE:
                        rotateSticker(event);
                }
                mStartPoint.set(event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // update operagtion type
                mOperationType = DRAG;
                break;

            case MotionEvent.ACTION_UP:
                //update operation type
                mOperationType = NONE;
                break;
            default:
                // Handled actions return true so this view keeps getting the rest of the gesture.
                return super.onTouchEvent(event);

        }

        return true;
    }

    private void rotateSticker(MotionEvent event) {
        Log.e(TAG, "rotateSticker");
        float mSubRotation = returnAngle(event) - mRotationDegrees;
        // The pivot is the image's top-left corner, which returnAngle measures from.
        mImageMatrix.postRotate(mSubRotation, mMatrixValues[2], mMatrixValues[5]);
        setImageMatrix(mImageMatrix);
        mImageMatrix.getValues(mMatrixValues);

        // mRotationDegrees keeps the finger's angle at the last event.
        mRotationDegrees += mSubRotation;

        invalidate();
    }

    private void dragSticker(MotionEvent event) {
        Log.e(TAG, "dragSticker");
        float mTranX;
        float mTranY;

        //get move x and y values
        mTranX = event.getX() - mStartPoint.x;
        mTranY = event.getY() - mStartPoint.y;

        //get left and top values
        float left = mMatrixValues[2];
        float top = mMatrixValues[5];

        //get right and bottom values
        float right = left + mMatrixValues[0] * getDrawable().getIntrinsicWidth();
        float bottom = top + mMatrixValues[4] * getDrawable().getIntrinsicHeight();

        //comfine the move values
        if (mTranX + left >= mMaxWidth) {
            // Stops the left edge 10 pixels short of mMaxWidth. With left 300, max 400 and a move
            // of 120, the move becomes 90 and the new left is 390.
            mTranX = mMaxWidth - left - 10;
        }
        if (mTranY + top >= mMaxHeight) {
            mTranY = mMaxHeight - top - 10;
        }
        // Once the image is fully off the left or top edge, each move nudges it 10 pixels back.
        if (right <= 0) {
            mTranX = mTranX + 10;
        }
        if (bottom <= 0) {
            mTranY = mTranY + 10;
        }


        //translate the content with two movevalue
        mImageMatrix.postTranslate(mTranX, mTranY);
        setImageMatrix(mImageMatrix);
        // Refreshes the cached values so onDraw and hit tests see the new position.
        mImageMatrix.getValues(mMatrixValues);

        invalidate();
    }

    private void zoomSticker(MotionEvent event) {
        Log.e(TAG, "zoomSticker");
        float mCurrentDistance = spacing(event);
        // Scales only while the spacing is over 10 pixels.
        if (mCurrentDistance > 10) {
            // The ratio is against the spacing at the last move, or at the touch that started the
            // zoom. For example, 80 then 40 gives 0.5.
            float scale = mCurrentDistance / mLastDistance;
            mImageMatrix.postScale(scale, scale, mMidPoint.x, mMidPoint.y);
            mImageMatrix.getValues(mMatrixValues);
            mLastDistance = mCurrentDistance;
        }
        setImageMatrix(mImageMatrix);

        invalidate();
    }

    //Check the touch event and update operation value and slected value
    private void updateOperationAndSelection(MotionEvent event) {
        //see if the touch on rotate button
        if ((event.getX() >= mRoateRect.left && event.getX() <= mRoateRect.right)
                && (event.getY() >= mRoateRect.top && event.getY() <= mRoateRect.bottom)) {
            //update operation to rotate
            mOperationType = ROTATE;
            mRotationDegrees = returnAngle(event);
        }
        //see if touch on scale button
        else if ((event.getX() >= mScaleRect.left && event.getX() <= mScaleRect.right)
                && (event.getY() >= mScaleRect.top && event.getY() <= mScaleRect.bottom)) {
            // Hit tests run in order rotate, scale, image, so the rotate handle wins where areas
            // overlap. One finger scales about the image's top-left corner.
            mOperationType = ZOOM;
            mMidPoint.set(mMatrixValues[2], mMatrixValues[5]);
            mLastDistance = spacing(event);
        }
        // for draging
        else if ((event.getX() >= mImageRect.left && event.getX() <= mImageRect.right)
                && (event.getY() >= mImageRect.top && event.getY() <= mImageRect.bottom)) {
            mOperationType = DRAG;
        }
        // touch outside the sticker image view
        else {
            // mListener must be set before the first touch. A miss leaves mOperationType
            // unchanged.
            mListener.onTouchOutSide();
        }
        Log.e(TAG, "updateOperationAndSelection" + mOperationType);
    }

    // Angle of the touch point relative to the image's top-left corner
    private float returnAngle(MotionEvent event) {
        Log.e(TAG, "returnAngle");

        // Measured from the image's translated origin, with y growing downward. For example, 100
        // right and 100 below gives 45 degrees; the result lies in -180 to 180.
        double delta_x = (event.getX() - mMatrixValues[2]);
        double delta_y = (event.getY() - mMatrixValues[5]);
        double radians = Math.atan2(delta_y, delta_x);

        return (float) Math.toDegrees(radians);
    }

    //Distance between the first two touch points, or from a single one to mMidPoint
    private float spacing(MotionEvent event) {
        Log.e(TAG, "spacing");
        // For example, dx 30 and dy 40 gives 50.
        float x = event.getX(0) - (event.getPointerCount() > 1 ? event.getX(1) : mMidPoint.x);
        float y = event.getY(0) - (event.getPointerCount() > 1 ? event.getY(1) : mMidPoint.y);
        return (float) Math.sqrt(x * x + y * y);
    }

    //update the given point as the center point
    private void midPoint(PointF point, MotionEvent event) {
        Log.e(TAG, "midPoint");
        // For example, (0,0) and (100,50) gives (50,25).
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    public void setmListener(IStickerImageVuewListener mListener) {
        this.mListener = mListener;
    }

    public interface IStickerImageVuewListener {
        void onTouchOutSide();

        void onTouchInside();
    }

}
