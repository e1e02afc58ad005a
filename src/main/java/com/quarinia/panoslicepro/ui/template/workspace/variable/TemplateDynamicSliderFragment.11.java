package com.quarinia.panoslicepro.ui.template.workspace.variable;

import android.graphics.Color;
import android.util.Log;
import androidx.cardview.widget.CardView;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.ui.canvas.background.BackgroundAdapter;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasImageControlAdapter;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasMoreOptionBottomFragment;
import com.quarinia.panoslicepro.ui.canvas.core.HomeSliderNavigator;
import com.quarinia.panoslicepro.ui.canvas.core.UndoRedoNavigator;
import com.quarinia.panoslicepro.ui.canvas.sticker.RichPathColorAdapter;
import com.quarinia.panoslicepro.ui.canvas.sticker.StickerBottomFragment;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.EditTextFragment;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.NewTextFragment;
import com.quarinia.panoslicepro.ui.gallery.InternalGalleryFragment;
import com.quarinia.panoslicepro.ui.gallery.pexel.PexelGalleryFragment;
import com.xiaopo.flying.sticker.StickerView;
import java.util.ArrayList;
import java.util.List;

/**
 * Canvas workspace for a dynamic template; prepareCanvas fills it from a ProjectCreateResponse and
 * also serves as the listener for the canvas tools it implements.
 */
public class TemplateDynamicSliderFragment extends ImageBaseFragment
        implements CanvasImageControlAdapter.OnOptionSelectedListener,
        BackgroundAdapter.IBackgroundListener, StickerBottomFragment.OnFragmentListene,
        StickerView.OnStickerOperationListener, InternalGalleryFragment.OnImageAddedCallBack,
        InternalGalleryFragment.onCloseCallBack, PexelGalleryFragment.onImageClickCanvas,
        NewTextFragment.OnTextChangedCallBack, EditTextFragment.onTextData,
        RichPathColorAdapter.ItemClickListener, UndoRedoNavigator, HomeSliderNavigator,
        CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {

    private CardView mImageCard;

    private String mSelectedAspectRatioType;

    private int mSelectedColor;
    private boolean isTransparent;
    private ProjectCreateResponse mProjectCreateResponse;

    /**
     * After prepareCanvas this refers to the response's own list when one was given, so changes
     * through this field also show in mProjectCreateResponse.
     */
    public List<PanoCanvasModel> mCanvasItemList;
    private List<BackgroundModel> mBackgroundModelList;

    /**
     * mImageCard must already be set before this runs, or clearing its background throws.
     */
    @Override
    public void prepareCanvas(ProjectCreateResponse projectCreateResponse) {
        this.mProjectCreateResponse = projectCreateResponse;

        Log.e("dynamicT", "prepareCanvas canvasList = " + mProjectCreateResponse.getCanvasItemList());
        Log.e("dynamicT", "prepareCanvas entyty" + (mProjectCreateResponse.getCanvasItemList() != null
                ? mProjectCreateResponse.getCanvasItemList().size() : 0));
        Log.e("dynamicT", "prepareCanvas entyty" + (mProjectCreateResponse.getBackgroundModelList() != null
                ? mProjectCreateResponse.getBackgroundModelList().size() : 0));
        Log.e("dynamicT", "prepareCanvas entyty" + mProjectCreateResponse.getAspectRatio());

        mSelectedAspectRatioType = mProjectCreateResponse.getAspectRatio();
        mSelectedColor = mProjectCreateResponse.getDefaultColor();
        isTransparent = mProjectCreateResponse.isTransparent();
        // A transparent project replaces the default color, whatever that color was.
        if (isTransparent) {
            mSelectedColor = Color.TRANSPARENT;
        }
        mImageCard.setBackground(null);

        // Missing lists become empty ones, so later size checks and drawing calls never see null.
        if (mProjectCreateResponse.getCanvasItemList() != null) {
            mCanvasItemList = mProjectCreateResponse.getCanvasItemList();
        } else {
            mCanvasItemList = new ArrayList<>();
        }

        if (mProjectCreateResponse.getBackgroundModelList() != null) {
            mBackgroundModelList = mProjectCreateResponse.getBackgroundModelList();
        } else {
            mBackgroundModelList = new ArrayList<>();
        }

        // The background is drawn before any canvas items are added.
        drawBackgroundModelData();

        // With no canvas items, canvas setup is skipped, but undo/redo and snap points are still
        // updated.
        if (mCanvasItemList.size() > 0) {
            initiatingCanvas();
        }
        fetchUndoRedo();

        updateSnapPoint();
    }

    @Override
    public void handleError(Throwable message) {

    }

    @Override
    public void dismissRural() {

    }

}
