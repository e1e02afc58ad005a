package com.quarinia.panoslicepro.ui.template.workspace.fixed;

import android.app.ProgressDialog;
import android.content.Context;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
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
import com.quarinia.obscura.model.FixedCanvasItem;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.PanoHistoryModel;
import com.quarinia.obscura.model.TextViewData;
import com.quarinia.obscura.view.custom.CustomHorizontalScrollView;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ViewModelProviderFactory;
import com.quarinia.panoslicepro.data.local.db.AppDatabase;
import com.quarinia.panoslicepro.data.model.api.FontResponse;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.data.model.db.FontResponseData;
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
 * Workspace fragment for a fixed template. It handles the callbacks of the sticker view, the
 * galleries, the text editors, the colour list, undo and redo, and the more-options sheet.
 */
public class TemplateFixedSliderFragment extends ImageBaseFragment implements CanvasImageControlAdapter.OnOptionSelectedListener, StickerBottomFragment.OnFragmentListene, StickerView.OnStickerOperationListener, InternalGalleryFragment.OnImageAddedCallBack, InternalGalleryFragment.onCloseCallBack, PexelGalleryFragment.onImageClickCanvas, NewTextFragment.OnTextChangedCallBack, EditTextFragment.onTextData, RichPathColorAdapter.ItemClickListener, UndoRedoNavigator, HomeSliderNavigator, CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {
    private static final String TAG = TemplateFixedSliderFragment.class.getSimpleName();
    public CoordinatorLayout coordinatorLayout;
    public CoordinatorLayout textcoordinatorLayout;
    public RelativeLayout mBGPanelContainer;
    public List<PanoCanvasModel> mCanvasItemList;
    public BottomSheetBehavior bottomSheetBehavior;
    public StickerBottomFragment addStickerBottomFragment;
    public AppDatabase db;
    private TextView mOptionMenu;

    @Inject
    ViewModelProviderFactory factory;
    RichPathColorAdapter richPathColorAdapter;
    private TemplateFixedViewModel mTemplateFixedViewModel;
    private Context mContext;
    private RelativeLayout relativeLayout;
    private FrameLayout mCanvasIdentifier;
    private HandlerThread mImageThread, mUiInitThread, mStickerThread;
    private Handler mImageHandler, mUiInitHandler, mStickerHandler;
    private Long mProjectId;
    private int mCurrentHeight, mCurrentWidth;
    private List<View> mCanvasViewList, mBgLineList;
    private List<ImageView> mTrasparentViewList, mBgViewList;
    private List<TextView> mSlNoTv;
    private TextViewData mUpdateTextViewData;
    private String mSelectedAspectRatioType;
    private boolean isAutoSaveShown, isHomePanelHide, isTransparent, isLocked, isCropPermission, isPreviewClicked, isBgPanelOn;
    private List<FixedCanvasItem> mStickerList;
    private StickerView mStickerView, stickerView;
    private int mFIxedItemCount, mImageCount;
    private int mSelectedColor, mSelectedPosition;
    private List<BackgroundModel> mBackgroundModelList;
    private TextureAdap mTextureAdapter;
    private CanvasImageControlAdapter mImageControlAdapter;
    private LinearLayout mScrollGuide, mImagePanelContainer, mBgPanelLayout, mStickerMenuOptions;
    private RecyclerView mImagePanelRecycler;
    private ProgressBar mProgressBar;
    private ImageView mCropButton,
            mDuplicateButton,
            mBackButton,
            mMoveFrontButton,
            mMoveBackButton,
            mShopButton,
            mRedo,
            mUndo;
    private BackgroundModel mBackgroundModel;
    private PanoCanvasModel mPanoCanvasModel;
    private ProjectCreateResponse mProjectCreateResponse;
    private InternalGalleryFragment mInternalGalleryFragment;
    private PexelGalleryFragment mPexelGalleryFragment;
    private NewTextFragment newTextFragment;
    private EditTextFragment editTextFragment;
    private EditText edSticker;
    private View stickerFragment;
    private TabLayout mtabLayout;
    private ViewPager mviewPager;
    private RelativeLayout mStickerMenuContainer, mHomePanelContainer;
    private TextView mToastTV,
            mUpgradeButton,
            mLockButton,
            mLockCloseButton,
            mPreview,
            mPreviewExit,
            layout_16_9,
            layout_4_5,
            layout_1_1,
            crosssratio,
            crosssgrid,
            stickeradd,
            textadd;
    private ArrayList<Integer> mRewardedPosition;
    private ProgressDialog mProgresDialog;
    private Sticker mActiveSticker;
    private RichPath[] richPaths;
    private HashMap<Integer, ArrayList<RichPath>> sameRichPaths;
    private ArrayList<RichPath> uniqueRichPaths;
    private CardView mImageCard;
    private FrameLayout mGridRuler;
    private Uri uri = null;
    private CustomHorizontalScrollView mCanvasScrollView;
    /**
     * History entries for undo and redo, kept as two separate stacks.
     */
    private Stack<PanoHistoryModel> undoStack = new Stack<>();
    private Stack<PanoHistoryModel> redoStack = new Stack<>();
    private float progressChangedValue = 100.0F;
    private int mSelectedBgPosition;
    private BubbleView bubbleViewplus;
    private LinearLayout bottom_sheet;
    private ImageView plusimage, tickImg, opacityImg;


    /**
     * The listener goes into a field, while the project id and the auto-save flag go into the
     * arguments bundle. Only the arguments are available again when the fragment is recreated from
     * its saved state.
     */
    public static Fragment newInstance(OnImageContentChangeListener mImageContentChangeListener, boolean isAutoSave, long projectId) {

        TemplateFixedSliderFragment fragment = new TemplateFixedSliderFragment();
        fragment.mImageContentChangeListener = mImageContentChangeListener;
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", projectId);
        bundle.putBoolean("isAutoSaveShown", isAutoSave);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The view model is scoped to the activity, so every fragment of that activity that asks
        // for TemplateFixedViewModel with this factory gets the same instance.
        mTemplateFixedViewModel = ViewModelProviders.of(requireActivity(), factory).get(TemplateFixedViewModel.class);
        // Saved state takes precedence over the arguments. If a key is missing from the bundle,
        // getBoolean gives false and getLong gives 0, so the project id becomes 0.
        if (savedInstanceState != null) {
            isAutoSaveShown = savedInstanceState.getBoolean("isAutoSaveShown");
            mProjectId = savedInstanceState.getLong("projectId");
        } else {
            // Without saved state, the values come from the arguments set in newInstance, so
            // creating this fragment any other way leaves getArguments() null and this line
            // throws.
            isAutoSaveShown = getArguments().getBoolean("isAutoSaveShown");
            mProjectId = getArguments().getLong("projectId");
        }

        mTrasparentViewList = new ArrayList<>();
        mCanvasViewList = new ArrayList<>();
        mBgViewList = new ArrayList<>();
        mBgLineList = new ArrayList<>();
        mSlNoTv = new ArrayList<>();
        mStickerList = new ArrayList<>();

        // Each HandlerThread is started before getLooper() is called, since a thread that is not
        // alive gives no looper. Work posted to one handler runs in order on that thread, away
        // from the main thread, and the three threads do not wait on each other.
        mImageThread = new HandlerThread("ImagesHandler");
        mImageThread.start();
        mImageHandler = new Handler(mImageThread.getLooper());

        mUiInitThread = new HandlerThread("UiHandler");
        mUiInitThread.start();
        mUiInitHandler = new Handler(mUiInitThread.getLooper());

        mStickerThread = new HandlerThread("StickerHandler");
        mStickerThread.start();
        mStickerHandler = new Handler(mStickerThread.getLooper());

        mCurrentWidth = ScreenUtils.getScreenWidth(getActivity());
        mCurrentHeight = ScreenUtils.getScreenWidth(getActivity());

        mTemplateFixedViewModel.setHomeSliderNavigator(this);
        // Of these callbacks, only loadFonts does anything; fetched fonts and errors are ignored
        // here.
        mTemplateFixedViewModel.setmTextNavigator(new TextNavigator() {
            @Override
            public void loadFonts(List<FontResponseData> fonts) {
                List<String> name = new ArrayList<>();
                // Only the first font's URI is kept. An empty list throws
                // IndexOutOfBoundsException here, so the view model must report at least one font.
                uri = Uri.parse(fonts.get(0).getUri());

            }

            @Override
            public void getFontResponse(FontResponse fontResponse) {

            }

            @Override
            public void handleError(Throwable throwable) {

            }
        });
        // The text navigator is registered just above, so the font callback has a receiver by the
        // time this load is started.
        mTemplateFixedViewModel.loaddbFonts();


        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fixedtemplate, container, false);

        // This switch is static and affects the whole process, not only this fragment's views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        mContext = view.getContext();
        relativeLayout = view.findViewById(R.id.parent);

        // The listener is attached before initViews runs, so sticker operations report to this
        // fragment from the start.
        mStickerView = (StickerView) view.findViewById(R.id.stickerContainer);
        mStickerView.setOnStickerOperationListener(this);

        initViews(view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        Log.e("viewT", "onViewCreated");
        // The project is fetched only after the view hierarchy has been inflated and initViews has
        // run.
        mTemplateFixedViewModel.fetchProjectFromDb(mProjectId);
    }

}
