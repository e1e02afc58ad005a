/*
 * Gives the image edit modes a shared frame. onCreate copies the model and reads the screen size.
 * onCreateView wires the toolbar, panels and slider, loads the source image fitted to the screen,
 * shows it, and then lets the subclass fill its options. Subclasses choose the source through
 * sourceUri, react to the slider in onSeekbarChanged and show results through showEdited, which
 * keeps mEditedBitmap as the image done will save. Done saves editedBitmap() as a new file and
 * passes its URI to onEditDone, while back and a missing image both go to onEditCancel.
 */
package com.quarinia.obscura.view.fragment.canvas;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinia.obscura.R;
import com.quarinia.obscura.databinding.LayoutSeekbarComponentBinding;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.utils.canvas.QuariNiaImageUtils;

/**
 * Common frame of the image edit modes (fragment_image_edit): back and done in the toolbar, the
 * edited image in the middle, a slider and two rows of options below. The mode works on a copy of
 * the item; done writes the edited image as a new file and hands the item back with it, back
 * leaves the item as it was.
 */
public abstract class ImageEditModeFragment extends ImageBaseFragment implements SeekBar.OnSeekBarChangeListener {

    protected String mTheme;
    protected PanoCanvasModel mCanvasModel;
    /**
     * The image as it was when the mode opened, fitted to the screen.
     */
    protected Bitmap mSourceBitmap;
    /**
     * The image done saves unless editedBitmap is overridden; it starts as mSourceBitmap, and each
     * showEdited call replaces it.
     */
    protected Bitmap mEditedBitmap;
    protected ImageView mPreviewImage;
    protected LinearLayout mOptionPanel;
    protected LinearLayout mSubOptionPanel;
    protected LayoutSeekbarComponentBinding mSeekbarBinding;
    /**
     * Screen size in pixels, read in onCreate and used as the bounds when images are loaded.
     */
    protected int mScreenWidth;
    protected int mScreenHeight;

    /**
     * Stores the listener in its field and puts the theme and the model in a new arguments bundle;
     * the type parameter lets subclass factories keep their own return type.
     */
    protected static <T extends ImageEditModeFragment> T setUp(T fragment, OnImageContentChangeListener listener,
                                                              String theme, PanoCanvasModel model) {
        fragment.mImageContentChangeListener = listener;
        Bundle args = new Bundle();
        args.putString("theme", theme);
        args.putParcelable("imageModel", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTheme = getArguments().getString("theme");
        PanoCanvasModel model = getArguments().getParcelable("imageModel");
        // With no model argument mCanvasModel stays null, so a subclass without one must override
        // sourceUri and the done and cancel steps.
        if (model != null) {
            try {
                // A copy, so edits stay off the caller's model until onEditDone; if cloning is
                // refused, the argument object is used directly.
                mCanvasModel = (PanoCanvasModel) model.clone();
            } catch (CloneNotSupportedException e) {
                mCanvasModel = model;
            }
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_edit, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(getTitle());
        view.findViewById(R.id.backButton).setOnClickListener(v -> onEditCancel());
        view.findViewById(R.id.doneButton).setOnClickListener(v -> saveImage());
        mPreviewImage = view.findViewById(R.id.previewImage);
        mOptionPanel = view.findViewById(R.id.optionPanel);
        mSubOptionPanel = view.findViewById(R.id.subOptionPanel);
        mSeekbarBinding = LayoutSeekbarComponentBinding.bind(view.findViewById(R.id.seekBarPanel));
        mSeekbarBinding.eraserSeekBar.setOnSeekBarChangeListener(this);
        // The source is loaded before initOptions so the options can use mSourceBitmap; a null URI
        // leaves it null and the preview empty.
        String source = sourceUri();
        if (source != null) {
            mSourceBitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), Uri.parse(source), mScreenWidth, mScreenHeight);
        }
        showEdited(mSourceBitmap);
        // Runs last, once the views, the slider listener and the source bitmap are all in place.
        initOptions();
        return view;
    }

    protected abstract String getTitle();

    /**
     * Fills the option rows.
     */
    protected abstract void initOptions();

    /**
     * The image this mode edits.
     */
    protected String sourceUri() {
        return mCanvasModel.mImageUri;
    }

    protected void showEdited(Bitmap bitmap) {
        mEditedBitmap = bitmap;
        mPreviewImage.setImageBitmap(bitmap);
    }

    /**
     * Shows the slider at the given value.
     */
    protected void showSeekbar(int progress) {
        mSeekbarBinding.seekBarPanel.setVisibility(View.VISIBLE);
        // When the value changes, setProgress reaches onProgressChanged and so onSeekbarChanged;
        // the label is also set here directly.
        mSeekbarBinding.eraserSeekBar.setProgress(progress);
        mSeekbarBinding.filterProgressTV.setText(String.valueOf(progress));
    }

    protected TextView addOption(LinearLayout panel, String name, View.OnClickListener listener) {
        TextView option = (TextView) getLayoutInflater().inflate(R.layout.list_image_edit_option, panel, false);
        option.setText(name);
        // A click marks only this option as selected among the panel's children and then runs the
        // caller's listener, so a panel shows one highlight at a time.
        option.setOnClickListener(view -> {
            for (int i = 0; i < panel.getChildCount(); i++) {
                panel.getChildAt(i).setSelected(panel.getChildAt(i) == view);
            }
            listener.onClick(view);
        });
        panel.addView(option);
        // Returned so the caller can preselect it.
        return option;
    }

    /**
     * The image done writes out.
     */
    protected Bitmap editedBitmap() {
        return mEditedBitmap;
    }

    private void saveImage() {
        Bitmap bitmap = editedBitmap();
        // Having no image to save is treated the same as leaving without changes.
        if (bitmap == null) {
            onEditCancel();
            return;
        }
        onEditDone(QuariNiaImageUtils.saveBitmapIntoAppFiles(getActivity(), bitmap));
    }

    /**
     * Default done: points the model copy at the new file and hands it to the listener.
     */
    protected void onEditDone(Uri uri) {
        mCanvasModel.mImageUri = uri.toString();
        mImageContentChangeListener.onImageContentChange(mCanvasModel);
    }

    protected void onEditCancel() {
        mImageContentChangeListener.onShapeReqCancel();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mSeekbarBinding.filterProgressTV.setText(String.valueOf(progress));
        // Every move, whether by the user or by setProgress, reaches the subclass hook.
        onSeekbarChanged(progress);
    }

    /**
     * The slider moved.
     */
    protected void onSeekbarChanged(int progress) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
