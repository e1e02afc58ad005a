/*
 * Recolouring screen for one vector sticker item. onCreateView parses the sticker file named by
 * the item's image uri into a RichPathDrawable, repaints each path through the item's recolour
 * list, and keeps one path per distinct shown colour in mColorPaths. select clamps and stores the
 * selection, rebuilds the swatch adapter and redraws the preview bitmap. recolour repaints every
 * path of the selected colour and updates the matching recolour entries, then calls select again.
 */
package com.quarinia.panoslicepro.ui.canvas.sticker;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.PathColorUpdateModel;
import com.quarinia.obscura.view.adapter.common.ColorAdapter;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.databinding.StickerThemeChangeFragmentBinding;
import com.quarinia.panoslicepro.utils.ImageUtilsHelper;
import com.quarinia.panoslicepro.utils.RichPathHelperUtils;
import com.xiaopo.flying.sticker.richpath.RichPath;
import com.xiaopo.flying.sticker.richpath.RichPathDrawable;
import com.xiaopo.flying.sticker.richpath.RichPathParser;

import java.util.ArrayList;

/**
 * Full-screen recolouring of a vector sticker item (the "Edit Sticker" mode). The sticker's
 * colours are listed; previous / next or a tap picks one, a palette colour replaces it. Tick hands
 * the edited copy of the item back, back leaves the item as it was.
 */
public class StickerThemeChangeFragment extends ImageBaseFragment {

    private StickerThemeChangeFragmentBinding mBinding;
    private PanoCanvasModel mCanvasModel;
    private RichPathDrawable mDrawable;
    /**
     * One path per distinct shown colour, in first-seen order; swatch positions index into this
     * list.
     */
    private final ArrayList<RichPath> mColorPaths = new ArrayList<>();
    private int mSelectedIndex;

    /**
     * Generic so that subclasses such as StickerEditFragment get their own type back. The listener
     * lives in a field, while theme and model travel in the arguments under the keys onCreateView
     * reads.
     */
    protected static <T extends StickerThemeChangeFragment> T setUp(T fragment, OnImageContentChangeListener listener,
                                                                    String theme, PanoCanvasModel model) {
        fragment.mImageContentChangeListener = listener;
        Bundle bundle = new Bundle();
        bundle.putString("theme", theme);
        bundle.putParcelable("imageModel", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = StickerThemeChangeFragmentBinding.inflate(inflater, container, false);
        mBinding.setStickerThemeFragment(this);
        try {
            // Works on a clone of the argument model when clone() succeeds; otherwise the argument
            // instance itself is edited.
            mCanvasModel = (PanoCanvasModel) ((PanoCanvasModel) getArguments().getParcelable("imageModel")).clone();
        } catch (CloneNotSupportedException e) {
            mCanvasModel = getArguments().getParcelable("imageModel");
        }
        mDrawable = new RichPathParser().getRichPathDrawableFromUri(getActivity(), Uri.parse(mCanvasModel.mImageUri));
        for (RichPath path : mDrawable.findAllRichPathsAsList()) {
            // A fill of 0 marks a stroke-only path, whose stroke colour is the one shown and
            // changed.
            boolean filled = path.getFillColor() != 0;
            int color = filled ? path.getFillColor() : path.getStrokeColor();
            // Reapplies earlier edits: the file's colour and the item's recolour list go to
            // retunUpdatedColor, and the path is painted with the result.
            int updated = RichPathHelperUtils.retunUpdatedColor(mCanvasModel.mStickerDataModel.getPathColorUpdate(), color);
            if (filled) {
                path.setFillColor(updated);
            } else {
                path.setStrokeColor(updated);
            }
            // Compared after repainting, so paths that end up the same colour share one swatch;
            // two red paths give one entry.
            if (colorIndexOf(updated) < 0) {
                mColorPaths.add(path);
            }
        }
        mBinding.recyclerpathColor.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.recyclerViewColor.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mBinding.recyclerViewColor.setAdapter(new ColorAdapter(getActivity(), getArguments().getString("theme"), this::recolour));
        mBinding.previousButtonSticker.setOnClickListener(v -> select(mSelectedIndex - 1));
        mBinding.nextButtonSticker.setOnClickListener(v -> select(mSelectedIndex + 1));
        mBinding.tickButton.setOnClickListener(v -> mImageContentChangeListener.onImageContentChange(mCanvasModel));
        mBinding.backButtonSticker.setOnClickListener(v -> mImageContentChangeListener.onShapeReqCancel());
        // Draws the first selection and the preview only once every path has been repainted.
        select(0);
        return mBinding.getRoot();
    }

    private int colorOf(RichPath path) {
        return path.getFillColor() != 0 ? path.getFillColor() : path.getStrokeColor();
    }

    private int colorIndexOf(int color) {
        for (int i = 0; i < mColorPaths.size(); i++) {
            if (colorOf(mColorPaths.get(i)) == color) {
                return i;
            }
        }
        return -1;
    }

    private void select(int index) {
        // Clamps out-of-range indexes: -1 becomes 0, and 3 with three colours becomes 2. With no
        // colours, min gives -1 and max turns that into 0.
        if (index < 0 || index >= mColorPaths.size()) {
            index = Math.max(0, Math.min(index, mColorPaths.size() - 1));
        }
        mSelectedIndex = index;
        // A new adapter each time, because RichPathColorAdapter's selected index is fixed when it
        // is built.
        RichPathColorAdapter adapter = new RichPathColorAdapter(getActivity(), mColorPaths, mSelectedIndex);
        adapter.setClickListener((view, position) -> select(position));
        mBinding.recyclerpathColor.setAdapter(adapter);
        // The preview is drawn from the live drawable, so it shows every recolour made so far.
        mBinding.imageSticker.setImageBitmap(ImageUtilsHelper.getBitmapFromRichPathDrawable(getActivity(), mDrawable));
    }

    /**
     * Gives every path of the selected colour the new colour and records it in the item's
     * recolour list, under the colour the sticker file has.
     */
    private void recolour(int newColor) {
        if (mColorPaths.isEmpty()) {
            return;
        }
        // Read from the representative path, which the loop below also repaints, so a later
        // recolour of this swatch matches its new colour.
        int currentColor = colorOf(mColorPaths.get(mSelectedIndex));
        for (RichPath path : mDrawable.findAllRichPathsAsList()) {
            if (path.getFillColor() != 0 && path.getFillColor() == currentColor) {
                path.setFillColor(newColor);
            } else if (path.getFillColor() == 0 && path.getStrokeColor() == currentColor) {
                path.setStrokeColor(newColor);
            }
        }
        for (PathColorUpdateModel update : mCanvasModel.mStickerDataModel.getPathColorUpdate()) {
            // An entry's shown colour is its new colour, or its old one while no new colour is
            // set; matching entries take the new colour and keep their old one. Only existing
            // entries change; none is added here.
            int shown = update.getNewColor() != 0 ? update.getNewColor() : update.getOldColor();
            if (shown == currentColor) {
                update.setNewColor(newColor);
            }
        }
        select(mSelectedIndex);
    }
}
