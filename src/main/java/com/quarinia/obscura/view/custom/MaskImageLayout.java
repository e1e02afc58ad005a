/*
 * The layout holds two children: mActualImageView filling it, and mDeleteButton at the top end.
 * Once the mask bitmap has loaded, dispatchDraw draws the image into an offscreen layer, stretches
 * the mask over the whole layout with DST_IN so the image keeps only the mask's alpha, and then
 * draws the delete button on top. Until the mask arrives, the children are drawn as usual. Picked
 * images, set by uri or by bitmap, show the delete button, while the server image hides it and
 * clears the uri. setMatrix turns a matrix into the image view's scale and translation rather than
 * using it as a drawing matrix.
 */
package com.quarinia.obscura.view.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarinia.obscura.model.PanoCanvasModel;

/**
 * An image slot of a fixed template cut to the shape of a mask image: the actual image (the
 * template's own or one the user picked) is drawn only where the mask is opaque. A tap on the
 * image reports onImageClick; the small delete button, shown while a picked image fills the slot,
 * reports onDeleteButtonClick.
 */
public class MaskImageLayout extends FrameLayout {

    private final ImageView mActualImageView;
    private final ImageView mDeleteButton;
    /**
     * DST_IN keeps the pixels already in the layer (the image), scaled by the mask's alpha.
     */
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until Glide delivers the mask, and cleared again when Glide releases it.
     */
    private Bitmap mMaskBitmap;
    /**
     * The picked image's uri; null while the template's own server image is shown.
     */
    private Uri mActualImageUri;
    private PanoCanvasModel mPanoCanvasModel;
    private IMaskImageLayoutListener mMaskImageLayoutListener;

    public MaskImageLayout(Context context) {
        super(context);
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        mActualImageView = new ImageView(context);
        mActualImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mActualImageView.setOnClickListener(v -> {
            if (mMaskImageLayoutListener != null) {
                mMaskImageLayoutListener.onImageClick();
            }
        });
        // Added first, so it lies below the delete button both when drawn and when touched.
        addView(mActualImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDeleteButton = new ImageView(context);
        mDeleteButton.setBackgroundColor(Color.RED);
        mDeleteButton.setVisibility(View.GONE);
        mDeleteButton.setOnClickListener(v -> {
            if (mMaskImageLayoutListener != null) {
                mMaskImageLayoutListener.onDeleteButtonClick();
            }
        });
        // 24 dp in pixels; at density 3.0 this is 72 px.
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(mDeleteButton, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        setWillNotDraw(false);
    }

    public void setmPanoCanvasModel(PanoCanvasModel panoCanvasModel) {
        this.mPanoCanvasModel = panoCanvasModel;
    }

    public void setMaskImageLayoutListener(IMaskImageLayoutListener listener) {
        this.mMaskImageLayoutListener = listener;
    }

    public void setmActualImageUri(Uri uri) {
        mActualImageUri = uri;
        mActualImageView.setImageURI(uri);
        mDeleteButton.setVisibility(View.VISIBLE);
    }

    public void addActualImageUriBitmap(Uri uri, Bitmap bitmap) {
        mActualImageUri = uri;
        mActualImageView.setImageBitmap(bitmap);
        mDeleteButton.setVisibility(View.VISIBLE);
    }

    /**
     * The template's own image, loaded from the server.
     */
    public void addActualImagePlusServerUrl(String url) {
        mActualImageUri = null;
        mDeleteButton.setVisibility(View.GONE);
        // Replaces any picked image with the server image in the same view.
        Glide.with(getContext()).load(url).into(mActualImageView);
    }

    public void addMaskImageServerUrl(String url) {
        // A CustomTarget receives the bitmap itself instead of showing it in a view; invalidate
        // then redraws with the mask applied.
        Glide.with(getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                mMaskBitmap = resource;
                invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Glide may reuse or recycle the bitmap after this call, so the reference is
                // dropped and drawing falls back to the unmasked path.
                mMaskBitmap = null;
            }
        });
    }

    /**
     * Zoom and offset of the image inside the mask.
     */
    public void setMatrix(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only the x scale is used, for both axes, and skew is ignored. A matrix with scale 1.5
        // and translation (20, -10) scales the image view 1.5 about its centre pivot and moves it
        // 20 px right and 10 px up.
        setScale(values[Matrix.MSCALE_X]);
        mActualImageView.setTranslationX(values[Matrix.MTRANS_X]);
        mActualImageView.setTranslationY(values[Matrix.MTRANS_Y]);
    }

    public void setScale(float scale) {
        mActualImageView.setScaleX(scale);
        mActualImageView.setScaleY(scale);
    }

    public float getScale() {
        return mActualImageView.getScaleX();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Until the mask has loaded, both children are drawn the usual way, unmasked.
        if (mMaskBitmap == null) {
            super.dispatchDraw(canvas);
            return;
        }
        // The offscreen layer keeps DST_IN from cutting into whatever lies behind the layout.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        // drawChild applies the image view's scale and translation, so zoom and offset are masked
        // too.
        drawChild(canvas, mActualImageView, getDrawingTime());
        // A null source rect uses the whole mask, stretched to the layout's bounds whatever its
        // aspect ratio.
        canvas.drawBitmap(mMaskBitmap, null, new Rect(0, 0, getWidth(), getHeight()), mMaskPaint);
        canvas.restoreToCount(layer);
        // The delete button is drawn over the masked image, so the mask never hides it.
        if (mDeleteButton.getVisibility() == View.VISIBLE) {
            drawChild(canvas, mDeleteButton, getDrawingTime());
        }
    }

    public interface IMaskImageLayoutListener {
        void onDeleteButtonClick();

        void onImageClick();
    }
}
