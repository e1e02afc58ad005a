/*
 * Shows the item's image in a paint view where it can be erased, painted back, cleared by colour,
 * or pinched and moved, depending on the selected mode. The view works on a copy of the model
 * taken from the arguments. The slider sets the stroke width from the fitted bitmap's width.
 * selectMode switches the paint view's mode, the gesture layout and the highlighted option
 * together. Done takes the paint view's bitmap, saves it as a new file and reports the copy with
 * the new URI to the listener, while back only reports a cancel.
 */
package com.quarinia.obscura.view.fragment.canvas;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.obscura.R;
import com.quarinia.obscura.databinding.FragmentPaintLightBinding;
import com.quarinia.obscura.databinding.LayoutSeekbarComponentBinding;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.utils.canvas.QuariNiaImageUtils;
import com.quarinia.obscura.view.custom.ObscuraPaintView;

/**
 * The "BG Removal" and "Eraser" modes (fragment_paint_light): the eraser, the brush that paints the
 * image back and the magic eraser that clears a touched area of one colour, with undo, redo and a
 * zoom mode that lets the image be pinched and moved. Done writes the image with its transparent
 * parts as a new PNG and hands the item back with it.
 */
public class ImageBgRemovalFragment extends ImageBaseFragment {

    private FragmentPaintLightBinding mBinding;
    private PanoCanvasModel mCanvasModel;

    /**
     * The listener goes straight into a field, while the theme and the model go into the arguments
     * bundle that onCreateView reads back.
     */
    public static ImageBgRemovalFragment newInstance(OnImageContentChangeListener listener, String theme, Uri uri,
                                                     PanoCanvasModel model) {
        ImageBgRemovalFragment fragment = new ImageBgRemovalFragment();
        fragment.mImageContentChangeListener = listener;
        Bundle args = new Bundle();
        args.putString("theme", theme);
        args.putParcelable("imageModel", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentPaintLightBinding.inflate(inflater, container, false);
        mBinding.setPaintFragment(this);
        mBinding.executePendingBindings();
        try {
            // Works on a clone, so changes reach the caller only through doneButtonClick; if
            // cloning is refused, the argument object itself is used.
            mCanvasModel = (PanoCanvasModel) ((PanoCanvasModel) getArguments().getParcelable("imageModel")).clone();
        } catch (CloneNotSupportedException e) {
            mCanvasModel = getArguments().getParcelable("imageModel");
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The image is fitted within the screen's pixel size, and the stroke widths below are in
        // this bitmap's pixels.
        Bitmap bitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), Uri.parse(mCanvasModel.mImageUri),
                metrics.widthPixels, metrics.heightPixels);
        mBinding.paintView.setImageBitmap(bitmap);

        final LayoutSeekbarComponentBinding seekbar = LayoutSeekbarComponentBinding.bind(mBinding.eraseControl.findViewById(R.id.seekBarPanel));
        seekbar.eraserSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The width is in image pixels: the slider runs from 1 to a fifth of the image.
                seekbar.filterProgressTV.setText(String.valueOf(progress));
                // Example: progress 20 on a 1080-pixel-wide bitmap gives 20 * 1080 / 500 = 43.2;
                // progress 0 would give 0 and is raised to 1.
                mBinding.paintView.setStrokeWidth(Math.max(1, progress * bitmap.getWidth() / 500f));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Starts the slider at 20, which the listener above turns into a stroke width when the
        // value changes.
        seekbar.eraserSeekBar.setProgress(20);
        // Opens in eraser mode, which also turns the gestures off and shows the size slider.
        onEraserCick();
        return mBinding.getRoot();
    }

    /**
     * Every mode button goes through here, so the paint view, the gesture controller, the slider
     * and the highlight are always switched together.
     */
    private void selectMode(int mode, TextView selected) {
        mBinding.paintView.setMode(mode);
        if (mode == ObscuraPaintView.ZOOM) {
            mBinding.getstureLayout.getController().getSettings().enableGestures();
        } else {
            mBinding.getstureLayout.getController().getSettings().disableGestures();
        }
        // The size slider is only for the eraser and the brush.
        mBinding.eraseControl.setVisibility(mode == ObscuraPaintView.ERASER || mode == ObscuraPaintView.BRUSH ? View.VISIBLE : View.GONE);
        // Only the option passed in stays highlighted; the other three are cleared.
        for (TextView option : new TextView[]{mBinding.zoom, mBinding.maginEraser, mBinding.eraser, mBinding.brush}) {
            option.setSelected(option == selected);
        }
    }

    public void backButtonClick() {
        mImageContentChangeListener.onShapeReqCancel();
    }

    public void undoClick() {
        mBinding.paintView.undo();
    }

    public void redoClick() {
        mBinding.paintView.redo();
    }

    public void onZoomClick() {
        selectMode(ObscuraPaintView.ZOOM, mBinding.zoom);
    }

    public void onMagicEraserClick() {
        selectMode(ObscuraPaintView.MAGIC_ERASER, mBinding.maginEraser);
    }

    public void onEraserCick() {
        selectMode(ObscuraPaintView.ERASER, mBinding.eraser);
    }

    public void onBrushClick() {
        selectMode(ObscuraPaintView.BRUSH, mBinding.brush);
    }

    public void doneButtonClick() {
        // Saves what the paint view holds now, including its erased parts, not the bitmap loaded
        // at the start.
        Uri uri = QuariNiaImageUtils.saveBitmapIntoAppFiles(getActivity(), mBinding.paintView.getBitmap());
        mCanvasModel.mImageUri = uri.toString();
        mImageContentChangeListener.onImageContentChange(mCanvasModel);
    }
}
