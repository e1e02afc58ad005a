package com.quarinia.panoslicepro.ui.template.workspace.variable;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.github.florent37.shapeofview.shapes.BubbleView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.PanoHistoryModel;
import com.quarinia.obscura.model.TextViewData;
import com.quarinia.obscura.view.custom.CustomHorizontalScrollView;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ViewModelProviderFactory;
import com.quarinia.panoslicepro.data.AppEventLog;
import com.quarinia.panoslicepro.data.local.db.AppDatabase;
import com.quarinia.panoslicepro.data.model.api.FontResponse;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.data.model.db.FontResponseData;
import com.quarinia.panoslicepro.ui.canvas.background.BackgroundAdapter;
import com.quarinia.panoslicepro.ui.canvas.background.TextureAdap;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasImageControlAdapter;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasMoreOptionBottomFragment;
import com.quarinia.panoslicepro.ui.canvas.core.HomeSliderNavigator;
import com.quarinia.panoslicepro.ui.canvas.core.UndoRedoNavigator;
import com.quarinia.panoslicepro.ui.canvas.sticker.RichPathColorAdapter;
import com.quarinia.panoslicepro.ui.canvas.sticker.StickerBottomFragment;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.EditTextFragment;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.NewTextFragment;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.TextNavigator;
import com.quarinia.panoslicepro.ui.gallery.InternalGalleryFragment;
import com.quarinia.panoslicepro.ui.gallery.pexel.PexelGalleryFragment;
import com.quarinia.panoslicepro.utils.ScreenUtils;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.richpath.RichPath;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import javax.inject.Inject;

/**
 * Fragment hosting the dynamic slider template editor: it sets up its state,
 * inflates the layout and loads the project.
 */
public class TemplateDynamicSliderFragment extends ImageBaseFragment
        implements CanvasImageControlAdapter.OnOptionSelectedListener,
        BackgroundAdapter.IBackgroundListener,
        StickerBottomFragment.OnFragmentListene, StickerView.OnStickerOperationListener,
        InternalGalleryFragment.OnImageAddedCallBack,
        InternalGalleryFragment.onCloseCallBack,
        PexelGalleryFragment.onImageClickCanvas, NewTextFragment.OnTextChangedCallBack,
        EditTextFragment.onTextData,
        RichPathColorAdapter.ItemClickListener,
        UndoRedoNavigator, HomeSliderNavigator,
        CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {
    /**
     * Aspect ratios as width:height strings.
     */
    public static final String RATIO_1_1 = "1:1";
    public static final String RATIO_4_5 = "4:5";
    public static final String RATIO_16_9 = "16:9";
    private static final String TAG = "TemplateDynamicSliderFragment";
    public CoordinatorLayout coordinatorLayout;
    public CoordinatorLayout textcoordinatorLayout;
    public BottomSheetBehavior bottomSheetBehavior;
    public StickerBottomFragment addStickerBottomFragment;
    public AppDatabase db;
    public List<PanoCanvasModel> mCanvasItemList;
    public RelativeLayout mBGPanelContainer;
    /**
     * Undo and redo history. Each stack keeps the most recent entry on top.
     */
    private Stack<PanoHistoryModel> undoStack = new Stack<>();
    private Stack<PanoHistoryModel> redoStack = new Stack<>();
    private List<Sticker> mStickerList;
    RichPathColorAdapter richPathColorAdapter;
    @Inject
    ViewModelProviderFactory factory;
    private ImageView mUndo, mShopButton, mRedo, mBackButton, mDuplicateButton,
            mMoveFrontButton, mMoveBackButton, mCropButton, tickImg;
    private int mCurrentWidth, mCurrentHeight, mDynamicItemCount, mSelectedColor;
    private Handler mUiInitHandler, mImageHandler, mStickerHandler;
    private HandlerThread mImageThread, mUiInitThread, mStickerThread;
    private ProgressBar mProgressBar;
    private TemplateDynamicViewModel mTemplateDynamicViewModel;
    private PanoCanvasModel mPanoCanvasModel;
    private boolean isAutoSaveShown, isFromTemplateList,
            isCropPermission, isBgPanelOn, isHomePanelHide,
            isPreviewClicked, isLocked, isTransparent;
    private RelativeLayout mHomePanelContainer, mStickerMenuContainer;
    private BubbleView bubbleViewplus;
    private TextView mPreviewExit, textadd, stickeradd, crosssratio, crosssgrid,
            layout_4_5, layout_1_1, layout_16_9;
    private TextViewData mUpdateTextViewData;
    private LinearLayout mImagePanelContainer, mBgPanelLayout, bottom_sheet,
            mStickerMenuOptions, mScrollGuide;
    private int mSelectedPosition, mSelectedBgPosition;
    private FrameLayout mGridRuler;
    private List<TextView> mSlNoTv;
    private List<View> mBgLineList, mCanvasViewList;
    private Sticker mActiveSticker;
    private List<ImageView> mTrasparentViewList, mBgViewList;
    private Long mProjectId;
    private BackgroundModel mBackgroundModel;
    private CustomHorizontalScrollView mCanvasScrollView;
    private TextureAdap mTextureAdapter;
    private String mSelectedAspectRatioType;
    private TextView mPreview, mLockButton, mLockCloseButton, mUpgradeButton;
    private TextView mOptionMenu;
    private CardView mImageCard;
    private RecyclerView mImagePanelRecycler;
    LinearLayout mSeekBarPanel;
    private TabLayout mtabLayout;
    private ViewPager mviewPager;
    private View stickerFragment;
    private StickerView mStickerView;
    private EditText edSticker;
    private List<BackgroundModel> mBackgroundModelList;
    private CanvasImageControlAdapter mImageControlAdapter;
    private FrameLayout mCanvasIdentifier;
    private ArrayList<Integer> mRewardedPosition;
    private RichPath[] richPaths;
    private HashMap<Integer, ArrayList<RichPath>> sameRichPaths;
    private ArrayList<RichPath> uniqueRichPaths;
    private NewTextFragment newTextFragment;
    private EditTextFragment editTextFragment;
    private int mImageCount;
    private ImageView plusimage, opacityImg;
    private TextView mToastTV;

    private ProjectCreateResponse mProjectCreateResponse;
    private PexelGalleryFragment mPexelGalleryFragment;
    private InternalGalleryFragment mInternalGalleryFragment;
    private ProgressDialog mProgresDialog;
    private float progressChangedValue = 100.0F;
    SeekBar mFilterSeekBar;
    TextView mFilterProgressTV;

    private Uri uri = null;

    public static Fragment newInstance(OnImageContentChangeListener onImageContentChangeListener,
                                       boolean isAutoSaveShown,
                                       long projectId) {
        // Shorthand for the four-argument form with isFromTemplateList set to false.
        return newInstance(onImageContentChangeListener, isAutoSaveShown, projectId, false);
    }

    public static Fragment newInstance(OnImageContentChangeListener onImageContentChangeListener,
                                       boolean isAutoSaveShown,
                                       long projectId,
                                       boolean isFromTemplateList) {
        TemplateDynamicSliderFragment mPanoHomeFragment = new TemplateDynamicSliderFragment();
        // The listener is held in a field, not in the bundle, so the arguments do not carry it
        // over when the fragment is recreated.
        mPanoHomeFragment.mImageContentChangeListener = onImageContentChangeListener;
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", projectId);
        bundle.putBoolean("isAutoSaveShown", isAutoSaveShown);
        bundle.putBoolean("isFromTemplateList", isFromTemplateList);
        mPanoHomeFragment.setArguments(bundle);
        return mPanoHomeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("dynamicT", "onCreate");
        // The view model is scoped to the activity, so fragments of the same activity share it and
        // it outlives a configuration change. The injected factory must already be set here.
        mTemplateDynamicViewModel = ViewModelProviders.of(requireActivity(), factory).get(TemplateDynamicViewModel.class);
        // Saved state takes precedence over the arguments. Both use the same three keys that
        // onSaveInstanceState and newInstance write.
        if (savedInstanceState != null) {
            isAutoSaveShown = savedInstanceState.getBoolean("isAutoSaveShown");
            isFromTemplateList = savedInstanceState.getBoolean("isFromTemplateList");
            mProjectId = savedInstanceState.getLong("projectId");
        } else {
            // Arguments exist only when the fragment was built through newInstance. getLong and
            // getBoolean give 0 and false for a missing key, so mProjectId is never null after
            // onCreate.
            isAutoSaveShown = getArguments().getBoolean("isAutoSaveShown");
            isFromTemplateList = getArguments().getBoolean("isFromTemplateList");
            mProjectId = getArguments().getLong("projectId");
        }
        mTrasparentViewList = new ArrayList<>();
        mCanvasViewList = new ArrayList<>();
        mBgViewList = new ArrayList<>();
        mBgLineList = new ArrayList<>();
        mSlNoTv = new ArrayList<>();
        mStickerList = new ArrayList<>();
        // Each HandlerThread must be started before getLooper is called, because the looper is
        // created only once the thread runs. Work posted to one of these handlers runs serially,
        // off the main thread.
        mImageThread = new HandlerThread("ImagesHandler");
        mImageThread.start();
        mImageHandler = new Handler(mImageThread.getLooper());
        mUiInitThread = new HandlerThread("UiHandler");
        mUiInitThread.start();
        mUiInitHandler = new Handler(mUiInitThread.getLooper());
        mStickerThread = new HandlerThread("StickerHandler");
        mStickerThread.start();
        mStickerHandler = new Handler(mStickerThread.getLooper());
        // Width and height both start from the screen width.
        mCurrentWidth = ScreenUtils.getScreenWidth(getActivity());
        mCurrentHeight = ScreenUtils.getScreenWidth(getActivity());
        // Both navigators are registered before loaddbFonts, so its result has a receiver when it
        // arrives.
        mTemplateDynamicViewModel.setHomeSliderNavigator(this);
        mTemplateDynamicViewModel.setmTextNavigator(new TextNavigator() {
            @Override
            public void loadFonts(List<FontResponseData> fontResponseData) {
                List<String> uriList = new ArrayList<>();
                // Only the first font is used
                uri = Uri.parse(fontResponseData.get(0).getUri());
                Log.d(TAG, "loadFonts: " + uri);
            }

            @Override
            public void getFontResponse(FontResponse fontResponse) {

            }

            @Override
            public void handleError(Throwable t) {

            }
        });
        mTemplateDynamicViewModel.loaddbFonts();
        // The fragment's own state is set up before the superclass onCreate runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_template_home_slider, container, false);
        initView(view);
        touchListener(view);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // mProjectId is unboxed by putLong. It is never null here because onCreate always assigns
        // it.
        super.onSaveInstanceState(outState);
        outState.putLong("projectId", mProjectId);
        outState.putBoolean("isAutoSaveShown", isAutoSaveShown);
        outState.putBoolean("isFromTemplateList", isFromTemplateList);
        // The draft is written every time the instance state is saved, not only on an explicit
        // save.
        saveStatusToLocalStorage();
    }

    public void saveStatusToLocalStorage() {
        // The live view state must be copied into the models first. Otherwise the draft is written
        // from stale mCanvasItemList and mBackgroundModelList.
        saveCurrentVIewStateToModel();
        mTemplateDynamicViewModel.saveDraftLocally(mCanvasItemList, mBackgroundModelList);
    }

    @Override
    public void onStart() {
        // Paired with the stop call in onStop, so event logging covers only the time the fragment
        // is started.
        AppEventLog.getsInstance().start(getActivity());
        super.onStart();
    }

    @Override
    public void onStop() {
        AppEventLog.getsInstance().stop(getActivity());
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("dynamicT", "onViewCreated");
        // The project is fetched once the view exists, so whatever the navigator callbacks update
        // is already inflated.
        mTemplateDynamicViewModel.fetchProjectFromDb(mProjectId);
    }
}
