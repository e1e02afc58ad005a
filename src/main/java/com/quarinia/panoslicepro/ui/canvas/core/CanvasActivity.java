/*
 * Hosts the canvas editor, which swaps one edit-mode fragment at a time into a single container
 * while this activity keeps the project's canvas items, backgrounds and selected index in fields.
 * onCreate reads the project id and flags from the intent, registers itself as the view model's
 * navigator, requests the project load and shows the home fragment. prepareCanvas later copies the
 * loaded project's lists into the fields, and every callback that touches mProjectCreateResponse
 * or the lists depends on it having run. Fragments report a mode change, and the activity stores
 * their lists and position, saves a draft and routes the mode string through performOperationFor
 * to createFragment. Edit results replace or append an item through onImageContentChange or
 * onOverlayShapeReceived, and cropImage saves a draft and leaves for the result screen.
 */
package com.quarinia.panoslicepro.ui.canvas.core;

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
import android.view.ViewGroup;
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
import com.quarinia.panoslicepro.ui.canvas.mask.ImageShapeMaskFragment;
import com.quarinia.panoslicepro.ui.canvas.sticker.PathColorAdapter;
import com.quarinia.panoslicepro.ui.laguage.LanguageManager;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.ui.result.ResultActivity;
import com.quarinia.panoslicepro.utils.AspectRatioUtils;
import com.quarinia.panoslicepro.utils.ScreenUtils;
import com.quarinia.panoslicepro.work.SingleProjectSyncWorker;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class CanvasActivity extends BaseActivity<ActivtiyCanvasBinding,CanvasViewmodel> implements CanvasNavigator,
        ImageBaseFragment.OnImageContentChangeListener, HasSupportFragmentInjector
{
    /**
     * Fragment ids for createFragment; performOperationFor maps mode strings onto them.
     * DOUBLE_EXPOURE is also the request code passed to startActivityForResult for the
     * double exposure screen.
     */
    public static final int FILTER = 12;
    public static final int EFFECTS = 13;
    public static final int OVERLAY = 14;
    public static final int SHAPE = 15;
    public static final int DOUBLE_EXPOURE = 16;
    /**
     * HOME is also what createFragment's default branch builds, but only this id clears
     * isAutoSaveShown.
     */
    public static final int HOME = 17;
    public static final int CROP = 18;
    public static final int ERASER= 19;
    public static final int ADJUST= 20;
    public static final int IMAGE_RATIO= 21;
    public static final int BG_REMOVAL= 22;
    public static final int STICKER= 23;

    /**
     * Filled by CanvasActivity_MembersInjector during AndroidInjection.inject in onCreate and
     * returned from supportFragmentInjector, so fragments hosted here can be injected.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector;

    /**
     * Used only by getViewModel to build or look up the activity-scoped CanvasViewmodel.
     */
    @Inject
    ViewModelProviderFactory factory;
    /**
     * Assigned only in getViewModel, and every use in this class relies on that call having
     * happened first.
     */
    private CanvasViewmodel mCanvasViewModel;
    /**
     * Null until prepareCanvas runs, and every save, crop and mode-change path dereferences it.
     */
    private ProjectCreateResponse mProjectCreateResponse;
    private Uri mPhotoUri;
    /**
     * Limits the subscription popup to one showing per activity instance, even though focus
     * changes repeat.
     */
    private Boolean startUpShown = false;
    /**
     * Set by onShapeBuilderRequest and cleared at the end of onOverlayShapeReceived. While it is
     * true, OVERLAY opens with no model and a received shape is appended instead of replacing the
     * selected item.
     */
    private boolean isNewShapeRequest;
    private boolean isTransparent;
    /**
     * Starts as a copy made by initCanvasList, but later callbacks replace the reference with the
     * list a fragment passes in.
     */
    private List<PanoCanvasModel> mCanvasItemList;
    private List<BackgroundModel> mBackgroundList;
    /**
     * The item handed to the edit fragments, set by the onModeChange callbacks from the selected
     * position.
     */
    private PanoCanvasModel mCanvsModel;
    private BackgroundModel mBackgroundModel;
    /**
     * Index into mCanvasItemList used to replace an edited item and to pick the double exposure
     * input, so it must stay below the list size.
     */
    private int mSelectedPosition;
    /**
     * Bundle.getLong returns 0 when the "projectId" extra is absent.
     */
    private long mProjectId;
    /**
     * Screen width from ScreenUtils, used only to place a new overlay shape.
     */
    private int mCurrentWidth;
    private boolean isFromProject;
    /**
     * Reset to positions 0 to 4 by initBackgoundList, replaced by the list from the five-argument
     * onModeChange, and serialized by saveStatusToLocalStorage.
     */
    ArrayList<Integer> mRwardedPositionList;
    /**
     * Passed only to the first home fragment built through the HOME case, which then clears it.
     */
    private boolean isAutoSaveShown;
    private boolean isFromGrid;

    // static method to create the Intent that starts this Activity
    public static Intent newIntent(Context context, Bundle bundle) {
        // Extras read in onCreate are "projectId", "isAutoSaveShown" and "isFromProject".
        Intent intent = new Intent(context, CanvasActivity.class);
        intent.putExtras(bundle);
        return  intent;
    }

    @Override
    public CanvasViewmodel getViewModel() {
        // ViewModelProviders returns the same stored instance for this activity on repeated calls,
        // so calling this again does not create a second view model.
        mCanvasViewModel = ViewModelProviders.of(this, factory).get(CanvasViewmodel.class);
        return mCanvasViewModel;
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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Writes the @Inject fields; it runs after super.onCreate here.
        AndroidInjection.inject(this);
        // Without extras, mProjectId stays 0 and both flags stay false.
        if(getIntent().getExtras() != null) {
            mProjectId = getIntent().getExtras().getLong("projectId");
            isAutoSaveShown = getIntent().getExtras().getBoolean("isAutoSaveShown");
            isFromProject = getIntent().getExtras().getBoolean("isFromProject");
        }
        mCanvasViewModel.setCanvasNavigator(this);
        mCurrentWidth = ScreenUtils.getScreenWidth(this);
        // When opened from a project, that project's undo entries are deleted before it is loaded.
        if(isFromProject) {
            mCanvasViewModel.deleteAllUndoEntity(mProjectId);
        }
        mCanvasViewModel.fetchProjectFromDb(mProjectId);
        // The home fragment is created right after the load is requested, and the item lists are
        // filled only when prepareCanvas runs.
        performOperationFor("HOME");
    }

    /**
     * Copies into a fresh list, so adds and removes on mCanvasItemList do not change the
     * response's list until setCanvasItemList is called. A null or empty source gives an empty
     * list.
     */
    private void initCanvasList() {
        mCanvasItemList = new ArrayList<>();
        if(mProjectCreateResponse.getCanvasItemList() != null && mProjectCreateResponse.getCanvasItemList().size() > 0) {
            mCanvasItemList.addAll(mProjectCreateResponse.getCanvasItemList());
        }
        isTransparent = mProjectCreateResponse.isTransparent();

    }

    /**
     * Same copy rule as initCanvasList, and the rewarded positions are reset to 0 through 4
     * whatever the background count is.
     */
    private void initBackgoundList() {
        mBackgroundList = new ArrayList<>();
        if(mProjectCreateResponse.getBackgroundModelList() != null && mProjectCreateResponse.getBackgroundModelList().size() > 0) {
            mBackgroundList.addAll(mProjectCreateResponse.getBackgroundModelList());
        }

            mRwardedPositionList = new ArrayList<>();
            mRwardedPositionList.add(0);
            mRwardedPositionList.add(1);
            mRwardedPositionList.add(2);
            mRwardedPositionList.add(3);
            mRwardedPositionList.add(4);

    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context in the stored language's locale before the activity uses it, so
        // resources resolve in that language.
        super.attachBaseContext(
                LanguageManager.setLocale(base,LanguageManager.getLanguage(base)));
    }

    /**
     * Implementation methods to perform task on Cancel and Save
     */
    @Override
    public void onImageContentChange(PanoCanvasModel panoCanvasModel) {
        // Remove then add at the same index replaces the item; for example, [A, B, C] at position
        // 1 with B' becomes [A, B', C]. An index at or past the size throws
        // IndexOutOfBoundsException.
        mCanvasItemList.remove(mSelectedPosition);
        mCanvasItemList.add(mSelectedPosition, panoCanvasModel);
        mProjectCreateResponse.setCanvasItemList(mCanvasItemList);
        // The updated list is set on the response before the view model saves it.
        mCanvasViewModel.saveDraftLocallyAndNavigateToHome(mProjectCreateResponse);
    }

    @Override
    public void handleError(Throwable throwable) {

    }

    /**
     * Back button of the home screen
     */
    @Override
    public void onHomeBackButton(Uri uri) {
        onBackButtonPressed();
    }

    @Override
    public void onHomeImageSave(Uri uri) {

    }

    /**
     * Saves the draft and opens the result screen
     */
    @Override
    public void cropImage(Uri uri, String path, List<PanoCanvasModel> canvasItemList, List<BackgroundModel> backgroundList, String backroundColor) {
        // The passed lists become the fields, and the background count sent to the result screen
        // is their size.
        mBackgroundList = backgroundList;
        mCanvasItemList = canvasItemList;
        Intent intent = ResultActivity.newIntent(this, uri, mBackgroundList.size(), mProjectCreateResponse.getId(), path, backroundColor);
        mProjectCreateResponse.setCanvasItemList(mCanvasItemList);
        mProjectCreateResponse.setBackgroundModelList(mBackgroundList);
        // The draft is saved with the uri string as its image reference before the result screen
        // starts.
        mCanvasViewModel.saveDraftLocally(mProjectCreateResponse, uri.toString());
        startActivity(intent);
        // finish after startActivity removes the canvas from the back stack, so back from the
        // result screen does not return here.
        finish();
        System.gc();
    }

    @Override
    public void cropImage(String path, String thumbImagePath, List<PanoCanvasModel> canvasItemList, List<BackgroundModel> backgroundList, String dimensionId) {
        // Unlike the Uri overload, the fields are left unchanged; the count comes from the
        // backgroundList argument, the list that is saved.
        Intent intent = ResultActivity.newIntent(this, path, backgroundList.size(), mProjectCreateResponse.getId(), thumbImagePath, dimensionId);
        mProjectCreateResponse.setCanvasItemList(canvasItemList);
        mProjectCreateResponse.setBackgroundModelList(backgroundList);
        mCanvasViewModel.saveDraftLocally(mProjectCreateResponse, path);
        startActivity(intent);
        finish();
        System.gc();
    }

    @Override
    public void cropImage(Uri uri, long projectId, String path, List<PanoCanvasModel> canvasItemList, List<BackgroundModel> backgroundList, String backroundColor) {
        // Same as the first Uri overload except that the project id comes from the argument
        // instead of mProjectCreateResponse.
        mBackgroundList = backgroundList;
        mCanvasItemList = canvasItemList;
        Intent intent = ResultActivity.newIntent(this, uri, mBackgroundList.size(), projectId, path, backroundColor);
        mProjectCreateResponse.setCanvasItemList(mCanvasItemList);
        mProjectCreateResponse.setBackgroundModelList(mBackgroundList);
        mCanvasViewModel.saveDraftLocally(mProjectCreateResponse, uri.toString());
        startActivity(intent);
        finish();
        System.gc();
    }

    @Override
    public void cropImage(String path, long projectId, String thumbImagePath, List<PanoCanvasModel> canvasItemList, List<BackgroundModel> backgroundList, String dimensionId) {
        // Same as the path overload above, with the caller's projectId in place of the response's
        // id.
        Intent intent = ResultActivity.newIntent(this, path, backgroundList.size(), projectId, thumbImagePath, dimensionId);
        mProjectCreateResponse.setCanvasItemList(canvasItemList);
        mProjectCreateResponse.setBackgroundModelList(backgroundList);
        mCanvasViewModel.saveDraftLocally(mProjectCreateResponse, path);
        startActivity(intent);
        finish();
        System.gc();
    }


    @Override
    public void updatedTextures(TextureResponse response) {

    }

    /**
     * Implementation methods to render filter, effects, adjust fragment
     */
    @Override
    public void onModeChange(List<PanoCanvasModel> canvasItemList, String operation, int position, List<BackgroundModel> backgroundList) {
        // position must be a valid index into canvasItemList, or get throws. Unlike the
        // five-argument overload, the lists go to the view model as separate arguments and are not
        // set on the response first.
        mCanvasItemList = canvasItemList;
        mCanvsModel = mCanvasItemList.get(position);
        mSelectedPosition = position;
        mBackgroundList = backgroundList;
        mCanvasViewModel.saveDraftLocally(mProjectCreateResponse, mCanvasItemList, mBackgroundList);
        performOperationFor(operation);
    }

    @Override
    public void onModeChange(List<PanoCanvasModel> canvasItemList, String operation, int position, BackgroundModel backgroundModel) {
    }

    @Override
    public void onModeChange(List<PanoCanvasModel> canvasItemList, String mode, int selectedPosition, List<BackgroundModel> backgroundModelList, ArrayList<Integer> rewardedPositionList) {
        mCanvasItemList = canvasItemList;
        // An empty canvas gets a fresh PanoCanvasModel at position 0, so modes such as adding a
        // shape can start with no items.
        if(mCanvasItemList.size() > 0) {
            mCanvsModel = canvasItemList.get(selectedPosition);
            mSelectedPosition = selectedPosition;
        } else {
            mCanvsModel = new PanoCanvasModel();
            mSelectedPosition = 0;
        }
        mBackgroundList = backgroundModelList;
        mRwardedPositionList = rewardedPositionList;
        // The response is updated before the draft save, so it carries the same lists that are
        // passed alongside it.
        mProjectCreateResponse.setBackgroundModelList(mBackgroundList);
        mProjectCreateResponse.setCanvasItemList(canvasItemList);
        mCanvasViewModel.saveDraftLocally(mProjectCreateResponse, mCanvasItemList, mBackgroundList);
        performOperationFor(mode);


    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Delegates to the system back handling through onBackPressed.
     */
    public void onBackButtonPressed() {
        onBackPressed();
    }

    @Override
    public void onNavigateToGridScreen(PanoCanvasModel canvasModel) {
        Intent i = new Intent();
        Bundle data = new Bundle();
        // The result carries the first item of mCanvasItemList rather than the canvasModel
        // argument, so the list must not be empty. The caller reads "canvasModel" and "background"
        // from the RESULT_OK intent.
        data.putParcelable("canvasModel", mCanvasItemList.get(0));
        data.putParcelable("background", mBackgroundModel);
        i.putExtras(data);
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    @Override
    public void onShapeBuilderRequest(List<PanoCanvasModel> mCanvasItemList, List<BackgroundModel> mBackgroundList) {
        // The flag is set before performOperationFor, so createFragment's OVERLAY case opens the
        // overlay fragment without a model. The fragment is created before the draft is saved.
        isNewShapeRequest = true;
        this.mCanvasItemList = mCanvasItemList;
        this.mBackgroundList = mBackgroundList;
        performOperationFor("Add Shape");
        mCanvasViewModel.saveDraftLocally(mProjectCreateResponse, this.mCanvasItemList, this.mBackgroundList);
    }

    @Override
    public void onOverlayShapeReceived(OverlayShapeModel overlayShapeModel) {
        PanoCanvasModel canvasModel = new PanoCanvasModel();
        canvasModel.mItemType = "overlay";
        canvasModel.mOverlayShapeModel = overlayShapeModel;
        // new shape request without any imge in the canvas
        if((mSelectedPosition == 0 && mCanvasItemList.size() == 0) || isNewShapeRequest) {
            // With three or fewer backgrounds, the item is appended without a PanoImageModel being
            // set here.
            if(mBackgroundList.size() > 3) {
                canvasModel.mPanoImageModel = new PanoImageModel();
                float widthRatio = AspectRatioUtils.returnWidthRatio(mProjectCreateResponse.getAspectRatio());
                AspectRatioUtils.returnHeightRatio(mProjectCreateResponse.getAspectRatio());
                // Example with 5 backgrounds, width 1080 and widthRatio 1.0: widthRS = 4*1080*1 =
                // 4320 and heightRS = 540. mCurrentWidth/2 is integer division.
                int widthRS = (int)(((mBackgroundList.size() - 1) * mCurrentWidth)*widthRatio);
                int heightRS = (int)((mCurrentWidth/2) * widthRatio);


                // Continuing the example with a 200x100 shape: originalX = 540-100 = 440 and
                // originalY = 540-50 = 490. That gives tx = 4760 and ty = 490.
                int originalX = heightRS - (overlayShapeModel.mWidth/2);
                int originalY =  (mCurrentWidth/2) - (overlayShapeModel.mHeight/2);
                int tx = (widthRS + originalX);
                int ty = originalY;
                canvasModel.mPanoImageModel.mTransalteX = tx;
                canvasModel.mPanoImageModel.mTransalteY = ty;
                // A new shape starts unscaled on every axis.
                canvasModel.mPanoImageModel.mScale = 1.0f;
                canvasModel.mPanoImageModel.mScaleX = 1.0f;
                canvasModel.mPanoImageModel.mScaleY = 1.0f;
            }
            // add a new shape item in the existing list

            mCanvasItemList.add(canvasModel);
        } else {

            canvasModel.mPanoImageModel = new PanoImageModel();
            // The old item must have a non-null mPanoImageModel, because its translation, scale
            // and rotation are copied so the new shape sits where the old one was.
            PanoCanvasModel oldShapeModel = mCanvasItemList.get(mSelectedPosition);
            canvasModel.mPanoImageModel.mTransalteX = oldShapeModel.mPanoImageModel.mTransalteX;
            canvasModel.mPanoImageModel.mTransalteY = oldShapeModel.mPanoImageModel.mTransalteY;
            canvasModel.mPanoImageModel.mScale = oldShapeModel.mPanoImageModel.mScale;
            canvasModel.mPanoImageModel.mScaleX = oldShapeModel.mPanoImageModel.mScaleX;
            canvasModel.mPanoImageModel.mScaleY = oldShapeModel.mPanoImageModel.mScaleY;
            canvasModel.mPanoImageModel.mRoationDegres = oldShapeModel.mPanoImageModel.mRoationDegres;

            mCanvasItemList.remove(mSelectedPosition);
            mCanvasItemList.add(mSelectedPosition, canvasModel);
        }

        // Cleared so the next OVERLAY request edits the selected model instead of starting blank.
        isNewShapeRequest = false;
        performOperationFor("HOME");
    }

    @Override
    public void onShapeReqCancel() {
        performOperationFor("HOME");
    }
    /**
     * perform Operation based on specified operation mode
     * @param operation
     */
    private void performOperationFor(String operation) {
        // A switch on a String throws NullPointerException for null, and unmatched strings do
        // nothing, leaving the current fragment in place. "Add Shape", "Overlay" and "Edit Shape"
        // all open OVERLAY, and isNewShapeRequest decides which model it gets.
        switch (operation) {
            case "HOME":
                createFragment(HOME);
                break;
            case "Filter":
                createFragment(FILTER);
                break;
            case "Tweak":
                createFragment(ADJUST);
                break;
            case "Effects":
                createFragment(EFFECTS);
                break;
            case "Add Shape":
                createFragment(OVERLAY);
                break;
            case "Overlay":
                createFragment(OVERLAY);
                break;
            case "Edit Shape":
                createFragment(OVERLAY);
                break;
            case "Mask":
                createFragment(SHAPE);
                break;
            case "BG Removal":
                createFragment(BG_REMOVAL);
                break;
            case "Eraser":
                createFragment(ERASER);
                break;
            case "Double Exposure":
                // Starts an activity instead of a fragment, and its result returns through
                // onActivityResult.
                navigateToDoubleExposureScreen();
                break;
            case "Image Ratio":
                createFragment(IMAGE_RATIO);
                break;
            case "Edit Sticker":
                createFragment(STICKER);
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Non-paid users see the popup once, and only when the reminder count is at least 2. For
        // example, a count of 1 shows nothing, while a count of 2 shows it on the next focus
        // change and then sets startUpShown.
        if(!startUpShown && !mCanvasViewModel.isPaidUser()) {
            if(mCanvasViewModel.getFreeProjectReminding() >= 2) {
                add_Popup();
                startUpShown = true;
            }
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    void add_Popup(){

        // The popup is a full-screen view added straight to the WindowManager as an attached
        // dialog window, not a Dialog. Each button removes it with removeViewImmediate.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);


        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so its size and position come from lp below.
        final View popupView = inflater.inflate(R.layout.activity_subscription_splash, null);

        WindowManager.LayoutParams lp = new    WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, //WIDTH
                ViewGroup.LayoutParams.MATCH_PARENT, //HEIGTH
                WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG,
                ( WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON),
                PixelFormat.TRANSLUCENT);

        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        lp.x = 0;
        lp.y = 0;

        wm.addView(popupView, lp);

        ImageView closeImage = popupView.findViewById(R.id.close);

        Button okayButton = popupView.findViewById(R.id.okayBtn);
        Button getButton = popupView.findViewById(R.id.getBtn);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wm.removeViewImmediate(popupView);
            }
        });

        okayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wm.removeViewImmediate(popupView);
            }
        });

        getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is removed before the payment screen starts, with "payment_init"
                // telling it the request came from the start up plan.
                wm.removeViewImmediate(popupView);
                Bundle bundlePayment = new Bundle();
                bundlePayment.putString("payment_init", "start up plan");
                startActivity(PaymentActivity.newInent(getApplicationContext(),bundlePayment));
            }
        });


    }


    /**
     * This method create the specified fragment inside the image container
     * @param fragment_id
     */
    private void createFragment(int fragment_id) {
        // Reads mCanvsModel, mPhotoUri, mBackgroundModel and isNewShapeRequest as left by the most
        // recent callback.
        Fragment fragment = null;
        switch (fragment_id) {
            case HOME:
                fragment = ImageHomeSliderFragment.newInstance(this, isAutoSaveShown, mProjectId);
                isAutoSaveShown = false;
                break;
            case FILTER:
                // FILTER and EFFECTS build the same fragment class and differ only by the "filter"
                // or "effect" mode argument.
                fragment = ImageFilterFragment.newInstance(mPhotoUri, "light", mCanvsModel, "filter", this);
                break;
            case EFFECTS:
                fragment = ImageFilterFragment.newInstance(mPhotoUri, "light", mCanvsModel, "effect", this);
                break;
            case SHAPE:
                fragment = ImageShapeMaskFragment.newInstance(this, "light", mPhotoUri,
                        mCanvsModel,mBackgroundModel);
                break;
            case OVERLAY:
                fragment = isNewShapeRequest ? ImageOverlayFragment.newInstance(this, "light", null) :
                        ImageOverlayFragment.newInstance(this, "light", mCanvsModel );
                break;
            case DOUBLE_EXPOURE:
                navigateToDoubleExposureScreen();
                break;
            case ADJUST:
                fragment = ImageAdjustFragment.newInstance(this, "light", mPhotoUri, mCanvsModel);
                break;
            case BG_REMOVAL :
                fragment = ImageBgRemovalFragment.newInstance(this,"light",mPhotoUri,mCanvsModel);
                break;
            case ERASER:
                // ERASER builds the same fragment class with the same arguments as BG_REMOVAL.
                fragment = ImageBgRemovalFragment.newInstance(this,"light",mPhotoUri,mCanvsModel);
                break;
            case IMAGE_RATIO:
                fragment = ImageAspectRatioFragment.newInstance(this, "light", mPhotoUri, mCanvsModel, mBackgroundModel);
                break;
            case STICKER:
                fragment = PathColorAdapter.StickerEditFragment.newInstance(this,"light",mPhotoUri,mCanvsModel,mBackgroundModel);
                break;
            // default view
            default:
                // Builds the same fragment as HOME but leaves isAutoSaveShown unchanged.
                fragment = ImageHomeSliderFragment.newInstance(this, isAutoSaveShown, mProjectId);
                break;
        }

        navigateToImageFragment(fragment);
    }

    private void navigateToDoubleExposureScreen() {
        Intent intent = new Intent(CanvasActivity.this, ObscuraDoubleExpoActivity.class);
        Bundle data = new Bundle();
        // mSelectedPosition must index mCanvasItemList.
        data.putParcelable("canvasModel", mCanvasItemList.get(mSelectedPosition));
        intent.putExtras(data);
        // The request code lets onActivityResult recognise this screen's result.
        startActivityForResult(intent, DOUBLE_EXPOURE);
    }

    /**
     * insert fragment into the image container
     * @param reqFragment
     */
    private void navigateToImageFragment(Fragment reqFragment){
        Timber.e("navigateToImageFragment");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in imageContainer. With no back stack, the back key
        // leaves the activity instead of returning to an earlier mode.
        ft.replace(R.id.imageContainer,reqFragment);
        ft.disallowAddToBackStack();
        // Commits even after the activity's state is saved, and the change can then be lost if the
        // activity is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * Serializes the item, background and rewarded lists to JSON under the keys "canvas",
     * "background" and "rewardedList". UriSerializer handles Uri fields, and Gson writes a null
     * list as "null".
     */
    public void saveStatusToLocalStorage() {
        String canvasItemList = new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create().toJson(mCanvasItemList);
        SharedPreferncesUtils.insertItemIntoPref(this, "canvas", canvasItemList);
        String backgroundModelList = new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create().toJson(mBackgroundList);
        SharedPreferncesUtils.insertItemIntoPref(this, "background", backgroundModelList);
        String rewardedPositionList = new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create().toJson(mRwardedPositionList);
        SharedPreferncesUtils.insertItemIntoPref(this, "rewardedList", rewardedPositionList);
    }

    @Override
    public void onBackNavigationScreen(String mode) {

    }


    /**
     * Enqueues a sync of the project to the server
     */
    @Override
    public void sendToServer(long projectId) {
        Data.Builder builder = new Data.Builder();
        // SingleProjectSyncWorker receives the project under the input key "projectId".
        builder.putLong("projectId", projectId);

        Data inputData = builder.build();
        OneTimeWorkRequest syncWorkRequest = new OneTimeWorkRequest.Builder(SingleProjectSyncWorker.class)
                .setInputData(inputData).build();

        WorkManager workManager = WorkManager.getInstance(this);
        // The work is enqueued with no constraints and runs under WorkManager independently of
        // this activity.
        workManager.enqueue(syncWorkRequest);
    }

    @Override
    public void prepareCanvas(ProjectCreateResponse projectCreateResponse) {
        // Must run before any mode-change, crop or save callback, because those read the response
        // and the lists this fills.
        mProjectCreateResponse = projectCreateResponse;
        initCanvasList();
        initBackgoundList();
    }

    @Override
    public void goToCanvasFragment() {
        createFragment(HOME);
    }

    /**
     * The double exposure screen (request code 16) returns the edited item as "resultCanvasItem";
     * it replaces the selected item like any other edit mode's result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results or a missing intent leave the list unchanged. An OK result replaces
        // the selected item and saves it through onImageContentChange.
        if (requestCode == DOUBLE_EXPOURE && resultCode == Activity.RESULT_OK && data != null) {
            onImageContentChange(data.getParcelableExtra("resultCanvasItem"));
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // Fragments that request injection get the dispatching injector filled by
        // injectFragmentDispatchingAndroidInjector.
        return fragmentDispatchingAndroidInjector;
    }
}
