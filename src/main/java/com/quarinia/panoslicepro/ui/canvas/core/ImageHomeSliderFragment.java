package com.quarinia.panoslicepro.ui.canvas.core;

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
import androidx.appcompat.widget.SwitchCompat;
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
import com.quarinia.panoslicepro.ViewModelProviderFactory;
import com.quarinia.panoslicepro.data.AppEventLog;
import com.quarinia.panoslicepro.data.local.db.AppDatabase;
import com.quarinia.panoslicepro.data.model.api.ColorResponse;
import com.quarinia.panoslicepro.data.model.api.FontResponse;
import com.quarinia.panoslicepro.data.model.api.GradientData;
import com.quarinia.panoslicepro.data.model.api.GradientResponse;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.data.model.api.TextureImageGroup;
import com.quarinia.panoslicepro.data.model.api.TextureResponse;
import com.quarinia.panoslicepro.data.model.db.FontResponseData;
import com.quarinia.panoslicepro.databinding.ListDefaultColorItemBinding;
import com.quarinia.panoslicepro.ui.canvas.background.BackgroundAdapter;
import com.quarinia.panoslicepro.ui.canvas.background.BackgroundNavigator;
import com.quarinia.panoslicepro.ui.canvas.background.DefaultColorAdapter;
import com.quarinia.panoslicepro.ui.canvas.background.DefaultGradientAdapter;
import com.quarinia.panoslicepro.ui.canvas.background.TextureAdap;
import com.quarinia.panoslicepro.ui.canvas.background.TextureAdapter;
import com.quarinia.panoslicepro.ui.canvas.background.TextureCategoryAdapter;
import com.quarinia.panoslicepro.ui.canvas.sticker.RichPathColorAdapter;
import com.quarinia.panoslicepro.ui.canvas.sticker.StickerBottomFragment;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.EditTextFragment;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.NewTextFragment;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.TextNavigator;
import com.quarinia.panoslicepro.ui.gallery.InternalGalleryFragment;
import com.quarinia.panoslicepro.ui.gallery.pexel.PexelGalleryFragment;
import com.quarinia.panoslicepro.utils.NetworkUtils;
import com.quarinia.panoslicepro.utils.ScreenUtils;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.richpath.RichPath;

import dagger.android.support.AndroidSupportInjection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import javax.inject.Inject;

/**
 * Main canvas editing screen. It handles images, stickers, text, backgrounds and undo/redo, and
 * receives callbacks from the adapters and child fragments listed here.
 */
public class ImageHomeSliderFragment extends ImageBaseFragment
        implements CanvasImageControlAdapter.OnOptionSelectedListener,
        BackgroundAdapter.IBackgroundListener,
        StickerBottomFragment.OnFragmentListene,
        StickerView.OnStickerOperationListener,
        InternalGalleryFragment.OnImageAddedCallBack,
        InternalGalleryFragment.onCloseCallBack,
        PexelGalleryFragment.onImageClickCanvas,
        NewTextFragment.OnTextChangedCallBack,
        EditTextFragment.onTextData,
        RichPathColorAdapter.ItemClickListener,
        UndoRedoNavigator,
        BackgroundNavigator,
        HomeSliderNavigator,
        DefaultColorAdapter.IDefaultColorAdapterListener,
        DefaultGradientAdapter.IDefaultGradientAdapterListener,
        TextureAdapter.ITextureAdapterListener,
        CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {

    private static final String TAG = "ImageHomeSliderFragment";
    /**
     * Aspect ratios are written as width:height.
     */
    public static final String RATIO_1_1 = "1:1";
    public static final String RATIO_4_5 = "4:5";
    public static final String RATIO_9_16 = "9:16";
    public static final String RATIO_16_9 = "16:9";

    private RelativeLayout mHomePanelContainer, mStickerMenuContainer, mBackgroundAppToolBar;
    public RelativeLayout mBGPanelContainer;
    private FrameLayout mCanvasIdentifier, mGridRuler;
    LinearLayout mSeekBarPanel;
    private CardView mImageCard;
    private ImageView mBackButton, mShopButton, mBgToolBarCancelButton, tickImg, mBgToolBarTickButton,
            mUndo, mRedo, plusimage, mCropButton, mDuplicateButton,
            opacityImg, mMoveFrontButton, mMoveBackButton;
    private TextView imageadd, stickeradd, textadd, gridon, gridoff,
            slidestext, expand, mOptionMenu, bgtext, crossslides, crosssgrid, mLockCloseButton,
            ratiotext, layout_1_1, layout_16_9, layout_4_5, crosssratio,
            mPreview, mPreviewExit, gridtext, mLockButton, reduce,
            mRemoveWatermark, mToastTV;
    private LinearLayout mStickerMenuOptions, mScrollGuide, optionsPanel,
            bottom_sheet, mBgPanelLayout, mImagePanelContainer;
    private BubbleView bubbleViewgrid, bubbleViewgslides, bubbleViewplus, bubbleViewratio;
    public CoordinatorLayout coordinatorLayout;
    public CoordinatorLayout textcoordinatorLayout;
    private EditText edSticker;
    SeekBar mFilterSeekBar;
    SwitchCompat mSmartRulerSwitch;
    SwitchCompat mSnapToGuideSwitch;
    private List<TextView> mSlNoTv;

    private CanvasImageControlAdapter mImageControlAdapter;
    private CustomHorizontalScrollView mCanvasScrollView;
    private RecyclerView mImagePanelRecycler;

    public StickerBottomFragment addStickerBottomFragment;
    private View stickerFragment;
    private StickerView mStickerView;

    private int mCurrentHeight;
    private int mCurrentWidth;
    private String mSelectedAspectRatioType;

    private NewTextFragment newTextFragment;
    private EditTextFragment editTextFragment;
    private InternalGalleryFragment mInternalGalleryFragment;
    private PexelGalleryFragment mPexelGalleryFragment;

    private int mSelectedPosition;
    private Sticker mActiveSticker;
    private List<ImageView> mTrasparentViewList;
    private List<View> mCanvasViewList;
    //Project Id
    private Long mProjectId;
    private ProgressDialog mProgresDialog;
    /**
     * Snapshots of canvas history. Undo takes from undoStack and redo from redoStack.
     */
    private Stack<PanoHistoryModel> undoStack = new Stack<>();
    private Stack<PanoHistoryModel> redoStack = new Stack<>();
    private CanvasViewmodel mCanvasViewmodel;
    private ProgressBar mProgressBar;
    private ProjectCreateResponse mProjectCreateResponse;

    @Inject
    ViewModelProviderFactory factory;
    public List<PanoCanvasModel> mCanvasItemList;
    private int mImageCount;
    /**
     * Filter progress starts at 100.
     */
    private float progressChangedValue = 100;
    private boolean isTransparent, isLocked, isPreviewClicked;

    //----------Background Settings----------//
    public BottomSheetBehavior bottomSheetBehavior;
    private BackgroundAdapter backgroundAdapter;
    private List<BackgroundModel> mBackgroundModelList;
    private BackgroundModel mBackgroundModel;
    private int mSelectedBgPosition;
    private List<View> mBgLineList;
    private List<ImageView> mBgViewList;
    private int mSelectedColor;
    private DefaultColorAdapter mRecentColorAdapter;
    private List<String> mRecentBGColorList = new ArrayList<>();
    private List<GradientData> mRecentBGGradientList = new ArrayList<>();
    private List<TextureImageGroup> mRecentBGTextureList = new ArrayList<>();

    private DefaultGradientAdapter mRecentGradientAdapter;
    private DefaultGradientAdapter mDefaultGradientAdapter;

    private TextureAdapter mRecentTextureAdapter;
    private TextureCategoryAdapter mTextureCategoryAdapter;

    private TabLayout mtabLayout;
    private ViewPager mviewPager;
    private TextureAdap mTextureAdapter;
    TextView mFilterProgressTV;

    private List<Sticker> mStickerList;
    private PanoCanvasModel mPanoCanvasModel;
    public AppDatabase db;
    private boolean isBgPanelOn;
    private ArrayList<Integer> mRewardedPosition;
    private ImageView mWatermarkView;
    RichPathColorAdapter richPathColorAdapter;

    private HandlerThread mImageThread, mUiInitThread, mStickerThread;
    private Handler mImageHandler, mUiInitHandler, mStickerHandler;
    private HashMap<Integer, ArrayList<RichPath>> sameRichPaths;
    private ArrayList<RichPath> uniqueRichPaths;
    private RichPath[] richPaths;
    private boolean isAutoSaveShown;
    private boolean isCropPermission;
    private Uri uri = null;
    private TextViewData mUpdateTextViewData;
    private GradientResponse mGradientResponse;
    private TextureResponse mTextureresponse;
    private ColorResponse mColorResponse;
    private ListDefaultColorItemBinding mBinding;
    private DefaultColorAdapter mdefaultColorAdapter;

    /**
     * Project id and auto-save flag go into the arguments so they outlive recreation. The listener
     * is set straight on the instance.
     */
    public static Fragment newInstance(ImageBaseFragment.OnImageContentChangeListener imageContentChangeListener,
                                       boolean isAutoSaveShown, long projectId) {
        ImageHomeSliderFragment sliderFragment = new ImageHomeSliderFragment();
        // The listener is kept only in this field, not in the bundle, so recreation from saved
        // state does not restore it here.
        sliderFragment.mImageContentChangeListener = imageContentChangeListener;
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", projectId);
        bundle.putBoolean("isAutoSaveShown", isAutoSaveShown);
        sliderFragment.setArguments(bundle);
        return sliderFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come first because the factory it fills is used on the next line to build
        // the view model.
        AndroidSupportInjection.inject(this);//For initialising the dagger module
        //ViewModel is initialized here.
        mCanvasViewmodel = ViewModelProviders.of(this, factory).get(CanvasViewmodel.class);
        // Saved state wins over the arguments, so a recreated fragment reloads the values from
        // onSaveInstanceState. The keys here must match those written there and in newInstance.
        if (savedInstanceState != null) {
            isAutoSaveShown = savedInstanceState.getBoolean("isAutoSaveShown");
            mProjectId = savedInstanceState.getLong("projectId");
        } else {
            // Arguments exist only when the fragment was built through newInstance; without them
            // this line throws on null.
            isAutoSaveShown = getArguments().getBoolean("isAutoSaveShown");
            mProjectId = getArguments().getLong("projectId");
        }
        mTrasparentViewList = new ArrayList<>();
        mCanvasViewList = new ArrayList<>();
        mBgViewList = new ArrayList<>();
        mBgLineList = new ArrayList<>();
        mSlNoTv = new ArrayList<>();
        mStickerList = new ArrayList<>();
        /* The HandlerThreads will allow us to run task on separate threads, other than the UI thread.*/
        mImageThread = new HandlerThread("ImagesHandler");
        mImageThread.start();
        mImageHandler = new Handler(mImageThread.getLooper());
        mUiInitThread = new HandlerThread("UiHandler");
        mUiInitThread.start();
        mUiInitHandler = new Handler(mUiInitThread.getLooper());
        mStickerThread = new HandlerThread("StickerHandler");
        mStickerThread.start();
        mStickerHandler = new Handler(mStickerThread.getLooper());
        //Initialising the current width and height of the canvas (in terms of pixel).
        mCurrentWidth = ScreenUtils.getScreenWidth(getActivity());
        // Height is also set from the screen width, so the canvas starts square; a 1080 px wide
        // screen gives a 1080 x 1080 canvas.
        mCurrentHeight = ScreenUtils.getScreenWidth(getActivity());
        mCanvasViewmodel.setHomeSliderNavigator(this);
        mCanvasViewmodel.setBackgroundNavigator(this);

        //----------- Background Viewmodel--------//
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            mCanvasViewmodel.fetchColorData();
            mCanvasViewmodel.fetchBackgroundGradient();
            mCanvasViewmodel.fetchTexturePack();
            mCanvasViewmodel.getRecentBackground(1L);
        }
        mCanvasViewmodel.setmTextNavigator(new TextNavigator() {
            @Override
            public void handleError(Throwable throwable) {

            }

            @Override
            public void getFontResponse(FontResponse response) {

            }

            @Override
            public void loadFonts(List<FontResponseData> respons) {
                List<Uri> uriList = new ArrayList<>();
                // Only the first font's URI is kept. An empty list makes get(0) throw.
                ImageHomeSliderFragment.this.uri = Uri.parse(respons.get(0).getUri());
                Log.d(TAG, "loadFonts: " + ImageHomeSliderFragment.this.uri);
            }
        });
        // Fonts are loaded only after the navigator above is set, so the result has a receiver.
        mCanvasViewmodel.loaddbFonts();
        // super.onCreate runs last, after the view model, threads and canvas size are ready.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(com.quarinia.panoslicepro.R.layout.fragment_image_home_slider, container, false);
        //Initializing the views
        initView(view);

        // Touch handling is wired after initView, because it relies on the views that initView has
        // found.
        touchListener(view);

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        super.onSaveInstanceState(outState);
        // mProjectId is unboxed here, so it must already have been set in onCreate.
        outState.putLong("projectId", mProjectId);
        outState.putBoolean("isAutoSaveShown", isAutoSaveShown);
        // The draft is written to local storage every time the system saves instance state, not
        // only when the user leaves.
        saveStatusToLocalStorage();
    }

    /**
     * Syncs the current view state into the model list first, so the saved draft matches what is
     * on screen.
     */
    public void saveStatusToLocalStorage() {
        saveCurrentVIewStateToModel();
        mCanvasViewmodel.saveDraftLocally(mCanvasItemList, mBackgroundModelList);
    }

    @Override
    public void onStart() {
        // Event logging starts and stops with the fragment's visible lifetime, in onStart and
        // onStop.
        AppEventLog.getsInstance().start(getActivity());
        super.onStart();
    }

    @Override
    public void onStop() {
        AppEventLog.getsInstance().stop(getActivity());
        super.onStop();
    }

}
