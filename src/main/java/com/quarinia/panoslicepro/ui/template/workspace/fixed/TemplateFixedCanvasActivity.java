/*
 * Hosts a fixed-template canvas editor. It shows a slider home fragment and swaps one editing
 * fragment at a time into imageContainer, and it gets their results back through the
 * CanvasNavigator and content-change callbacks. Mode names arrive as strings and go through
 * performOperationFor, which maps them to int codes. createFragment then builds a fragment around
 * the currently selected canvas item. The canvas item list, background list and selected position
 * are shared state that callbacks update before saving a draft through the view model, and
 * prepareCanvas must supply mProjectCreateResponse before any callback that reads or saves it.
 */
package com.quarinia.panoslicepro.ui.template.workspace.fixed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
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
 * Also implements ImageBaseFragment.OnImageContentChangeListener so editing fragments can hand
 * back an edited item, which replaces the selected entry in the canvas list.
 */
public class TemplateFixedCanvasActivity
        extends BaseActivity<ActivtiyCanvasBinding,
        TemplateFixedViewModel> implements CanvasNavigator, ImageBaseFragment.OnImageContentChangeListener {

    @Inject
    ViewModelProviderFactory factory;
    private TemplateFixedViewModel mTemplateFixedViewModel;
    /**
     * Codes 12 to 23 select which fragment createFragment builds; DOUBLE_EXPOURE doubles as the
     * request code checked in onActivityResult.
     */
    public static final int FILTER = 12;
    public static final int EFFECTS = 13;
    public static final int OVERLAY = 14;
    public static final int SHAPE = 15;
    public static final int DOUBLE_EXPOURE = 16;
    public static final int HOME = 17;
    public static final int CROP = 18;
    public static final int ERASER = 19;
    public static final int ADJUST = 20;
    public static final int IMAGE_RATIO = 21;
    public static final int BG_REMOVAL = 22;
    public static final int STICKER = 23;
    /**
     * Set once the subscription popup has been added, so later focus changes in this activity
     * instance do not add it again.
     */
    private Boolean startUpShown = false;
    private boolean isFromGrid;
    private Uri mPhotoUri;
    private List<PanoCanvasModel> mCanvasItemList;
    private BackgroundModel mBackgroundModel;
    private List<BackgroundModel> mBackgroundList;
    private PanoCanvasModel mCanvsModel;
    /**
     * Index into mCanvasItemList of the item being edited; onModeChange sets it, and it is used
     * whenever an edited or replaced item is written back.
     */
    private int mSelectedPosition;
    private CanvasViewmodel mCanvasViewModel;
    private int mCurrentWidth;
    /**
     * True between onShapeBuilderRequest and onOverlayShapeReceived. It makes the overlay fragment
     * start with no model and makes the received shape be appended rather than replace the
     * selected item.
     */
    private boolean isNewShapeRequest;
    private boolean isTransparent;
    private ProjectCreateResponse mProjectCreateResponse;
    private long mProjectId;
    private boolean isAutoSaveShown;
    /**
     * Seeded with positions 0 to 4 by initBackgoundList and replaced by the list passed to the
     * five-argument onModeChange.
     */
    ArrayList<Integer> mRwardedPositionList;
    private boolean isFromProject;


    /**
     * Copies every caller extra onto the intent; onCreate reads projectId, isAutoSaveShown and
     * isFromProject from them.
     */
    public static Intent newIntent(Context context, Bundle extras) {
        Intent intent = new Intent(context, TemplateFixedCanvasActivity.class);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    public int getBindingVariable() {
        return 38;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activtiy_canvas;
    }

    /**
     * The field is assigned only here, so the later uses of mTemplateFixedViewModel in onCreate
     * and the callbacks depend on this method having run.
     */
    @Override
    public TemplateFixedViewModel getViewModel() {
        mTemplateFixedViewModel = ViewModelProviders.of(this, factory).get(TemplateFixedViewModel.class);
        return mTemplateFixedViewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCanvasViewModel = ViewModelProviders.of(this, factory).get(CanvasViewmodel.class);
        mCurrentWidth = ScreenUtils.getScreenWidth(this);
        // Without extras the project id stays 0 and both flags stay false.
        if (getIntent().getExtras() != null) {
            mProjectId = getIntent().getExtras().getLong("projectId");
            isAutoSaveShown = getIntent().getExtras().getBoolean("isAutoSaveShown");
            isFromProject = getIntent().getExtras().getBoolean("isFromProject");
        }


        mTemplateFixedViewModel.setCanvasNavigator(this);
        if (isFromProject) {
            // Reopening an existing project clears its stored undo entries for mProjectId.
            mTemplateFixedViewModel.deleteAllUndoEntity(mProjectId);

        }

        // Shows the slider home fragment first; for HOME, createFragment reads only
        // isAutoSaveShown and mProjectId, so mProjectCreateResponse is not needed yet.
        performOperationFor("HOME");
    }

    /**
     * Copies items into a fresh list so later edits go to this list; a null or empty source leaves
     * it empty.
     */
    private void initCanvasList() {
        mCanvasItemList = new ArrayList<>();
        if (mProjectCreateResponse.getCanvasItemList() != null && mProjectCreateResponse.getCanvasItemList().size() > 0) {
            mCanvasItemList.addAll(mProjectCreateResponse.getCanvasItemList());
        }
        isTransparent = mProjectCreateResponse.isTransparent();
    }

    private void initBackgoundList() {

        mBackgroundList = new ArrayList<>();
        if (mProjectCreateResponse.getBackgroundModelList() != null && mProjectCreateResponse.getBackgroundModelList().size() > 0) {
            mBackgroundList.addAll(mProjectCreateResponse.getBackgroundModelList());
        }
        // Starts the rewarded-position list with the fixed positions 0 through 4 each time a
        // canvas is prepared.
        mRwardedPositionList = new ArrayList<>();
        mRwardedPositionList.add(0);
        mRwardedPositionList.add(1);
        mRwardedPositionList.add(2);
        mRwardedPositionList.add(3);
        mRwardedPositionList.add(4);
    }

    /**
     * Replaces the item at mSelectedPosition in place; for example, editing position 2 in a list
     * of 4 keeps the size at 4. It then writes the list into the response and passes it to
     * saveDraftLocallyAndNavigateToHome. mSelectedPosition must be a valid index set earlier by
     * onModeChange.
     */
    @Override
    public void onImageContentChange(PanoCanvasModel contetModel) {
        mCanvasItemList.remove(mSelectedPosition);
        mCanvasItemList.add(mSelectedPosition, contetModel);
        mProjectCreateResponse.setCanvasItemList(mCanvasItemList);
        mTemplateFixedViewModel.saveDraftLocallyAndNavigateToHome(mProjectCreateResponse);
    }

    /**
     * Ignores the uri and opens HomeActivity, finishing this screen so back does not return here.
     */
    @Override
    public void onHomeBackButton(Uri uri) {
        Intent intent = HomeActivity.newIntent(this);
        startActivity(intent);
        finish();
    }

    @Override
    public void cropImage(Uri bitmap, long projectId, String projectName, List<PanoCanvasModel> mCanvasItemList, List<BackgroundModel> mBackgroundList, String syncStatus) {

    }

    @Override
    public void cropImage(String imgPath, long projectId, String projectName, List<PanoCanvasModel> mCanvasItemList, List<BackgroundModel> mBackgroundList, String syncStatus) {

    }

    /**
     * Stores the incoming lists and builds the ResultActivity intent with the background count as
     * page count. It writes both lists into the response and saves the draft with the image uri as
     * a string before leaving; the intent is built before the save call but started after it.
     */
    @Override
    public void cropImage(Uri bitmap, String projectName, List<PanoCanvasModel> mCanvasItemList, List<BackgroundModel> mBackgroundList, String syncStatus) {
        this.mBackgroundList = mBackgroundList;
        this.mCanvasItemList = mCanvasItemList;
        Intent intent = ResultActivity.newIntent(this, bitmap, this.mBackgroundList.size(), mProjectCreateResponse.getId(), projectName, syncStatus);
        mProjectCreateResponse.setCanvasItemList(mCanvasItemList);
        mProjectCreateResponse.setBackgroundModelList(mBackgroundList);
        mTemplateFixedViewModel.saveDraftLocally(mProjectCreateResponse, bitmap.toString());
        startActivity(intent);
        finish();
        System.gc();
    }

    /**
     * Same flow as the Uri overload but keyed by a file path, which is also what the draft save
     * records; the activity's own list fields are left unchanged.
     */
    @Override
    public void cropImage(String imgPath, String projectName, List<PanoCanvasModel> mCanvasItemList, List<BackgroundModel> mBackgroundList, String syncStatus) {
        // The page count comes from the mBackgroundList argument passed to this overload.
        Intent intent = ResultActivity.newIntent(this, imgPath, mBackgroundList.size(), mProjectCreateResponse.getId(), projectName, syncStatus);
        mProjectCreateResponse.setCanvasItemList(mCanvasItemList);
        mProjectCreateResponse.setBackgroundModelList(mBackgroundList);
        mTemplateFixedViewModel.saveDraftLocally(mProjectCreateResponse, imgPath);
        startActivity(intent);
        finish();
        System.gc();
    }


    /**
     * currentPosition must index mCanvasItemList, since get is called with no size check; the
     * lists are saved through the view model before the mode string picks the next screen.
     */
    @Override
    public void onModeChange(List<PanoCanvasModel> mCanvasItemList, String mode, int currentPosition, List<BackgroundModel> mBackgroundList) {
        this.mCanvasItemList = mCanvasItemList;
        this.mCanvsModel = this.mCanvasItemList.get(currentPosition);
        mSelectedPosition = currentPosition;
        this.mBackgroundList = mBackgroundList;
        mTemplateFixedViewModel.saveDraftLocally(mProjectCreateResponse, this.mCanvasItemList, this.mBackgroundList);
        performOperationFor(mode);
    }

    /**
     * Unlike the four-argument overload, an empty item list is accepted: a fresh PanoCanvasModel
     * becomes the selection at position 0. Both lists are also written into
     * mProjectCreateResponse, and the rewarded-position list is replaced, before the draft save
     * and mode switch.
     */
    @Override
    public void onModeChange(List<PanoCanvasModel> mCanvasItemList, String mOverlay, int currentPosition, List<BackgroundModel> mBackgroundList, ArrayList<Integer> mRwardedPositionList) {

        this.mCanvasItemList = mCanvasItemList;
        if(this.mCanvasItemList.size()>0) {
            this.mCanvsModel = this.mCanvasItemList.get(currentPosition);
            mSelectedPosition = currentPosition;
        }else {
            this.mCanvsModel = new PanoCanvasModel();
            mSelectedPosition = 0;

        }
        this.mBackgroundList = mBackgroundList;
        this.mRwardedPositionList = mRwardedPositionList;
        mProjectCreateResponse.setBackgroundModelList(this.mBackgroundList);
        mProjectCreateResponse.setCanvasItemList(mCanvasItemList);
        mTemplateFixedViewModel.saveDraftLocally(mProjectCreateResponse, this.mCanvasItemList, this.mBackgroundList);
        performOperationFor(mOverlay);

    }

    @Override
    public void onModeChange(List<PanoCanvasModel> mCanvasItemList, String mode, int currentPosition, BackgroundModel backgroundModel) {

    }



    /**
     * Returns RESULT_OK to the caller with the current mBackgroundModel under the key background,
     * then finishes.
     */
    @Override
    public void onNavigateToGridScreen(PanoCanvasModel panoCanvasModel) {

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The result carries the panoCanvasModel argument.
        bundle.putParcelable("canvasModel", panoCanvasModel);
        bundle.putParcelable("background", mBackgroundModel);
        intent.putExtras(bundle);
        this.setResult(Activity.RESULT_OK, intent);
        finish();

    }

    /**
     * The flag is set before the switch so createFragment builds the overlay fragment with a null
     * model; the draft is saved after the fragment transaction is queued.
     */
    @Override
    public void onShapeBuilderRequest(List<PanoCanvasModel> mCanvasItemList, List<BackgroundModel> mBackgroundList) {
        isNewShapeRequest = true;
        this.mCanvasItemList = mCanvasItemList;
        this.mBackgroundList = mBackgroundList;
        performOperationFor("Add Shape");
        mTemplateFixedViewModel.saveDraftLocally(mProjectCreateResponse, this.mCanvasItemList, this.mBackgroundList);
    }


    /**
     * Wraps the received shape as an overlay item, then either appends it or replaces the selected
     * item. It always returns to the home fragment with isNewShapeRequest cleared.
     */
    @Override
    public void onOverlayShapeReceived(OverlayShapeModel overlayShapeModel) {

        PanoCanvasModel panoCanvasModel = new PanoCanvasModel();
        panoCanvasModel.mItemType = "overlay";
        panoCanvasModel.mOverlayShapeModel = overlayShapeModel;

        // && binds tighter than ||, so this is true when the list is empty at position 0, or
        // whenever a new shape was requested.
        if (mSelectedPosition == 0 && mCanvasItemList.size() == 0 || isNewShapeRequest) {
            // A position is set here only when there are more than three background pages;
            // otherwise the item is appended with no PanoImageModel assigned in this method.
            if (mBackgroundList.size() > 3) {
                panoCanvasModel.mPanoImageModel = new PanoImageModel();
                float widthRatio = AspectRatioUtils.returnWidthRatio(mProjectCreateResponse.getAspectRatio());
                AspectRatioUtils.returnHeightRatio(mProjectCreateResponse.getAspectRatio());
                // place the shape centred on the last background page
                int mStartXPostion = (int) ((mBackgroundList.size() - 1) * (mCurrentWidth) * (widthRatio));
                int mCenterXAlign = (int) (((mCurrentWidth) / 2) * (widthRatio)) - (overlayShapeModel.mWidth / 2);
                // Example with 5 pages, mCurrentWidth 1080, a widthRatio of 1.0 and a 200 by 200
                // shape: start x = 4 * 1080 = 4320 and centre offset = 540 - 100 = 440, so x =
                // 4760. The halving of mCurrentWidth is integer division.
                int mTotalPostionX = mStartXPostion + mCenterXAlign;
                // The vertical centre is taken from half the screen width rather than from a
                // height, so with the numbers above y = 540 - 100 = 440.
                int mCenterYAlign = (mCurrentWidth) / 2 - overlayShapeModel.mHeight / 2;
                panoCanvasModel.mPanoImageModel.mTransalteX = mTotalPostionX;
                panoCanvasModel.mPanoImageModel.mTransalteY = mCenterYAlign;
                panoCanvasModel.mPanoImageModel.mScale = 1.0f;
                panoCanvasModel.mPanoImageModel.mScaleX = 1.0f;
                panoCanvasModel.mPanoImageModel.mScaleY = 1.0f;
            }
            mCanvasItemList.add(panoCanvasModel);

        } else {
            // Editing an existing shape keeps the old item's translation, scales and rotation so
            // the new shape appears where the old one was; the old item must have a
            // PanoImageModel.
            panoCanvasModel.mPanoImageModel = new PanoImageModel();
            PanoCanvasModel mCanvasModel = mCanvasItemList.get(mSelectedPosition);
            panoCanvasModel.mPanoImageModel.mTransalteX = mCanvasModel.mPanoImageModel.mTransalteX;
            panoCanvasModel.mPanoImageModel.mTransalteY = mCanvasModel.mPanoImageModel.mTransalteY;
            panoCanvasModel.mPanoImageModel.mScale = mCanvasModel.mPanoImageModel.mScale;
            panoCanvasModel.mPanoImageModel.mScaleX = mCanvasModel.mPanoImageModel.mScaleX;
            panoCanvasModel.mPanoImageModel.mScaleY = mCanvasModel.mPanoImageModel.mScaleY;
            panoCanvasModel.mPanoImageModel.mRoationDegres = mCanvasModel.mPanoImageModel.mRoationDegres;
            // Remove then add at the same index swaps the item without changing the list size or
            // the positions of other items.
            mCanvasItemList.remove(mSelectedPosition);
            mCanvasItemList.add(mSelectedPosition, panoCanvasModel);
        }
        isNewShapeRequest = false;
        performOperationFor("HOME");

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns to the home fragment without changing the canvas list.
     */
    @Override
    public void onShapeReqCancel() {
        performOperationFor("HOME");
    }



    @Override
    public void handleError(Throwable throwable) {

    }

    @Override
    public void onHomeImageSave(Uri uri) {

    }

    @Override
    public void goToCanvasFragment() {
        createFragment(HOME);
    }

    /**
     * Entry point for project data: the response must arrive here before callbacks that read
     * mProjectCreateResponse, and each call rebuilds both lists from it.
     */
    @Override
    public void prepareCanvas(ProjectCreateResponse projectCreateResponse) {
        mProjectCreateResponse = projectCreateResponse;
        initCanvasList();
        initBackgoundList();
    }

    /**
     * Maps mode names from fragments to fragment codes; a name with no matching case, including a
     * different spelling or letter case, does nothing. Edit Shape and Add Shape both reach OVERLAY
     * and differ only through isNewShapeRequest, while Double Exposure starts an activity instead.
     */
    private void performOperationFor(String operationType) {
        switch (operationType) {

            case "Filter":
                createFragment(FILTER);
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
            case "HOME":
                createFragment(HOME);
                break;
            case "Double Exposure":
                navigateToDoubleExposureScreen();
                break;
            case "Tweak":
                createFragment(ADJUST);
                break;
            case "Eraser":
                createFragment(ERASER);
                break;
            case "Image Ratio":
                createFragment(IMAGE_RATIO);
                break;
            case "Edit Shape":
                createFragment(OVERLAY);
                break;
            case "BG Removal":
                createFragment(BG_REMOVAL);
                break;
            case "Add Shape":
                createFragment(OVERLAY);
                break;
            case "Edit Sticker":
                createFragment(STICKER);
                break;
        }

    }

    /**
     * Checked on every focus change until the popup has been added once; free users see it only
     * when getFreeProjectReminding returns 2 or more.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (!startUpShown) {
            if (!mTemplateFixedViewModel.isPaidUser()) {
                int pinCount = mTemplateFixedViewModel.getFreeProjectReminding();
                if (pinCount >= 2) {
                    add_Popup();
                    startUpShown = true;
                }
            }
        }
    }

    /**
     * Adds a full-screen translucent view straight to the WindowManager rather than showing a
     * dialog. Each of the three buttons removes it with removeViewImmediate, and the get button
     * then opens PaymentActivity with payment_init set to start up plan.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    void add_Popup() {


        final WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View mPopupView = inflater.inflate(R.layout.activity_subscription_splash, null);
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                PixelFormat.TRANSLUCENT);

        params.gravity = Gravity.CENTER;
        params.x = 0;
        params.y = 0;
        mWindowManager.addView(mPopupView, params);

        ImageView view = mPopupView.findViewById(R.id.close);
        Button ok = mPopupView.findViewById(R.id.okayBtn);
        Button get = mPopupView.findViewById(R.id.getBtn);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                mWindowManager.removeViewImmediate(mPopupView);
            }
        });


        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mWindowManager.removeViewImmediate(mPopupView);

            }

        });

        get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mWindowManager.removeViewImmediate(mPopupView);
                Bundle bundle = new Bundle();
                bundle.putString("payment_init", "start up plan");
                startActivity(PaymentActivity.newInent(getApplicationContext(), bundle));

            }

        });


    }


    /**
     * Each case builds its fragment from mCanvsModel, mPhotoUri or mBackgroundModel as they stand
     * at call time, so callers set the selection first. Unknown codes fall back to the slider home
     * fragment.
     */
    private void createFragment(int fragmentName) {
        Fragment fragment = null;
        switch (fragmentName) {
            case FILTER:
                fragment = ImageFilterFragment.newInstance(mPhotoUri, "light", mCanvsModel, "filter", this);
                break;
            case EFFECTS:
                fragment = ImageFilterFragment.newInstance(mPhotoUri, "light", mCanvsModel, "effect", this);
                break;
            case OVERLAY:
                // A new shape request opens the overlay editor with no model to start from.
                fragment = isNewShapeRequest ? ImageOverlayFragment.newInstance(this, "light", null) : ImageOverlayFragment.newInstance(this, "light", mCanvsModel);
                break;
            case ERASER:
                fragment = ImageBgRemovalFragment.newInstance(this, "light", mPhotoUri, mCanvsModel);
                break;
            case SHAPE:
                fragment = ImageShapeMaskFragment.newInstance(this, "light", mPhotoUri, mCanvsModel, mBackgroundModel);
                break;
            case DOUBLE_EXPOURE:
                navigateToDoubleExposureScreen();
                break;
            case HOME:
                fragment = TemplateFixedSliderFragment.newInstance(this, isAutoSaveShown, mProjectId);
                // Cleared after the first home fragment so later returns home pass false.
                isAutoSaveShown = false;
                break;
            case ADJUST:
                fragment = ImageAdjustFragment.newInstance(this, "light", mPhotoUri, mCanvsModel);
                break;
            case IMAGE_RATIO:
                fragment = ImageAspectRatioFragment.newInstance(this, "light", mPhotoUri, mCanvsModel, mBackgroundModel);
                break;
            case BG_REMOVAL:
                fragment = ImageBgRemovalFragment.newInstance(this, "light", mPhotoUri, mCanvsModel);
                break;
            case STICKER:
                fragment = PathColorAdapter.StickerEditFragment.newInstance(this, "light", mPhotoUri, mCanvsModel, mBackgroundModel);
                break;
            default:
                fragment = TemplateFixedSliderFragment.newInstance(this, isAutoSaveShown, mProjectId);
                break;
        }
        navigateToImageFragment(fragment);
    }

    /**
     * Sends the selected item to the double exposure activity; its result comes back through
     * onActivityResult under request code DOUBLE_EXPOURE.
     */
    private void navigateToDoubleExposureScreen() {
        Intent intent = new Intent(this, ObscuraDoubleExpoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("canvasModel", mCanvasItemList.get(mSelectedPosition));
        intent.putExtras(bundle);
        startActivityForResult(intent, DOUBLE_EXPOURE);


    }

    /**
     * Replaces whatever is in imageContainer with no back stack entry, so back leaves the activity
     * rather than the fragment. commitAllowingStateLoss lets the commit run even after state has
     * been saved, though the change may then be lost on restore.
     */
    private void navigateToImageFragment(Fragment fragment) {
        Timber.e("navigateToImageFragment");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.imageContainer, fragment);
        transaction.disallowAddToBackStack();
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackNavigationScreen(String stringExtra) {

    }

    @Override
    public void updatedTextures(TextureResponse idModel) {

    }


    /**
     * Writes the canvas, background and rewarded lists as JSON to preferences under canvas,
     * background and rewardedList, with UriSerializer registered so Uri fields can be converted.
     */
    public void saveStatusToLocalStorage() {
        SharedPreferncesUtils.insertItemIntoPref(this, "canvas", new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create().toJson(mCanvasItemList));
        SharedPreferncesUtils.insertItemIntoPref(this, "background", new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create().toJson(mBackgroundList));
        SharedPreferncesUtils.insertItemIntoPref(this, "rewardedList", new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create().toJson(mRwardedPositionList));
    }


    /**
     * Queues a single SingleProjectSyncWorker run carrying the project id as input data;
     * WorkManager runs it apart from this activity's lifecycle.
     */
    @Override
    public void sendToServer(long projectId){
        Data.Builder builder = new Data.Builder();
        builder.putLong("projectId",projectId);
        Data sourceData = builder.build();

        WorkRequest uploadWorkRequest =
                new OneTimeWorkRequest.Builder(SingleProjectSyncWorker.class)
                        .setInputData(sourceData)
                        .build();
        WorkManager.getInstance(this).enqueue(uploadWorkRequest);


    }

    /**
     * Wraps the base context with the stored language before calling super, so resources load in
     * that locale.
     */
    @Override
    protected void attachBaseContext(Context context) {
        Context newContext = LanguageManager.setLocale(context, LanguageManager.getLanguage(context));
        super.attachBaseContext(newContext);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful double exposure result with data is applied, replacing the item at
        // mSelectedPosition through onImageContentChange.
        if (requestCode == DOUBLE_EXPOURE && resultCode == Activity.RESULT_OK && data != null) {
            onImageContentChange(data.getParcelableExtra("resultCanvasItem"));
        }
    }
}
