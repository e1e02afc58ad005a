/*
 * Hosts a canvas editor for a template project: a slider fragment shows the canvas, and the
 * operation name it reports selects an editing fragment (filter, overlay, mask, eraser, adjust,
 * ratio or sticker) or opens a double-exposure activity. The state they share is the canvas item
 * list, the background list, the selected index and the current item. The navigator callbacks
 * overwrite this state before each switch and save it as a local draft through the view model.
 * prepareCanvas must run before most callbacks, since they read or write mProjectCreateResponse.
 * Finished crops go to ResultActivity and this activity then finishes, and a one-time popup offers
 * a paid plan to unpaid users.
 */
package com.quarinia.panoslicepro.ui.template.workspace.variable;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.google.gson.GsonBuilder;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.OverlayShapeModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.PanoImageModel;
import com.quarinia.obscura.utils.SharedPreferncesUtils;
import com.quarinia.obscura.utils.common.UriSerializer;
import com.quarinia.obscura.view.activity.canvas.ObscuraDoubleExpoActivity;
import com.quarinia.obscura.view.fragment.canvas.ImageAdjustFragment;
import com.quarinia.obscura.view.fragment.canvas.ImageAspectRatioFragment;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.obscura.view.fragment.canvas.ImageBgRemovalFragment;
import com.quarinia.obscura.view.fragment.canvas.ImageFilterFragment;
import com.quarinia.obscura.view.fragment.canvas.ImageOverlayFragment;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ViewModelProviderFactory;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.data.model.api.TextureResponse;
import com.quarinia.panoslicepro.databinding.ActivtiyCanvasBinding;
import com.quarinia.panoslicepro.ui.base.BaseActivity;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasNavigator;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasViewmodel;
import com.quarinia.panoslicepro.ui.canvas.mask.ImageShapeMaskFragment;
import com.quarinia.panoslicepro.ui.canvas.sticker.PathColorAdapter;
import com.quarinia.panoslicepro.ui.home.HomeActivity;
import com.quarinia.panoslicepro.ui.laguage.LanguageManager;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.ui.result.ResultActivity;
import com.quarinia.panoslicepro.utils.AspectRatioUtils;
import com.quarinia.panoslicepro.utils.ScreenUtils;
import com.quarinia.panoslicepro.work.SingleProjectSyncWorker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Serves as CanvasNavigator for the view model and slider, and as the content-change listener
 * handed to each editing fragment it creates.
 */
public class TemplateDyamicCanvasActivity extends BaseActivity<ActivtiyCanvasBinding, TemplateDynamicViewModel>
        implements CanvasNavigator, ImageBaseFragment.OnImageContentChangeListener {

    /**
     * Codes that choose the fragment in createFragment; DOUBLE_EXPOURE is also the request code
     * checked in onActivityResult.
     */
    public static final int HOME = 17;
    public static final int FILTER = 12;
    public static final int EFFECTS = 13;

    public static final int SHAPE = 15;
    public static final int OVERLAY = 14;

    public static final int DOUBLE_EXPOURE = 16;

    public static final int CROP = 18;
    public static final int ERASER = 19;
    public static final int ADJUST = 20;
    public static final int IMAGE_RATIO = 21;

    public static final int BG_REMOVAL = 22;
    public static final int STICKER = 23;

    private boolean isTransparent;
    private List<PanoCanvasModel> mCanvasItemList;
    private List<BackgroundModel> mBackgroundList;
    private ProjectCreateResponse mProjectCreateResponse;
    private Uri mPhotoUri;
    private PanoCanvasModel mCanvsModel;
    private BackgroundModel mBackgroundModel;

    /**
     * Read from the intent; passed to the slider fragment and used to clear undo entries when the
     * canvas is opened from a project.
     */
    private long mProjectId;

    ArrayList<Integer> mRwardedPositionList;

    @Inject
    ViewModelProviderFactory factory;

    private TemplateDynamicViewModel mTemplateDynamicViewModel;
    private CanvasViewmodel mCanvasViewModel;

    /**
     * Index into mCanvasItemList of the item being edited, set by onModeChange and used to replace
     * that item when an editor reports back.
     */
    private int mSelectedPosition;

    /**
     * Screen width from ScreenUtils, taken once in onCreate and used as the panel width unit when
     * placing a new shape.
     */
    private int mCurrentWidth;
    /**
     * True from onShapeBuilderRequest until the next onOverlayShapeReceived; it makes the overlay
     * editor open without a model and makes the received shape get appended instead of replacing
     * the selected item.
     */
    private boolean isNewShapeRequest;

    /**
     * Handed only to the first HOME slider fragment, because createFragment clears it right after.
     */
    private boolean isAutoSaveShown;
    private boolean isFromProject;
    private boolean isFromGrid;

    @Override
    public TemplateDynamicViewModel getViewModel() {
        // The only assignment of mTemplateDynamicViewModel; the same factory also builds
        // CanvasViewmodel in onCreate.
        mTemplateDynamicViewModel = ViewModelProviders.of(this, factory).get(TemplateDynamicViewModel.class);
        return mTemplateDynamicViewModel;
    }

    /**
     * Copies every extra from the bundle; onCreate reads projectId, isAutoSaveShown, isFromProject
     * and isFromTemplateList, and a missing key falls back to 0 or false.
     */
    public static Intent newIntent(Context packageContext, Bundle mBundle) {
        Intent mIntent = new Intent(packageContext, TemplateDyamicCanvasActivity.class);
        mIntent.putExtras(mBundle);
        return mIntent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCanvasViewModel = ViewModelProviders.of(this, factory).get(CanvasViewmodel.class);
        mCurrentWidth = ScreenUtils.getScreenWidth(this);

        boolean isFromTemplateList = false;

        // With no extras at all, every flag stays false and mProjectId stays 0.
        if (getIntent().getExtras() != null) {
            mProjectId = getIntent().getExtras().getLong("projectId");
            isAutoSaveShown = getIntent().getExtras().getBoolean("isAutoSaveShown");
            isFromProject = getIntent().getExtras().getBoolean("isFromProject");
            isFromTemplateList = getIntent().getExtras().getBoolean("isFromTemplateList");
        }


        // The view model field is used right after super.onCreate, so getViewModel must have run
        // by then; the navigator is registered before the first fragment so its callbacks reach
        // this activity.
        mTemplateDynamicViewModel.setCanvasNavigator(this);
        if (isFromProject) {
            // Opening an existing project starts its undo history empty.
            mTemplateDynamicViewModel.deleteAllUndoEntity(mProjectId);
        }
        // Only the template-list entry passes true through to the slider fragment.
        if (isFromTemplateList) {
            performOperationFor("HOME", isFromTemplateList);
        } else {
            performOperationFor("HOME");
        }

    }


    /**
     * Builds a new list from the project's items, so later in-place edits change this list until
     * it is written back; a null or empty source gives an empty list.
     */
    private void initCanvasList() {
        mCanvasItemList = new ArrayList<>();
        if (mProjectCreateResponse.getCanvasItemList() != null &&
                mProjectCreateResponse.getCanvasItemList().size() > 0) {

            mCanvasItemList.addAll(mProjectCreateResponse.getCanvasItemList());
        }

        isTransparent = mProjectCreateResponse.isTransparent();
    }

    private void initBackgoundList() {
        mBackgroundList = new ArrayList<>();
        if (mProjectCreateResponse.getBackgroundModelList() != null &&
                mProjectCreateResponse.getBackgroundModelList().size() > 0) {
            mBackgroundList.addAll(mProjectCreateResponse.getBackgroundModelList());
        }


        // Rewarded positions always start as 0 to 4; the five-argument onModeChange may later
        // replace the whole list.
        mRwardedPositionList = new ArrayList<>();
        mRwardedPositionList.add(0);
        mRwardedPositionList.add(1);
        mRwardedPositionList.add(2);
        mRwardedPositionList.add(3);
        mRwardedPositionList.add(4);


    }

    @Override
    public void onImageContentChange(PanoCanvasModel casualsCanvasModel) {
        // Swaps the edited item into its old slot, so mSelectedPosition must still be valid: in a
        // 3-item list, 2 replaces the last item. The list is written back to the project before
        // the draft is saved.
        mCanvasItemList.remove(mSelectedPosition);
        mCanvasItemList.add(mSelectedPosition, casualsCanvasModel);

        mProjectCreateResponse.setCanvasItemList(mCanvasItemList);
        mTemplateDynamicViewModel.saveDraftLocallyAndNavigateToHome(mProjectCreateResponse);
    }

    @Override
    public void onHomeImageSave(Uri croppedUri) {

    }

    @Override
    public void onHomeBackButton(Uri mBaseEntity) {
        // Ignores the argument, opens HomeActivity and closes this editor.
        startActivity(HomeActivity.newIntent(this));
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBackNavigationScreen(String mScreenName) {


    }

    @Override
    public void onModeChange(List<PanoCanvasModel> mCanvasList, String mOperationModeName, int mPosition, BackgroundModel backgroundModel) {

    }

    @Override
    public void prepareCanvas(ProjectCreateResponse mProjectCreateResponse) {
        // The only place mProjectCreateResponse is set; both init methods dereference it, so a
        // null response cannot be passed here.
        this.mProjectCreateResponse = mProjectCreateResponse;
        initCanvasList();
        initBackgoundList();
    }

    @Override
    public void goToCanvasFragment() {
        createFragment(HOME);
    }

    @Override
    public void cropImage(Uri mUri, long projectId, String phototag, List<PanoCanvasModel> mCanvasList, List<BackgroundModel> mBackgroundList, String photoName) {


    }

    @Override
    public void cropImage(String inputPath, long projectId, String phototag, List<PanoCanvasModel> mCanvasList, List<BackgroundModel> mBackgroundList, String photoName) {


    }

    @Override
    public void cropImage(Uri mUri, String inputUri, List<PanoCanvasModel> mCanvasList, List<BackgroundModel> mBackgroundList, String photoName) {
        // Adopts the incoming lists as current state, passes the background count to
        // ResultActivity, and stores the lists on the project before saving the draft with the
        // image Uri as text.
        this.mBackgroundList = mBackgroundList;
        mCanvasItemList = mCanvasList;


        Intent mIntent = ResultActivity.newIntent(this, mUri, mBackgroundList.size(), mProjectCreateResponse.getId(), inputUri, photoName);
        mProjectCreateResponse.setCanvasItemList(mCanvasList);
        mProjectCreateResponse.setBackgroundModelList(mBackgroundList);
        mTemplateDynamicViewModel.saveDraftLocally(mProjectCreateResponse, mUri.toString());
        // Finishing right after the start means back from the result screen does not return to
        // this editor.
        startActivity(mIntent);
        finish();

        // System.gc only asks the runtime for a collection; it does not force one.
        System.gc();
    }

    @Override
    public void cropImage(String inputPath, String inputUri, List<PanoCanvasModel> mCanvasList, List<BackgroundModel> mBgList, String photoName) {
        // The count comes from mBgList, the same list the draft stores.
        Intent mIntent = ResultActivity.newIntent(this, inputPath, mBgList.size(), mProjectCreateResponse.getId(), inputUri, photoName);
        // Unlike the Uri variant, the activity's own list fields stay unchanged; only the project
        // is updated before the draft is saved with inputPath.
        mProjectCreateResponse.setCanvasItemList(mCanvasList);
        mProjectCreateResponse.setBackgroundModelList(mBgList);
        mTemplateDynamicViewModel.saveDraftLocally(mProjectCreateResponse, inputPath);
        startActivity(mIntent);
        finish();

        System.gc();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context in the saved language before super runs, so this activity's
        // resources resolve in that locale.
        Context context = LanguageManager.setLocale(newBase, LanguageManager.getLanguage(newBase));
        super.attachBaseContext(context);
    }

    @Override
    public void handleError(Throwable throwable) {

    }

    @Override
    public int getBindingVariable() {
        return 38;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activtiy_canvas;
    }

    @Override
    public void updatedTextures(TextureResponse mTextureResponse) {

    }

    @Override
    public void onModeChange(List<PanoCanvasModel> mCanvasItemList, String mOperationModeName, int mSelectedPosition, List<BackgroundModel> mBgList) {
        // Adopts the caller's lists and the selected item, saves them through the three-argument
        // saveDraftLocally, then opens the editor named by mOperationModeName; the index must be
        // in range for get.
        this.mCanvasItemList = mCanvasItemList;
        this.mCanvsModel = this.mCanvasItemList.get(mSelectedPosition);
        this.mSelectedPosition = mSelectedPosition;
        this.mBackgroundList = mBgList;
        mTemplateDynamicViewModel.saveDraftLocally(mProjectCreateResponse, this.mCanvasItemList, mBackgroundList);
        performOperationFor(mOperationModeName);

    }

    @Override

    public void onModeChange(List<PanoCanvasModel> mCanvasItemList, String mOperationModeName, int mSelectedPosition, List<BackgroundModel> mBgList, ArrayList<Integer> mRwardedPositionList) {
        this.mCanvasItemList = mCanvasItemList;
        // An empty list gets a blank PanoCanvasModel at position 0, so the editor still receives a
        // model; this variant also writes both lists onto the project before saving.
        if (this.mCanvasItemList.size() > 0) {
            this.mCanvsModel = this.mCanvasItemList.get(mSelectedPosition);
            this.mSelectedPosition = mSelectedPosition;

        } else {
            mCanvsModel = new PanoCanvasModel();
            this.mSelectedPosition = 0;
        }


        this.mBackgroundList = mBgList;
        this.mRwardedPositionList = mRwardedPositionList;
        mProjectCreateResponse.setBackgroundModelList(mBackgroundList);

        mProjectCreateResponse.setCanvasItemList(mCanvasItemList);
        mTemplateDynamicViewModel.saveDraftLocally(mProjectCreateResponse, this.mCanvasItemList, mBackgroundList);

        performOperationFor(mOperationModeName);

    }


    @Override
    public void onNavigateToGridScreen(PanoCanvasModel mCasualsModel) {
        // Returns RESULT_OK to the activity that started this one and closes.
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        // The result carries the mCasualsModel argument.
        mBundle.putParcelable("canvasModel", mCasualsModel);
        mBundle.putParcelable("background", mBackgroundModel);
        mIntent.putExtras(mBundle);
        setResult(Activity.RESULT_OK, mIntent);
        finish();
    }

    @Override
    public void onShapeBuilderRequest(List<PanoCanvasModel> mCanvasItemList, List<BackgroundModel> mBackgroundList) {
        // Set before performOperationFor so createFragment opens the overlay editor with no model;
        // the draft is saved after the fragment swap.
        isNewShapeRequest = true;
        this.mCanvasItemList = mCanvasItemList;
        this.mBackgroundList = mBackgroundList;
        performOperationFor("Add Shape");
        mTemplateDynamicViewModel.saveDraftLocally(mProjectCreateResponse, this.mCanvasItemList, this.mBackgroundList);
    }


    @Override
    public void onOverlayShapeReceived(OverlayShapeModel mOverlayShapeModel) {
        PanoCanvasModel casualsCanvasModel = new PanoCanvasModel();
        casualsCanvasModel.mItemType = "overlay";
        casualsCanvasModel.mOverlayShapeModel = mOverlayShapeModel;

        // && binds tighter than ||, so this branch runs for a new-shape request, or when the list
        // is empty and position 0 is selected; either way the shape is appended.
        if (mSelectedPosition == 0 && mCanvasItemList.size() == 0 || isNewShapeRequest) {
            // Position is preset only with more than three backgrounds; with fewer,
            // mPanoImageModel is not assigned here.
            if (mBackgroundList.size() > 3) {
                casualsCanvasModel.mPanoImageModel = new PanoImageModel();

                float mWRatio = AspectRatioUtils.returnWidthRatio(mProjectCreateResponse.getAspectRatio());
                float mHRatio = AspectRatioUtils.returnHeightRatio(mProjectCreateResponse.getAspectRatio());

                // Centre the new shape horizontally on the last background panel
                int mBeginX = (int) ((mBackgroundList.size() - 1) * mCurrentWidth * mWRatio);

                // Example: width 1080, width ratio 1.0, four backgrounds and a 200x200 shape give
                // mBeginX 3240, mX 540-100=440, translate X 3680 and Y 540-100=440.
                // mCurrentWidth/2 is integer division, and Y uses half the screen width without
                // the height ratio.
                int mX = (int) ((mCurrentWidth / 2) * mWRatio) - mOverlayShapeModel.mWidth / 2;
                int mCurrentTranslateX = mBeginX + mX;

                int mCurrentTranslateY = (mCurrentWidth / 2) - (mOverlayShapeModel.mHeight / 2);

                casualsCanvasModel.mPanoImageModel.mTransalteX = mCurrentTranslateX;
                casualsCanvasModel.mPanoImageModel.mTransalteY = mCurrentTranslateY;
                casualsCanvasModel.mPanoImageModel.mScale = 1f;
                casualsCanvasModel.mPanoImageModel.mScaleX = 1f;
                casualsCanvasModel.mPanoImageModel.mScaleY = 1f;

            }


            mCanvasItemList.add(casualsCanvasModel);
        } else {
            // Editing an existing shape: the new model inherits the translation, scale and
            // rotation of the item it replaces, so the shape keeps its place on the canvas.
            casualsCanvasModel.mPanoImageModel = new PanoImageModel();
            casualsCanvasModel.mPanoImageModel.mTransalteX = mCanvasItemList.get(mSelectedPosition).mPanoImageModel.mTransalteX;
            casualsCanvasModel.mPanoImageModel.mTransalteY = mCanvasItemList.get(mSelectedPosition).mPanoImageModel.mTransalteY;
            casualsCanvasModel.mPanoImageModel.mScale = mCanvasItemList.get(mSelectedPosition).mPanoImageModel.mScale;
            casualsCanvasModel.mPanoImageModel.mScaleX = mCanvasItemList.get(mSelectedPosition).mPanoImageModel.mScaleX;
            casualsCanvasModel.mPanoImageModel.mScaleY = mCanvasItemList.get(mSelectedPosition).mPanoImageModel.mScaleY;
            casualsCanvasModel.mPanoImageModel.mRoationDegres = mCanvasItemList.get(mSelectedPosition).mPanoImageModel.mRoationDegres;
            mCanvasItemList.remove(mSelectedPosition);
            mCanvasItemList.add(mSelectedPosition, casualsCanvasModel);

        }

        // Cleared before returning home so the next overlay opening edits the selected item.
        isNewShapeRequest = false;
        performOperationFor("HOME");
    }

    @Override
    public void onShapeReqCancel() {
        // Cancelling returns to the slider without touching either list.
        performOperationFor("HOME");
    }

    private void performOperationFor(String operation) {
        performOperationFor(operation, false);
    }

    private void performOperationFor(String operation, boolean isFromTemplateLayout) {
        // Maps the mode names sent by the slider to fragment codes, and an unlisted name does
        // nothing. "Edit Shape" and "Add Shape" share the overlay editor, which isNewShapeRequest
        // tells apart, and "Double Exposure" opens an activity instead of a fragment.
        switch (operation) {

            case "Filter":
                createFragment(FILTER);
                break;

            case "BG Removal":
                createFragment(BG_REMOVAL);
                break;

            case "Edit Sticker":
                createFragment(STICKER);
                break;

            case "Image Ratio":
                createFragment(IMAGE_RATIO);
                break;

            case "Tweak":
                createFragment(ADJUST);
                break;

            case "Effects":
                createFragment(EFFECTS);
                break;

            case "Overlay":
                createFragment(OVERLAY);
                break;

            case "Mask":
                createFragment(SHAPE);
                break;

            case "Edit Shape":
            case "Add Shape":
                createFragment(OVERLAY);
                break;

            case "Double Exposure":
                navigateToDoubleExposureScreen();
                break;

            case "Eraser":
                createFragment(ERASER);
                break;

            case "HOME":
                // isFromTemplateLayout is used only here; every other case ignores it.
                createFragment(HOME, isFromTemplateLayout);
                break;
            default:
        }

    }


    @Override
    @RequiresApi(api = 26)
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes fire repeatedly, so startUpShown limits the popup to once per activity
        // instance, and only for unpaid users whose free-project reminder count is at least 2.
        if (!startUpShown && !mTemplateDynamicViewModel.isPaidUser() && mTemplateDynamicViewModel.getFreeProjectReminding()>= 2) {
            add_Popup();
            startUpShown = true;
        }

    }

    private Boolean startUpShown = false;

    /**
     * Kept so onDestroy can remove the popup if it is still attached to the window manager.
     */
    private View mPopupView;

    @Override
    protected void onDestroy() {
        // The attached check matters because each popup button already removes the view, and
        // removing a view the window manager no longer holds throws.
        if (mPopupView != null && mPopupView.isAttachedToWindow()) {
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeViewImmediate(mPopupView);
        }
        mPopupView = null;
        super.onDestroy();
    }


    @RequiresApi(api = 26)
    void add_Popup() {
        // A one-element array lets the anonymous click listeners below reach the inflated view.
        final View[] view = new View[1];
        ImageView close;
        Button okayButton, button;
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        view[0] = layoutInflater.inflate(R.layout.activity_subscription_splash, null);
        // A full-screen, translucent window centred over the activity; the flags also keep the
        // screen on and let it show over the lock screen.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        params.x = 0;
        params.y = 0;
        windowManager.addView(view[0], params);
        mPopupView = view[0];
        close = view[0].findViewById(R.id.close);
        okayButton = view[0].findViewById(R.id.okayBtn);
        button = view[0].findViewById(R.id.getBtn);


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowManager.removeViewImmediate(view[0]);

            }
        });

        okayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowManager.removeViewImmediate(view[0]);
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the popup first, then opens PaymentActivity with payment_init set to
                // "start up plan".
                windowManager.removeViewImmediate(view[0]);
                Bundle mBundle = new Bundle();
                mBundle.putString("payment_init", "start up plan");
                startActivity(PaymentActivity.newInent(getApplicationContext(), mBundle));
            }
        });

    }

    private void createFragment(int index) {
        createFragment(index, false);
    }

    /**
     * Builds the editor for the code and shows it in imageContainer; the image editors all get the
     * light theme, mPhotoUri and the current mCanvsModel, which callers set before switching.
     */
    private void createFragment(int index, boolean isFromTemplateLayout) {
        String mTheme = "light";
        Fragment mFragment = null;
        switch (index) {

            case HOME:
                mFragment = TemplateDynamicSliderFragment.newInstance(this, isAutoSaveShown, mProjectId, isFromTemplateLayout);

                // Reset so that only the first slider after launch sees the auto-save flag.
                isAutoSaveShown = false;
                break;
            case FILTER:
                mFragment = ImageFilterFragment.newInstance(mPhotoUri, mTheme, mCanvsModel, "filter", this);
                break;
            case EFFECTS:
                mFragment = ImageFilterFragment.newInstance(mPhotoUri, mTheme, mCanvsModel, "effect", this);
                break;
            case OVERLAY:
                if (isNewShapeRequest) {
                    // A null model opens a blank overlay editor for the new shape.
                    mFragment = ImageOverlayFragment.newInstance(this, mTheme, null);
                } else {
                    mFragment = ImageOverlayFragment.newInstance(this, mTheme, mCanvsModel);
                }
                break;

            case SHAPE:
                mFragment = ImageShapeMaskFragment.newInstance(this, mTheme, mPhotoUri, mCanvsModel, mBackgroundModel);
                break;

            case DOUBLE_EXPOURE:
                navigateToDoubleExposureScreen();
                break;
            case ERASER:
                mFragment = ImageBgRemovalFragment.newInstance(this, mTheme, mPhotoUri, mCanvsModel);
                break;
            case ADJUST:
                mFragment = ImageAdjustFragment.newInstance(this, mTheme, mPhotoUri, mCanvsModel);
                break;
            case IMAGE_RATIO:
                mFragment = ImageAspectRatioFragment.newInstance(this, mTheme, mPhotoUri, mCanvsModel, mBackgroundModel);
                break;
            case BG_REMOVAL:
                mFragment = ImageBgRemovalFragment.newInstance(this, mTheme, mPhotoUri, mCanvsModel);
                break;
            case STICKER:
                mFragment = PathColorAdapter.StickerEditFragment
                        .newInstance(this, mTheme, mPhotoUri, mCanvsModel, mBackgroundModel);
                break;
            default:
                // Unknown codes fall back to the slider, without the template-layout flag.
                mFragment = TemplateDynamicSliderFragment.newInstance(this, isAutoSaveShown, mProjectId);
                break;
        }
        navigateToImageFragment(mFragment);
    }


    private void navigateToDoubleExposureScreen() {


        // Sends the selected canvas item as "canvasModel"; the edited item comes back through
        // onActivityResult under request code DOUBLE_EXPOURE.
        Intent mIntent = new Intent(this, ObscuraDoubleExpoActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("canvasModel", mCanvasItemList.get(mSelectedPosition));
        mIntent.putExtras(mBundle);
        startActivityForResult(mIntent, DOUBLE_EXPOURE);
    }

    private void navigateToImageFragment(Fragment mFragment) {
        Timber.e("navigateToImageFragment");
        // Replacing keeps a single editor in imageContainer, and skipping the back stack stops
        // back from stepping through earlier editors. commitAllowingStateLoss lets the swap happen
        // even after state is saved, for example from onActivityResult, but the change may be lost
        // on restore.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.imageContainer, mFragment);
        fragmentTransaction.disallowAddToBackStack();
        fragmentTransaction.commitAllowingStateLoss();
    }


    public void saveStatusToLocalStorage() {
        // Writes the three lists as JSON under "canvas", "background" and "rewardedList";
        // UriSerializer is registered so Gson can write the Uri fields inside the models.
        SharedPreferncesUtils.insertItemIntoPref(this, "canvas", new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create().toJson(mCanvasItemList));
        SharedPreferncesUtils.insertItemIntoPref(this, "background", new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create().toJson(mBackgroundList));
        SharedPreferncesUtils.insertItemIntoPref(this, "rewardedList", new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create().toJson(mRwardedPositionList));
    }


    @Override
    public void sendToServer(long mProjectId) {
        // Queues one SingleProjectSyncWorker run with the project id as its input; WorkManager
        // keeps the request after this activity finishes.
        Data.Builder builder = new Data.Builder();
        builder.putLong("projectId", mProjectId);
        Data data = builder.build();

        WorkRequest saveRequest =
                new OneTimeWorkRequest.Builder(SingleProjectSyncWorker.class)
                        .setInputData(data)
                        .build();
        WorkManager.getInstance(this).enqueue(saveRequest);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful double-exposure result with data replaces the selected item; a cancel
        // leaves the canvas as it was.
        if (requestCode == DOUBLE_EXPOURE && resultCode == Activity.RESULT_OK && data != null) {
            onImageContentChange(data.getParcelableExtra("resultCanvasItem"));
        }
    }


}
