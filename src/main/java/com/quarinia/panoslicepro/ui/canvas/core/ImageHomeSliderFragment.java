/*
 * Runs the editing screen for a horizontally scrolling canvas built from side-by-side background
 * tiles, with image, vector, PNG and text stickers layered above them on a StickerView. Loading
 * starts with fetchProjectFromDb and continues in prepareCanvas, which draws the tiles, resolves
 * item files on a worker thread, draws the stickers and then rebuilds undo history. Most edits end
 * with the same three calls in this order: saveCurrentVIewStateToModel copies each sticker's
 * matrix and style into its model, addCurrentStateToUndo snapshots and stores both lists, and
 * saveStatusToLocalStorage writes the draft. Downloads, bitmap export and item resolution run on
 * three HandlerThreads, which hand their results back to the UI thread.
 */
package com.quarinia.panoslicepro.ui.canvas.core;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.florent37.shapeofview.shapes.BubbleView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.PanoHistoryModel;
import com.quarinia.obscura.model.PanoImageModel;
import com.quarinia.obscura.model.PathColorUpdateModel;
import com.quarinia.obscura.model.StickerDataModel;
import com.quarinia.obscura.model.TextViewData;
import com.quarinia.obscura.utils.QuariNiaFileUtils;
import com.quarinia.obscura.utils.SharedPreferncesUtils;
import com.quarinia.obscura.utils.canvas.QuariNiaImageUtils;
import com.quarinia.obscura.utils.common.UriDeserializer;
import com.quarinia.obscura.utils.common.UriSerializer;
import com.quarinia.obscura.view.adapter.common.ColorAdapter;
import com.quarinia.obscura.view.custom.CustomHorizontalScrollView;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.ViewModelProviderFactory;
import com.quarinia.panoslicepro.data.AppEventLog;
import com.quarinia.panoslicepro.data.local.db.AppDatabase;
import com.quarinia.panoslicepro.data.model.api.ColorResponse;
import com.quarinia.panoslicepro.data.model.api.FontResponse;
import com.quarinia.panoslicepro.data.model.api.GradientData;
import com.quarinia.panoslicepro.data.model.api.GradientResponse;
import com.quarinia.panoslicepro.data.model.api.GradientResponseData;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.data.model.api.TextureImageGroup;
import com.quarinia.panoslicepro.data.model.api.TextureResponse;
import com.quarinia.panoslicepro.data.model.db.FontResponseData;
import com.quarinia.panoslicepro.data.model.db.RecentBackgroundEntity;
import com.quarinia.panoslicepro.data.model.db.UndoEntity;
import com.quarinia.panoslicepro.data.model.db.UndoRedoEntity;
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
import com.quarinia.panoslicepro.ui.gallery.ViewPagerAdapter;
import com.quarinia.panoslicepro.ui.gallery.pexel.PexelGalleryFragment;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.utils.AspectRatioUtils;
import com.quarinia.panoslicepro.utils.CommonUtils;
import com.quarinia.panoslicepro.utils.ImageUtilsHelper;
import com.quarinia.panoslicepro.utils.NetworkUtils;
import com.quarinia.panoslicepro.utils.PanoMenuUtils;
import com.quarinia.panoslicepro.utils.RichPathHelperUtils;
import com.quarinia.panoslicepro.utils.ScreenUtils;
import com.xiaopo.flying.sticker.BitmapSticker;
import com.xiaopo.flying.sticker.RichPathBitmapSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.richpath.RichPath;
import com.xiaopo.flying.sticker.richpath.RichPathDrawable;
import com.xiaopo.flying.sticker.richpath.RichPathParser;

import dagger.android.support.AndroidSupportInjection;
import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import javax.inject.Inject;

/**
 * Main canvas editing screen. It handles images, stickers, text, backgrounds and undo/redo, and
 * receives callbacks from the adapters and child fragments listed here.
 *
 * Canvas editor for a slider project. It implements the callbacks of its child sheets, galleries,
 * adapters and the sticker view, so those report edits straight back to this fragment.
 *
 * Canvas editor screen built from side-by-side background tiles with stickers (images, vector
 * stickers, text) layered on top. mCanvasItemList, mStickerList and the sticker view's layers are
 * kept index-aligned, and mSelectedPosition indexes all three.
 *
 * Canvas editing fragment. It keeps stickers on the StickerView in step with their PanoCanvasModel
 * entries, and it is the callback target for the background, sticker, text, gallery and undo
 * components.
 *
 * Fragment behind the canvas background panels. It applies the chosen color, gradient, texture or
 * texture URL to one background view and saves the canvas after every change.
 *
 * Canvas editor screen. Each item on the canvas is a sticker in mStickerView, and mStickerList and
 * mCanvasItemList are kept in step so that the same index refers to the same item in both lists.
 *
 * Home canvas screen. mCanvasItemList and mStickerList are kept index-aligned: every add or
 * replace touches both at the same index, and mSelectedPosition indexes both lists.
 *
 * Hosts the canvas editor. mCanvasItemList is the saved model and mStickerList holds the stickers
 * drawn from it, and both are indexed by mSelectedPosition.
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
    public static final String RATIO_1_1 = "1:1";
    public static final String RATIO_4_5 = "4:5";
    public static final String RATIO_9_16 = "9:16";
    public static final String RATIO_16_9 = "16:9";

    //mHomePanelContainer: Basic control panel( Add image or text etc</>)
    private RelativeLayout mHomePanelContainer, mStickerMenuContainer, mBackgroundAppToolBar;
    /**
     * Host for the background panels. showBackgroundPanel clears it and inflates the tile list
     * into it, and initColorHomePanel appends the texture and gradient picker to it.
     */
    public RelativeLayout mBGPanelContainer;
    /**
     * mCanvasIdentifier holds the 2 dp divider lines drawn between tiles. mGridRuler is the grid
     * overlay that the grid on and off buttons show and hide, and that clearCanvasBackground
     * empties.
     */
    private FrameLayout mCanvasIdentifier, mGridRuler;
    /**
     * Row holding the intensity slider. handleImageOpacity shows it; hideImagePanel, showHomePanel
     * and every optionSelected call hide it again.
     */
    LinearLayout mSeekBarPanel;
    /**
     * Card that wraps the background tiles. setCanvasDimension sizes it to tile width times tile
     * count, handlePreview and the expand and shrink paths scale it, and saveImage renders it into
     * the exported bitmap.
     */
    private CardView mImageCard;
    private ImageView mBackButton, mShopButton, mBgToolBarCancelButton, tickImg, mBgToolBarTickButton,
            mUndo, mRedo, plusimage, mCropButton, mDuplicateButton,
            opacityImg, mMoveFrontButton, mMoveBackButton;
    private TextView imageadd, stickeradd, textadd, gridon, gridoff,
            slidestext, expand, mOptionMenu, bgtext, crossslides, crosssgrid, mLockCloseButton,
            ratiotext, layout_1_1, layout_16_9, layout_4_5, crosssratio,
            mPreview, mPreviewExit, gridtext, mLockButton, reduce,
            mRemoveWatermark, mToastTV;
    //mScrollGuide: Used for showing guide for preview
    //mImagePanelContainer: image control panel
    private LinearLayout mStickerMenuOptions, mScrollGuide, optionsPanel,
            bottom_sheet, mBgPanelLayout, mImagePanelContainer;
    /**
     * The four popup menus of the home toolbar. Each toolbar handler that opens one bubble hides
     * the other three.
     */
    private BubbleView bubbleViewgrid, bubbleViewgslides, bubbleViewplus, bubbleViewratio;
    public CoordinatorLayout coordinatorLayout;
    public CoordinatorLayout textcoordinatorLayout;
    private EditText edSticker;
    SeekBar mFilterSeekBar;
    SwitchCompat mSmartRulerSwitch;
    SwitchCompat mSnapToGuideSwitch;
    private List<TextView> mSlNoTv;

    /**
     * Menu adapter for the selected sticker. addImageControlUi builds a new one on every
     * selection, with image or vector sticker menu entries.
     */
    private CanvasImageControlAdapter mImageControlAdapter;
    /**
     * Horizontal scroller around the card. Its scroll offset is stored in each undo snapshot and
     * restored through scrollCanvasView, and scrolling returns the screen to the home panel unless
     * the background panel is open.
     */
    private CustomHorizontalScrollView mCanvasScrollView;
    private RecyclerView mImagePanelRecycler;

    public StickerBottomFragment addStickerBottomFragment;
    private View stickerFragment;
    /**
     * Draws and manipulates every sticker. Its layer order matches mStickerList, and it reports
     * gestures back through the OnStickerOperationListener methods of this fragment.
     */
    private StickerView mStickerView;

    /**
     * Canvas bounds in pixels, set in onCreate. The width goes to AspectRatioUtils to get the tile
     * size, and both values bound the bitmaps decoded for image stickers.
     */
    private int mCurrentHeight;
    private int mCurrentWidth;
    //Selected aspect ratio 1:1 or 2:3 etc
    private String mSelectedAspectRatioType;

    /**
     * Text style panel shown in the text control area. newTextContainer recreates it, and
     * onStickerZoom reads its size slider and label during pinch zoom.
     */
    private NewTextFragment newTextFragment;
    /**
     * Dialog for editing text content. addText and updateContentTextSticker create a new one on
     * each call; close() and the anonymous callback in addText dismiss it.
     */
    private EditTextFragment editTextFragment;
    /**
     * The two tabs of the add-image sheet. Each newGalleryIntent call recreates both with the same
     * replace flag.
     */
    private InternalGalleryFragment mInternalGalleryFragment;
    private PexelGalleryFragment mPexelGalleryFragment;

    /**
     * Index into both mCanvasItemList and mStickerList for the item being edited.
     */
    //The position of the canvas item
    private int mSelectedPosition;
    /**
     * Sticker currently being edited. Several callbacks cast it without checking:
     * onTextContentChange and submitTextData expect a TextSticker, while onPathColorUpdated and
     * the sticker editor expect a RichPathBitmapSticker. They must only be reached while a sticker
     * of that kind is selected.
     */
    private Sticker mActiveSticker;
    /**
     * Tiles that show the checkerboard drawable for transparent backgrounds. saveImage strips
     * their backgrounds before rendering so those areas stay transparent in the PNG.
     * updateImageBackground removes a tile from this list once it gets opaque content.
     */
    private List<ImageView> mTrasparentViewList;
    private List<View> mCanvasViewList;
    //Project Id
    private Long mProjectId;
    /**
     * Created on first use and set back to null when dismissed, so the next export builds a fresh
     * dialog.
     */
    private ProgressDialog mProgresDialog;
    /**
     * Snapshots of canvas history. Undo takes from undoStack and redo from redoStack.
     *
     * History snapshots of the canvas. The background cancel button restores from the top entry
     * with peek(), which throws EmptyStackException on an empty stack, so at least one state must
     * be pushed before that panel can be cancelled.
     *
     * The top of undoStack is always the state currently drawn. Every path that loads or changes
     * the canvas pushes a snapshot after doing so.
     */
    private Stack<PanoHistoryModel> undoStack = new Stack<>();
    /**
     * Snapshots taken off by undo(). redo() moves them back onto undoStack, and
     * addCurrentStateToUndo empties this stack because an edit made after an undo starts a new
     * branch of history.
     */
    private Stack<PanoHistoryModel> redoStack = new Stack<>();
    //Canvas view model
    private CanvasViewmodel mCanvasViewmodel;
    /**
     * Spinner shown while a sticker, a Pexels image or a background texture URL is downloading or
     * loading.
     */
    private ProgressBar mProgressBar;
    /**
     * Project set in prepareCanvas. saveBitmap passes its project type to cropImage, so an export
     * needs prepareCanvas to have run first.
     */
    private ProjectCreateResponse mProjectCreateResponse;

    /**
     * Filled by AndroidSupportInjection.inject in onCreate, so injection has to run before the
     * view model is created.
     */
    @Inject
    ViewModelProviderFactory factory;
    /**
     * Indexed in step with mStickerList; mSelectedPosition indexes both.
     *
     * Parallel to mStickerList. Entries are only added or removed at the same index as the
     * sticker, because selection and deletion look up the index in mStickerList and then use it
     * here.
     */
    //canvas item list
    public List<PanoCanvasModel> mCanvasItemList;
    /**
     * Number of picture stickers on the canvas, checked against the limit of 30 before the gallery
     * or the sticker sheet opens. Adding images, vector and PNG stickers and duplicating any item
     * raise it, deleting a BitmapSticker lowers it, and clearing the canvas resets it to 0.
     */
    private int mImageCount;
    /**
     * Filter progress starts at 100.
     *
     * Starts at 100 and then holds the last value reported by the intensity seek bar.
     *
     * Last opacity percentage, from 0 to 100, shared across openings of the opacity slider.
     */
    private float progressChangedValue = 100;
    /**
     * isTransparent comes from the project and switches tiles to the checkerboard and exports to
     * PNG. isLocked is toggled by handleLock. isPreviewClicked is true while the card is shrunk to
     * the whole-canvas overview.
     */
    private boolean isTransparent, isLocked, isPreviewClicked;

    //----------Background Settings----------//
    public BottomSheetBehavior bottomSheetBehavior;
    private BackgroundAdapter backgroundAdapter;
    /**
     * One model per tile, in the same order as mBgViewList and the tile views in mBgPanelLayout.
     * The first entry carries the aspect ratio type, which drawBackgroundModelData reads and
     * optionSelected writes back.
     */
    private List<BackgroundModel> mBackgroundModelList;
    /**
     * Tile model that the background pickers are editing, set by showBackgroundColorPopup. It is
     * the same object held in mBackgroundModelList, so the pickers change that list in place.
     */
    private BackgroundModel mBackgroundModel;
    /**
     * Index of the edited tile in mBgViewList and mBackgroundModelList. The default color,
     * gradient and texture handlers read -2 as every tile.
     */
    private int mSelectedBgPosition;
    //for identifire of canvas tiles
    private List<View> mBgLineList;
    /**
     * Tile ImageViews from left to right. Tiles are added and removed at the end, together with
     * their models and divider lines.
     */
    private List<ImageView> mBgViewList;
    /**
     * Color used for new and cleared tiles and stored in new models. prepareCanvas takes it from
     * the project and forces it to 0 for transparent projects.
     */
    private int mSelectedColor;
    private DefaultColorAdapter mRecentColorAdapter;
    /**
     * Recently used colors, gradients and textures, newest first; the click handlers trim each
     * list to five entries. All three are persisted as JSON in one record with id 1.
     */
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

    /**
     * Stickers in layer order, parallel to mCanvasItemList. The index of a sticker here is the
     * index of its model there.
     */
    private List<Sticker> mStickerList;
    private PanoCanvasModel mPanoCanvasModel;
    public AppDatabase db;
    /**
     * True while the background panel is open. The scroll listener skips its reset to the home
     * panel while this is set, and most sticker callbacks clear it.
     */
    private boolean isBgPanelOn;
    //Rewarded items
    private ArrayList<Integer> mRewardedPosition;
    private ImageView mWatermarkView;
    RichPathColorAdapter richPathColorAdapter;

    /**
     * Worker threads created in onCreate and quit in onDestroy. The image thread writes exported
     * bitmaps, the UI-init thread resolves item files before drawing, and the sticker thread
     * downloads stickers and Pexels images.
     */
    private HandlerThread mImageThread, mUiInitThread, mStickerThread;
    private Handler mImageHandler, mUiInitHandler, mStickerHandler;
    /**
     * Paths of the selected vector sticker grouped by fill color, with the first path of each
     * color kept in uniqueRichPaths. initStickerEditorFragment builds them for the color list.
     */
    private HashMap<Integer, ArrayList<RichPath>> sameRichPaths;
    private ArrayList<RichPath> uniqueRichPaths;
    private RichPath[] richPaths;
    /**
     * When set, onResume shows the auto-save notice once and then clears the flag. It is saved in
     * the instance state, so the cleared value survives recreation.
     */
    private boolean isAutoSaveShown;
    /**
     * Read when permission request code 1 returns: true resumes the export and false resumes
     * opening the gallery. A denial resets it.
     */
    private boolean isCropPermission;
    /**
     * File URI of the first font stored in the database, set by loadFonts. Text created without
     * its own font path uses it as the default typeface.
     */
    private Uri uri = null;
    private TextViewData mUpdateTextViewData;
    /**
     * Remote background catalogues. The panel builders read them without null checks, so each one
     * must arrive through updateGradient, updateBackground or updateColors before its panel is
     * built.
     */
    private GradientResponse mGradientResponse;
    private TextureResponse mTextureresponse;
    private ColorResponse mColorResponse;
    private ListDefaultColorItemBinding mBinding;
    private DefaultColorAdapter mdefaultColorAdapter;

    /**
     * Only the project id and the auto-save flag go into the arguments, which onCreate reads back.
     * The content listener is set directly on the new instance.
     */
    public static Fragment newInstance(ImageBaseFragment.OnImageContentChangeListener imageContentChangeListener,
                                       boolean isAutoSaveShown, long projectId) {
        ImageHomeSliderFragment sliderFragment = new ImageHomeSliderFragment();
        sliderFragment.mImageContentChangeListener = imageContentChangeListener;
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", projectId);
        bundle.putBoolean("isAutoSaveShown", isAutoSaveShown);
        sliderFragment.setArguments(bundle);
        return sliderFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first, because it fills the injected factory that the view model lookup below
        // needs.
        AndroidSupportInjection.inject(this);//For initialising the dagger module
        //ViewModel is initialized here.
        mCanvasViewmodel = ViewModelProviders.of(this, factory).get(CanvasViewmodel.class);
        // Saved state takes priority over the arguments, so an auto-save flag cleared in onResume
        // stays cleared after recreation.
        if (savedInstanceState != null) {
            isAutoSaveShown = savedInstanceState.getBoolean("isAutoSaveShown");
            mProjectId = savedInstanceState.getLong("projectId");
        } else {
            isAutoSaveShown = getArguments().getBoolean("isAutoSaveShown");
            mProjectId = getArguments().getLong("projectId");
        }
        // The lists are created here, before onCreateView, because initView and the project
        // callbacks append to them.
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
        mCurrentHeight = ScreenUtils.getScreenWidth(getActivity());
        // Both navigators are set before initView calls fetchProjectFromDb, so prepareCanvas and
        // the background callbacks reach this fragment.
        mCanvasViewmodel.setHomeSliderNavigator(this);
        mCanvasViewmodel.setBackgroundNavigator(this);

        //----------- Background Viewmodel--------//
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            mCanvasViewmodel.fetchColorData();
            mCanvasViewmodel.fetchBackgroundGradient();
            mCanvasViewmodel.fetchTexturePack();
            mCanvasViewmodel.getRecentBackground(1L);
        }
        // Only loadFonts does anything here: it keeps the first stored font's URI in uri as the
        // default typeface for new text. The other two callbacks ignore their input.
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
                uri = Uri.parse(respons.get(0).getUri());
                Log.d(TAG, "loadFonts: " + uri);
            }
        });
        // Starts the font lookup whose result arrives in loadFonts above.
        mCanvasViewmodel.loaddbFonts();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(com.quarinia.panoslicepro.R.layout.fragment_image_home_slider, container, false);
        //Initializing the views
        initView(view);

        // Must come after initView because it attaches to mBgPanelLayout, which initView binds.
        // The view passed in is not used.
        touchListener(view);

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putLong("projectId", mProjectId);
        outState.putBoolean("isAutoSaveShown", isAutoSaveShown);
        // The draft is written on every state save, so the current canvas survives if the process
        // is killed afterwards.
        saveStatusToLocalStorage();
    }

    /**
     * Copies the sticker transforms into the models before saving; without that step the draft
     * would hold the transforms from the previous sync.
     */
    public void saveStatusToLocalStorage() {
        saveCurrentVIewStateToModel();
        mCanvasViewmodel.saveDraftLocally(mCanvasItemList, mBackgroundModelList);
    }

    @Override
    public void onStart() {
        AppEventLog.getsInstance().start(getActivity());
        super.onStart();
    }

    @Override
    public void onStop() {
        AppEventLog.getsInstance().stop(getActivity());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // quitSafely lets messages that are already due finish and drops delayed ones that have
        // not come due yet, so an export still inside its 100 ms delay is not written after this
        // point.
        mImageThread.quitSafely();
        mUiInitThread.quitSafely();
        mStickerThread.quitSafely();
        super.onDestroy();
    }

    /**
     * Binds the views and wires every click listener, then asks the view model for the project.
     * The result arrives later in prepareCanvas, which uses the views bound here.
     */
    private void initView(View view) {

        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.containerFragment);
        bottom_sheet = (LinearLayout) view.findViewById(R.id.myBottomSheet);
        // The sheet hosts the gallery tabs and is opened by newGalleryIntent and closed by onClose
        // and onclose.
        bottomSheetBehavior = BottomSheetBehavior.from(bottom_sheet);
        mtabLayout = view.findViewById(R.id.tab_layout);
        mviewPager = view.findViewById(R.id.view_pager);
        mProgressBar = view.findViewById(R.id.progressBar);


        textcoordinatorLayout = view.findViewById(R.id.textcontainerFragment);
        edSticker = view.findViewById(R.id.editTextsticker);
        mHomePanelContainer = view.findViewById(R.id.home_menu_container);

        mStickerMenuContainer = view.findViewById(R.id.sticker_menu_container);
        mStickerMenuContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer = view.findViewById(R.id.bg_menu_container);

        bubbleViewgrid = view.findViewById(R.id.bubblegrid);
        bubbleViewgslides = view.findViewById(R.id.bubbleslides);
        bubbleViewplus = view.findViewById(R.id.plusbubble);
        bubbleViewratio = view.findViewById(R.id.bubbleratio);

        // All four popup menus start hidden; the toolbar handlers below open one at a time.
        bubbleViewgrid.setVisibility(View.INVISIBLE);
        bubbleViewgrid.setVisibility(View.INVISIBLE);
        bubbleViewratio.setVisibility(View.INVISIBLE);
        bubbleViewplus.setVisibility(View.INVISIBLE);
        bubbleViewgslides.setVisibility(View.INVISIBLE);


        expand = view.findViewById(R.id.slidesoption1);
        reduce = view.findViewById(R.id.slidesoption2);

        imageadd = view.findViewById(R.id.option1plus);
        textadd = view.findViewById(R.id.option2plus);

        stickeradd = view.findViewById(R.id.option4plus);

        mRemoveWatermark = view.findViewById(R.id.Remove_watermark);
        // Declared local and final so that the add-menu click listeners below can capture it.
        final ImageView crossimage;
        crosssratio = view.findViewById(R.id.ratio_cross);
        crossslides = view.findViewById(R.id.slides_cross);
        crosssgrid = view.findViewById(R.id.grid_cross);

        bgtext = view.findViewById(R.id.bg_text);
        slidestext = view.findViewById(R.id.slides_text);
        ratiotext = view.findViewById(R.id.ratio_text);
        gridtext = view.findViewById(R.id.grid_text);

        plusimage = view.findViewById(R.id.plus);
        crossimage = view.findViewById(R.id.cross);

        gridoff = view.findViewById(R.id.option1grid);
        mToastTV = view.findViewById(R.id.toastTv);
        mOptionMenu = view.findViewById(R.id.more_options);
        // Opens the more-options sheet with the current ruler, snap and paid state. Because this
        // fragment is its listener, the sheet reports back through onToggleRulerLine,
        // onToggleAutoSnap and removeWatermark.
        mOptionMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CanvasMoreOptionBottomFragment bottomFragment = CanvasMoreOptionBottomFragment.getInstance("normal_project");

                bottomFragment.setSwitchSmartRuler(mStickerView.isRulerLineOn());
                bottomFragment.setSwitchSnapToGuide(mStickerView.isAutoSnapOn());
                bottomFragment.setIsPaidUser(mCanvasViewmodel.isPaidUser());

                bottomFragment.setmListener(ImageHomeSliderFragment.this);
                bottomFragment.setTargetFragment(ImageHomeSliderFragment.this, 1);
                bottomFragment.show(getActivity().getSupportFragmentManager(), "control");
            }
        });

        mFilterProgressTV = view.findViewById(R.id.filterProgressTV);
        mSeekBarPanel = view.findViewById(R.id.seekBarPanel);
        mFilterSeekBar = view.findViewById(R.id.filterSeekBar);

        // Intensity slider for image stickers. Each change updates the selected model and sticker
        // at once so the canvas redraws live; history and the draft are written only when the
        // finger lifts.
        mFilterSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                    // Also runs for programmatic changes such as setProgress in
                    // handleImageOpacity, so the label always shows the current bar value.
                    mFilterProgressTV.setVisibility(View.VISIBLE);
                    mFilterProgressTV.setText(progress + "");
                    progressChangedValue = progress;

                // The model and the sticker are both taken at mSelectedPosition, which depends on
                // the two lists staying index-aligned. For other sticker kinds only the label and
                // progressChangedValue change.
                if (mActiveSticker instanceof BitmapSticker) {
                    PanoCanvasModel model = mCanvasItemList.get(mSelectedPosition) ;
                    model.mIntensity = progress;
                    ((BitmapSticker) mStickerList.get(mSelectedPosition)).setIntensity((int) model.mIntensity);
                    mStickerView.invalidate();
                }

                progressChangedValue = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Records one snapshot per slider drag rather than one per tick.
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
            }
        });

        mMoveBackButton = view.findViewById(R.id.moveBack);
        // Move back and move front swap the selected item with its neighbouring layer through
        // updateStickerPosition.
        mMoveBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBgPanelOn = false;
                updateStickerPosition(false);
            }
        });

        mMoveFrontButton = view.findViewById(R.id.moveFront);
        mMoveFrontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBgPanelOn = false;
                updateStickerPosition(true);
            }
        });

        mDuplicateButton = view.findViewById(R.id.itemCopy);
        // Copies the selected sticker with the routine for its kind. Each routine appends the
        // copy, selects it and records one undo snapshot; a sticker of any other kind is not
        // copied.
        mDuplicateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBgPanelOn = false;
                if (mActiveSticker instanceof TextSticker) {
                    duplicateText();

                } else if (mActiveSticker instanceof RichPathBitmapSticker) {
                    duplicateSticker();
                    Log.d("IHSF", "sticker duplicate");
                } else if (mActiveSticker instanceof BitmapSticker) {
                    duplicateImage();
                }
            }
        });

        // Grid on and grid off only toggle the overlay and close the grid bubble. They do not
        // touch history or the draft.
        gridoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isBgPanelOn = false;
                crosssgrid.setVisibility(View.INVISIBLE);
                mGridRuler.setVisibility(View.INVISIBLE);
                bubbleViewgrid.setVisibility(View.INVISIBLE);
            }
        });

        gridon = view.findViewById(R.id.option2grid);
        gridon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isBgPanelOn = false;
                crosssgrid.setVisibility(View.INVISIBLE);
                mGridRuler.setVisibility(View.VISIBLE);
                bubbleViewgrid.setVisibility(View.INVISIBLE);
            }
        });

        expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandCanvas();
            }
        });

        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    // Always removes the last tile. reduceCanvas refuses when only one tile
                    // remains.
                    reduceCanvas(mBackgroundModelList.size() - 1);
                }

            }
        });

        imageadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBgPanelOn = false;
                crossimage.setVisibility(View.INVISIBLE);
                plusimage.setVisibility(View.VISIBLE);
                // Limit of 30 picture stickers, counted by mImageCount. At the limit a message is
                // shown instead of the gallery.
                if (mImageCount >= 30) {
                    showSnackBar(getActivity().getString(R.string.pexel_limit));

                } else {
                    newGalleryIntent();
                }
                bubbleViewplus.setVisibility(View.INVISIBLE);
            }
        });

        textadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBgPanelOn = false;
                crossimage.setVisibility(View.INVISIBLE);
                plusimage.setVisibility(View.VISIBLE);
                // Null means the dialog's submit creates a new text sticker instead of updating an
                // existing one.
                addText(null);

                bubbleViewplus.setVisibility(View.INVISIBLE);
            }
        });

        stickeradd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same limit of 30 as images. The sheet's selection callback goes to
                // messageFromFragment, which checks payment and starts the download.
                if (mImageCount >= 30) {
                    showSnackBar(getActivity().getString(R.string.pexel_limit));
                } else {
                    addStickerBottomFragment = StickerBottomFragment.
                            newInstance((nameOfCategory, itemNumber, item, fragmentId) -> messageFromFragment(nameOfCategory,
                                    itemNumber, item, fragmentId));
                    addStickerBottomFragment.show(getFragmentManager(), "add_dialog_fragment");
                }
                isBgPanelOn = false;
                crossimage.setVisibility(View.INVISIBLE);
                plusimage.setVisibility(View.VISIBLE);
                bubbleViewplus.setVisibility(View.INVISIBLE);
            }
        });

        crossslides.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isBgPanelOn = false;
                bubbleViewgslides.setVisibility(View.INVISIBLE);
                crossslides.setVisibility(View.INVISIBLE);
                slidestext.setVisibility(View.VISIBLE);
            }
        });

        crosssgrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                isBgPanelOn = false;

                crosssgrid.setVisibility(View.INVISIBLE);
                bubbleViewgrid.setVisibility(View.INVISIBLE);
            }
        });

        crosssratio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isBgPanelOn = false;
                crosssratio.setVisibility(View.INVISIBLE);
                bubbleViewratio.setVisibility(View.INVISIBLE);
            }
        });

        // Opens the ratio bubble and puts every other toolbar button back in its closed look, so
        // only one bubble is open.
        ratiotext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bubbleViewgrid.setVisibility(View.INVISIBLE);
                bubbleViewratio.setVisibility(View.VISIBLE);
                bubbleViewplus.setVisibility(View.INVISIBLE);
                bubbleViewgslides.setVisibility(View.INVISIBLE);

                ratiotext.setVisibility(View.INVISIBLE);
                crosssratio.setVisibility(View.VISIBLE);
                crossimage.setVisibility(View.INVISIBLE);
                plusimage.setVisibility(View.VISIBLE);
                crosssgrid.setVisibility(View.INVISIBLE);
                crossslides.setVisibility(View.INVISIBLE);
                slidestext.setVisibility(View.VISIBLE);
            }
        });

        // Opens the slides bubble, which holds expand and reduce, and closes the other bubbles.
        slidestext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isBgPanelOn = false;
                bubbleViewgrid.setVisibility(View.INVISIBLE);
                bubbleViewratio.setVisibility(View.INVISIBLE);
                bubbleViewplus.setVisibility(View.INVISIBLE);
                bubbleViewgslides.setVisibility(View.VISIBLE);
                slidestext.setVisibility(View.INVISIBLE);
                crossslides.setVisibility(View.VISIBLE);
                crossimage.setVisibility(View.INVISIBLE);
                plusimage.setVisibility(View.VISIBLE);
                crosssratio.setVisibility(View.INVISIBLE);
                crosssgrid.setVisibility(View.INVISIBLE);

            }
        });

        // Opens the add bubble. The cross icon takes the place of the plus icon until a menu entry
        // or the cross is tapped.
        plusimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plusimage.setVisibility(View.INVISIBLE);

                isBgPanelOn = false;
                crossimage.setVisibility(View.VISIBLE);
                crosssratio.setVisibility(View.INVISIBLE);
                crosssgrid.setVisibility(View.INVISIBLE);
                crossslides.setVisibility(View.INVISIBLE);
                slidestext.setVisibility(View.VISIBLE);

                bubbleViewgrid.setVisibility(View.INVISIBLE);
                bubbleViewratio.setVisibility(View.INVISIBLE);
                bubbleViewplus.setVisibility(View.VISIBLE);
                bubbleViewgslides.setVisibility(View.INVISIBLE);
            }
        });

        crossimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isBgPanelOn = false;
                plusimage.setVisibility(View.VISIBLE);
                crossimage.setVisibility(View.INVISIBLE);

                bubbleViewplus.setVisibility(View.INVISIBLE);

            }
        });

        // Opens the grid bubble and closes the others.
        gridtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isBgPanelOn = false;
                bubbleViewgrid.setVisibility(View.VISIBLE);
                bubbleViewratio.setVisibility(View.INVISIBLE);
                bubbleViewplus.setVisibility(View.INVISIBLE);
                bubbleViewgslides.setVisibility(View.INVISIBLE);

                gridtext.setVisibility(View.INVISIBLE);
                crosssgrid.setVisibility(View.VISIBLE);
                crossimage.setVisibility(View.INVISIBLE);
                crossslides.setVisibility(View.INVISIBLE);
                crosssratio.setVisibility(View.INVISIBLE);
                slidestext.setVisibility(View.VISIBLE);
                plusimage.setVisibility(View.VISIBLE);


            }
        });

        // Enters background mode. With isBgPanelOn set, the scroll that showBackgroundPanel starts
        // through handlePreview does not send the screen back to the home panel.
        bgtext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isBgPanelOn = true;
                bubbleViewgrid.setVisibility(View.INVISIBLE);
                bubbleViewratio.setVisibility(View.INVISIBLE);
                bubbleViewplus.setVisibility(View.INVISIBLE);
                bubbleViewgslides.setVisibility(View.INVISIBLE);

                crosssratio.setVisibility(View.INVISIBLE);
                crosssgrid.setVisibility(View.INVISIBLE);
                crossslides.setVisibility(View.INVISIBLE);

                slidestext.setVisibility(View.VISIBLE);
                mStickerView.setBgLock(false);
                showBackgroundPanel();
                mHomePanelContainer.setVisibility(View.INVISIBLE);
                crossimage.setVisibility(View.INVISIBLE);
                plusimage.setVisibility(View.VISIBLE);
            }

        });

        mImageCard = view.findViewById(R.id.imageCard);
        mBgPanelLayout = view.findViewById(R.id.backgroundContainer);
        mWatermarkView = view.findViewById(R.id.waterMark);
        mCanvasScrollView = view.findViewById(R.id.slice_scroll);
        mHomePanelContainer = view.findViewById(R.id.home_menu_container);
        mScrollGuide = view.findViewById(R.id.scrollGuide);
        mImagePanelContainer = view.findViewById(R.id.imageOptionsContainer);
        mUndo = view.findViewById(R.id.undoButton);
        mRedo = view.findViewById(R.id.redoButton);
        mGridRuler = view.findViewById(R.id.gridContainer);
        mLockButton = view.findViewById(R.id.lock_button);
        mLockCloseButton = view.findViewById(R.id.lock_close_button);
        mBackButton = view.findViewById(R.id.backIcon);
        mStickerView = view.findViewById(R.id.stickerContainer);

        // Registered before any sticker is added, so every add, click and gesture reaches this
        // fragment.
        mStickerView.setOnStickerOperationListener(this);

        mCanvasIdentifier = view.findViewById(R.id.canvasIdentifier);
        mImagePanelRecycler = view.findViewById(R.id.imageOptions);
        mImagePanelRecycler.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        mImagePanelRecycler.setAdapter(mImageControlAdapter);

        mBackgroundAppToolBar = view.findViewById(R.id.bgToolBar);
        mBgToolBarTickButton = view.findViewById(R.id.bgToolbarTickButton);
        // Accepts the background edits by syncing, snapshotting and saving the draft, in that
        // order, then returns to the home panel.
        mBgToolBarTickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBgPanelOn = false;
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
                showHomePanel();
            }
        });

        mBgToolBarCancelButton = view.findViewById(R.id.bgToolbarCancelButton);
        mBgToolBarCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBgPanelOn = false;
                // discard the changes and redraw the canvas from the last undo state
                clearCanvasStickers();
                clearCanvasBackground();

                final PanoHistoryModel history = undoStack.peek();
                // setCanvasItemList and setBackgroundItemList store clones, so redrawing and later
                // edits cannot change the snapshot that stays on top of undoStack.
                setCanvasItemList(history.getCanvasItemList());
                setBackgroundItemList(history.getBackgroundModelList());
                drawBackgroundModelData();
                drawCanvasModelData();
                showHomePanel();
            }
        });

        mCanvasScrollView.setmOnScrollChangedListener(new CustomHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (!isBgPanelOn) {
                    //if the bg panel is not opened
                    showHomePanel();
                }
            }
        });

        // Hide the watermark for paid users or while free projects remain
        if (mCanvasViewmodel.isPaidUser() ||
                (!mCanvasViewmodel.isPaidUser() && mCanvasViewmodel.getFreeProjectReminding() >= 0)) {
            mWatermarkView.setVisibility(View.INVISIBLE);
        }

        mUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                undo();
            }
        });

        mRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redo();
            }
        });

        // Tapping empty canvas closes every panel and shows the home panel without changing the
        // background-mode flag.
        mCanvasScrollView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("canvaT", "onClick");
                mImagePanelContainer.setVisibility(View.INVISIBLE);
                textcoordinatorLayout.setVisibility(View.INVISIBLE);
                mStickerMenuContainer.setVisibility(View.INVISIBLE);
                hideBackgroundPanel();
                mBackgroundAppToolBar.setVisibility(View.INVISIBLE);
                mHomePanelContainer.setVisibility(View.VISIBLE);
            }
        });

        // Both lock buttons toggle the same state; handleLock swaps which one is visible.
        mLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                handleLock();

            }
        });

        mLockCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleLock();
            }
        });

        mShopButton = view.findViewById(R.id.shop_icon);
        mShopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToPayment();
            }
        });

        mCropButton = view.findViewById(R.id.cropButton);
        // Exports the rendered canvas and hands it to the crop step through saveImage and
        // saveBitmap.
        mCropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();

            }
        });

        mPreview = view.findViewById(R.id.previewButton);
        // This button is visible while the card is shrunk to the overview. Setting the flag to
        // true before handlePreview makes it take the full-size branch.
        mPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPreviewClicked = true;
                handlePreview();
                AppEventLog.getsInstance().logEvents(null, "preview");
            }
        });

        mPreviewExit = view.findViewById(R.id.previewButtonExit);
        // Shrinks the card to the whole-canvas overview. With a single tile there is nothing to
        // overview, so a message is shown instead.
        mPreviewExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBgViewList.size() > 1) {
                    isPreviewClicked = false;
                    handlePreview();
                    AppEventLog.getsInstance().logEvents(null, "preview");
                } else {
                    showToastMessage(getActivity().getString(R.string.please_add_slide_to_enable_this_feature));
                }
            }
        });

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackButtonPressed();
            }
        });

        if (!mCanvasViewmodel.isPaidUser()) {
            mWatermarkView.setVisibility(View.VISIBLE);
            mWatermarkView.bringToFront();
        }

        // The per-sticker buttons start hidden; addImageControlUi shows them once a sticker is
        // selected.
        mDuplicateButton.setVisibility(View.INVISIBLE);
        mMoveFrontButton.setVisibility(View.INVISIBLE);
        mMoveBackButton.setVisibility(View.INVISIBLE);
        edSticker.setVisibility(View.INVISIBLE);

        mImagePanelContainer.removeAllViews();
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        textcoordinatorLayout.setVisibility(View.GONE);
        mHomePanelContainer.setVisibility(View.VISIBLE);
        mStickerView.setmIsAspectRatioSelected(true);
        // Kept last so that every view prepareCanvas uses is already bound when the project
        // arrives.
        mCanvasViewmodel.fetchProjectFromDb(mProjectId);

        mSnapToGuideSwitch = view.findViewById(R.id.snapSwitch2);
        mSmartRulerSwitch = view.findViewById(R.id.rulerSwitch2);
    }

    /**
     * The host activity must be a CanvasActivity; any other host throws ClassCastException.
     */
    public void onBackButtonPressed() {
        ((CanvasActivity) getActivity()).onBackButtonPressed();
    }

    /**
     * Adds a tile at the right end, then refreshes the snap points, the slides icon and the
     * enabled state of expand and reduce.
     */
    private void expandCanvas(){
        mStickerView.setmIsExpandOrCollapse(true);
        extendCanvas();
        updateSnapPoint();
        updateSlideImageView();
        enableExpandReduce();
    }

    /**
     * Removes the tile at the given index, then refreshes the snap points, the slides icon and the
     * expand and reduce buttons.
     */
    private void reduceCanvas(int mSlicePosition){
        mStickerView.setmIsExpandOrCollapse(true);
        shrinkCanvas(mSlicePosition);
        updateSnapPoint();
        updateSlideImageView();
        enableExpandReduce();
    }

    @Override
    public void onToggleRulerLine(boolean isEnable) {
        /*
            @params: isEnable - define current button state
         */
        Log.d(TAG, "onToggleRulerLine isChecked = " + isEnable);
        this.mStickerView.setRulerLineOn(isEnable);
    }

    @Override
    public void onToggleAutoSnap(boolean isEnable) {
        /*
            @params: isEnable - define current button state
         */
        Log.d(TAG, "onToggleAutoSnap isChecked = " + isEnable);
        this.mStickerView.setAutoSnapOn(isEnable);
    }

    /**
     * Rebuilds undo history after loading. If the canvas has content, the stored undo entities are
     * requested; they come back in initWithAllUndoEntity, which also pushes the current state. If
     * it is empty, a single snapshot at scroll 0 is pushed directly as the base state that undo
     * cannot go past.
     */
    public void fetchUndoRedo() {
        mCanvasViewmodel.setUndoRedoNavigator(this);
        // Content in either list means a saved project, whose history has been stored.
        if (mCanvasItemList.size() > 0 || mBackgroundModelList.size() > 0) {
            mCanvasViewmodel.fetchAllUndoEntity(mProjectId);
        } else {
            PanoHistoryModel panoHistoryModel = new PanoHistoryModel(copyCanvasItemList(mCanvasItemList), copyBackgroundItemList(mBackgroundModelList), mSelectedPosition, 0);
            undoStack.push(panoHistoryModel);
        }

    }

    /**
     * Sizes the card and the sticker view to the whole canvas, centred vertically: 3 tiles of 1080
     * by 1350 give a 3240 by 1350 layout. Both views share one params object, so they always match
     * in size.
     */
    public void setCanvasDimension(int[] screenDims) {
        //set dimention of canvas tile into image card layout, so tile-images gets cropped accordingly
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(screenDims[0] * mBackgroundModelList.size(), screenDims[1]);
        layoutParam.gravity = Gravity.CENTER_VERTICAL;
        mImageCard.setLayoutParams(layoutParam);
        mStickerView.setLayoutParams(layoutParam);
    }

    /**
     * Same size as setCanvasDimension, but pinned to the top of the container.
     */
    public void setCanvasDimensionForBGPanel(int[] screenDims) {
        //set dimention of canvas tile into image card layout, so tile-images gets cropped accordingly
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(screenDims[0] * mBackgroundModelList.size(), screenDims[1]);
        layoutParam.gravity = Gravity.TOP;
        mImageCard.setLayoutParams(layoutParam);
        mStickerView.setLayoutParams(layoutParam);
    }

    /**
     * Creates one ImageView per tile model and appends it, so callers must first empty the tile
     * views, as undo and redo do through clearCanvasBackground. The model list must not be empty,
     * since the aspect ratio is read from its first entry. After the tiles are added, it sets the
     * slice count, snap points, slides icon, canvas size and tile size on the sticker view.
     */
    private void drawBackgroundModelData() {
        mSelectedAspectRatioType = mBackgroundModelList.get(0).getmAspectRatioType();
        int[] screenDims = AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType);
        int i = 1;
        for (BackgroundModel model : mBackgroundModelList) {
            ImageView backgroundImageView = new ImageView(getActivity());
            backgroundImageView.setLayoutParams(new LinearLayout.LayoutParams(screenDims[0], screenDims[1]));
            backgroundImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            backgroundImageView.setBackgroundColor(model.getmBackgroundColor());
            // Image layer precedence: a gradient wins, then a bundled texture id, then a texture
            // URL. With none of these, a color of 0 shows the checkerboard and any other color
            // shows only the background color.
            if (!model.isGradiantReset()) {
                int[] colors = model.getmGradiantArray();
                GradientDrawable gradDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                backgroundImageView.setImageDrawable(gradDrawable);
            } else if (model.getmTextureId() != 0) {
                // Bundled textures have one drawable per ratio family: square types use the
                // texture id, portrait and story types the 4:5 icon, and the landscape type the
                // 16:9 icon. Any other type gets no texture drawable.
                switch (mSelectedAspectRatioType) {
                    case "Instagram Square":
                    case "Facebook Square":
                        backgroundImageView.setImageResource(model.getmTextureId());
                        break;
                    case "Instagram Portrait":
                    case "Instagram Story":
                    case "WhatsApp Story":
                    case "LinkedIn Story":
                    case "Facebook Story":
                        backgroundImageView.setImageResource(model.getmText_4_5_Icon());
                        break;
                    case "Instagram Landscape":
                        backgroundImageView.setImageResource(model.getmText_16_9_Icon());
                        break;
                }

            } else if (model.getmTextureUrl() != null) {
                // A texture URL is loaded asynchronously by Glide straight into the tile.
                Glide.with(getActivity()).load(model.getmTextureUrl()).into(backgroundImageView);
            } else if (model.getmBackgroundColor() == 0) {
                // Transparent tiles are registered here so that saveImage can strip the
                // checkerboard before export.
                backgroundImageView.setImageDrawable(null);
                backgroundImageView.setBackgroundResource(R.drawable.transparent_background_image_canvas);
                mTrasparentViewList.add(backgroundImageView);
            } else {
                backgroundImageView.setImageDrawable(null);
            }

            mBgPanelLayout.addView(backgroundImageView);
            mBgViewList.add(backgroundImageView);

            // Dividers go only between tiles. With 3 tiles 1080 px wide, i is 1 and 2 for the
            // first two tiles, so lines sit at x 1080 and 2160 and none follows the last tile.
            if (mBackgroundModelList.size() > 1 && i < mBackgroundModelList.size()) {
                View canvasView = new View(getActivity());
                FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(ScreenUtils.dpToPx(2), screenDims[1]);
                layoutParam.setMargins(screenDims[0] * i, 0, 0, 0);
                canvasView.setBackgroundColor(Color.parseColor("#EEEEEE"));
                canvasView.setLayoutParams(layoutParam);
                mBgLineList.add(canvasView);
                mCanvasIdentifier.addView(canvasView);
            }
            i++;
        }
        mStickerView.setSliceCount(mBackgroundModelList.size());
        updateSnapPoint();
        updateSlideImageView();
        setCanvasDimension(screenDims);
        mStickerView.setmTileWidth(screenDims[0]);
        mStickerView.setmTileHeight(screenDims[1]);
    }

    /**
     * Scrolls to a saved offset, or to the end of the canvas when given -1: with 4 tiles of 1080
     * px that is x 4320.
     */
    public void scrollCanvasView(int scrollX) {

        int[] screenDims = AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType);
        if (scrollX == -1) {
            mCanvasScrollView.smoothScrollTo(screenDims[0] * mBackgroundModelList.size(), screenDims[1]);
        } else {
            mCanvasScrollView.smoothScrollTo(scrollX, screenDims[1]);
        }
    }

    /**
     * Reduce is disabled at one tile and expand at ten. A disabled button's top compound drawable
     * fades to 153 of 255 alpha, the same 60 percent as the 0.6 view alpha.
     */
    public void enableExpandReduce() {
        if (mBgViewList.size() <= 1) {
            reduce.setEnabled(false);
            Drawable[] reduceDrawables = reduce.getCompoundDrawables();
            reduceDrawables[1].setAlpha(153);
            reduce.setAlpha(0.6f);
        } else {
            reduce.setEnabled(true);
            Drawable[] drawables = reduce.getCompoundDrawables();
            drawables[1].setAlpha(255);
            reduce.setAlpha(1.0f);
        }

        if (mBgViewList.size() >= 10) {
            expand.setEnabled(false);
            Drawable[] expandDrawables = expand.getCompoundDrawables();
            expandDrawables[1].setAlpha(153);
            expand.setAlpha(0.6f);
        } else {
            expand.setEnabled(true);
            Drawable[] drawables = expand.getCompoundDrawables();
            drawables[1].setAlpha(255);
            expand.setAlpha(1.0f);
        }
    }

    /**
     * The top of undoStack is the state on screen, so undo needs at least two entries. After
     * loading [A], one edit makes [A, B] and enables undo.
     */
    public void enableUndoRedo() {
        if (undoStack.size() <= 1) {
            mUndo.setEnabled(false);
            mUndo.setImageResource(R.drawable.ic_undo_disable_white);
        } else {
            mUndo.setEnabled(true);
            mUndo.setImageResource(R.drawable.ic_undo_white);
        }

        if (redoStack.isEmpty()) {
            mRedo.setEnabled(false);
            mRedo.setImageResource(R.drawable.ic_redo_disable_white);
        } else {
            mRedo.setEnabled(true);
            mRedo.setImageResource(R.drawable.ic_redo_white);
        }
    }

    /**
     * Stores a clone of the given list, so the snapshot it came from is not changed by later
     * edits.
     */
    public void setCanvasItemList(List<PanoCanvasModel> mCanvasItemList) {
        this.mCanvasItemList = copyCanvasItemList(mCanvasItemList);
    }

    public void setBackgroundItemList(List<BackgroundModel> mBackgroundModelList) {
        this.mBackgroundModelList = copyBackgroundItemList(mBackgroundModelList);
    }

    /**
     * Clones each model in turn. A model whose clone throws CloneNotSupportedException is logged
     * and left out, so the copy can be shorter than the source.
     */
    public List<PanoCanvasModel> copyCanvasItemList(List<PanoCanvasModel> mCanvasItemList) {
        List<PanoCanvasModel> mCanvasModelList = new ArrayList<PanoCanvasModel>();

        for (PanoCanvasModel canvasModel : mCanvasItemList) {
            try {
                mCanvasModelList.add((PanoCanvasModel) canvasModel.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

        }

        return mCanvasModelList;
    }

    /**
     * Shows a message in the in-layout text view and hides it 2 seconds later. new Handler() binds
     * to the calling thread's looper, so this is called on the UI thread.
     */
    private void showToastMessage(String message) {
        mToastTV.setText(message);
        mToastTV.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mToastTV.setVisibility(View.INVISIBLE);
            }
        }, 2000);
    }

    /**
     * Clones each tile model. A model whose clone throws is logged and left out.
     */
    public List<BackgroundModel> copyBackgroundItemList(List<BackgroundModel> mBackgroundModelList) {
        List<BackgroundModel> mBackgroundCopyModelList = new ArrayList<BackgroundModel>();

        for (BackgroundModel backgroundModel : mBackgroundModelList) {
            try {
                mBackgroundCopyModelList.add((BackgroundModel) backgroundModel.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

        }

        return mBackgroundCopyModelList;
    }

    /**
     * Records both lists and the scroll offset as a new undo entry and also stores it in the
     * database for the project. The redo stack is emptied because an edit made after an undo
     * discards the undone branch. An OutOfMemoryError during copying or serialization is
     * swallowed; if it happens after the push, the entry exists in memory but is not stored.
     */
    public void addCurrentStateToUndo() {
        try {
            PanoHistoryModel panoHistoryModel = new PanoHistoryModel(copyCanvasItemList(mCanvasItemList), copyBackgroundItemList(mBackgroundModelList), mSelectedPosition, mCanvasScrollView.getScrollX());

            undoStack.push(panoHistoryModel);
            redoStack.clear();
            enableUndoRedo();
            // The Uri adapter writes Uri fields through UriSerializer; the loaders read them back
            // with the matching UriDeserializer.
            Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create();
            String undoString = gson.toJson(panoHistoryModel);

            UndoEntity undoEntity = new UndoEntity(mProjectId, undoString);
            mCanvasViewmodel.insertUndoEntity(undoEntity);
        } catch (OutOfMemoryError e) {

        }

    }

    /**
     * Example: with undoStack [A, B, C] and C on screen, C moves to redoStack, B is peeked and
     * redrawn from clones, and B's saved scroll offset is restored. Stickers and tiles are cleared
     * first because both draw methods append.
     */
    public void undo() {
        if (undoStack.size() > 1) {
            clearCanvasStickers();
            clearCanvasBackground();
            PanoHistoryModel panoHistoryModel = undoStack.pop();
            redoStack.push(panoHistoryModel);
            PanoHistoryModel newModel;
            if (undoStack.size() > 0) {
                newModel = undoStack.peek();
            } else {
                newModel = new PanoHistoryModel();
            }
            setCanvasItemList(newModel.getCanvasItemList());
            setBackgroundItemList(newModel.getBackgroundModelList());
            drawBackgroundModelData();
            drawCanvasModelData();
            scrollCanvasView(newModel.getScrollViewX());
            enableUndoRedo();
            enableExpandReduce();
        }

    }

    /**
     * Moves the newest undone snapshot back to undoStack and redraws it. With undoStack [A, B] and
     * redoStack [C], the result is [A, B, C] with C on screen.
     */
    public void redo() {
        if (redoStack.size() > 0) {
            clearCanvasStickers();
            clearCanvasBackground();
            PanoHistoryModel panoHistoryModel = redoStack.pop();
            undoStack.push(panoHistoryModel);
            PanoHistoryModel newModel;
            newModel = undoStack.peek();
            setCanvasItemList(newModel.getCanvasItemList());
            setBackgroundItemList(newModel.getBackgroundModelList());
            drawBackgroundModelData();
            drawCanvasModelData();
            scrollCanvasView(newModel.getScrollViewX());
            enableUndoRedo();
            enableExpandReduce();
        }
    }

    /**
     * Empties the sticker view, paints every tile white, and resets each tile model, the counters
     * and the selection. Undo, redo and the cancel button call clearCanvasBackground right after
     * this, which removes these tiles.
     */
    private void clearCanvasStickers() {
        mStickerView.removeAllStickers();
        for (ImageView bgImage : mBgViewList) {
            bgImage.setImageDrawable(null);
            bgImage.setBackgroundColor(Color.WHITE);
        }

        for (BackgroundModel backgroundModel : mBackgroundModelList) {
            backgroundModel.setmTextureId(0);
            backgroundModel.resetGradiantArray();
            backgroundModel.setmBackgroundColor(Color.WHITE);
        }
        mImageCount = 0;
        mCanvasViewList.clear();
        mCanvasItemList.clear();
        mStickerList.clear();
        mSelectedPosition = 0;
        hideImagePanel();
    }

    /**
     * Removes every tile from the right end and keeps the model list, the tile views and the
     * divider lines in step. Lines are removed only while any remain, since n tiles have n-1
     * lines. Each pass drops two snap points and, outside the overview, scrolls to the new end.
     */
    private void clearCanvasBackground() {

        int size = mBackgroundModelList.size();
        for (int i = 0; i < size; i++) {
            // There must be at least as many tile views as models, because the last view is
            // removed together with the last model.
            int lastIndex = mBgViewList.size() - 1;
            ImageView bgView = mBgViewList.get(lastIndex);
            mBackgroundModelList.remove(mBackgroundModelList.size() - 1);
            mBgPanelLayout.removeView(bgView);
            mBgViewList.remove(bgView);
            if (mBgLineList.size() > 0) {
                View lineView = mBgLineList.get(mBgLineList.size() - 1);
                mCanvasIdentifier.removeView(lineView);
                mBgLineList.remove(lineView);
            }
            mStickerView.setSliceCount(mBackgroundModelList.size());
            int[] screenDims = AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType);

            mStickerView.removeLastSnapPointsSpecifiedByCount(2);
            if (!isPreviewClicked) {
                mCanvasScrollView.smoothScrollTo(screenDims[0] * mBackgroundModelList.size(), screenDims[1]);
            }
        }

        // drawBackgroundModelData registers the transparent tiles again when it rebuilds them.
        if (mTrasparentViewList != null)
            mTrasparentViewList.clear();
        mGridRuler.removeAllViews();
    }

    /**
     * Restores a whole serialized stack unless the stored text is empty or the literal default. It
     * then pushes the current state on top, so the top entry matches what is drawn; that entry
     * reuses the restored top's scroll offset, or 0.
     */
    @Override
    public void getUndoRedoHistory(UndoRedoEntity undoRedoHist) {
        String undoHist = undoRedoHist.getUndoHistory();
        if (undoHist != null && !undoHist.isEmpty() && !undoHist.equals("default")) {
            Type undoType = new TypeToken<Stack<PanoHistoryModel>>() {
            }.getType();
            // The stored stack replaces the in-memory stack entirely.
            undoStack = new GsonBuilder().registerTypeAdapter(Uri.class, new UriDeserializer()).create().fromJson(undoHist, undoType);
        }
        int scrollX = 0;
        if (!undoStack.isEmpty()) {
            PanoHistoryModel panoHistoryModel = undoStack.peek();
            scrollX = panoHistoryModel.getScrollViewX();
        }
        PanoHistoryModel panoHistoryModel = new PanoHistoryModel(copyCanvasItemList(mCanvasItemList), copyBackgroundItemList(mBackgroundModelList), mSelectedPosition, scrollX);
        undoStack.push(panoHistoryModel);
        enableUndoRedo();
    }

    /**
     * Pushes one stored snapshot per entity in list order, so the last entity ends up just below
     * the current state pushed afterwards. The current entry reuses that last snapshot's scroll
     * offset, or 0 when nothing was stored.
     */
    @Override
    public void initWithAllUndoEntity(List<UndoEntity> undoEntityList) {
        if (undoEntityList != null && undoEntityList.size() > 0) {
            for (UndoEntity undoEntity : undoEntityList) {
                String undoString = undoEntity.getUndoString();
                PanoHistoryModel panoHistoryModel = new GsonBuilder().registerTypeAdapter(Uri.class, new UriDeserializer()).create().fromJson(undoString, PanoHistoryModel.class);
                undoStack.push(panoHistoryModel);
            }
        }

        int scrollX = 0;
        if (!undoStack.isEmpty()) {
            PanoHistoryModel panoHistoryModel = undoStack.peek();
            scrollX = panoHistoryModel.getScrollViewX();
        }
        PanoHistoryModel panoHistoryModel = new PanoHistoryModel(copyCanvasItemList(mCanvasItemList), copyBackgroundItemList(mBackgroundModelList), mSelectedPosition, scrollX);
        undoStack.push(panoHistoryModel);
        enableUndoRedo();
    }

    /**
     * Opens the text dialog. The callback captures textViewData: null adds a new text sticker and
     * opens the style panel, while any other value replaces the selected item's text data and
     * reopens the dialog through updateContentTextSticker. Both paths then sync, snapshot and
     * save.
     */
    private void addText(TextViewData textViewData) {
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        hideBackgroundPanel();
        mBackgroundAppToolBar.setVisibility(View.INVISIBLE);
        editTextFragment = new EditTextFragment();
        editTextFragment.setmOnTextData(new EditTextFragment.onTextData() {
            @Override
            public void submitTextData(TextViewData mTextDataModel) {
                // Blank input is replaced with the placeholder string, so a text sticker never has
                // empty content.
                if(mTextDataModel.getmContent()==null || TextUtils.isEmpty(mTextDataModel.getmContent())){
                    mTextDataModel.setmContent(getActivity().getString(R.string.enter_your_text_here));
                }
                mUpdateTextViewData = mTextDataModel;
                // a new sticker is added when no existing text was passed in, otherwise the selected one is updated
                if (textViewData == null) {
                    addTextSticker(mTextDataModel);
                    newTextContainer();
                } else {
                    mHomePanelContainer.setVisibility(View.INVISIBLE);
                    hideBackgroundPanel();
                    mBackgroundAppToolBar.setVisibility(View.INVISIBLE);
                    mCanvasItemList.get(mSelectedPosition).mTextDataModel = mTextDataModel;
                    updateContentTextSticker(mTextDataModel);
                }
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
                mPanoCanvasModel = mCanvasItemList.get(mSelectedPosition);
            }

            @Override
            public void close() {
                editTextFragment.dismiss();
                onTextMenuClose();
            }
        });
        editTextFragment.show(getFragmentManager(), EditTextFragment.TAG);

    }

    /**
     * Consumes every touch on the tile layer by returning true. On ACTION_DOWN, whose value is 0,
     * it closes the gallery sheet and the text menu.
     */
    private void touchListener(View bgPanelLayout) {
        mBgPanelLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == 0) {
                    onClose();
                    onTextMenuClose();
                }
                return true;
            }
        });
    }

    /**
     * Picks the slides icon that shows the tile count from 1 to 10. Any other count keeps the
     * previous icon; extendCanvas stops at ten tiles.
     */
    private void updateSlideImageView() {
        switch (mBackgroundModelList.size()) {

            case 1:
                slidestext.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_collections_24px_1), null, null);
                break;
            case 2:
                slidestext.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_collections_24px_2), null, null);
                break;
            case 3:
                slidestext.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_collections_24px_3), null, null);
                break;
            case 4:
                slidestext.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_collections_24px_4), null, null);
                break;
            case 5:
                slidestext.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_collections_24px_5), null, null);
                break;
            case 6:
                slidestext.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_collections_24px_6), null, null);
                break;
            case 7:
                slidestext.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_collections_24px_7), null, null);
                break;
            case 8:
                slidestext.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_collections_24px_8), null, null);
                break;
            case 9:
                slidestext.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_collections_24px_9), null, null);
                break;
            case 10:
                slidestext.setCompoundDrawablesWithIntrinsicBounds(null, getActivity().getDrawable(R.drawable.ic_collections_24px_10), null, null);
                break;
        }
    }

    /**
     * Clears the stickers and resets the tiles through clearCanVas, then puts every panel back in
     * the home state.
     */
    public void resetCanvas() {
        clearCanVas();
        mDuplicateButton.setVisibility(View.INVISIBLE);
        mMoveFrontButton.setVisibility(View.INVISIBLE);
        mMoveBackButton.setVisibility(View.INVISIBLE);
        mHomePanelContainer.setVisibility(View.VISIBLE);
        hideBackgroundPanel();
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        edSticker.setVisibility(View.INVISIBLE);
        onclose();
        onClose();
        textcoordinatorLayout.setVisibility(View.INVISIBLE);
        mStickerMenuContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Paid users get nothing here; other users go to payment tagged with the watermark entry
     * point.
     */
    @Override
    public void removeWatermark() {
        if (!mCanvasViewmodel.isPaidUser()) {
            Bundle bundle = new Bundle();
            bundle.putString("payment_init", "remove watermark");
            startActivity(PaymentActivity.newInent(getActivity(), bundle));
        }
    }

    /**
     * Toggles the lock, swaps the lock and unlock buttons and shows a message. lockImages applies
     * the lock to every sticker, and the lock is not part of history.
     */
    private void handleLock() {
        isLocked = !isLocked;
        if (isLocked) {

            mLockButton.setVisibility(View.INVISIBLE);
            mLockCloseButton.setVisibility(View.VISIBLE);
            showToastMessage(getActivity().getString(R.string.all_objects_on_canvas_are_now_locked));
        } else {

            mLockButton.setVisibility(View.VISIBLE);
            mLockCloseButton.setVisibility(View.INVISIBLE);
            showToastMessage(getActivity().getString(R.string.the_canvas_is_now_unlocked));
        }
        //lock stickers
        mStickerView.lockImages(isLocked);
    }

    /**
     * Switches between full size and the whole-canvas overview and flips isPreviewClicked. The
     * card scales about its centre: with 4 tiles of 1080 px the scale is 0.25 and the 4320 px
     * canvas shrinks to span 1620 to 2700. Scrolling to 4320 / 2 - 4320 / 8 = 1620 puts it at the
     * left edge.
     */
    private void handlePreview() {
        int[] Dimension = AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType);
        if (isPreviewClicked) {
            isPreviewClicked = false;
            mImageCard.setScaleY(1);
            mImageCard.setScaleX(1);
            mScrollGuide.setVisibility(View.INVISIBLE);
            mPreview.setVisibility(View.INVISIBLE);
            mPreviewExit.setVisibility(View.VISIBLE);
            //Close image panel
            mImagePanelContainer.setVisibility(View.INVISIBLE);
            textcoordinatorLayout.setVisibility(View.INVISIBLE);
            mStickerMenuContainer.setVisibility(View.INVISIBLE);
            // At full size the view starts again from the first tile.
            mCanvasScrollView.smoothScrollTo(0, 0);
        } else {
            isPreviewClicked = true;
            mImageCard.setScaleY(1f / mBackgroundModelList.size());
            mImageCard.setScaleX(1f / mBackgroundModelList.size());
            mScrollGuide.setVisibility(View.INVISIBLE);
            mPreview.setVisibility(View.VISIBLE);
            mPreviewExit.setVisibility(View.INVISIBLE);
            //Close image panel
            mImagePanelContainer.setVisibility(View.INVISIBLE);
            textcoordinatorLayout.setVisibility(View.INVISIBLE);
            mStickerMenuContainer.setVisibility(View.INVISIBLE);
            float mWidth = (float) Dimension[0] * (float) mBackgroundModelList.size();
            mCanvasScrollView.smoothScrollTo((int) (mWidth / 2f - (mWidth / (mBackgroundModelList.size() * 2))), Dimension[0]);
        }
    }

    private void hideImagePanel() {
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        mSeekBarPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * Handles a choice from the sticker menu. Editing options leave this screen through
     * onModeChange with the full lists, after a sync and save so the editor gets current
     * transforms. An empty canvas or an overlay item is refused with a message. Opacity opens the
     * slider here, Replace opens the gallery in replace mode, and any other name does nothing.
     */
    @Override
    public void optionSelected(String optionName) {
        // Every option closes the slider first, so choosing anything other than Opacity hides it.
        mSeekBarPanel.setVisibility(View.INVISIBLE);
        switch (optionName) {
            case "Tweak":
            case "Filter":
            case "Effects":
            case "Eraser":
            case "Mask":
            case "BG Removal":
            case "ASPECT RATIO":
            case "Image Ratio":
            case "Double Exposure":
            case "Edit Sticker":
                updateImageControlLog(optionName);
                //Do not allow an empty canvas or a shape to be edited
                if (mCanvasItemList.size() <= 0) {
                    //Show message
                    showSnackBar(getActivity().getString(R.string.please_add_an_image_to_canvas));
                    break;
                }
                if ("overlay".equals(mCanvasItemList.get(mSelectedPosition).mItemType)) {// Shape can not be edited.
                    Toast.makeText(getActivity(), (optionName + "" + getActivity().getString(R.string.not_allowed_for_shapes)), Toast.LENGTH_LONG).show();
                    break;
                }
                //Save item's changes and update current card.
                saveCurrentVIewStateToModel();//Update current card state.
                saveStatusToLocalStorage();//Save local storage
                // The current ratio is written into the first tile model so the receiving editor
                // sees it.
                mBackgroundModelList.get(0).setmAspectRatioType(mSelectedAspectRatioType);
                mImageContentChangeListener.onModeChange(mCanvasItemList, optionName, mSelectedPosition, mBackgroundModelList, mRewardedPosition);
                break;
            //Opacity only
            case "Opacity":
                handleImageOpacity();
                break;
            case "Replace":
                newGalleryIntent(true);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a copy of the selected text item from cloned text data, styled as drawCanvasModelData
     * styles text, and places it 100 px lower. The copy is appended, so it becomes the top layer
     * and the selected index.
     */
    private void duplicateText() {
        //Get current item
        PanoCanvasModel mCurrentCanvasItem = mCanvasItemList.get(mSelectedPosition);
        PanoCanvasModel mCloneCanvasItem = new PanoCanvasModel();
        mCloneCanvasItem.mItemType = "text";
        try {
            mCloneCanvasItem.mTextDataModel = (TextViewData) mCurrentCanvasItem.mTextDataModel.clone();
            TextSticker mCloneSticker = new TextSticker(getActivity());
            mCloneSticker.setText(mCloneCanvasItem.mTextDataModel.getmContent());
            mCloneSticker.setMaxTextSize(mCloneCanvasItem.mTextDataModel.getFonstSize());
            mCloneSticker.setTextAlign(mCloneCanvasItem.mTextDataModel.getFontAllignment());
            mCloneSticker.setTextColor(mCloneCanvasItem.mTextDataModel.getBgColor());
            mCloneSticker.setItalic(mCloneCanvasItem.mTextDataModel.isItalicSelected());
            mCloneSticker.setUnderLine(mCloneCanvasItem.mTextDataModel.isUnderLneSelected());
            mCloneSticker.setBold(mCloneCanvasItem.mTextDataModel.isBoldSelected);
            // Stored spacing is divided by 100, as in every other text path here; a stored 1.0
            // becomes 0.01.
            mCloneSticker.setLetterSpacing((mCloneCanvasItem.mTextDataModel.getFontSpace()) / 100f);
            mCloneSticker.setLineSpacing((mCloneCanvasItem.mTextDataModel.getFontLineSpace()), 1f);
            // Uses the default font URI when the item has no font path.
            mCloneSticker.setTypeface(mCloneCanvasItem.mTextDataModel.getFontPath() != null ?
                    Typeface.createFromFile(mCloneCanvasItem.mTextDataModel.getFontPath()) : Typeface.createFromFile(uri.toString()));
            mCloneSticker.setTextStrikeThrough(mCloneCanvasItem.mTextDataModel.isStrikeSelected());
            // Size without scale is the stored size divided by the stored scale, so 44 at scale 2
            // gives 22 before the matrix scales it.
            mCloneSticker.setFontSizeWithoutScale(mCloneCanvasItem.mTextDataModel.getFonstSize() / mCloneCanvasItem.mTextDataModel.mScale);
            //Update matrix
            Matrix matrix = new Matrix();
            // Rebuilds the transform as scale, then rotation about the origin, then the stored
            // translation. saveCurrentVIewStateToModel explains why that reproduces the saved
            // placement.
            matrix.postScale(mCloneCanvasItem.mTextDataModel.mScale, mCloneCanvasItem.mTextDataModel.mScale);
            matrix.postRotate(mCloneCanvasItem.mTextDataModel.mRoationDegres);
            //Offset the copy downwards.
            matrix.postTranslate(mCloneCanvasItem.mTextDataModel.mTransalteX, mCloneCanvasItem.mTextDataModel.mTransalteY + 100);
            mCloneSticker.setXScale(mCloneCanvasItem.mTextDataModel.mXScale);
            mCloneSticker.setYScale(mCloneCanvasItem.mTextDataModel.mYscale);
            mCloneSticker.setXDistance(mCloneCanvasItem.mTextDataModel.mXDistance);
            mCloneSticker.setYDistance(mCloneCanvasItem.mTextDataModel.mYDistance);
            mStickerView.addStickerWithatrix(mCloneSticker, matrix);
            mStickerList.add(mCloneSticker);
            //Update fonts
            mCloneSticker.drawFontOnTextContentChange(false);
            mImageCount++;
            mActiveSticker = mCloneSticker;
            //Add copied item into canvas list
            mCanvasItemList.add(mCloneCanvasItem);
            mSelectedPosition = mCanvasItemList.size() - 1;//New position
            //Save canvas latest state
            saveCurrentVIewStateToModel();
            //Register the current view.
            addCurrentStateToUndo();
            saveStatusToLocalStorage();
        } catch (CloneNotSupportedException e) {
        }
    }

    /**
     * Copies a vector sticker by parsing its file again, reapplying the saved color mapping and
     * opacity, and rendering the result to a bitmap. The copy keeps the original transform, so it
     * sits exactly on top of the original. When the item has no file URI or parsing yields no
     * drawable, nothing is added and no snapshot is taken.
     */
    private void duplicateSticker() {
        //Get current item
        PanoCanvasModel mCurrentCanvasItem = mCanvasItemList.get(mSelectedPosition);
        PanoCanvasModel mCloneCanvasItem = new PanoCanvasModel();
        mCloneCanvasItem.mItemType = "sticker";
        try {
            mCloneCanvasItem.mStickerDataModel = (StickerDataModel) mCurrentCanvasItem.mStickerDataModel.clone();
            mCloneCanvasItem.mImageUri = mCurrentCanvasItem.mImageUri;
            mCloneCanvasItem.mIntensity = mCurrentCanvasItem.mIntensity;
            RichPathParser parser = new RichPathParser();
            RichPathDrawable drawable = null;
            if (mCloneCanvasItem.mImageUri != null) {
                drawable = parser.getRichPathDrawableFromUri(getActivity(), Uri.parse(mCloneCanvasItem.mImageUri));
            }
            if (drawable != null) {
                for (RichPath richPaths : drawable.findAllRichPathsAsList()) {
                    // A filled path has its fill remapped; only a path without fill but with a
                    // stroke has its stroke remapped.
                    if (richPaths.getFillColor() != 0) {
                        richPaths.setFillColor(
                                RichPathHelperUtils.retunUpdatedColor(mCloneCanvasItem.mStickerDataModel.getPathColorUpdate(), richPaths.getFillColor())
                        );
                    } else {
                        if (richPaths.getStrokeColor() != 0) {
                            richPaths.setStrokeColor(
                                    RichPathHelperUtils.retunUpdatedColor(mCloneCanvasItem.mStickerDataModel.getPathColorUpdate(), richPaths.getStrokeColor())
                            );
                        }
                    }
                }
                //Check if this item has been adjusted
                if (mCloneCanvasItem.mIntensity > 0) {
                    // Intensity is a percentage, so 40 becomes alpha 0.4 on fill and stroke. An
                    // intensity of 0 or below leaves the parsed alpha unchanged.
                    for (RichPath richPaths : drawable.findAllRichPathsAsList()) {
                        richPaths.setFillAlpha(mCloneCanvasItem.mIntensity / 100f);
                        richPaths.setFillAlpha(mCloneCanvasItem.mIntensity / 100f);
                        richPaths.setStrokeAlpha(mCloneCanvasItem.mIntensity / 100f);
                    }
                }
                Bitmap bitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getActivity(), drawable);
                RichPathBitmapSticker sticker = new RichPathBitmapSticker(bitmap, drawable);
                //Update matrix
                if (mCurrentCanvasItem.mPanoImageModel != null) {
                    mCloneCanvasItem.mPanoImageModel = (PanoImageModel) mCurrentCanvasItem.mPanoImageModel.clone();
                    Matrix matrix = new Matrix();
                    matrix.postScale(mCloneCanvasItem.mPanoImageModel.mScale, mCloneCanvasItem.mPanoImageModel.mScale);
                    matrix.postRotate(mCloneCanvasItem.mPanoImageModel.mRoationDegres);
                    matrix.postTranslate(mCloneCanvasItem.mPanoImageModel.mTransalteX, mCloneCanvasItem.mPanoImageModel.mTransalteY);
                    sticker.setXScale(mCloneCanvasItem.mPanoImageModel.mXScale);
                    sticker.setYScale(mCloneCanvasItem.mPanoImageModel.mYscale);
                    sticker.setXDistance(mCloneCanvasItem.mPanoImageModel.mXDistance);
                    sticker.setYDistance(mCloneCanvasItem.mPanoImageModel.mYDistance);
                    mStickerView.addStickerWithatrix(sticker, matrix);
                    mStickerList.add(sticker);
                } else {
                    mStickerView.addSticker(sticker);
                    mStickerList.add(sticker);
                }
                mImageCount++;
                mActiveSticker = sticker;
                //Add copied items into canvas list
                mCanvasItemList.add(mCloneCanvasItem);
                mSelectedPosition = mCanvasItemList.size() - 1;//New position
                //Save canvas latest state
                saveCurrentVIewStateToModel();
                //Register the current view.
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies an image sticker by decoding its URI again within the canvas bounds and carrying over
     * the intensity and the cloned transform. The copy lands exactly over the original and becomes
     * the top layer.
     */
    private void duplicateImage() {
        //Get current item
        PanoCanvasModel mCurrentCanvasItem = mCanvasItemList.get(mSelectedPosition);
        PanoCanvasModel mCloneCanvasItem = new PanoCanvasModel();
        mCloneCanvasItem.mItemType = "image";
        mCloneCanvasItem.mImageUri = mCurrentCanvasItem.mImageUri;
        mCloneCanvasItem.mIntensity = mCurrentCanvasItem.mIntensity;
        try {
            mCloneCanvasItem.mPanoImageModel = (PanoImageModel) mCurrentCanvasItem.mPanoImageModel.clone();
            Bitmap bitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), Uri.parse(mCloneCanvasItem.mImageUri), mCurrentWidth, mCurrentHeight);
            BitmapSticker mCloneSticker;
            if (mCloneCanvasItem.mPanoImageModel != null) {
                mCloneSticker = new BitmapSticker(bitmap);
                mCloneSticker.setIntensity((int) mCloneCanvasItem.mIntensity);
                //Update matrix
                Matrix matrix = new Matrix();
                matrix.postScale(mCloneCanvasItem.mPanoImageModel.mScale, mCloneCanvasItem.mPanoImageModel.mScale);
                matrix.postRotate(mCloneCanvasItem.mPanoImageModel.mRoationDegres);
                matrix.postTranslate(mCloneCanvasItem.mPanoImageModel.mTransalteX, mCloneCanvasItem.mPanoImageModel.mTransalteY);
                mCloneSticker.setXScale(mCloneCanvasItem.mPanoImageModel.mXScale);
                mCloneSticker.setYScale(mCloneCanvasItem.mPanoImageModel.mYscale);
                mCloneSticker.setXDistance(mCloneCanvasItem.mPanoImageModel.mXDistance);
                mCloneSticker.setYDistance(mCloneCanvasItem.mPanoImageModel.mYDistance);
                mStickerView.addStickerWithatrix(mCloneSticker, matrix);
                mStickerList.add(mCloneSticker);
            } else {
                mCloneSticker = new BitmapSticker(bitmap);
                mStickerView.addSticker(mCloneSticker);
                mStickerList.add(mCloneSticker);
            }
            mImageCount++;
            mActiveSticker = mCloneSticker;
            //Add copied items into canvas list
            mCanvasItemList.add(mCloneCanvasItem);
            mSelectedPosition = mCanvasItemList.size() - 1;//New position
            //Save canvas latest state
            saveCurrentVIewStateToModel();
            //Register the current view.
            addCurrentStateToUndo();
            saveStatusToLocalStorage();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the control UI for the active sticker. Image items get a new horizontal menu in
     * mImagePanelContainer, vector stickers get the color and opacity editor, and text gets the
     * style panel. A BitmapSticker whose item type is not image, such as a PNG sticker, gets no
     * menu.
     */
    private void addImageControlUi() {
        removeallbubble();
        if (mActiveSticker instanceof BitmapSticker) {
            if (mCanvasItemList.get(mSelectedPosition).mItemType.equals("image")) {
                // Image menu entries report back through optionSelected.
                mImageControlAdapter = new CanvasImageControlAdapter(PanoMenuUtils.returnImageIconArray(), PanoMenuUtils.returnImageMenuValueArray(getActivity()), "light", this, getActivity());
                mDuplicateButton.setVisibility(View.VISIBLE);
                mMoveFrontButton.setVisibility(View.VISIBLE);
                mMoveBackButton.setVisibility(View.VISIBLE);
                RecyclerView mMenuRecycler = new RecyclerView(getActivity());
                mMenuRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                mMenuRecycler.setAdapter(mImageControlAdapter);
                mImagePanelContainer.addView(mMenuRecycler);
                mImagePanelContainer.setVisibility(View.VISIBLE);
                textcoordinatorLayout.setVisibility(View.INVISIBLE);
                mStickerMenuContainer.setVisibility(View.INVISIBLE);
                hideBackgroundPanel();
                mHomePanelContainer.setVisibility(View.INVISIBLE);
            }
        } else if (mActiveSticker instanceof RichPathBitmapSticker) {
            // Adapter with the vector sticker menu entries. The panel actually shown is the editor
            // built by initStickerEditorFragment.
            mImageControlAdapter = new CanvasImageControlAdapter(PanoMenuUtils.returnStickerIconArray(), PanoMenuUtils.returnStickerMenuValueArray(getActivity()), "light", this, getActivity());
            mDuplicateButton.setVisibility(View.VISIBLE);
            mMoveFrontButton.setVisibility(View.VISIBLE);
            mMoveBackButton.setVisibility(View.VISIBLE);
            initStickerEditorFragment(0);
            mImagePanelContainer.setVisibility(View.INVISIBLE);
            textcoordinatorLayout.setVisibility(View.INVISIBLE);
            mStickerMenuContainer.setVisibility(View.VISIBLE);
            hideBackgroundPanel();
            mHomePanelContainer.setVisibility(View.INVISIBLE);
        } else if (mActiveSticker instanceof TextSticker) {
            mDuplicateButton.setVisibility(View.VISIBLE);
            mMoveFrontButton.setVisibility(View.VISIBLE);
            mMoveBackButton.setVisibility(View.VISIBLE);
            newTextContainer();
            mImagePanelContainer.setVisibility(View.INVISIBLE);
            textcoordinatorLayout.setVisibility(View.VISIBLE);
            mStickerMenuContainer.setVisibility(View.INVISIBLE);
            hideBackgroundPanel();
            mHomePanelContainer.setVisibility(View.INVISIBLE);
        }
        mStickerView.setIsSelected(true);
    }

    /**
     * Creates a text sticker with the default style: default font URI, black, size 22, centred,
     * spacing 1.0 and an identity transform. Scale and distance fields start at 1, so later saves
     * and rebuilds begin from neutral values. The item is appended, selected and snapshotted.
     */
    private void addTextSticker(TextViewData mTextDataModel) {
        PanoCanvasModel mCanvasModel = new PanoCanvasModel();
        TextSticker mTextSticker = new TextSticker(getActivity());
        mTextSticker.setText(mTextDataModel.getmContent());
        mTextSticker.setTypeface(Typeface.createFromFile(uri.toString()));
        mCanvasModel.mTextDataModel = mTextDataModel;
        mCanvasModel.mItemType = "text";
        mCanvasModel.mTextDataModel.setFontType(uri.toString());
        mCanvasModel.mTextDataModel.setFontPath(uri.toString());
        mCanvasModel.mTextDataModel.setBgColor(Color.BLACK);
        mCanvasModel.mTextDataModel.setFonstSize(22f);
        mCanvasModel.mTextDataModel.setFontLineSpace(1.0f);
        mCanvasModel.mTextDataModel.setFontSpace(1.0f);
        mCanvasModel.mTextDataModel.setFontAllignment(Layout.Alignment.ALIGN_CENTER);
        TextViewData model = mCanvasModel.mTextDataModel;
        mTextSticker.setMaxTextSize(model.getFonstSize());
        mTextSticker.setTextAlign(model.getFontAllignment());
        mTextSticker.setTextColor(model.getBgColor());
        mTextSticker.setLineSpacing(model.getFontLineSpace(), 1.0f);
        mTextSticker.setLetterSpacing(model.getFontSpace() / 100.0f);
        mTextSticker.setTextStrikeThrough(model.isStrikeSelected());
        Matrix mAtrix = new Matrix();
        mCanvasModel.mTextDataModel.mScale = 1.0f;
        mAtrix.postScale(mCanvasModel.mTextDataModel.mScale, mCanvasModel.mTextDataModel.mScale);
        mAtrix.postRotate(mCanvasModel.mTextDataModel.mRoationDegres);
        mAtrix.postTranslate(mCanvasModel.mTextDataModel.mTransalteX, mCanvasModel.mTextDataModel.mTransalteY);
        mCanvasModel.mTextDataModel.mXScale = 1.0f;
        mTextSticker.setXScale(mCanvasModel.mTextDataModel.mXScale);
        mCanvasModel.mTextDataModel.mYscale = 1.0f;
        mTextSticker.setYScale(mCanvasModel.mTextDataModel.mYscale);
        mCanvasModel.mTextDataModel.mXDistance = 1.0f;
        mTextSticker.setXDistance(mCanvasModel.mTextDataModel.mXDistance);
        mCanvasModel.mTextDataModel.mYDistance = 1.0f;
        mTextSticker.setYDistance(mCanvasModel.mTextDataModel.mYDistance);
        mStickerView.addStickerWithatrix(mTextSticker, mAtrix, true);
        mTextSticker.drawFont();
        mStickerView.setStickerPosition(mTextSticker, 1);
        mActiveSticker = mTextSticker;
        mStickerView.setIsSelected(true);
        mCanvasItemList.add(mCanvasModel);
        mStickerList.add(mTextSticker);
        mSelectedPosition = mCanvasItemList.size() - 1;
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    /**
     * Logs analytics for five option names; any other name logs nothing.
     */
    private void updateImageControlLog(String tweak) {
        switch (tweak) {
            case "Filter":
                AppEventLog.getsInstance().logEvents(null, "filter_event");
                break;
            case "Tweak":
                AppEventLog.getsInstance().logEvents(null, "tweak_event");
                break;
            case "Effects":
                AppEventLog.getsInstance().logEvents(null, "effect_event");
                break;
            case "Shape":
                AppEventLog.getsInstance().logEvents(null, "shape_event");
                break;
            case "Image Ratio":
                AppEventLog.getsInstance().logEvents(null, "image_ratio");
                break;
            case "ASPECT RATIO":
                break;
            case "MASK":
                break;
            case "Eraser":
                break;
        }
    }

    /**
     * Swaps the selected item with the next or previous layer in the sticker view, mCanvasItemList
     * and mStickerList together so all three stay aligned, and the selection moves with it.
     * Example: with 3 stickers, index 1 moved to the front becomes 2; moving it again returns
     * early because 2 > 3 - 2.
     */
    private void updateStickerPosition(boolean isNext) {
        if (mCanvasItemList.size() < 1) {
            Toast.makeText(getActivity(), getActivity().getString(com.quarinia.panoslicepro.R.string.add_new_Images), Toast.LENGTH_SHORT).show();
            return;
        }
        if (isNext) {
            if (mSelectedPosition > mStickerView.getStickerCount() - 2) {
                return;
            }
            mStickerView.swapLayers(mSelectedPosition, mSelectedPosition + 1);
            Collections.swap(mCanvasItemList, mSelectedPosition, mSelectedPosition + 1);
            Collections.swap(mStickerList, mSelectedPosition, mSelectedPosition + 1);
            mSelectedPosition++;
        } else {
            if (mSelectedPosition <= 0) {
                return;
            }
            mStickerView.swapLayers(mSelectedPosition, mSelectedPosition - 1);
            Collections.swap(mCanvasItemList, mSelectedPosition, mSelectedPosition - 1);
            Collections.swap(mStickerList, mSelectedPosition, mSelectedPosition - 1);
            mSelectedPosition--;
        }
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    /**
     * When the canvas has items, this rebuilds the control UI for the active sticker.
     */
    private void showHomeOptionMenu() {
        @SuppressLint("InflateParams")
        View mHomePanel = getActivity().getLayoutInflater().inflate(com.quarinia.panoslicepro.R.layout.home_item_panel, null);
        RecyclerView mHomePanelRecycler = mHomePanel.findViewById(com.quarinia.panoslicepro.R.id.homePanelRecycler);
        mHomePanelRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        if (mCanvasItemList != null && mCanvasItemList.size() > 0) {
            addImageControlUi();
        }
    }

    /**
     * Places snap points at every half tile across the canvas, excluding both ends, at mid height.
     * Two tiles of 1080 by 1350 give i = 1..3, so x = 540, 1080 and 1620 at y = 675, the integer
     * half of the height.
     */
    private void updateSnapPoint() {
        List<PointF> mPoints = new ArrayList<>();
        int[] mTileSizeArray = AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType);
        for (int i = 1; i < mBackgroundModelList.size() * 2; i++) {
            PointF pointF = new PointF();
            pointF.set(mTileSizeArray[0] / 2f * i, mTileSizeArray[1] / 2);
            mPoints.add(pointF);
        }
        mStickerView.addPoints(mPoints);
    }

    /**
     * Opens the tile list in background mode and rebuilds the panel on every call. Setting
     * isPreviewClicked to false before handlePreview lands in the overview, so every tile is
     * visible to pick from. The panel's tick button returns through the full-size branch to the
     * home panel.
     */
    private void showBackgroundPanel() {
        isPreviewClicked = isPreviewClicked;
        isBgPanelOn = true;
        hideImagePanel();
        mBGPanelContainer.removeAllViews();
        @SuppressLint("InflateParams")
        View mSubPanelLayout = getActivity().getLayoutInflater().inflate(com.quarinia.panoslicepro.R.layout.background_item_panel, null);
        mSubPanelLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView mRecyclerLayout = mSubPanelLayout.findViewById(com.quarinia.panoslicepro.R.id.bgRecycler);
        mRecyclerLayout.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        BackgroundAdapter mAdapter = new BackgroundAdapter(mBackgroundModelList);
        mAdapter.setmListener(this);
        mRecyclerLayout.setAdapter(mAdapter);
        ImageView mTickButton = mSubPanelLayout.findViewById(com.quarinia.panoslicepro.R.id.tickButton);
        mTickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPreviewClicked = true;
                isBgPanelOn = false;
                handlePreview();
                mHomePanelContainer.setVisibility(View.VISIBLE);
                mBGPanelContainer.setVisibility(View.INVISIBLE);
                mStickerView.setBgLock(false);
            }
        });
        mBGPanelContainer.addView(mSubPanelLayout);
        isPreviewClicked = false;
        handlePreview();
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Besides hiding the panel and toolbar, this reapplies the normal canvas size, which undoes
     * the top-aligned layout of setCanvasDimensionForBGPanel.
     */
    private void hideBackgroundPanel() {
        mBackgroundAppToolBar.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
        setCanvasDimension(AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType));
    }

    /**
     * Puts every control back in the home state: per-sticker buttons, panels, slider, gallery
     * sheet and text menu hidden, home panel shown. Selection and history are left unchanged.
     */
    private void showHomePanel() {
        mDuplicateButton.setVisibility(View.INVISIBLE);
        mMoveFrontButton.setVisibility(View.INVISIBLE);
        mMoveBackButton.setVisibility(View.INVISIBLE);
        mHomePanelContainer.setVisibility(View.VISIBLE);
        hideBackgroundPanel();
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        edSticker.setVisibility(View.INVISIBLE);
        mSeekBarPanel.setVisibility(View.INVISIBLE);
        onclose();
        onClose();
        textcoordinatorLayout.setVisibility(View.INVISIBLE);
        mStickerMenuContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Appends one tile at the right end, with its model and its divider line, while there are
     * fewer than ten. A new tile uses the checkerboard for transparent projects and mSelectedColor
     * otherwise. Then the canvas is resized, the overview scale updated and two snap points added,
     * and outside the overview the view scrolls to the new end.
     */
    @SuppressLint("ResourceType")
    private void extendCanvas() {
        if (mBgViewList.size() < 10) {
            ImageView mImageView = new ImageView(getActivity());
            int[] mTileSizeArray = AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType);
            mImageView.setLayoutParams(new LinearLayout.LayoutParams(mTileSizeArray[0], mTileSizeArray[1]));
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            BackgroundModel mModel = new BackgroundModel();
            if (isTransparent) {
                mModel.setmBackgroundColor(Color.TRANSPARENT);
                mImageView.setBackgroundResource(com.quarinia.panoslicepro.R.drawable.transparent_background_image_canvas);
                mTrasparentViewList.add(mImageView);
            } else {
                mImageView.setBackgroundColor(mSelectedColor);
                mModel.setmBackgroundColor(mSelectedColor);
            }
            mModel.resetGradiantArray();
            mBackgroundModelList.add(mModel);
            mBgPanelLayout.addView(mImageView);
            mBgViewList.add(mImageView);
            View mLine = new View(getActivity());
            FrameLayout.LayoutParams mLayoutPrams = new FrameLayout.LayoutParams(ScreenUtils.dpToPx(2.0f), mTileSizeArray[1]);
            // The divider sits on the left edge of the new tile; for the third tile of width 1080
            // that is x 2160.
            mLayoutPrams.setMargins(mTileSizeArray[0] * (mBackgroundModelList.size() - 1), 0, 0, 0);
            mLine.setBackgroundColor(Color.parseColor("#EEEEEE"));
            mLine.setLayoutParams(mLayoutPrams);
            mBgLineList.add(mLine);
            mCanvasIdentifier.addView(mLine);
            mStickerView.setSliceCount(mBackgroundModelList.size());
            setCanvasDimension(mTileSizeArray);
            if (isPreviewClicked) {
                mImageCard.setScaleY(1f / mBackgroundModelList.size());
                mImageCard.setScaleX(1f / mBackgroundModelList.size());
            }
            List<PointF> mPointList = new ArrayList<>();
            // Snap points go on the new tile's left edge and centre; for the third tile of 1080 px
            // these are x 2160 and 2700 at mid height.
            PointF mLine1 = new PointF(mBackgroundModelList.size() * mTileSizeArray[0] - mTileSizeArray[0], mTileSizeArray[1] / 2);
            PointF mLine2 = new PointF(mBackgroundModelList.size() * mTileSizeArray[0] - (mTileSizeArray[0] / 2), mTileSizeArray[1] / 2);
            mPointList.add(mLine1);
            mPointList.add(mLine2);
            mStickerView.addPoints(mPointList);
            if (!isPreviewClicked) {
                mCanvasScrollView.smoothScrollTo(mTileSizeArray[0] * mBackgroundModelList.size(), mTileSizeArray[1]);
            }
            // The logged COUNT is the number of canvas items, not the number of tiles.
            HashMap mMap = new HashMap<>();
            mMap.put("COUNT", "" + mCanvasItemList.size());
            AppEventLog.getsInstance().logEvents(mMap, "canvas_count");
        } else {
            showToastMessage(getActivity().getString(com.quarinia.panoslicepro.R.string.can_not_extend_canvas_further));
        }
    }

    /**
     * Removes the tile at the given index along with its model, its view and the last divider
     * line, and never drops below one tile. The canvas is resized and two snap points dropped, the
     * view scrolls to the end outside the overview, and moveItemsToLastTile moves back any sticker
     * past the new end.
     */
    private void shrinkCanvas(int mLastTilePosotion) {
        if (mBgViewList.size() > 1) {
            int[] mTileSizeArray = AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType);
            ImageView mBgImage = mBgViewList.get(mLastTilePosotion);
            mBackgroundModelList.remove(mLastTilePosotion);
            mBgPanelLayout.removeView(mBgImage);
            mBgViewList.remove(mBgImage);
            // Transparent tiles are also taken out of the list that saveImage uses.
            if (isTransparent) {
                mTrasparentViewList.remove(mBgImage);
            }
            View mLine = mBgLineList.get(mBgLineList.size() - 1);
            mCanvasIdentifier.removeView(mLine);
            mBgLineList.remove(mLine);
            mStickerView.setSliceCount(mBackgroundModelList.size());
            setCanvasDimension(mTileSizeArray);
            if (isPreviewClicked) {
                mImageCard.setScaleY(1f / mBackgroundModelList.size());
                mImageCard.setScaleX(1f / mBackgroundModelList.size());
            }
            mStickerView.removeLastSnapPointsSpecifiedByCount(2);
            if (!isPreviewClicked) {
                mCanvasScrollView.smoothScrollTo(mTileSizeArray[0] * mBackgroundModelList.size(), mTileSizeArray[1]);
            }
            moveItemsToLastTile();
        } else {
            showToastMessage(getActivity().getString(com.quarinia.panoslicepro.R.string.can_not_shrink_canvas));
        }
    }

    // Shifts stickers lying past the canvas end back by one tile width.
    private void moveItemsToLastTile() {
        int[] mDimeTag = AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType);
        for (Sticker mSticker : mStickerList) {
            Matrix mStickerMatrix = mSticker.getMatrix();
            float[] mMatrixDimen = new float[9];
            mStickerMatrix.getValues(mMatrixDimen);
            // Example: after shrinking to 2 tiles of 1080 px the end is x 2160, so a sticker whose
            // matrix translation is x 2500 moves to 1420 and one at 2000 stays put. The test uses
            // the matrix origin, not the rotated bounds.
            float mTempX = (float) mDimeTag[0] * mBackgroundModelList.size();
            if (mMatrixDimen[Matrix.MTRANS_X] > mTempX) {
                Matrix mMatrix1 = new Matrix(mStickerMatrix);
                // The rebuilt matrix keeps every entry of the old one and is shifted left by one
                // tile width.
                mMatrix1.postTranslate(-mDimeTag[0], 0);
                (mSticker).getMatrix().set(mMatrix1);
            }
        }
    }

    /**
     * Copies the live state of each sticker into the model at the same index: angle, scale, flip,
     * the matrix translation and scale entries, the extra scale and distance values, and the
     * centre point. Image and vector stickers write into mPanoImageModel, which is created when
     * missing; text stickers write into mTextDataModel, which must already exist, and also save
     * the font size. Nothing happens when either list is empty.
     */
    private void saveCurrentVIewStateToModel() {
        if (mCanvasItemList != null && mStickerList != null && mCanvasItemList.size() > 0 && mStickerList.size() > 0) {
            // Walks the sticker list and reads the model list at the same index, so
            // mCanvasItemList must be at least as long as mStickerList.
            for (int canvasIndex = 0; canvasIndex < mStickerList.size(); canvasIndex++) {
                Sticker currentCanvas = mStickerList.get(canvasIndex);
                PanoCanvasModel currentModel = mCanvasItemList.get(canvasIndex);

                if (currentCanvas instanceof BitmapSticker) {
                    if (currentModel.mPanoImageModel == null)
                        currentModel.mPanoImageModel = new PanoImageModel();


                    currentModel.mPanoImageModel.mRoationDegres = currentCanvas.getCurrentAngle();
                    // NaN and infinite values are replaced by 1 so that the JSON snapshot and the
                    // rebuilt matrix stay finite.
                    if (Float.isInfinite(currentCanvas.getCurrentScale()) || Float.isNaN(currentCanvas.getCurrentScale()))
                        currentModel.mPanoImageModel.mScale = 1;
                    else
                        currentModel.mPanoImageModel.mScale = currentCanvas.getCurrentScale();
                    currentModel.mPanoImageModel.mIsFlip = currentCanvas.isFlippedHorizontally();


                    // Matrix entries 2 and 5 are the translation, and entries 0 and 4 are scale
                    // entries that include rotation: scale 2 at 90 degrees gives 0 in both. The
                    // rebuild applies scale, rotation about the origin and then this translation,
                    // which reproduces a matrix made only of uniform scale, rotation and
                    // translation.
                    Matrix trMatrix = currentCanvas.getMatrix();
                    float mFloats[] = new float[9];
                    trMatrix.getValues(mFloats);

                    currentModel.mPanoImageModel.mTransalteX = mFloats[2];
                    currentModel.mPanoImageModel.mTransalteY = mFloats[5];
                    currentModel.mPanoImageModel.mScaleX = mFloats[0];
                    currentModel.mPanoImageModel.mScaleY = mFloats[4];

                    if (Float.isInfinite(currentCanvas.getXScale()) || Float.isNaN(currentCanvas.getXScale()))
                        currentModel.mPanoImageModel.mXScale = 1;
                    else
                        currentModel.mPanoImageModel.mXScale = currentCanvas.getXScale();

                    if (Float.isInfinite(currentCanvas.getYScale()) || Float.isNaN(currentCanvas.getYScale()))
                        currentModel.mPanoImageModel.mYscale = 1;
                    else
                        currentModel.mPanoImageModel.mYscale = currentCanvas.getYScale();

                    if (Float.isInfinite(currentCanvas.getXDistance()) || Float.isNaN(currentCanvas.getXDistance()))
                        currentModel.mPanoImageModel.mXDistance = 1;
                    else
                        currentModel.mPanoImageModel.mXDistance = currentCanvas.getXDistance();

                    if (Float.isInfinite(currentCanvas.getYDistance()) || Float.isNaN(currentCanvas.getYDistance()))
                        currentModel.mPanoImageModel.mYDistance = 1;
                    else
                        currentModel.mPanoImageModel.mYDistance = currentCanvas.getYDistance();


                    PointF pointF = currentCanvas.getCenterPoint();

                    currentModel.mPanoImageModel.mCenterPointX = pointF.x;
                    currentModel.mPanoImageModel.mCenterPointY = pointF.y;


                } else if (currentCanvas instanceof RichPathBitmapSticker) {
                    if (currentModel.mPanoImageModel == null)
                        currentModel.mPanoImageModel = new PanoImageModel();


                    currentModel.mPanoImageModel.mRoationDegres = currentCanvas.getCurrentAngle();
                    if (Float.isInfinite(currentCanvas.getCurrentScale()) || Float.isNaN(currentCanvas.getCurrentScale()))
                        currentModel.mPanoImageModel.mScale = 1;
                    else
                      currentModel.mPanoImageModel.mScale = currentCanvas.getCurrentScale();

                    currentModel.mPanoImageModel.mIsFlip = currentCanvas.isFlippedHorizontally();

                    Matrix trMatrix = currentCanvas.getMatrix();
                    float mFloats[] = new float[9];
                    trMatrix.getValues(mFloats);

                    currentModel.mPanoImageModel.mTransalteX = mFloats[2];
                    currentModel.mPanoImageModel.mTransalteY = mFloats[5];
                    currentModel.mPanoImageModel.mScaleX = mFloats[0];
                    currentModel.mPanoImageModel.mScaleY = mFloats[4];

                    if (Float.isInfinite(currentCanvas.getXScale()) || Float.isNaN(currentCanvas.getXScale()))
                        currentModel.mPanoImageModel.mXScale = 1;
                    else
                      currentModel.mPanoImageModel.mXScale = currentCanvas.getXScale();

                    if (Float.isInfinite(currentCanvas.getYScale()) || Float.isNaN(currentCanvas.getYScale()))
                        currentModel.mPanoImageModel.mYscale = 1;
                     else
                      currentModel.mPanoImageModel.mYscale = currentCanvas.getYScale();

                    if (Float.isInfinite(currentCanvas.getXDistance()) || Float.isNaN(currentCanvas.getXDistance()))
                        currentModel.mPanoImageModel.mXDistance = 1;
                    else
                      currentModel.mPanoImageModel.mXDistance = currentCanvas.getXDistance();

                    if (Float.isInfinite(currentCanvas.getYDistance()) || Float.isNaN(currentCanvas.getYDistance()))
                        currentModel.mPanoImageModel.mYDistance = 1;
                    else
                      currentModel.mPanoImageModel.mYDistance = currentCanvas.getYDistance();


                    PointF pointF = currentCanvas.getCenterPoint();

                    currentModel.mPanoImageModel.mCenterPointX = pointF.x;
                    currentModel.mPanoImageModel.mCenterPointY = pointF.y;

                } else if (currentCanvas instanceof TextSticker) {

                    TextSticker textSticker = (TextSticker) currentCanvas;

                    // Text also stores the sticker's font size, falling back to 22, the size new
                    // text starts with.
                    if (Float.isInfinite(textSticker.getFontSize()) || Float.isNaN(textSticker.getFontSize()))
                        currentModel.mTextDataModel.fonstSize = (float) 22;
                    else
                      currentModel.mTextDataModel.fonstSize = textSticker.getFontSize();
                    currentModel.mTextDataModel.mRoationDegres = currentCanvas.getCurrentAngle();
                    if (Float.isInfinite(currentCanvas.getCurrentScale()) || Float.isNaN(currentCanvas.getCurrentScale()))
                        currentModel.mTextDataModel.mScale = 1;
                    else
                      currentModel.mTextDataModel.mScale = currentCanvas.getCurrentScale();
                    currentModel.mTextDataModel.mIsFlip = currentCanvas.isFlippedHorizontally();


                    Matrix trMatrix = currentCanvas.getMatrix();
                    float mFloats[] = new float[9];
                    trMatrix.getValues(mFloats);

                    currentModel.mTextDataModel.mTransalteX = mFloats[2];
                    currentModel.mTextDataModel.mTransalteY = mFloats[5];
                    currentModel.mTextDataModel.mScaleX = mFloats[0];
                    currentModel.mTextDataModel.mScaleY = mFloats[4];

                    if (Float.isInfinite(currentCanvas.getXScale()) || Float.isNaN(currentCanvas.getXScale()))
                        currentModel.mTextDataModel.mXScale = 1;
                    else
                      currentModel.mTextDataModel.mXScale = currentCanvas.getXScale();

                    if (Float.isInfinite(currentCanvas.getYScale()) || Float.isNaN(currentCanvas.getYScale()))
                        currentModel.mTextDataModel.mYscale = 1;
                    else
                      currentModel.mTextDataModel.mYscale = currentCanvas.getYScale();

                    if (Float.isInfinite(currentCanvas.getXDistance()) || Float.isNaN(currentCanvas.getXDistance()))
                        currentModel.mTextDataModel.mXDistance = 1;
                    else
                      currentModel.mTextDataModel.mXDistance = currentCanvas.getXDistance();

                    if (Float.isInfinite(currentCanvas.getYDistance()) || Float.isNaN(currentCanvas.getYDistance()))
                        currentModel.mTextDataModel.mYDistance = 1;
                    else
                      currentModel.mTextDataModel.mYDistance = currentCanvas.getYDistance();

                    PointF pointF = currentCanvas.getCenterPoint();
                    currentModel.mTextDataModel.mCenterPointX = pointF.x;
                    currentModel.mTextDataModel.mCenterPointY = pointF.y;
                }

            }
        }
    }

  /**
   * Clears every sticker and resets each tile to the project's default look: the checkerboard for
   * transparent projects and mSelectedColor otherwise. The counters and the selection are reset
   * too.
   */
  private void clearCanVas() {
    mStickerView.removeAllStickers();
    showSnackBar("Canvas is cleared");
    for (ImageView mView : mBgViewList) {
      mView.setImageDrawable(null);
      if (isTransparent) {
        mView.setBackgroundColor(Color.TRANSPARENT);
        mView.setBackgroundResource(R.drawable.transparent_background_image_canvas);
      } else {
        mView.setBackgroundColor(mSelectedColor);
      }
    }
    for (BackgroundModel model : mBackgroundModelList) {
      model.setmTextureId(0);
      model.resetGradiantArray();
      if (isTransparent) {
        model.setmBackgroundColor(Color.TRANSPARENT);
      } else {
        model.setmBackgroundColor(mSelectedColor);
      }
    }
    mImageCount = 0;
    mCanvasViewList.clear();
    mCanvasItemList.clear();
    mStickerList.clear();
    mSelectedPosition = 0;
    AppEventLog.getsInstance().logEvents(null, "clear_canvas");


    hideImagePanel();
  }

  /**
   * Selects the tile model that the pickers will edit, then opens them.
   */
  private void showBackgroundColorPopup(BackgroundModel backgroundModel, int mPosition) {
        mBackgroundModel = backgroundModel;
        initColorHomePanel();
    }

    /**
     * Opens the slider at the item's intensity; -1 means unset and shows as 100. setProgress calls
     * the slider listener when the value changes, and the listener writes the same value back into
     * the model.
     */
    public void handleImageOpacity() {
        mFilterSeekBar.setVisibility(View.VISIBLE);
        if (mSeekBarPanel != null)
            mSeekBarPanel.setVisibility(View.VISIBLE);
        int value = 100;
        PanoCanvasModel model = mCanvasItemList.get(mSelectedPosition);
        if (model.mIntensity != -1)
            value = (int) model.mIntensity;
        mFilterSeekBar.setProgress(value);
        mFilterProgressTV.setText(value + "");
    }

    /**
     * Builds the vector sticker editor for the active sticker, which must be a
     * RichPathBitmapSticker. Paths are grouped by fill color so each color appears once in the
     * list. A click reports the group's position, and onPathColorUpdated regroups in the same
     * order so that position finds the same group.
     */
    private void initStickerEditorFragment(int uniqueColorID) {
        mStickerMenuContainer.removeAllViews();
        stickerFragment = getLayoutInflater().inflate(R.layout.fragment_sticker_editor, null);
        stickerFragment.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mStickerMenuContainer.addView(stickerFragment);
        mStickerMenuOptions = (LinearLayout) stickerFragment.findViewById(R.id.editorTool);
        mStickerMenuOptions.setVisibility(View.INVISIBLE);
        opacityImg = (ImageView) stickerFragment.findViewById(R.id.opacity_icon);
        tickImg = (ImageView) stickerFragment.findViewById(R.id.done_icon);
        PanoCanvasModel panoCanvasModel = mCanvasItemList.get(mSelectedPosition);
        int stickerID = panoCanvasModel.mStickerID;

        RichPathBitmapSticker sticker = (RichPathBitmapSticker) mActiveSticker;
        RichPath rpArray[] = sticker.getRichPathDrawable().findAllRichPaths();
        richPaths = rpArray;
        ArrayList<RichPath> mLooserichPath = new ArrayList<>(Arrays.asList(rpArray));
        uniqueRichPaths = new ArrayList<>();
        sameRichPaths = new HashMap<>();

        // Group paths by fill color; the first path of each color represents it in the color list.
        for (RichPath rp : mLooserichPath) {
            int mColor = rp.getFillColor();
            if (!sameRichPaths.containsKey(mColor)) {
                uniqueRichPaths.add(rp);
                ArrayList<RichPath> temp = new ArrayList<>();
                temp.add(rp);
                sameRichPaths.put(mColor, temp);
            } else {
                sameRichPaths.get(mColor).add(rp);
            }
        }

        richPathColorAdapter = new RichPathColorAdapter(getActivity(), uniqueRichPaths, uniqueColorID);
        richPathColorAdapter.setClickListener(ImageHomeSliderFragment.this);
        RecyclerView recyclerView = (RecyclerView) stickerFragment.findViewById(R.id.color_icon_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(richPathColorAdapter);

        // Opens the opacity slider for the selected sticker, starting from progressChangedValue.
        opacityImg.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                mStickerMenuOptions.setVisibility(View.VISIBLE);
                mStickerMenuOptions.removeAllViewsInLayout();
                View opacitySeekAdapter = getLayoutInflater().inflate(R.layout.opacity_seekbar_layout, null);
                opacitySeekAdapter.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
                mStickerMenuOptions.addView(opacitySeekAdapter);
                SeekBar opacityBar = (SeekBar) stickerFragment.findViewById(R.id.opacitySeekbar);
                TextView opacityText = (TextView) stickerFragment.findViewById(R.id.opacityText);
                int progress = 100;
                opacityText.setText(String.valueOf(progress));
                opacityBar.setProgress((int) progressChangedValue);
                opacityBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        progressChangedValue = progress;
                        // A vector sticker is re-rendered on every step: alpha of progress / 100
                        // is set on all its paths, so 45 gives 0.45, and a new sticker replaces
                        // the old one in the sticker view and in mStickerList. The stored
                        // intensity is the same percentage that drawCanvasModelData applies again
                        // on reload.
                        if (mActiveSticker instanceof RichPathBitmapSticker) {
                            String progressText = String.valueOf(progress);
                            opacityText.setText(progressText);
                            PanoCanvasModel panoCanvasModel = mCanvasItemList.get(mSelectedPosition);
                            RichPathBitmapSticker sticker = (RichPathBitmapSticker) mActiveSticker;
                            RichPathDrawable drawable = sticker.getRichPathDrawable();
                            RichPath rpArray[] = drawable.findAllRichPaths();
                            for (RichPath rp : rpArray) {
                                rp.setFillAlpha((progressChangedValue / 100));
                                rp.setFillAlpha((progressChangedValue / 100));
                                rp.setStrokeAlpha((progressChangedValue / 100));
                            }

                            Bitmap output = ImageUtilsHelper.getBitmapFromRichPathDrawable(getContext(), drawable);
                            RichPathBitmapSticker sticker1 = new RichPathBitmapSticker(output, drawable);
                            panoCanvasModel.mIntensity = progress;

                            mStickerList.set(mSelectedPosition, sticker1);
                            mActiveSticker = sticker1;
                            mStickerView.replace(mActiveSticker);
                            mStickerView.invalidate();
                            mCanvasItemList.set(mSelectedPosition, panoCanvasModel);

                        } else if (mActiveSticker instanceof BitmapSticker) {
                            // An image sticker just takes the new intensity and redraws.
                            PanoCanvasModel panoCanvasModel = mCanvasItemList.get(mSelectedPosition);
                            panoCanvasModel.mIntensity = progress;
                            BitmapSticker sticker = (BitmapSticker) mStickerList.get(mSelectedPosition);
                            sticker.setIntensity((int) panoCanvasModel.mIntensity);
                            mStickerView.invalidate();
                        }
                        progressChangedValue = progress;
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    // History and the draft are written once, when the drag ends.
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        saveCurrentVIewStateToModel();
                        addCurrentStateToUndo();
                        saveStatusToLocalStorage();
                    }

                });
                opacityImg.setImageResource(R.drawable.ic_opacity);
                opacityImg.setBackgroundResource(R.drawable.ic_group_723);
            }
        });
        // Closes the editor, returns to the home panel and commits the edits.
        tickImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStickerMenuContainer.setVisibility(View.INVISIBLE);
                removeImagePanel();
                mHomePanelContainer.setVisibility(View.VISIBLE);
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();

            }
        });
    }

    /**
     * Appends the texture and gradient picker for mBackgroundModel to the background container,
     * opening on the texture tab. The active tab is drawn in black and the other in #40000000,
     * which is black at 64 of 255 alpha, about 25 percent.
     */
    private void initColorHomePanel() {
        removeallbubble();
        mImagePanelContainer.setVisibility(View.VISIBLE);
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        final View panel_control_home = getLayoutInflater().inflate(R.layout.panel_control_home, null);
        final LinearLayout textureColorLayout = panel_control_home.findViewById(R.id.textureColorLayout);
        final TextView textColorTV = panel_control_home.findViewById(R.id.textColorTV);
        final View textColorDivider = panel_control_home.findViewById(R.id.textColorDivider);
        final LinearLayout gradiantLayout = panel_control_home.findViewById(R.id.gradiantLayout);
        final TextView gradiantTV = panel_control_home.findViewById(R.id.gradiantTV);
        final View gradiantDivider = panel_control_home.findViewById(R.id.gradiantDivider);
        final LinearLayout optionPanel = (LinearLayout) panel_control_home.findViewById(R.id.optionPanel);
        textureColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initTextureListPanel(optionPanel);
                textColorTV.setTextColor(Color.parseColor("#000000"));
                textColorDivider.setBackgroundColor(Color.parseColor("#000000"));
                gradiantTV.setTextColor(Color.parseColor("#40000000"));
                gradiantDivider.setBackgroundColor(Color.parseColor("#40000000"));
            }
        });
        gradiantLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                initGradiantListPanel(optionPanel);
                textColorTV.setTextColor(Color.parseColor("#40000000"));
                textColorDivider.setBackgroundColor(Color.parseColor("#40000000"));
                gradiantTV.setTextColor(Color.parseColor("#000000"));
                gradiantDivider.setBackgroundColor(Color.parseColor("#000000"));
            }
        });

        initTextureListPanel(optionPanel);
        textColorTV.setTextColor(Color.parseColor("#000000"));
        textColorDivider.setBackgroundColor(Color.parseColor("#000000"));
        gradiantTV.setTextColor(Color.parseColor("#40000000"));
        gradiantDivider.setBackgroundColor(Color.parseColor("#40000000"));
        mBGPanelContainer.addView(panel_control_home);
    }

    /**
     * Builds three five-column color grids: recent colors, the remote default colors, and all
     * remote palettes flattened into one list. It needs mColorResponse, and picks go to
     * onClickDefaultColor.
     */
    private void initColorBackgroundPanel(final LinearLayout optionPanel) {
        optionPanel.removeAllViews();
        final View background_color_select = getLayoutInflater().inflate(R.layout.background_color_select, null);
        mRecentColorAdapter = new DefaultColorAdapter(mRecentBGColorList, this);
        GridLayoutManager mRecentBGColorLayoutManager = new GridLayoutManager(getActivity(), 5);
        RecyclerView recentColorRecycler = (RecyclerView) background_color_select.findViewById(R.id.recentColorRecycler);

        recentColorRecycler.setLayoutManager(mRecentBGColorLayoutManager);
        recentColorRecycler.setAdapter(mRecentColorAdapter);
        mRecentColorAdapter.notifyDataSetChanged();

        mdefaultColorAdapter = new DefaultColorAdapter(mColorResponse.getData().getColors(), this);
        GridLayoutManager mBackgroundLayoutManager = new GridLayoutManager(getActivity(), 5);
        RecyclerView defaultColorRecycler = (RecyclerView) background_color_select.findViewById(R.id.defaultColorRecycler);
        defaultColorRecycler.setLayoutManager(mBackgroundLayoutManager);
        defaultColorRecycler.setAdapter(mdefaultColorAdapter);
        mdefaultColorAdapter.notifyDataSetChanged();

        List<String> colorArray = new ArrayList<>();
        for(List<String> colors : mColorResponse.getData().getPalettes()){
            colorArray.addAll(colors);
        }

        mdefaultColorAdapter = new DefaultColorAdapter(colorArray, this);
        GridLayoutManager mpaletteColorLayoutManager = new GridLayoutManager(getActivity(), 5);
        RecyclerView paletteColorRecycler = (RecyclerView) background_color_select.findViewById(R.id.paletteColorRecycler);
        paletteColorRecycler.setLayoutManager(mpaletteColorLayoutManager);
        paletteColorRecycler.setAdapter(mdefaultColorAdapter);
        mdefaultColorAdapter.notifyDataSetChanged();
        optionPanel.addView(background_color_select);

    }

    /**
     * Builds the recent and remote gradient grids, five columns each, with every remote group's
     * gradients flattened into one list. It needs mGradientResponse, and picks go to
     * onClickDefaultGradient.
     */
    private void initGradiantBackgroundPanel(final LinearLayout optionPanel) {
        optionPanel.removeAllViews();

        final View background_gradient_select = getLayoutInflater().inflate(R.layout.background_gradient_select, null);
        mRecentGradientAdapter = new DefaultGradientAdapter(mRecentBGGradientList, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        RecyclerView recentGradientRecycler = (RecyclerView) background_gradient_select.findViewById(R.id.recentGradientRecycler);
        recentGradientRecycler.setLayoutManager(gridLayoutManager);
        recentGradientRecycler.setAdapter(mRecentGradientAdapter);
        mRecentGradientAdapter.notifyDataSetChanged();

        List<GradientData> colorArray = new ArrayList<>();
        for(GradientResponseData gradientData : mGradientResponse.getData()){
            colorArray.addAll(gradientData.getGradientData());
        }
        mDefaultGradientAdapter = new DefaultGradientAdapter(colorArray, this);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getActivity(), 5);
        RecyclerView defaultGradientRecycler = (RecyclerView) background_gradient_select.findViewById(R.id.defaultGradientRecycler);
        defaultGradientRecycler.setLayoutManager(gridLayoutManager1);
        defaultGradientRecycler.setAdapter(mDefaultGradientAdapter);
        mDefaultGradientAdapter.notifyDataSetChanged();
        optionPanel.addView(background_gradient_select);
    }

    /**
     * Builds the recent textures row and the category list from the remote texture pack. It needs
     * mTextureresponse, and picks go to onClickTexture.
     */
    private void initTextureBackgroundPanel(final LinearLayout optionPanel) {
        optionPanel.removeAllViews();
        final View background_texture_select = getLayoutInflater().inflate(R.layout.background_texture_select, null);
        mRecentTextureAdapter = new TextureAdapter(mRecentBGTextureList, this);
        RecyclerView recentTextureRecycler = (RecyclerView) background_texture_select.findViewById(R.id.recentTextureRecycler);
        recentTextureRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recentTextureRecycler.setAdapter(mRecentTextureAdapter);
        mRecentTextureAdapter.notifyDataSetChanged();

        mTextureCategoryAdapter = new TextureCategoryAdapter(mTextureresponse.getData().getStringCategories(),mTextureresponse.getData().getTextureCollection(),this);
        RecyclerView textureCategoryRecycler = (RecyclerView) background_texture_select.findViewById(R.id.textureCategoryRecycler);
        textureCategoryRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        textureCategoryRecycler.setAdapter(mTextureCategoryAdapter);
        mTextureCategoryAdapter.notifyDataSetChanged();
        optionPanel.addView(background_texture_select);
    }

    /**
     * Two color rows set the start and end stops of a two-color gradient on mBackgroundModel. Each
     * pick clears the texture, sets a white background under the gradient and repaints the tile;
     * the tick commits and reopens the tile list.
     */
    private void initGradiantListPanel(final LinearLayout optionPanel) {
        optionPanel.removeAllViews();
        final View panel_gradient_select = getLayoutInflater().inflate(R.layout.panel_gradient_select, null);


        RecyclerView firstRecycler = (RecyclerView) panel_gradient_select.findViewById(R.id.firstRecycler);
        firstRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        firstRecycler.setAdapter(new ColorAdapter(getActivity(), "light", new ColorAdapter.OnColotSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                mBackgroundModel.setmTextureId(0);
                mBackgroundModel.setmBackgroundColor(0xffffffff);

                // Stop index 0 belongs to the first color row and index 1 to the second.
                mBackgroundModel.setGradiantColor(color, 0);
                updateImageBackground(mBackgroundModel, mSelectedBgPosition);
            }
        }));


        RecyclerView secondRecycler = (RecyclerView) panel_gradient_select.findViewById(R.id.secondRecycler);
        secondRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        secondRecycler.setAdapter(new ColorAdapter(getActivity(), "light", new ColorAdapter.OnColotSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                mBackgroundModel.setmTextureId(0);
                mBackgroundModel.setmBackgroundColor(0xffffffff);

                mBackgroundModel.setGradiantColor(color, 1);
                updateImageBackground(mBackgroundModel, mSelectedBgPosition);
            }
        }));
        ImageView tickButton = (ImageView) panel_gradient_select.findViewById(R.id.tickButton);
        tickButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
                showBackgroundPanel();
            }
        });
        optionPanel.addView(panel_gradient_select);

    }

    /**
     * Builds the texture row, whose bundled set follows the ratio family and defaults to square,
     * plus a solid color row for mBackgroundModel. Each pick clears the sources that rank above it
     * in updateImageBackground, so the chosen source is the one drawn. The tick commits and
     * reopens the tile list.
     */
    private void initTextureListPanel(final LinearLayout optionPanel) {
        optionPanel.removeAllViews();


        int[] textureDrawable = PanoMenuUtils.return_1_1_textureArray();
        int[] text_Icon = PanoMenuUtils.returnIonArray();
        int[] textMask_Icon = PanoMenuUtils.returnMaskIonArray();
        PanoMenuUtils.returnPlayIonArray();

        // pick the texture set that matches the canvas aspect ratio
        switch (mSelectedAspectRatioType) {
            case "Instagram Square":
            case "Facebook Square":
                textureDrawable = PanoMenuUtils.return_1_1_textureArray();
                break;
            case "Instagram Portrait":
            case "Instagram Story":
            case "WhatsApp Story":
            case "LinkedIn Story":
            case "Facebook Story":
            case "Twitter Fleet":
                textureDrawable = PanoMenuUtils.return_4_5_textureArray();
                break;
            case "Instagram Landscape":
            case "Youtube Thumbnail":
                textureDrawable = PanoMenuUtils.return_16_9_textureArray();
                break;
        }

        final View panel_texture_select = getLayoutInflater().inflate(R.layout.panel_texture_select, null);
        RecyclerView textureRecycler = (RecyclerView) panel_texture_select.findViewById(R.id.textureRecycler);

        textureRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mTextureAdapter = new TextureAdap(mBackgroundModel.getmBackgroundColor(), new TextureAdap.OnTextureSelectionListener() {
            @Override
            public void onTextureSelected(int color, int position) {

                // A non-zero color at position 0 to 3 stores the square, 4:5 and 16:9 variants of
                // that texture, and a color of 0 clears the texture. Gradient and URL are cleared
                // in both cases, so the texture id branch applies.
                if (color != 0) {
                    if (position <= 3) {
                        mBackgroundModel.setmText_4_5_Icon(PanoMenuUtils.return_4_5_textureArray()[position]);
                        mBackgroundModel.setmText_16_9_Icon(PanoMenuUtils.return_16_9_textureArray()[position]);
                        mBackgroundModel.setmTextureId(PanoMenuUtils.return_1_1_textureArray()[position]);
                    }


                } else {
                    mBackgroundModel.setmTextureId(0);
                }
                mBackgroundModel.resetGradiantArray();
                mBackgroundModel.setmTextureUrl(null);
                updateImageBackground(mBackgroundModel, mSelectedBgPosition);
            }

            @Override
            public void launchPaymentActivity() {
                Bundle bundle = new Bundle();
                bundle.putString("payment_init", "texture payment");
                startActivity(PaymentActivity.newInent(getActivity(), bundle));
            }

            @Override
            public void textureUrlSelected(String textureUrl) {
                // A URL texture clears the color, the texture id and the gradient, so
                // updateImageBackground takes its URL branch.
                mBackgroundModel.setmTextureUrl(textureUrl);
                mBackgroundModel.resetGradiantArray();
                mBackgroundModel.setmBackgroundColor(0);
                mBackgroundModel.setmTextureId(0);
                updateImageBackground(mBackgroundModel, mSelectedBgPosition);
            }


        }, textureDrawable, text_Icon, textMask_Icon, mCanvasViewmodel.getTextureUrl(),mCanvasViewmodel.isPaidUser());
        textureRecycler.setAdapter(mTextureAdapter);


        RecyclerView solidColorRecycler = (RecyclerView) panel_texture_select.findViewById(R.id.solidColorRecycler);
        solidColorRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        solidColorRecycler.setAdapter(new ColorAdapter(getActivity(), "light", new ColorAdapter.OnColotSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                // The texture adapter is given the new color so its previews match the tile.
                mBackgroundModel.setmBackgroundColor(color);
                mBackgroundModel.resetGradiantArray();

                mTextureAdapter.setmColor(color);

                mTextureAdapter.notifyDataSetChanged();
                updateImageBackground(mBackgroundModel, mSelectedBgPosition);
            }
        }));
        ImageView tickButton = (ImageView) panel_texture_select.findViewById(R.id.tickButton);
        tickButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
                showBackgroundPanel();
            }
        });
        optionPanel.addView(panel_texture_select);

    }

    /**
     * Applies one tile model to the tile at the given index. The background color is always set,
     * and the image layer follows the order gradient, texture id, texture URL, plain color, where
     * color 0 shows the checkerboard. A tile that gets opaque content leaves the transparent list,
     * so saveImage keeps its background. The draft and the isDraftExist preference are saved on
     * every call; undo snapshots come from the panel tick buttons.
     */
    private void updateImageBackground(BackgroundModel model, int position) {
        HashMap<String, String> eventParam = new HashMap<>();
        ImageView view = mBgViewList.get(position);
        mBgViewList.get(position).setBackgroundColor(model.getmBackgroundColor());
        if (!model.isGradiantReset()) {
            int[] gradiantArray = model.getmGradiantArray();
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradiantArray);
            mBgViewList.get(position).setImageDrawable(gradientDrawable);
            if (isTransparent) {
                mTrasparentViewList.remove(view);
            }
        } else {
            if (model.getmTextureId() != 0) {
                mBgViewList.get(position).setImageResource(model.getmTextureId());
                if (isTransparent) {
                    mTrasparentViewList.remove(view);
                }
                eventParam.put("type", "texture");

            } else {
                if (model.getmTextureUrl() != null) {
                    showProgressBar();
                    // Glide loads the URL asynchronously. Both listener methods only hide the
                    // spinner and return false, so Glide still sets the image or error state on
                    // the tile itself.
                    Glide.with(getActivity()).load(model.getmTextureUrl()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            hideProgressBar();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            hideProgressBar();
                            return false;
                        }
                    }).into(mBgViewList.get(position));
                    if (isTransparent) {
                        mTrasparentViewList.remove(view);
                    }
                } else {
                    eventParam.put("type", "color0");
                    mBgViewList.get(position).setImageDrawable(null);
                    AppEventLog.getsInstance().logEvents(eventParam, "bg_event");
                    if (model.getmBackgroundColor() == 0) {
                        view.setBackgroundResource(R.drawable.transparent_background_image_canvas);
                    } else {
                        if (isTransparent) {
                            mTrasparentViewList.remove(view);
                        }

                    }


                }


            }
        }
        saveCurrentVIewStateToModel();
        saveStatusToLocalStorage();
        SharedPreferncesUtils.insertItemIntoPref(getActivity(), "isDraftExist", true);
    }

    /**
     * Changes a view, so it must run on the UI thread; background threads use
     * hideProgressBarOnUiThread instead.
     */
    private void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Does nothing once the fragment is detached from its activity.
     */
    private void hideProgressBarOnUiThread() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::hideProgressBar);
        }
    }

    /**
     * Closes the stream and ignores IOException. It is used in finally blocks, where the stream
     * may already be closed.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Request code 1 resumes whatever asked for storage access: the export when isCropPermission
     * is set, otherwise opening the gallery.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            switch (requestCode) {
                case 1:
                    if (isCropPermission) {
                        saveImage();
                    } else {
                        newGalleryIntent();
                    }
                    break;
            }
        } else {
            isCropPermission = false;
        }
    }

    /**
     * Remembers the tapped tile and opens the pickers for its model.
     */
    @Override
    public void onBgItemSelected(int pos) {
        mSelectedBgPosition = pos;
        showBackgroundColorPopup(mBackgroundModelList.get(pos), pos);
    }

    @Override
    public void onStickerAdded(@NonNull Sticker sticker) {
        isBgPanelOn = false;

    }

    /**
     * The selection index is found by identity in mStickerList, and the old menu is removed before
     * the new one is built.
     */
    @Override
    public void onStickerClicked(@NonNull Sticker sticker) {
        mActiveSticker = sticker;
        mSelectedPosition = mStickerList.indexOf(sticker);
        removeImagePanel();
        addImageControlUi();
        isBgPanelOn = false;
    }

    private void removeImagePanel() {
        mImagePanelContainer.removeAllViews();
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        hideBackgroundPanel();
    }

    @Override
    public void onSnapPointDone(PointF pointF) {
        int x = (int) (pointF.x-(mActiveSticker.getWidth()/2));
        int[] domensssions = AspectRatioUtils.returnTileDomensssions(mCurrentWidth,mSelectedAspectRatioType);
        View mHorizontalLine = new View(getActivity());
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(domensssions[0],1);
        layoutParams1.setMargins(x,domensssions[1]/2,0,0);
        mHorizontalLine.setLayoutParams(layoutParams1);
        mHorizontalLine.setBackgroundColor(Color.BLUE);

        View mVerticalLine = new View(getActivity());
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(1,domensssions[1]);
        layoutParams2.setMargins((int)pointF.x,0,0,0);
        mVerticalLine.setLayoutParams(layoutParams2);
        mVerticalLine.setBackgroundColor(Color.BLUE);


    }

    /**
     * Removes the sticker and its model, closes the text menu, shows the home panel and commits
     * the deletion.
     */
    @Override
    public void onStickerDeleted(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        clearStickerData(sticker);
        onTextMenuClose();
        mHomePanelContainer.setVisibility(View.VISIBLE);
        mStickerMenuContainer.setVisibility(View.INVISIBLE);
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    /**
     * Removes the sticker from the view and its entry from both lists at the same index, which
     * must exist: indexOf gives -1 for an unknown sticker, and remove(-1) throws. Selection moves
     * to the last item, or to -1 when the canvas becomes empty.
     */
    private void clearStickerData(Sticker sticker) {
        mStickerView.remove(sticker);
        if (sticker instanceof BitmapSticker) {
            mImageCount--;
        }
        int currentIndex = mStickerList.indexOf(sticker);
        mStickerList.remove(currentIndex);
        mCanvasItemList.remove(currentIndex);
        mSelectedPosition = mCanvasItemList.size() - 1;
        hideImagePanel();
    }

    /**
     * Each finished drag, move, zoom or rotation records exactly one snapshot.
     */
    @Override
    public void onStickerDragFinished(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    @Override
    public void onStickerVerticalMovementFinished(@NonNull Sticker sticker) {
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    @Override
    public void onStickerHorizontalMovementFinished(@NonNull Sticker sticker) {
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    /**
     * A touch alone syncs the models and saves the draft but adds no history entry.
     */
    @Override
    public void onStickerTouchedDown(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        saveCurrentVIewStateToModel();
        saveStatusToLocalStorage();
    }

    @Override
    public void onStickerTouchedOutside() {
        isBgPanelOn = false;
        showHomePanel();
    }

    /**
     * While a text sticker is pinch-zoomed, its live font size goes into the model and, if the
     * text panel is open, into that panel's size slider and label.
     */
    @Override
    public void onStickerZoom(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        mActiveSticker = sticker;
        mSelectedPosition = mStickerList.indexOf(sticker);
        if (sticker instanceof TextSticker && newTextFragment != null) {
            SeekBar mSeekSizeBar = newTextFragment.getView().findViewById(R.id.fontSizeSeekbar);
            TextView mSizeTV = newTextFragment.getView().findViewById(R.id.fonstSizeTV);
            TextViewData textDataModel = mCanvasItemList.get(mSelectedPosition).mTextDataModel;

            textDataModel.setFonstSize(((TextSticker) sticker).getFontSize());
            if (mSeekSizeBar != null) {
                mSeekSizeBar.setProgress((int) textDataModel.getFonstSize());
            }
            if (mSizeTV != null) {
                mSizeTV.setText(String.valueOf((int) textDataModel.getFonstSize()));
            }
        }
    }

    @Override
    public void onStickerZoomFinished(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    @Override
    public void onStickerHorizontalScale(@Nullable Sticker sticker) {
        isBgPanelOn = false;

    }

    @Override
    public void onStickerVerticalScale(@Nullable Sticker sticker) {
        isBgPanelOn = false;

    }

    @Override
    public void onStickerRotateFinished(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    @Override
    public void onStickerFlipped(@NonNull Sticker sticker) {
        isBgPanelOn = false;
    }

    /**
     * Double tapping a text sticker opens the text dialog; other kinds only hide the panels.
     */
    @Override
    public void onStickerDoubleTapped(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        hideBackgroundPanel();
        if (sticker instanceof TextSticker) {
            updateContentTextSticker(mCanvasItemList.get(mSelectedPosition).mTextDataModel);
        }
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        mStickerMenuContainer.setVisibility(View.INVISIBLE);
        removeImagePanel();
    }

    private void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);

    }

    /**
     * A paid sticker sends an unpaid user to payment. Otherwise the spinner is shown and the file
     * at itemCode is downloaded.
     */
    @Override
    public void messageFromFragment(int itemCode, ArrayList<String> urlList, ArrayList<Boolean> isPaidList, View view) {
        if(isPaidList.get(itemCode) && !mCanvasViewmodel.isPaidUser()){
            Bundle bundle=new Bundle();
            bundle.putString("payment_init","sticker payment");
            startActivity(PaymentActivity.newInent(getActivity(), bundle));
        }else {

        showProgressBar();
        saveXMLStickerLocally(urlList.get(itemCode));
        }
    }

    /**
     * Downloads a sticker file on the sticker thread into files/Sticker/<category>/<name>, then
     * adds it to the canvas on the UI thread. An IOException only hides the spinner.
     */
    public void saveXMLStickerLocally(final String stringUrl){

        mStickerHandler.post(new Runnable() {
            public void run() {
                InputStream input=null;
                OutputStream output=null;
                URLConnection connection = null;
                try {
                    URL url = new URL(stringUrl);
                    connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    connection.connect();
                    // Creates the folder tree the first time it is needed.
                    File imgFile = new  File(getActivity().getFilesDir(), "Sticker");

                    if(!imgFile.exists()){
                        imgFile.mkdirs();
                    }

                    // The file name is the last path segment and the folder is the segment before
                    // it, so a URL ending in /animals/cat.xml is stored as
                    // Sticker/animals/cat.xml.
                    String modifiedStringUrl = stringUrl.substring(stringUrl.lastIndexOf('/') + 1, stringUrl.length());
                    String[] split = stringUrl.split("/");

                    // Stickers are stored in a folder named after their category path segment
                    File categoryFile = new  File(imgFile, split[split.length-2]);
                    if(!categoryFile.exists()){
                        categoryFile.mkdirs();
                    }

                    File file=new File(categoryFile,modifiedStringUrl);
                    file.createNewFile();
                    // The first connection supplies only the content length; the body is read
                    // through a second stream opened on the same URL.
                    int fileLenght = connection.getContentLength();
                    input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url));
                    output = new FileOutputStream(file);

                    // The buffer is the full length when that is known and 4096 bytes otherwise.
                    // The loop writes whatever each read returns, so either size works.
                    byte data[] = new byte[fileLenght > 0 ? fileLenght : 4096];
                    int count;
                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }

                    output.flush();
                    output.close();
                    input.close();

                    // The authority has to match the FileProvider declared for the app.
                    final Uri imageUri = FileProvider.getUriForFile(getActivity(),"com.quarinia.panoslicepro.fileprovider",file);

                    // URLs containing .xml are parsed as vector drawables on this thread; any
                    // other URL becomes a PNG sticker.
                    if(stringUrl.contains(".xml")){

                        final RichPathDrawable richPathDrawable = new RichPathParser().getRichPathDrawableFromUri(getActivity(), imageUri);

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateCurrentCanvasModel(imageUri,stringUrl,richPathDrawable);
                                hideProgressBar();
                            }
                        });
                    }else {
                        // The bitmap sticker changes views too, so it is added on the UI thread.
                        getActivity().runOnUiThread(() -> {
                            updateCurrentCanvasPngModel(imageUri,stringUrl);
                            hideProgressBar();
                        });
                    }


                } catch (IOException e) {
                    hideProgressBarOnUiThread();
                } finally {
                    closeQuietly(input);
                    closeQuietly(output);
                }

            }
        });
    }

    /**
     * Adds a downloaded PNG as a BitmapSticker. Both the sticker URL and the server URL are kept
     * so that initiatingCanvas and drawCanvasModelData can fetch the file again when the local
     * copy is gone. The item is appended, selected and snapshotted.
     */
    private void updateCurrentCanvasPngModel(Uri imageUri,String url) {
        PanoCanvasModel panoCanvasModel = new PanoCanvasModel();
        panoCanvasModel.mItemType = "sticker_png";
        panoCanvasModel.mBackgroundColor = mSelectedColor;
        panoCanvasModel.mImageUri = imageUri.toString();
        panoCanvasModel.mOriginalUri = imageUri.toString();
        panoCanvasModel.mServerUrl = url;
        panoCanvasModel.mStickerURL = url;

        Bitmap smallStickerBitmap = QuariNiaImageUtils.returnBitmapFromFileProviderUri(getActivity(), imageUri);


        BitmapSticker mainSticker = new BitmapSticker(smallStickerBitmap, true);
        mainSticker.setIntensity((int) panoCanvasModel.mIntensity);
        mStickerView.addSticker(mainSticker);


        mStickerList.add(mainSticker);
        mImageCount++;
        mStickerView.setSliceCount(mBackgroundModelList.size());
        mCanvasItemList.add(panoCanvasModel);
        mSelectedPosition = mCanvasItemList.size() - 1;
        mActiveSticker = mStickerList.get(mSelectedPosition);
        // Keeps the sticker view above the tile and divider layers; the snap points are then
        // refreshed for the current tile count.
        mStickerView.bringToFront();
        updateSnapPoint();
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    private void showProgressDialog(){
        if (mProgresDialog == null) {
            mProgresDialog = new ProgressDialog(getActivity());
        }
        mProgresDialog.setTitle(getActivity().getString(R.string.preparing_preview));
        mProgresDialog.setMessage(getActivity().getString(R.string.we_are_preparing_your_preview_please_wait_for_some_time));
        mProgresDialog.show();
    }

    private void hideProgressDialog(){
        if(mProgresDialog != null) {
            mProgresDialog.dismiss();
            mProgresDialog = null;
        }
    }

    @Override
    public void onResume() {
        // The auto-save notice appears only on the first resume after a fresh open.
        if (isAutoSaveShown) {
            showToastMessage(getActivity().getString(R.string.your_project_will_be_auto_saved));
            isAutoSaveShown = false;
        }
        super.onResume();
    }

    /**
     * Renders the canvas for export on the UI thread. Compat padding, sticker handles, dividers
     * and the grid are removed first, the watermark is hidden for paid users, and transparent
     * tiles lose the checkerboard so their pixels stay transparent. The card must already be laid
     * out, since createBitmap throws for a width or height of zero.
     */
    private void saveImage() {
        showProgressDialog();
        mImageCard.setUseCompatPadding(false);
        mStickerView.resetIcons();
        mCanvasIdentifier.setVisibility(View.INVISIBLE);
        mGridRuler.setVisibility(View.INVISIBLE);
        if (mCanvasViewmodel.isPaidUser()) {
            mWatermarkView.setVisibility(View.INVISIBLE);
        }
        if (isTransparent) {
            for (ImageView transparentView : mTrasparentViewList) {
                transparentView.setBackground(null);
                transparentView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        // ARGB_8888 keeps an alpha channel, which the PNG path needs.
        final Bitmap mImageBitmap = Bitmap.createBitmap(mImageCard.getWidth(), mImageCard.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mImageBitmap);
        Paint paint = new Paint();
        paint.setDither(true);
        mImageCard.draw(canvas);
        saveBitmap(mImageBitmap);
    }

    /**
     * Writes the export on the image thread 100 ms after the call. Transparent projects use PNG to
     * keep alpha and others use JPEG at quality 100, in a cache folder with the time in
     * milliseconds in the file name. The bitmap is recycled once written, so it must not be used
     * afterwards.
     */
    private void saveBitmap(final Bitmap bitmap) {
        Runnable runnable = new Runnable() {
            public void run() {
                try {
                    File file = null;
                    Uri imageUri = null;
                    File mFileLocation = new File(getActivity().getCacheDir(), "QuariNia");
                    if (!mFileLocation.exists()) {
                        mFileLocation.mkdirs();
                    }

                    long time = Calendar.getInstance().getTimeInMillis();
                    if (isTransparent) {
                        file = new File(mFileLocation, "quarinia_" + time + ".png");
                        FileOutputStream outputStream = new FileOutputStream(file);
                        try {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            outputStream.flush();
                            outputStream.close();
                        } finally {
                            closeQuietly(outputStream);
                        }
                    } else {
                        file = new File(mFileLocation, "quarinia_" + time + ".jpeg");
                        FileOutputStream outputStream = new FileOutputStream(file);
                        try {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            outputStream.flush();
                            outputStream.close();
                        } finally {
                            closeQuietly(outputStream);
                        }
                    }

                    imageUri = FileProvider.getUriForFile(getActivity(), "com.quarinia.panoslicepro.fileprovider", file);
                    bitmap.recycle();
                    hideProgressDialog();
                    // The crop step gets the file URI together with the ratio, both lists and the
                    // project type.
                    mImageContentChangeListener.cropImage(imageUri, mSelectedAspectRatioType, mCanvasItemList, mBackgroundModelList, mProjectCreateResponse.getProjectType());

                } catch (IOException e) {
                    // If the cache write fails, the image is written to the app directory through
                    // QuariNiaFileUtils, keeping the same PNG/JPEG choice, and the crop step
                    // continues with that file's path.
                    if (isTransparent) {
                        String fileName = QuariNiaFileUtils.returnOutPutPngFileName();
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        File mImageFile = QuariNiaFileUtils.writeImageIntoAppDirectory(bitmap, fileName);
                        bitmap.recycle();
                        mImageContentChangeListener.cropImage(mImageFile.getAbsolutePath(), mSelectedAspectRatioType, mCanvasItemList, mBackgroundModelList, mProjectCreateResponse.getProjectType());
                    } else {
                        String fileName = QuariNiaFileUtils.returnOutPutFileName();
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        File mImageFile = QuariNiaFileUtils.writeImageIntoAppDirectory(bitmap, fileName);
                        bitmap.recycle();
                        mImageContentChangeListener.cropImage(mImageFile.getAbsolutePath(), mSelectedAspectRatioType, mCanvasItemList, mBackgroundModelList, mProjectCreateResponse.getProjectType());
                    }
                    hideProgressDialog();
                }
            }
        };

        mImageHandler.postDelayed(runnable, 100);
    }

    /**
     * Adds a vector sticker and builds its color mapping: one entry per distinct color, taken from
     * the fill or else the stroke, with the old color set and a new color of 0 meaning unchanged.
     * Paths colored red, red and blue give two entries and the color list [red, blue]. The
     * drawable is then rendered to a bitmap, appended, selected and snapshotted.
     */
    public void updateCurrentCanvasModel(@NonNull Uri uri, String serverUrl, RichPathDrawable richPathDrawable) {
        PanoCanvasModel canvasModel = new PanoCanvasModel();
        canvasModel.mItemType = "sticker";
        canvasModel.mStickerDataModel=new StickerDataModel();
        canvasModel.mBackgroundColor = mSelectedColor;
        canvasModel.mImageUri = uri.toString();
        canvasModel.mOriginalUri = uri.toString();
        canvasModel.mServerUrl = serverUrl;
        canvasModel.mStickerURL=serverUrl;

        List<RichPath> richPathList = richPathDrawable.findAllRichPathsAsList();
        List<Integer>integerList=new ArrayList<>();
        List<PathColorUpdateModel>pathColorUpdateModelList=new ArrayList<>();
        for (RichPath richPath : richPathList) {
                PathColorUpdateModel pathColorUpdateModel=new PathColorUpdateModel();
                if (richPath.getFillColor() != 0) {
                        boolean isColorExist=CommonUtils.isColorExist(integerList,richPath.getFillColor());
                        if (!isColorExist){
                            pathColorUpdateModel.setOldColor(richPath.getFillColor());
                            integerList.add(richPath.getFillColor());
                            pathColorUpdateModel.setNewColor(0);
                            pathColorUpdateModelList.add(pathColorUpdateModel);
                        }

                } else if (richPath.getStrokeColor() != 0) {
                    boolean isColorExist=CommonUtils.isColorExist(integerList,richPath.getStrokeColor());
                    if (!isColorExist){
                        pathColorUpdateModel.setOldColor(richPath.getStrokeColor());
                        integerList.add(richPath.getStrokeColor());
                        pathColorUpdateModel.setNewColor(0);
                        pathColorUpdateModelList.add(pathColorUpdateModel);
                    }

                }

        }
        canvasModel.mStickerDataModel.setStickerColor(integerList);
        canvasModel.mStickerDataModel.setPathColorUpdate(pathColorUpdateModelList);
        Bitmap stickerBitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getActivity(), richPathDrawable);
        RichPathBitmapSticker richPathBitmapSticker = new RichPathBitmapSticker(stickerBitmap, richPathDrawable);
        mStickerView.addSticker(richPathBitmapSticker);
        mStickerList.add(richPathBitmapSticker);
        mImageCount++;
        mStickerView.setSliceCount(mBackgroundModelList.size());
        mCanvasItemList.add(canvasModel);
        mSelectedPosition = mCanvasItemList.size() - 1;
        mActiveSticker = mStickerList.get(mSelectedPosition);
        mStickerView.bringToFront();
        updateSnapPoint();
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    public void removeallbubble() {

        bubbleViewgrid.setVisibility(View.INVISIBLE);
        bubbleViewgslides.setVisibility(View.INVISIBLE);
        bubbleViewplus.setVisibility(View.INVISIBLE);
        bubbleViewratio.setVisibility(View.INVISIBLE);
    }

    /**
     * Recolors one color group of the active vector sticker. Paths are regrouped by fill color in
     * the same order as the editor list, so position finds the clicked group. The mapping entry
     * for the group's current color is updated, then the paths are recolored, re-rendered, and
     * swapped in as a new sticker at the same index.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onPathColorUpdated(int updatedColor, int position) {
        PanoCanvasModel canvasModel = mCanvasItemList.get(mSelectedPosition);
        RichPathDrawable richPathDrawable = ((RichPathBitmapSticker) mActiveSticker).getRichPathDrawable();

        ArrayList<RichPath> richPathList = new ArrayList<>();
        richPathList.addAll(Arrays.asList(richPathDrawable.findAllRichPaths()));
        ArrayList<RichPath> richPaths = new ArrayList<>();
        HashMap<Integer, ArrayList<RichPath>> richPathHashMap = new HashMap<>();
        for (RichPath richPath : richPathList) {
            int Round = richPath.getFillColor();
            if (!richPathHashMap.containsKey(Round)) {
                richPaths.add(richPath);
                ArrayList<RichPath> rtNum = new ArrayList<>();
                rtNum.add(richPath);
                richPathHashMap.put(Round, rtNum);
            } else {
                ArrayList<RichPath> rtNum = richPathHashMap.get(Round);
                rtNum.add(richPath);
            }

        }

        ArrayList<RichPath> selectedRichPathList = richPathHashMap.get(richPaths.get(position).getFillColor());
        // The fully transparent color has the int value 0; a group with a transparent fill is
        // recolored through its stroke.
        String colorTransparent = String.valueOf(android.graphics.Color.parseColor("#00000000"));
        String transparentColor = colorTransparent;
        int currentColor = richPaths.get(position).getFillColor() != Integer.parseInt(transparentColor)
                ? richPaths.get(position).getFillColor() : richPaths.get(position).getStrokeColor();
        // An entry matches either by its untouched old color or by the color it was last changed
        // to. Changing red to blue sets red -> blue, and a later change to green turns that into
        // red -> green.
        for(PathColorUpdateModel pathColorUpdateModel:canvasModel.mStickerDataModel.getPathColorUpdate()){
            if (pathColorUpdateModel.getNewColor() == 0 && pathColorUpdateModel.getOldColor() == currentColor) {
                    pathColorUpdateModel.setNewColor(updatedColor);
            } else if (pathColorUpdateModel.getNewColor() != 0 && pathColorUpdateModel.getNewColor() == currentColor) {
                pathColorUpdateModel.setNewColor(updatedColor);
            }
        }
        richPathColorAdapter.notifyDataSetChanged();
        for (RichPath richPath : selectedRichPathList) {
                if (richPath.getFillColor() == Integer.parseInt(transparentColor)) {
                    richPath.setStrokeColor(updatedColor);
                } else {
                    richPath.setFillColor(updatedColor);
                }

        }
        Bitmap stickerBitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getContext(), richPathDrawable);
        RichPathBitmapSticker richPathBitmapSticker = new RichPathBitmapSticker(stickerBitmap, richPathDrawable);
        mStickerList.set(mSelectedPosition, richPathBitmapSticker);
        mActiveSticker = richPathBitmapSticker;
        mStickerView.replace(mActiveSticker, true);
        mStickerView.invalidate();
        mCanvasItemList.set(mSelectedPosition, canvasModel);
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    public void newGalleryIntent() {
        newGalleryIntent(false);
    }

    /**
     * Opens the add-image sheet with a gallery tab and a Pexels tab, both told whether the pick
     * replaces the selected image. Picks come back through onSubmitImageData and
     * onSubmitImageCanvas, and hiding the sheet returns to the home panel.
     */
    public void newGalleryIntent(boolean isPexelImageReplace) {
        coordinatorLayout.setVisibility(View.VISIBLE);
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        hideBackgroundPanel();
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        mInternalGalleryFragment = new InternalGalleryFragment(isPexelImageReplace);
        mPexelGalleryFragment = new PexelGalleryFragment(isPexelImageReplace);

        mtabLayout.setTabTextColors(getResources().getColor(R.color.colorWhite), getResources().getColor(R.color.colorWhite));
        mtabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        mtabLayout.setTabTextColors(ColorStateList.valueOf(Color.WHITE));

        mtabLayout.setupWithViewPager(mviewPager);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), 2);
        viewPagerAdapter.addFragment(mInternalGalleryFragment, getActivity().getString(R.string.gallery));
        viewPagerAdapter.addFragment(mPexelGalleryFragment, getActivity().getString(R.string.pexels));
        mviewPager.setAdapter(viewPagerAdapter);

        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                if (i == BottomSheetBehavior.STATE_HIDDEN) {
                    coordinatorLayout.setVisibility(View.GONE);
                    mHomePanelContainer.setVisibility(View.VISIBLE);
                    hideBackgroundPanel();
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });


        mInternalGalleryFragment.setmOnImageCallback(this);
        mInternalGalleryFragment.setMonCloseCallBack(this);
        mPexelGalleryFragment.setMonImageClickCanvas(this);
    }

    /**
     * In replace mode the first URI is swapped into the selected item, which keeps its intensity.
     * Otherwise each URI adds a model and a sticker at full intensity, appended in order, and the
     * whole batch gets one snapshot with the last image selected.
     */
    @Override
    public void onSubmitImageData(List<Uri> submittedUris, boolean isReplace) {
        if (isReplace) {
            Uri submittedImageUri = submittedUris.get(0);
            PanoCanvasModel canvasModel = mCanvasItemList.get(mSelectedPosition);
            canvasModel.mItemType = "image";
            canvasModel.mBackgroundColor = mSelectedColor;
            canvasModel.mServerUrl = null;
            Bitmap bitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), submittedImageUri, mCurrentWidth,
                    mCurrentHeight);
            canvasModel.mImageUri = submittedImageUri.toString();
            canvasModel.mOriginalUri = submittedImageUri.toString();
            BitmapSticker bitmapSticker = new BitmapSticker(bitmap);
            bitmapSticker.setIntensity((int) canvasModel.mIntensity);
            mStickerList.set(mSelectedPosition, bitmapSticker);
            mActiveSticker = bitmapSticker;
            // The new sticker takes the active sticker's place in the view, and its model keeps
            // the same index.
            mStickerView.replace(mActiveSticker);
            mStickerView.invalidate();
            saveCurrentVIewStateToModel();
            addCurrentStateToUndo();
            saveStatusToLocalStorage();
        } else {
            for (Uri submittedImageUri : submittedUris) {
                PanoCanvasModel canvasModel = new PanoCanvasModel();
                canvasModel.mItemType = "image";
                canvasModel.mIntensity = 100f;
                canvasModel.mBackgroundColor = mSelectedColor;
                // The model is appended before its sticker, and each pass appends one of each, so
                // the two lists stay aligned.
                mCanvasItemList.add(canvasModel);
                mSelectedPosition = mCanvasItemList.size() - 1;
                Bitmap bitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), submittedImageUri, mCurrentWidth,
                        mCurrentHeight);
                canvasModel.mImageUri = submittedImageUri.toString();
                canvasModel.mOriginalUri = submittedImageUri.toString();
                BitmapSticker bitmapSticker = new BitmapSticker(bitmap);
                bitmapSticker.setIntensity((int) canvasModel.mIntensity);
                mStickerView.addSticker(bitmapSticker);
                mStickerList.add(bitmapSticker);
            }
            saveCurrentVIewStateToModel();
            addCurrentStateToUndo();
            saveStatusToLocalStorage();

            mActiveSticker = mStickerList.get(mSelectedPosition);
            mWatermarkView.bringToFront();
            // Every image of the batch counts toward the limit of 30.
            mImageCount += submittedUris.size();
        }

    }

    @Override
    public void onClose() {
        // Hides the gallery sheet and shows the home panel; onclose does the same for the other
        // callback interface.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        coordinatorLayout.setVisibility(View.GONE);
        mHomePanelContainer.setVisibility(View.VISIBLE );

        hideBackgroundPanel();
    }

    @Override
    public void onSubmitImageCanvas(String inst_sq_url, String inst_story_url, String landscape_url,
                                    boolean isPexelImageReplace) {

        // Square types use the square URL, landscape uses landscape_url, and every story or
        // portrait type uses the story URL. An unmatched type downloads nothing, but the progress
        // bar is still shown. A null type throws NullPointerException, since this switches on a
        // String.
        switch (mSelectedAspectRatioType) {
            case "Instagram Square":
                saveStickerLocal(inst_sq_url, isPexelImageReplace);
                break;
            case "Instagram Story":
                saveStickerLocal(inst_story_url, isPexelImageReplace);
                break;
            case "Instagram Portrait":
                saveStickerLocal(inst_story_url, isPexelImageReplace);
                break;
            case "Instagram Landscape":
                saveStickerLocal(landscape_url, isPexelImageReplace);
                break;
            case "Facebook Square":
                saveStickerLocal(inst_sq_url, isPexelImageReplace);
                break;
            case "Facebook Story":
                saveStickerLocal(inst_story_url, isPexelImageReplace);
                break;
            case "LinkedIn Story":
                saveStickerLocal(inst_story_url, isPexelImageReplace);
                break;
            case "WhatsApp Story":
                saveStickerLocal(inst_story_url, isPexelImageReplace);
                break;
            case "Twitter Fleet":
                saveStickerLocal(inst_story_url, isPexelImageReplace);
                break;
            case "Youtube Thumbnail":
                saveStickerLocal(landscape_url, isPexelImageReplace);
                break;
        }
        showProgressBar();

    }

    /**
     * Downloads a Pexels image on the sticker thread into the files directory, named by the URL's
     * last segment, so a later file with the same name overwrites the earlier one. The canvas is
     * updated on the UI thread, and errors only hide the spinner.
     */
    private void saveStickerLocal(final String url, final boolean isPexelImageReplace) {

        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                try {
                    URL urlObj = new URL(url);

                    HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlObj.openConnection());
                    urlConnection.setRequestMethod("GET");
                    // Connect
                    urlConnection.connect();
                    String[] imageName = url.split("/");
                    // Set the local destination path, filename and streams
                    final File file = new File(getContext().getFilesDir(), imageName[imageName.length - 1]);
                    FileOutputStream fileOutput = new FileOutputStream(file);
                    InputStream inputStream = null;
                    try {
                        inputStream = urlConnection.getInputStream();
                        // Reads through a 1 KB buffer and writes as much as each read returns.
                        byte[] buffer = new byte[1024];
                        int bufferLength = 0;
                        while ((bufferLength = inputStream.read(buffer)) != -1) {
                            fileOutput.write(buffer, 0, bufferLength);
                        }
                        fileOutput.close();
                        inputStream.close();
                    } finally {
                        closeQuietly(fileOutput);
                        closeQuietly(inputStream);
                    }
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addPexelImagetoCanvas(Uri.fromFile(file), url, isPexelImageReplace);
                            }
                        });
                    }
                } catch (final MalformedURLException e) {
                    // Handle the exceptions
                    e.printStackTrace();
                    hideProgressBarOnUiThread();
                } catch (final ProtocolException e) {
                    e.printStackTrace();
                    hideProgressBarOnUiThread();
                } catch (final IOException e) {
                    e.printStackTrace();
                    hideProgressBarOnUiThread();
                }

            }
        };
        mStickerHandler.post(runnable);
    }

    /**
     * Works like the gallery path for a single image, but keeps the server URL so initiatingCanvas
     * can fetch the file again if the local copy is gone. Replace keeps the old item's intensity;
     * a new item gets 100 and raises mImageCount.
     */
    private void addPexelImagetoCanvas(Uri imageUri, String imageUrl, boolean isPexelImageReplace) {
        if (isPexelImageReplace) {
            hideProgressBar();
            PanoCanvasModel canvasModel = mCanvasItemList.get(mSelectedPosition);
            canvasModel.mItemType = "image";
            canvasModel.mImageUri = imageUri.toString();
            canvasModel.mOriginalUri = imageUri.toString();
            canvasModel.mServerUrl = imageUrl;
            canvasModel.mBackgroundColor = mSelectedColor;
            Bitmap bitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), imageUri,
                    mCurrentWidth, mCurrentHeight);
            BitmapSticker bitmapSticker = new BitmapSticker(bitmap);
            bitmapSticker.setIntensity((int) canvasModel.mIntensity);
            mActiveSticker = bitmapSticker;
            mStickerList.set(mSelectedPosition, bitmapSticker);
            mStickerView.replace(mActiveSticker,true);
            saveCurrentVIewStateToModel();
            addCurrentStateToUndo();
            saveStatusToLocalStorage();
        } else {
            hideProgressBar();
            PanoCanvasModel canvasModel = new PanoCanvasModel();
            canvasModel.mItemType = "image";
            canvasModel.mIntensity = 100F;
            canvasModel.mImageUri = imageUri.toString();
            canvasModel.mOriginalUri = imageUri.toString();
            canvasModel.mServerUrl = imageUrl;
            canvasModel.mBackgroundColor = mSelectedColor;

            mCanvasItemList.add(canvasModel);
            mSelectedPosition = mCanvasItemList.size() - 1;
            Bitmap bitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), imageUri,
                    mCurrentWidth, mCurrentHeight);
            BitmapSticker bitmapSticker = new BitmapSticker(bitmap);
            bitmapSticker.setIntensity((int) canvasModel.mIntensity);
            mStickerView.addSticker(bitmapSticker);
            mStickerList.add(bitmapSticker);
            saveCurrentVIewStateToModel();
            addCurrentStateToUndo();
            saveStatusToLocalStorage();
            mActiveSticker = mStickerList.get(mSelectedPosition);
            mWatermarkView.bringToFront();
            mImageCount++;
        }
    }

    @Override
    public void onclose() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        coordinatorLayout.setVisibility(View.GONE);
        mHomePanelContainer.setVisibility(View.VISIBLE);
        hideBackgroundPanel();
    }

    /**
     * Shows the text style panel for the selected item and passes its text data under texttData.
     * Each call replaces the old panel in the text control area with a new one. The callback is
     * set after commit but before the transaction runs, because commit is asynchronous.
     */
    public void newTextContainer() {
        textcoordinatorLayout.setVisibility(View.VISIBLE);
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        hideBackgroundPanel();
        newTextFragment = new NewTextFragment();

        Bundle args = new Bundle();
        if (mCanvasItemList.get(mSelectedPosition).mTextDataModel != null) {
            args.putParcelable("texttData", mCanvasItemList.get(mSelectedPosition).mTextDataModel);
        }
        newTextFragment.setArguments(args);

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.textControlMenu, newTextFragment);
        fragmentTransaction.commit();
        newTextFragment.setmOnTextChangedCallBackListener(ImageHomeSliderFragment.this);
    }

    public void onTextMenuClose() {
        textcoordinatorLayout.setVisibility(View.GONE);
        mHomePanelContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Applies a style change from the text panel to both the selected model and the active
     * sticker, which must be a TextSticker. The model's text data is replaced by the given object
     * first, so the setters below write into that same object. Every call records a snapshot.
     */
    @Override
    public void onTextContentChange(TextViewData mTextDataModel, boolean shouldRedraw) {

        ((TextSticker) mActiveSticker).setText(mTextDataModel.getmContent());

        mCanvasItemList.get(mSelectedPosition).mTextDataModel = mTextDataModel;



        Typeface mTypeface = null;
        if (mTextDataModel.getFontPath() != null) {
            mTypeface = Typeface.createFromFile(mTextDataModel.getFontPath());
        } else {
            mTypeface = Typeface.createFromFile(uri.toString());
        }


        ((TextSticker) mActiveSticker).setTypeface(mTypeface);


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setFontSpace(mTextDataModel.getFontSpace());
        float fontSpace = mTextDataModel.getFontSpace();
        ((TextSticker) mActiveSticker).setLetterSpacing(fontSpace / 100);


        // Size is applied twice, as the maximum text size and as size divided by the stored scale,
        // the same split that drawCanvasModelData uses.
        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setFonstSize(mTextDataModel.getFonstSize());
        ((TextSticker) mActiveSticker).setMaxTextSize(mTextDataModel.getFonstSize());
        ((TextSticker) mActiveSticker).setFontSizeWithoutScale(mTextDataModel.getFonstSize() / mTextDataModel.mScale);


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setBgColor(mTextDataModel.getBgColor());
        ((TextSticker) mActiveSticker).setTextColor(mTextDataModel.getBgColor());


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setFontAllignment(mTextDataModel.getFontAllignment());
        ((TextSticker) mActiveSticker).setTextAlign(mTextDataModel.getFontAllignment());


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setBoldSelected(mTextDataModel.isBoldSelected);
        ((TextSticker) mActiveSticker).setBold(mTextDataModel.isBoldSelected);

        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setItalicSelected(mTextDataModel.isItalicSelected);
        ((TextSticker) mActiveSticker).setItalic(mTextDataModel.isItalicSelected);

        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setStrikeSelected(mTextDataModel.isStrikeSelected);
        ((TextSticker) mActiveSticker).setTextStrikeThrough(mTextDataModel.isStrikeSelected);

        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setFontLineSpace(mTextDataModel.getFontLineSpace());
        ((TextSticker) mActiveSticker).setLineSpacing(mTextDataModel.getFontLineSpace(), 1.0f);

        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setUnderLneSelected(mTextDataModel.isUnderLneSelected);
        ((TextSticker) mActiveSticker).setUnderLine(mTextDataModel.isUnderLneSelected);


        ((TextSticker) mActiveSticker).drawFontOnTextContentChange(shouldRedraw);
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
        mStickerView.invalidate();


    }

    @Override
    /**
     * Called when an item of the sticker path list is clicked; opens the color panel for it.
     */
    public void onItemClick(View view, final int position) {
        opacityImg.setImageResource(R.drawable.ic_opacity1);
        opacityImg.setBackgroundColor(Color.BLACK);

        initColorPanel(position);
    }

    /**
     * Replaces the editor's option strip with a five-column color grid. Each pick recolors the
     * group at the captured position through onPathColorUpdated.
     */
    public void initColorPanel(final int position){
        mStickerMenuOptions.setVisibility(View.VISIBLE);
        mStickerMenuOptions.removeAllViewsInLayout();

        View view = getLayoutInflater().inflate(R.layout.color_recycler_layout, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
        mStickerMenuOptions.addView(view);

        RecyclerView stickerColorRecycler = (RecyclerView) stickerFragment.findViewById(R.id.stickerColorRecycler);
        stickerColorRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));


        stickerColorRecycler.setAdapter(new ColorAdapter(getActivity(), "light", new ColorAdapter.OnColotSelectedListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onColorSelected(int color) {
                onPathColorUpdated(color, position);

            }
        }));
    }

    @Override
    public void closeFragment() {
        // Reopens the text dialog with the selected item's data.
        updateContentTextSticker(mCanvasItemList.get(mSelectedPosition).mTextDataModel);
    }

    @Override
    public void closeBottomSheet() {
        onTextMenuClose();
    }

    /**
     * Opens the text dialog for the selected item and passes its stored text data under texttData.
     * The result comes back to submitTextData because this fragment is the callback.
     */
    public void updateContentTextSticker(TextViewData dataModel) {
        if (dataModel == null) {
            dataModel = new TextViewData();
            Typeface mTypeface = Typeface.createFromFile(uri.toString());
            dataModel.setFontPath(uri.toString());
            dataModel.setFontType(String.valueOf(mTypeface));
            dataModel.setFontLineSpace(1);
            dataModel.setFontSpace(1);

            dataModel.setBgColor(Color.BLACK);
            dataModel.setFonstSize(20);

        }
        Bundle dataBundle = new Bundle();

        if (mCanvasItemList.get(mSelectedPosition).mTextDataModel != null) {
            dataBundle.putParcelable("texttData", mCanvasItemList.get(mSelectedPosition).mTextDataModel);
        }
        editTextFragment = new EditTextFragment();
        editTextFragment.setArguments(dataBundle);
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        hideBackgroundPanel();
        editTextFragment.setmOnTextData(this);
        editTextFragment.show(getFragmentManager(), EditTextFragment.TAG);
    }

    @Override
    public void submitTextData(TextViewData textData) {

        // Only the content changes here: the text is set, the sticker replaced and resized, and
        // the model takes the new text data. After the snapshot the style panel opens again.
        TextSticker mActiveSticker = ((TextSticker) this.mActiveSticker);
        mActiveSticker.setText(textData.getmContent());
        mStickerView.replace(this.mActiveSticker);

        mActiveSticker.resizeText();

        mPanoCanvasModel = mCanvasItemList.get(mSelectedPosition);
        mPanoCanvasModel.mTextDataModel = textData;

        mStickerView.invalidate();
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();

        newTextContainer();


    }

    @Override
    public void close() {
        editTextFragment.dismiss();
        onTextMenuClose();
    }

    private void navigateToPayment() {
        Bundle bundle = new Bundle();
        bundle.putString("payment_init", "canvas");
        startActivity(PaymentActivity.newInent(getActivity(), bundle));
    }

    /**
     * Draw Canvas model Data back in to the canvas again
     */

    public void drawCanvasModelData() {
        // Rebuilds one sticker per model in list order, so layer order follows the list, and
        // appends to mStickerList, which must start empty. Text, vector, PNG and other items each
        // have their own branch, and at the end the last item is selected.
        Log.e("canvaT", "draw canvas model" + mCanvasItemList.size());

        for (int i = 0; i < mCanvasItemList.size(); i++) {
            PanoCanvasModel canvaObject = mCanvasItemList.get(i);
            if (canvaObject.mItemType.equals("text")) {
                TextViewData textData = canvaObject.mTextDataModel;


                TextSticker textSticker = new TextSticker(getActivity());
                textSticker.setText(textData.getmContent());

                textSticker.setMaxTextSize(textData.getFonstSize());
                textSticker.setTextAlign(textData.getFontAllignment());
                textSticker.setTextColor(textData.getBgColor());
                textSticker.setItalic(textData.isItalicSelected());
                textSticker.setUnderLine(textData.isUnderLneSelected());
                textSticker.setBold(textData.isBoldSelected());
                textSticker.setLineSpacing(textData.getFontLineSpace(), 1f);
                textSticker.setLetterSpacing(textData.getFontSpace() / 100.0f);
                if (textData.getFontPath() != null) {
                    textSticker.setTypeface(Typeface.createFromFile(textData.getFontPath()));
                }
                textSticker.setTextStrikeThrough(textData.isStrikeSelected());

                // Rebuilt in the same order the text is saved: size over scale first, then a
                // matrix of scale, rotation and translation.
                textSticker.setFontSizeWithoutScale(textData.getFonstSize() / canvaObject.mTextDataModel.mScale);
                Matrix textStickerMatrix = new Matrix();
                textStickerMatrix.postScale(canvaObject.mTextDataModel.mScale, canvaObject.mTextDataModel.mScale);
                textStickerMatrix.postRotate(canvaObject.mTextDataModel.mRoationDegres);
                textStickerMatrix.postTranslate(canvaObject.mTextDataModel.mTransalteX, canvaObject.mTextDataModel.mTransalteY);
                textSticker.setXScale(canvaObject.mTextDataModel.mXScale);
                textSticker.setYScale(canvaObject.mTextDataModel.mYscale);
                textSticker.setXDistance(canvaObject.mTextDataModel.mXDistance);
                textSticker.setYDistance(canvaObject.mTextDataModel.mYDistance);
                mStickerView.addStickerWithatrix(textSticker, textStickerMatrix);
                mStickerList.add(textSticker);
                textSticker.drawFontOnTextContentChange(false);


            } else {
                if (canvaObject.mItemType.equals("sticker")) {
                    // Rich Path
                    RichPathParser richPathParser = new RichPathParser();
                    RichPathDrawable richPathDrawable = null;


                    if (canvaObject.mImageUri != null) {
                        richPathDrawable = richPathParser
                                .getRichPathDrawableFromUri(getActivity(), Uri.parse(canvaObject.mImageUri));
                    }


                    if (richPathDrawable != null) {
                        // Replace the rich path color with updated pathColor
                        for (RichPath richPath : richPathDrawable.findAllRichPathsAsList()) {

                            // Filled paths get the fill color updated, otherwise stroked paths get the stroke color
                            if (richPath.getFillColor() != 0) {
                                richPath.setFillColor(RichPathHelperUtils
                                        .retunUpdatedColor(canvaObject.mStickerDataModel.getPathColorUpdate(), richPath.getFillColor()));

                            } else if (richPath.getStrokeColor() != 0) {
                                richPath.setStrokeColor(RichPathHelperUtils.retunUpdatedColor(canvaObject.mStickerDataModel.getPathColorUpdate(),
                                        richPath.getStrokeColor()));
                            }
                        }


                        // Intensity above 0 becomes path alpha, so 60 gives 0.6.
                        if (canvaObject.mIntensity > 0) {

                            for (RichPath richPath : richPathDrawable.findAllRichPathsAsList()) {
                                richPath.setFillAlpha(canvaObject.mIntensity / 100);
                                richPath.setFillAlpha(canvaObject.mIntensity / 100);
                                richPath.setStrokeAlpha(canvaObject.mIntensity / 100);
                            }

                        }
                        Bitmap bitmap = ImageUtilsHelper
                                .getBitmapFromRichPathDrawable(getActivity(), richPathDrawable);
                        RichPathBitmapSticker richPathBitmapSticker = new RichPathBitmapSticker(bitmap,
                                richPathDrawable);
                        if (canvaObject.mPanoImageModel != null) {
                            Matrix stickerObjectMAtrix = new Matrix();
                            stickerObjectMAtrix.postScale(canvaObject.mPanoImageModel.mScale, canvaObject.mPanoImageModel.mScale);
                            stickerObjectMAtrix.postRotate(canvaObject.mPanoImageModel.mRoationDegres);
                            stickerObjectMAtrix.postTranslate(canvaObject.mPanoImageModel.mTransalteX, canvaObject.mPanoImageModel.mTransalteY);
                            richPathBitmapSticker.setXScale(canvaObject.mPanoImageModel.mXScale);
                            richPathBitmapSticker.setYScale(canvaObject.mPanoImageModel.mYscale);
                            richPathBitmapSticker.setXDistance(canvaObject.mPanoImageModel.mXDistance);
                            richPathBitmapSticker.setYDistance(canvaObject.mPanoImageModel.mYDistance);
                            mStickerView.addStickerWithatrix(richPathBitmapSticker, stickerObjectMAtrix);
                            mStickerList.add(richPathBitmapSticker);


                        } else {
                            mStickerView.addSticker(richPathBitmapSticker);
                            mStickerList.add(richPathBitmapSticker);

                        }
                        mImageCount++;
                    }
                } else if (canvaObject.mItemType.equals("sticker_png")) {
                    // Server Sticker
                    Bitmap bitmap;
                    // A PNG whose local file is missing is looked up again from the sticker URL,
                    // or else from the server URL.
                    if (canvaObject.mImageUri != null && QuariNiaImageUtils.isImageUriPresent(getActivity(), Uri.parse(canvaObject.mImageUri))) {

                    } else {
                        canvaObject.mImageUri = null;
                        if (canvaObject.mStickerURL != null) {
                            Uri tempUri = QuariNiaImageUtils.returnImageUri(getActivity(), canvaObject.mStickerURL);
                            if (tempUri != null) {
                                canvaObject.mImageUri = tempUri.toString();
                            }
                        } else if (canvaObject.mServerUrl != null) {
                            Uri tempUri = QuariNiaImageUtils.returnImageUri(getActivity(), canvaObject.mServerUrl);
                            if (tempUri != null) {
                                canvaObject.mImageUri = tempUri.toString();
                            }
                        }


                    }


                    bitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), Uri.parse(canvaObject.mImageUri), mCurrentWidth, mCurrentHeight);

                    if (canvaObject.mPanoImageModel != null) {
                        BitmapSticker bitmapSticker = new BitmapSticker(bitmap, true);


                        Matrix stickerObjectMAtrix = new Matrix();
                        // Scale and distance values of zero are read as 1 and written back into
                        // the model, so the next save does not keep a zero.
                        if (canvaObject.mPanoImageModel.mScale == 0) {
                            canvaObject.mPanoImageModel.mScale = 1.0f;
                        }
                        stickerObjectMAtrix.postScale(canvaObject.mPanoImageModel.mScale, canvaObject.mPanoImageModel.mScale);

                        if (canvaObject.mPanoImageModel.mRoationDegres > 0) {
                            stickerObjectMAtrix.postRotate(canvaObject.mPanoImageModel.mRoationDegres);
                        }
                        stickerObjectMAtrix.postTranslate(canvaObject.mPanoImageModel.mTransalteX, canvaObject.mPanoImageModel.mTransalteY);
                        if (canvaObject.mPanoImageModel.mXScale == 0) {
                            canvaObject.mPanoImageModel.mXScale = 1.0f;
                        }
                        bitmapSticker.setXScale(canvaObject.mPanoImageModel.mXScale);
                        if (canvaObject.mPanoImageModel.mYscale == 0) {
                            canvaObject.mPanoImageModel.mYscale = 1.0f;
                        }
                        bitmapSticker.setYScale(canvaObject.mPanoImageModel.mYscale);

                        if (canvaObject.mPanoImageModel.mXDistance == 0) {
                            canvaObject.mPanoImageModel.mXDistance = 1.0f;
                        }
                        bitmapSticker.setXDistance(canvaObject.mPanoImageModel.mXDistance);

                        if (canvaObject.mPanoImageModel.mYDistance == 0) {
                            canvaObject.mPanoImageModel.mYDistance = 1.0f;

                        }
                        bitmapSticker.setYDistance(canvaObject.mPanoImageModel.mYDistance);


                        mStickerView.addStickerWithatrix(bitmapSticker, stickerObjectMAtrix);
                        mStickerList.add(bitmapSticker);


                    } else {

                        BitmapSticker bitmapSticker = new BitmapSticker(bitmap, true);

                        mStickerView.addSticker(bitmapSticker);
                        mStickerList.add(bitmapSticker);

                    }
                    mImageCount++;


                } else {
                    Bitmap bitmap;

                    // Plain images and any other item type are decoded within the canvas bounds;
                    // they get their stored intensity when a transform exists.
                    bitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), Uri.parse(canvaObject.mImageUri), mCurrentWidth, mCurrentHeight);

                    if (canvaObject.mPanoImageModel != null) {
                        // Simple bitmap sticker
                        BitmapSticker bitmapSticker = new BitmapSticker(bitmap);

                        int intensityAlpha = (int) canvaObject.mIntensity;
                        bitmapSticker.setIntensity(intensityAlpha);


                        Matrix stickerObjectMAtrix = new Matrix();


                        stickerObjectMAtrix.postScale(canvaObject.mPanoImageModel.mScale, canvaObject.mPanoImageModel.mScale);
                        stickerObjectMAtrix.postRotate(canvaObject.mPanoImageModel.mRoationDegres);
                        stickerObjectMAtrix.postTranslate(canvaObject.mPanoImageModel.mTransalteX, canvaObject.mPanoImageModel.mTransalteY);

                        bitmapSticker.setXScale(canvaObject.mPanoImageModel.mXScale);
                        bitmapSticker.setYScale(canvaObject.mPanoImageModel.mYscale);
                        bitmapSticker.setXDistance(canvaObject.mPanoImageModel.mXDistance);
                        bitmapSticker.setYDistance(canvaObject.mPanoImageModel.mYDistance);


                        mStickerView.addStickerWithatrix(bitmapSticker, stickerObjectMAtrix);

                        mStickerList.add(bitmapSticker);
                    } else {
                        BitmapSticker bitmapSticker = new BitmapSticker(bitmap);

                        mStickerView.addSticker(bitmapSticker);
                        mStickerList.add(bitmapSticker);

                    }
                    mImageCount++;
                }
            }

        }

        // Selects the top item so the handlers that read mSelectedPosition have a valid target.
        if (mCanvasItemList.size() > 0) {
            mSelectedPosition = mCanvasItemList.size() - 1;
            mActiveSticker = mStickerList.get(mSelectedPosition);
        }

    }

    /**
     * Resolves local image uris for the canvas items off the UI thread, drops the items whose image
     * can't be found, and then draws the remaining items on the UI thread.
     */
    public void initiatingCanvas() {
        mUiInitHandler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI-init thread. Each item whose local file is missing is looked up
                // again: vector stickers through the XML lookup, PNG stickers and images through
                // the image lookup, with stickers trying the sticker URL before the server URL.
                // Items still without a URI are collected and removed after the loop, so no index
                // shifts during iteration.
                List<PanoCanvasModel> deleteList = new ArrayList<>();
                for (int i = 0; i < mCanvasItemList.size(); i++) {
                    PanoCanvasModel canvasModel = mCanvasItemList.get(i);
                    if (getActivity() != null) {
                        if (canvasModel.mItemType.equals("sticker")) {
                            if (canvasModel.mImageUri != null && QuariNiaImageUtils.isImageUriPresent(getActivity(), Uri.parse(canvasModel.mImageUri))) {
                            } else {
                                canvasModel.mImageUri = null;
                                if (canvasModel.mStickerURL != null) {
                                    Uri imgUri = QuariNiaImageUtils.returnImageXmlUri(getActivity(), canvasModel.mStickerURL);
                                    if (imgUri != null)
                                        canvasModel.mImageUri = imgUri.toString();
                                } else if (canvasModel.mServerUrl != null) {
                                    Uri imgUri = QuariNiaImageUtils.returnImageXmlUri(getActivity(), canvasModel.mServerUrl);
                                    if (imgUri != null)
                                        canvasModel.mImageUri = imgUri.toString();
                                }
                            }
                            if (canvasModel.mImageUri == null) deleteList.add(canvasModel);
                        } else if (canvasModel.mItemType.equals("sticker_png")) {
                            if (canvasModel.mImageUri != null && QuariNiaImageUtils.isImageUriPresent(getActivity(), Uri.parse(canvasModel.mImageUri))) {
                            } else {
                                canvasModel.mImageUri = null;
                                if (canvasModel.mStickerURL != null) {
                                    Uri imgUri = QuariNiaImageUtils.returnImageUri(getActivity(), canvasModel.mStickerURL);
                                    if (imgUri != null)
                                        canvasModel.mImageUri = imgUri.toString();
                                } else if (canvasModel.mServerUrl != null) {
                                    Uri imgUri = QuariNiaImageUtils.returnImageUri(getActivity(), canvasModel.mServerUrl);
                                    if (imgUri != null)
                                        canvasModel.mImageUri = imgUri.toString();
                                }
                            }
                            if (canvasModel.mImageUri == null) deleteList.add(canvasModel);
                        } else if (canvasModel.mItemType.equals("image")) {
                            if (canvasModel.mImageUri != null && QuariNiaImageUtils.isImageUriPresent(getActivity(), Uri.parse(canvasModel.mImageUri))) {
                            } else {
                                canvasModel.mImageUri = null;
                                if (canvasModel.mServerUrl != null) {
                                    Uri imgUri = QuariNiaImageUtils.returnImageUri(getActivity(), canvasModel.mServerUrl);
                                    if (imgUri != null)
                                        canvasModel.mImageUri = imgUri.toString();
                                }
                            }
                            if (canvasModel.mImageUri == null) deleteList.add(canvasModel);
                        }
                    }
                }
                if (deleteList.size() > 0) {
                    for (PanoCanvasModel model : deleteList) {
                        mCanvasItemList.remove(model);
                    }
                }
                // Drawing and undo setup run on the UI thread once the list is final, so the first
                // undo snapshot matches what is drawn. If the activity is gone, neither runs.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mCanvasItemList.size() > 0) {
                                drawCanvasModelData();
                            }
                            fetchUndoRedo();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void prepareCanvas(ProjectCreateResponse response) {
        mProjectCreateResponse = response;
        // Starts the canvas from a loaded project: default color and transparency first, then the
        // item and tile lists taken from the response, or empty lists when absent.
        mSelectedColor = response.getDefaultColor();
        isTransparent = response.isTransparent();
        // Transparent projects use color 0 for new and cleared tiles, which draws the
        // checkerboard.
        if (isTransparent) {
            mSelectedColor = 0;
        }
        // The card's own background is cleared so that only the tiles show through.
        mImageCard.setBackground(null);
        if (response.getCanvasItemList() != null) {
            mCanvasItemList = response.getCanvasItemList();
        } else mCanvasItemList = new ArrayList<>();

        if (response.getBackgroundModelList() != null) {
            mBackgroundModelList = response.getBackgroundModelList();
        } else mBackgroundModelList = new ArrayList<>();
        // The tile list must not be empty here, since the ratio is read from its first model.
        drawBackgroundModelData();
        // Items are resolved and drawn only when there are any. Undo/redo is set up once items
        // are resolved, and the snap and expand steps run either way.
        if (mCanvasItemList.size() > 0) {
            initiatingCanvas();
        } else {
            fetchUndoRedo();
        }
        updateSnapPoint();
        enableExpandReduce();
    }

    @Override
    public void updateBackground(TextureResponse response) {
        mTextureresponse = response;
        // Each catalogue callback stores the response and rebuilds its panel only when an options
        // panel is showing.
        if (optionsPanel != null)
            initTextureBackgroundPanel(optionsPanel);
    }

    @Override
    public void updateColors(ColorResponse response) {
        mColorResponse = response;
        if (optionsPanel != null)
            initColorBackgroundPanel(optionsPanel);
    }

    @Override
    public void updateGradient(GradientResponse response) {
        mGradientResponse = response;
        if (optionsPanel != null)
            initGradiantBackgroundPanel(optionsPanel);
    }

    /**
     * Replaces the recent colors, gradients and textures with the lists stored as JSON in the
     * shared record.
     */
    @Override
    public void updateRecentBackground(RecentBackgroundEntity recentBackgroundEntity) {
        Type colorListType = new TypeToken<List<String>>() {
        }.getType();
        Type gradientListType = new TypeToken<List<GradientData>>() {
        }.getType();
        Type textureListType = new TypeToken<List<TextureImageGroup>>() {
        }.getType();
        Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriDeserializer()).create();
        mRecentBGColorList = gson.fromJson(recentBackgroundEntity.getRecentColorData(), colorListType);
        mRecentBGGradientList = gson.fromJson(recentBackgroundEntity.getRecentGradientData(), gradientListType);
        mRecentBGTextureList = gson.fromJson(recentBackgroundEntity.getRecentTextureData(), textureListType);
    }

    @Override
    public void handleError(Throwable error) {
    }

    @Override
    public void dismissRural() {

    }

    @Override
    public void onClickDefaultColor(String color) {
        // -2 means the change applies to every background
        if (mSelectedBgPosition == -2) {
            for (int i = 0; i < mBackgroundModelList.size(); i++) {
                BackgroundModel backgroundModel = mBackgroundModelList.get(i);
                backgroundModel.resetGradiantArray();
                backgroundModel.setmTextureUrl(null);
                backgroundModel.setmBackgroundColor(Color.parseColor(color));
                updateImageBackground(backgroundModel, i);
            }
        } else {
            mBackgroundModel.resetGradiantArray();
            mBackgroundModel.setmTextureUrl(null);
            mBackgroundModel.setmBackgroundColor(Color.parseColor(color));
            updateImageBackground(mBackgroundModel, mSelectedBgPosition);
        }
        // A new color goes to the front and the list is cut to five; picking a color already in
        // the list leaves the order unchanged.
        if (!mRecentBGColorList.contains(color)) {
            mRecentBGColorList.add(0, color);
            while (mRecentBGColorList.size() > 5) {
                mRecentBGColorList.remove(mRecentBGColorList.size() - 1);
            }
            mRecentColorAdapter.notifyDataSetChanged();
        }
        saveRecentBackgroundData();
    }

    /**
     * Picks the gradient image for the ratio family, and an unlisted type gets an empty URL. The
     * URL is stored as a texture URL with color, texture id and gradient cleared, and the recent
     * list is updated in the same way as colors.
     */
    @Override
    public void onClickDefaultGradient(GradientData gradientData) {
        String gradientURL;
        switch (mSelectedAspectRatioType) {
            case "Instagram Square":
            case "Facebook Square":
                gradientURL = gradientData.getGradientImageData().get1x1();
                break;
            case "Instagram Portrait":
                gradientURL = gradientData.getGradientImageData().get4x5();
                break;
            case "Facebook Story":
            case "Instagram Story":
            case "LinkedIn Story":
            case "WhatsApp Story":
            case "Twitter Fleet":
                gradientURL = gradientData.getGradientImageData().get9x16();
                break;
            case "Instagram Landscape":
            case "Youtube Thumbnail":
                gradientURL = gradientData.getGradientImageData().get16x9();
                break;
            default:
                gradientURL = "";
                break;
        }
        Log.d("IHSF", "onClickDefaultGradient gradientURL = " + gradientURL);
        Log.d("IHSF", "onClickDefaultGradient aspect ratio type = " + mSelectedAspectRatioType);
        if (mSelectedBgPosition == -2) {
            for (int i = 0; i < mBackgroundModelList.size(); i++) {
                BackgroundModel backgroundModel = mBackgroundModelList.get(i);
                backgroundModel.setmTextureUrl(gradientURL);
                backgroundModel.resetGradiantArray();
                backgroundModel.setmBackgroundColor(0);
                backgroundModel.setmTextureId(0);
                updateImageBackground(backgroundModel, i);
            }
        } else {
            mBackgroundModel.setmTextureUrl(gradientURL);
            mBackgroundModel.resetGradiantArray();
            mBackgroundModel.setmBackgroundColor(0);
            mBackgroundModel.setmTextureId(0);
            updateImageBackground(mBackgroundModel, mSelectedBgPosition);
        }
        if (!mRecentBGGradientList.contains(gradientData)) {
            mRecentBGGradientList.add(0, gradientData);
            while (mRecentBGGradientList.size() > 5) {
                mRecentBGGradientList.remove(mRecentBGGradientList.size() - 1);
            }
            mRecentGradientAdapter.notifyDataSetChanged();
        }
        saveRecentBackgroundData();
    }

    /**
     * Same flow as onClickDefaultGradient, using the texture group's images.
     */
    @Override
    public void onClickTexture(TextureImageGroup textureImageGroup) {
        String textureURL;
        switch (mSelectedAspectRatioType) {
            case "Instagram Square":
            case "Facebook Square":
                textureURL = textureImageGroup.getImages().get1x1();
                break;
            case "Instagram Portrait":
                textureURL = textureImageGroup.getImages().get4x5();
                break;
            case "Facebook Story":
            case "Instagram Story":
            case "LinkedIn Story":
            case "WhatsApp Story":
            case "Twitter Fleet":
                textureURL = textureImageGroup.getImages().get9x16();
                break;
            case "Instagram Landscape":
            case "Youtube Thumbnail":
                textureURL = textureImageGroup.getImages().get16x9();
                break;
            default:
                textureURL = "";
                break;
        }
        Log.d("IHSF", "onClickDefaultGradient gradientURL = " + textureURL);
        Log.d("IHSF", "onClickDefaultGradient aspect ratio type = " + mSelectedAspectRatioType);
        if (mSelectedBgPosition == -2) {
            for (int i = 0; i < mBackgroundModelList.size(); i++) {
                BackgroundModel backgroundModel = mBackgroundModelList.get(i);
                backgroundModel.setmTextureUrl(textureURL);
                backgroundModel.resetGradiantArray();
                backgroundModel.setmBackgroundColor(0);
                backgroundModel.setmTextureId(0);
                updateImageBackground(backgroundModel, i);
            }
        } else {
            mBackgroundModel.setmTextureUrl(textureURL);
            mBackgroundModel.resetGradiantArray();
            mBackgroundModel.setmBackgroundColor(0);
            mBackgroundModel.setmTextureId(0);
            updateImageBackground(mBackgroundModel, mSelectedBgPosition);
        }
        if (!mRecentBGTextureList.contains(textureImageGroup)) {
            mRecentBGTextureList.add(0, textureImageGroup);
            while (mRecentBGTextureList.size() > 5) {
                mRecentBGTextureList.remove(mRecentBGTextureList.size() - 1);
            }
            mRecentTextureAdapter.notifyDataSetChanged();
        }
        saveRecentBackgroundData();
    }

    /**
     * Stores all three recent lists as JSON in one record with id 1, the same id onCreate loads,
     * so every project shares the same recent lists.
     */
    private void saveRecentBackgroundData() {
        RecentBackgroundEntity entity = new RecentBackgroundEntity(1L,
                new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create().toJson(mRecentBGColorList),
                new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create().toJson(mRecentBGGradientList),
                new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create().toJson(mRecentBGTextureList));
        mCanvasViewmodel.saveRecentBackgroundLocally(entity, 1L);
    }

    @Override
    public void onStickerReplaced(Sticker sticker) {

    }

    private void showRecentColorPanel() {

    }

}
