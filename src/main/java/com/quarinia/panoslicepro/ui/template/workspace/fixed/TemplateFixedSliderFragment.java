/*
 * Edits a fixed-layout, multi-tile template canvas. Once the view model calls prepareCanvas,
 * border, mask and PNG items become views in a relative layout, and text and vector items become
 * stickers on a sticker view. mCanvasItemList holds the models and mStickerList the matching
 * on-screen items. Most edits then run three steps in order: saveCurrentVIewStateToModel copies
 * on-screen transforms into the models, addCurrentStateToUndo pushes and stores a snapshot, and
 * saveStatusToLocalStorage writes a draft through the view model. Undo and redo swap whole
 * snapshots, clear every view and rebuild from the restored list, while downloads run on a handler
 * thread and finish on the UI thread.
 */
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
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;
import android.widget.Toast;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.bumptech.glide.Glide;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.quarinia.obscura.model.BorderImageData;
import com.quarinia.obscura.model.MaskImageData;
import com.quarinia.obscura.model.PanoImageModel;
import com.quarinia.obscura.model.PathColorUpdateModel;
import com.quarinia.obscura.model.StickerDataModel;
import com.quarinia.obscura.utils.QuariNiaFileUtils;
import com.quarinia.obscura.utils.canvas.QuariNiaImageUtils;
import com.quarinia.obscura.utils.common.UriDeserializer;
import com.quarinia.obscura.utils.common.UriSerializer;
import com.quarinia.obscura.view.adapter.common.ColorAdapter;
import com.quarinia.obscura.view.custom.BoderImageView;
import com.quarinia.obscura.view.custom.MaskImageLayout;
import com.quarinia.obscura.view.custom.PngStickerVIew;
import com.quarinia.panoslicepro.data.AppEventLog;
import com.quarinia.panoslicepro.data.model.db.UndoEntity;
import com.quarinia.panoslicepro.data.model.db.UndoRedoEntity;
import com.quarinia.panoslicepro.ui.gallery.ViewPagerAdapter;
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.utils.AspectRatioUtils;
import com.quarinia.panoslicepro.utils.CommonUtils;
import com.quarinia.panoslicepro.utils.ImageUtilsHelper;
import com.quarinia.panoslicepro.utils.PanoMenuUtils;
import com.quarinia.panoslicepro.utils.RichPathHelperUtils;
import com.xiaopo.flying.sticker.BitmapSticker;
import com.xiaopo.flying.sticker.RichPathBitmapSticker;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.richpath.RichPathDrawable;
import com.xiaopo.flying.sticker.richpath.RichPathParser;
import java.io.BufferedInputStream;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Workspace fragment for a fixed template. It handles the callbacks of the sticker view, the
 * galleries, the text editors, the colour list, undo and redo, and the more-options sheet.
 *
 * Workspace screen for a fixed template. It hosts the sticker canvas inside a horizontal scroll
 * view, with the home, background, image and sticker panels around it. It implements the listeners
 * of the sheets, galleries and text fragments it opens, so they report back here.
 *
 * Layer-editing fragment for a fixed template. The sticker view's layer order, mCanvasItemList and
 * mStickerList are kept index-aligned, so one index names the same item in all three.
 *
 * Fragment for a fixed-layout template canvas. It builds image, mask, PNG, text and vector-sticker
 * items from mCanvasItemList and handles undo and redo between saved states.
 *
 * Hosts a fixed template canvas and receives the callbacks of its image menu, sticker, gallery,
 * text, colour, undo/redo and more-option panels.
 *
 * Fixed-template workspace. It builds canvas views from template JSON, keeps stickers and canvas
 * items in parallel lists, and renders the card to a bitmap that is handed on for cropping.
 *
 * Editing screen for a fixed-slice template. mCanvasItemList and mStickerList are parallel: index
 * i in both is the same canvas item, and mSelectedPosition indexes both, so every add or remove
 * must touch both lists in the same order.
 */
public class TemplateFixedSliderFragment extends ImageBaseFragment implements CanvasImageControlAdapter.OnOptionSelectedListener, StickerBottomFragment.OnFragmentListene, StickerView.OnStickerOperationListener, InternalGalleryFragment.OnImageAddedCallBack, InternalGalleryFragment.onCloseCallBack, PexelGalleryFragment.onImageClickCanvas, NewTextFragment.OnTextChangedCallBack, EditTextFragment.onTextData, RichPathColorAdapter.ItemClickListener, UndoRedoNavigator, HomeSliderNavigator, CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {
    /**
     * Log tag for the ruler and snap toggles.
     */
    private static final String TAG = TemplateFixedSliderFragment.class.getSimpleName();
    /**
     * Container of the gallery bottom sheet; newGalleryIntent makes it visible and onClose or
     * onclose set it to GONE.
     */
    public CoordinatorLayout coordinatorLayout;
    /**
     * Holds the text controls; newTextContainer shows it and places NewTextFragment in
     * R.id.textControlMenu, and onTextMenuClose sets it to GONE.
     */
    public CoordinatorLayout textcoordinatorLayout;
    public RelativeLayout mBGPanelContainer;
    /**
     * Entry i here describes the same item as entry i of mStickerList; code that reorders one list
     * must reorder the other the same way.
     *
     * Indexed together with mStickerList. clearStickerData removes the same index from both lists,
     * so the two must stay the same length and order.
     */
    public List<PanoCanvasModel> mCanvasItemList;
    /**
     * Drives the gallery sheet in bottom_sheet: newGalleryIntent expands it and the two close
     * callbacks set it to hidden.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public StickerBottomFragment addStickerBottomFragment;
    public AppDatabase db;
    private TextView mOptionMenu;

    /**
     * Must be injected before onCreate runs, because onCreate uses it to get the view model before
     * calling super.onCreate.
     */
    @Inject
    ViewModelProviderFactory factory;
    /**
     * Colour-swatch adapter for the selected vector sticker, rebuilt by initStickerEditorFragment
     * and refreshed after a path colour changes.
     */
    RichPathColorAdapter richPathColorAdapter;
    /**
     * Obtained with the activity as owner, so other fragments of the same activity that ask for
     * the same class with the same factory get this instance.
     */
    private TemplateFixedViewModel mTemplateFixedViewModel;
    /**
     * Context of the inflated view, set in onCreateView and handed to the template JSON loaders.
     */
    private Context mContext;
    /**
     * Parent that receives the border, mask and PNG views; clearCanvasStickers removes them from
     * it again by item type.
     */
    private RelativeLayout relativeLayout;
    /**
     * Hidden by saveImage so it does not appear in the rendered bitmap.
     */
    private FrameLayout mCanvasIdentifier;
    /**
     * Started in onCreate, each with its own looper. mImageHandler runs saveBitmap's file writing
     * and mStickerHandler runs the sticker and gallery downloads, so network and disk work stays
     * off the UI thread.
     */
    private HandlerThread mImageThread, mUiInitThread, mStickerThread;
    private Handler mImageHandler, mUiInitHandler, mStickerHandler;
    /**
     * Project key, read from the arguments or saved state in onCreate and written back in
     * onSaveInstanceState; it also keys the stored undo entries and the history request.
     */
    private Long mProjectId;
    /**
     * mCurrentWidth is the screen width, which AspectRatioUtils turns into one tile's width and
     * height for the selected aspect ratio.
     */
    private int mCurrentHeight, mCurrentWidth;
    private List<View> mCanvasViewList, mBgLineList;
    /**
     * When the project is transparent, saveImage strips the backgrounds of the views in
     * mTrasparentViewList before the card is drawn.
     */
    private List<ImageView> mTrasparentViewList, mBgViewList;
    private List<TextView> mSlNoTv;
    /**
     * Last text data submitted from the add-or-edit text dialog in addText.
     */
    private TextViewData mUpdateTextViewData;
    /**
     * Aspect-ratio name from the project. It sets the tile size, picks the gallery image variant
     * and goes with the crop request; it must be non-null before onSubmitImageCanvas, since a
     * switch on a null String throws NullPointerException.
     */
    private String mSelectedAspectRatioType;
    /**
     * While true, canvas scrolling does not bring the home panel back.
     *
     * While this is true, canvas scrolling leaves the panels as they are. Every other toolbar
     * action in initViews clears it.
     */
    private boolean isAutoSaveShown, isHomePanelHide, isTransparent, isLocked, isCropPermission, isPreviewClicked, isBgPanelOn;
    /**
     * The click handlers look up entries by the item's index in mCanvasItemList, so this list must
     * stay in the same order as that list.
     *
     * Holds one entry per drawn item, in the order of mCanvasItemList. A sticker item that yields
     * no drawable adds no entry, so indices here need not match mCanvasItemList.
     *
     * Same order and length as mCanvasItemList; see the class comment.
     */
    private List<FixedCanvasItem> mStickerList;
    /**
     * mStickerView is the canvas sticker view found in the layout; stickerView is the view
     * initializeStickerViews adds its placeholder text to.
     */
    private StickerView mStickerView, stickerView;
    /**
     * Count of images and stickers on the canvas. The add-sticker button refuses at 30 or more.
     *
     * mFIxedItemCount sets the lower bound used when moving a layer down in updateStickerPosition.
     *
     * Counts the border, mask and PNG items that initCanvasModelData and drawCanvasModelData add
     * as plain views.
     *
     * Counts the vector stickers that were actually added. Stickers whose drawable could not be
     * built are not counted.
     *
     * In the code below, mImageCount rises only for vector stickers that were drawn.
     * mSelectedPosition is an index into mCanvasItemList.
     */
    private int mFIxedItemCount, mImageCount;
    /**
     * Index shared by mCanvasItemList, mStickerList and the sticker view's layers.
     *
     * Index into mCanvasItemList of the item being edited.
     *
     * Index into mStickerList and mCanvasItemList. After a delete it points at the last item, or
     * -1 once both lists are empty.
     *
     * Index into both mCanvasItemList and mStickerList. Callbacks below read it without a range
     * check, so it must point at an existing item before they run.
     */
    private int mSelectedColor, mSelectedPosition;
    /**
     * One entry per tile. Its size multiplies the tile width for the canvas width and sets the
     * preview scale and the snap points, and entry 0 carries the aspect-ratio type into a mode
     * change.
     */
    private List<BackgroundModel> mBackgroundModelList;
    private TextureAdap mTextureAdapter;
    /**
     * Option row adapter for the selected item; a new one is built each time an image, mask or
     * vector sticker is selected.
     */
    private CanvasImageControlAdapter mImageControlAdapter;
    /**
     * mImagePanelContainer gets a freshly built option row whenever an image item is selected;
     * removeImagePanel clears its children, hideImagePanel only hides it.
     */
    private LinearLayout mScrollGuide, mImagePanelContainer, mBgPanelLayout, mStickerMenuOptions;
    private RecyclerView mImagePanelRecycler;
    /**
     * Shown before a download starts and hidden when the result is attached or the download fails.
     */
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
    /**
     * Set to the selected model after a text submit.
     */
    private PanoCanvasModel mPanoCanvasModel;
    /**
     * Set in prepareCanvas; saveBitmap reads its project type, so cropping needs prepareCanvas to
     * have run first.
     */
    private ProjectCreateResponse mProjectCreateResponse;
    /**
     * Both gallery tabs are created anew each time newGalleryIntent opens the sheet.
     */
    private InternalGalleryFragment mInternalGalleryFragment;
    private PexelGalleryFragment mPexelGalleryFragment;
    private NewTextFragment newTextFragment;
    private EditTextFragment editTextFragment;
    /**
     * Inline text field that the panel resets keep hidden.
     */
    private EditText edSticker;
    private View stickerFragment;
    private TabLayout mtabLayout;
    private ViewPager mviewPager;
    /**
     * mStickerMenuContainer holds the vector-sticker editor that initStickerEditorFragment
     * inflates; mHomePanelContainer is the default toolbar that most resets make visible again.
     */
    private RelativeLayout mStickerMenuContainer, mHomePanelContainer;
    /**
     * mToastTV is the in-layout message line used by showToastMessage; the lock pair swaps
     * visibility in handleLock and the preview pair in handlePreview.
     */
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
    /**
     * Passed along unchanged to onModeChange with each editing-mode request.
     */
    private ArrayList<Integer> mRewardedPosition;
    /**
     * Created on first use and set back to null when dismissed, so each show after a hide uses a
     * new dialog.
     */
    private ProgressDialog mProgresDialog;
    /**
     * Sticker the open panel edits. Text and vector callbacks cast it to TextSticker or
     * RichPathBitmapSticker, so it must match the selected item's kind before they run.
     */
    private Sticker mActiveSticker;
    /**
     * Filled by initStickerEditorFragment from the selected vector sticker; uniqueRichPaths keeps
     * the first path of each fill colour in first-seen order and feeds the swatch adapter, and
     * sameRichPaths maps each fill colour to all of its paths.
     */
    private RichPath[] richPaths;
    private HashMap<Integer, ArrayList<RichPath>> sameRichPaths;
    private ArrayList<RichPath> uniqueRichPaths;
    /**
     * The card whose drawing becomes the exported image; prepareCanvas sizes it to all tiles side
     * by side and handlePreview scales it.
     */
    private CardView mImageCard;
    /**
     * Grid overlay hidden by saveImage before rendering.
     */
    private FrameLayout mGridRuler;
    /**
     * Default font file, taken from the first stored font in loadFonts. Text code falls back to it
     * when an item has no font path, so fonts must be loaded before such text is built.
     */
    private Uri uri = null;
    /**
     * Horizontal scroller around the card; its scroll offset is saved with each undo snapshot and
     * restored by scrollCanvasView.
     */
    private CustomHorizontalScrollView mCanvasScrollView;
    /**
     * History entries for undo and redo, kept as two separate stacks.
     *
     * The top of the undo stack is the current state, and the bottom is the baseline.
     *
     * undo redo approach
     */
    private Stack<PanoHistoryModel> undoStack = new Stack<>();
    /**
     * Holds states undone since the last new edit; addCurrentStateToUndo clears it, so redo is
     * possible only straight after one or more undos.
     */
    private Stack<PanoHistoryModel> redoStack = new Stack<>();
    /**
     * Opacity percentage from the sticker seek bar, 0 to 100. It starts at 100 and is kept across
     * stickers, so the seek bar opens at the last value chosen for any sticker.
     */
    private float progressChangedValue = 100.0F;
    private int mSelectedBgPosition;
    private BubbleView bubbleViewplus;
    /**
     * The gallery sheet view that bottomSheetBehavior controls.
     */
    private LinearLayout bottom_sheet;
    /**
     * plusimage toggles the add bubble; tickImg and opacityImg belong to the sticker editor that
     * initStickerEditorFragment inflates.
     */
    private ImageView plusimage, tickImg, opacityImg;


    /**
     * Only projectId and isAutoSaveShown go into the argument Bundle; the content-change listener
     * is set straight on the new instance and is not part of the arguments.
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
        // Runs before super.onCreate, so factory must already be injected at this point.
        mTemplateFixedViewModel = ViewModelProviders.of(requireActivity(), factory).get(TemplateFixedViewModel.class);
        // Saved state takes priority over the arguments, so the one-time auto-save message flag
        // keeps its current value across a recreation.
        if (savedInstanceState != null) {
            isAutoSaveShown = savedInstanceState.getBoolean("isAutoSaveShown");
            mProjectId = savedInstanceState.getLong("projectId");
        } else {
            isAutoSaveShown = getArguments().getBoolean("isAutoSaveShown");
            mProjectId = getArguments().getLong("projectId");
        }

        // Only view-tracking lists are created here; mCanvasItemList and mBackgroundModelList stay
        // null until prepareCanvas assigns them, and code that touches them needs that call first.
        mTrasparentViewList = new ArrayList<>();
        mCanvasViewList = new ArrayList<>();
        mBgViewList = new ArrayList<>();
        mBgLineList = new ArrayList<>();
        mSlNoTv = new ArrayList<>();
        mStickerList = new ArrayList<>();

        // Three background loopers so image saving and downloads do not block the UI thread; work
        // posted to them must hop back with runOnUiThread before touching views.
        mImageThread = new HandlerThread("ImagesHandler");
        mImageThread.start();
        mImageHandler = new Handler(mImageThread.getLooper());

        mUiInitThread = new HandlerThread("UiHandler");
        mUiInitThread.start();
        mUiInitHandler = new Handler(mUiInitThread.getLooper());

        mStickerThread = new HandlerThread("StickerHandler");
        mStickerThread.start();
        mStickerHandler = new Handler(mStickerThread.getLooper());

        // Tile size is later derived from this width with AspectRatioUtils.
        mCurrentWidth = ScreenUtils.getScreenWidth(getActivity());
        mCurrentHeight = ScreenUtils.getScreenWidth(getActivity());

        // Registers this fragment for the view model's canvas callbacks such as prepareCanvas.
        mTemplateFixedViewModel.setHomeSliderNavigator(this);
        // loadFonts keeps only the first font's URI as the default font; it needs a non-empty
        // list, since fonts.get(0) throws on an empty one.
        mTemplateFixedViewModel.setmTextNavigator(new TextNavigator() {
            @Override
            public void loadFonts(List<FontResponseData> fonts) {
                List<String> name = new ArrayList<>();
                uri = Uri.parse(fonts.get(0).getUri());

            }

            @Override
            public void getFontResponse(FontResponse fontResponse) {

            }

            @Override
            public void handleError(Throwable throwable) {

            }
        });
        // Asks the view model for the stored fonts, which come back through loadFonts above.
        mTemplateFixedViewModel.loaddbFonts();


        // Called last, after the view model, arguments, lists and threads are set.
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fixedtemplate, container, false);

        // Lets vector drawables be loaded from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // mContext comes from the inflated view so the JSON loaders can use it.
        mContext = view.getContext();
        relativeLayout = view.findViewById(R.id.parent);

        mStickerView = (StickerView) view.findViewById(R.id.stickerContainer);
        // The same view gets this listener again in initViews.
        mStickerView.setOnStickerOperationListener(this);

        initViews(view);

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Unboxes mProjectId, which onCreate has set from the arguments or saved state.
        outState.putLong("projectId", mProjectId);
        outState.putBoolean("isAutoSaveShown", isAutoSaveShown);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        Log.e("viewT", "onViewCreated");
        // The project is requested only after onCreateView has found the views that prepareCanvas
        // and the other callbacks fill.
        mTemplateFixedViewModel.fetchProjectFromDb(mProjectId);
    }


    /**
     * Finds the fragment's views, attaches their listeners and sets their initial visibility.
     */
    private void initViews(View view) {
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.containerFragment);
        bottom_sheet = (LinearLayout) view.findViewById(R.id.myBottomSheet);
        // The gallery sheet; the callback added in newGalleryIntent restores the home toolbar when
        // it hides.
        bottomSheetBehavior = BottomSheetBehavior.from(bottom_sheet);
        mtabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        mviewPager = (ViewPager) view.findViewById(R.id.view_pager);

        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        textcoordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.textcontainerFragment);
        edSticker = (EditText) view.findViewById(R.id.editTextsticker);

        mHomePanelContainer = (RelativeLayout) view.findViewById(R.id.home_menu_container);
        mStickerMenuContainer = (RelativeLayout) view.findViewById(R.id.sticker_menu_container);

        // Hidden until a vector sticker is selected.
        mStickerMenuContainer.setVisibility(View.INVISIBLE);

        mBGPanelContainer = (RelativeLayout) view.findViewById(R.id.bg_menu_container);
        bubbleViewplus = (BubbleView) view.findViewById(R.id.plusbubble);
        // The add bubble with text and sticker options opens only from the plus button.
        bubbleViewplus.setVisibility(View.INVISIBLE);
        textadd = (TextView) view.findViewById(R.id.option2plus);
        stickeradd = (TextView) view.findViewById(R.id.option4plus);
        crosssratio = (TextView) view.findViewById(R.id.ratio_cross);
        crosssgrid = (TextView) view.findViewById(R.id.grid_cross);


        plusimage = (ImageView) view.findViewById(R.id.plus);
        ImageView crossimage = (ImageView) view.findViewById(R.id.cross);
        mToastTV = (TextView) view.findViewById(R.id.toastTv);

        mMoveBackButton = (ImageView) view.findViewById(R.id.moveBack);
        // Move-back and move-front step the selected item one layer; isBgPanelOn is cleared first
        // so canvas scrolling can reset the panels again.
        mMoveBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBgPanelOn = false;
                updateStickerPosition(false);

            }

        });

        mMoveFrontButton = (ImageView) view.findViewById(R.id.moveFront);
        mMoveFrontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBgPanelOn = false;
                updateStickerPosition(true);
            }
        });


        mDuplicateButton = (ImageView) view.findViewById(R.id.itemCopy);
        // Only text and vector stickers can be duplicated; for any other selected kind the click
        // does nothing.
        mDuplicateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBgPanelOn = false;

                if (mActiveSticker instanceof TextSticker) {
                    duplicateText();
                } else if (mActiveSticker instanceof RichPathBitmapSticker) {
                    duplicateSticker();
                }
            }
        });


        // Passing null makes addText create a new text item instead of editing the selected one.
        textadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBgPanelOn = false;

                crossimage.setVisibility(View.INVISIBLE);
                plusimage.setVisibility(View.VISIBLE);
                addText(null);
                bubbleViewplus.setVisibility(View.INVISIBLE);


            }

        });


        stickeradd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mImageCount counts vector stickers, text copies and gallery images; at 30 or
                // more the sheet is not opened. The panel reset after the if runs either way.
                if (mImageCount >= 30) {
                    showSnackBar("Image/Sticker Limit Reached. Please delete some of the images/shape and try");
                } else {

                    // Sticker choices from the sheet arrive in messageFromFragment.
                    addStickerBottomFragment = StickerBottomFragment.newInstance(((i, list, list1, stickerView) -> messageFromFragment(i, list, list1, stickerView)));
                    addStickerBottomFragment.show(getFragmentManager(), "add_dialog_fragment");
                }
                isBgPanelOn = false;
                crossimage.setVisibility(View.INVISIBLE);
                plusimage.setVisibility(View.VISIBLE);
                bubbleViewplus.setVisibility(View.INVISIBLE);


            }

        });


        // Each cross button only hides itself.
        crosssgrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBgPanelOn = false;
                crosssgrid.setVisibility(View.INVISIBLE);


            }

        });

        crosssratio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBgPanelOn = false;
                crosssratio.setVisibility(View.INVISIBLE);


            }

        });


        // Opens the add bubble and hides the cross markers; crossimage below reverses this.
        plusimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                plusimage.setVisibility(View.INVISIBLE);
                isBgPanelOn = false;
                crossimage.setVisibility(View.VISIBLE);
                crosssratio.setVisibility(View.INVISIBLE);
                crosssgrid.setVisibility(View.INVISIBLE);


                bubbleViewplus.setVisibility(View.VISIBLE);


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


        mImageCard = (CardView) view.findViewById(R.id.imageCard);
        mBgPanelLayout = (LinearLayout) view.findViewById(R.id.backgroundContainer);
        mCanvasScrollView = (CustomHorizontalScrollView) view.findViewById(R.id.slice_scroll);
        // Same view as the earlier lookup of home_menu_container.
        mHomePanelContainer = (RelativeLayout) view.findViewById(R.id.home_menu_container);
        mScrollGuide = (LinearLayout) view.findViewById(R.id.scrollGuide);

        mImagePanelContainer = (LinearLayout) view.findViewById(R.id.imageOptionsContainer);
        mUndo = (ImageView) view.findViewById(R.id.undoButton);
        mRedo = (ImageView) view.findViewById(R.id.redoButton);
        mGridRuler = (FrameLayout) view.findViewById(R.id.gridContainer);

        mLockButton = (TextView) view.findViewById(R.id.lock_button);
        mLockCloseButton = (TextView) view.findViewById(R.id.lock_close_button);

        mBackButton = (ImageView) view.findViewById(R.id.backIcon);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackButtonPressed();
            }
        });

        // Same view and listener as set in onCreateView.
        mStickerView = (StickerView) view.findViewById(R.id.stickerContainer);
        mStickerView.setOnStickerOperationListener(this);

        mCanvasIdentifier = (FrameLayout) view.findViewById(R.id.canvasIdentifier);
        mImagePanelRecycler = (RecyclerView) view.findViewById(R.id.imageOptions);


        mImagePanelRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mImagePanelRecycler.setAdapter(mImageControlAdapter);

        mUpgradeButton = (TextView) view.findViewById(R.id.upgrade_button);
        mUpgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToPremium();
            }
        });

        // Scrolling the canvas closes the open panels and returns to the home panel
        mCanvasScrollView.setmOnScrollChangedListener(new CustomHorizontalScrollView.OnScrollChangedListener() {


            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                {
                    // Either flag blocks the reset; newGalleryIntent sets isHomePanelHide, so
                    // scrolling while a replace gallery is open leaves the gallery showing.
                    if (!isBgPanelOn && !isHomePanelHide) {
                        mDuplicateButton.setVisibility(View.INVISIBLE);
                        mMoveFrontButton.setVisibility(View.INVISIBLE);
                        mMoveBackButton.setVisibility(View.INVISIBLE);
                        mHomePanelContainer.setVisibility(View.VISIBLE);
                        mBGPanelContainer.setVisibility(View.INVISIBLE);
                        mImagePanelContainer.setVisibility(View.INVISIBLE);
                        edSticker.setVisibility(View.INVISIBLE);
                        // onclose and onClose run the same steps for the two gallery close
                        // interfaces: hide the sheet, set its container GONE and show the home
                        // toolbar unless isHomePanelHide is set.
                        onclose();
                        onClose();
                        textcoordinatorLayout.setVisibility(View.INVISIBLE);
                        mStickerMenuContainer.setVisibility(View.INVISIBLE);


                    }

                }
            }
        });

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


        // A tap on the canvas background only swaps panels; it does not deselect stickers or save
        // anything.
        mCanvasScrollView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("canvaT", "onClick");


                mImagePanelContainer.setVisibility(View.INVISIBLE);
                textcoordinatorLayout.setVisibility(View.INVISIBLE);
                mStickerMenuContainer.setVisibility(View.INVISIBLE);
                mBGPanelContainer.setVisibility(View.INVISIBLE);
                mHomePanelContainer.setVisibility(View.VISIBLE);

            }
        });

        // Both lock buttons call the same toggle, so either one reverses the current lock state.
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

        mShopButton = (ImageView) view.findViewById(R.id.shop_icon);
        mShopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToPayment();
            }
        });

        mCropButton = (ImageView) view.findViewById(R.id.cropButton);
        // The draft is saved before rendering so the stored project matches the image sent for
        // cropping.
        mCropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveStatusToLocalStorage();
                saveImage();
            }
        });

        mPreview = (TextView) view.findViewById(R.id.previewButton);
        mPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the flag to true makes handlePreview take its full-size branch, which
                // resets the card scale, shows the exit button and stores false; the exit button
                // below sets false, so handlePreview shrinks the card instead.
                isPreviewClicked = true;
                handlePreview();
                AppEventLog.getsInstance().logEvents(null, "preview");
            }
        });


        mPreviewExit = (TextView) view.findViewById(R.id.previewButtonExit);
        mPreviewExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPreviewClicked = false;
                handlePreview();
                AppEventLog.getsInstance().logEvents(null, "preview");
            }
        });


        mOptionMenu = (TextView) view.findViewById(R.id.more_options);

        mOptionMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The sheet opens with the ruler and snap switches at the sticker view's current
                // state; its toggles return through onToggleRulerLine and onToggleAutoSnap on this
                // fragment.
                CanvasMoreOptionBottomFragment cmoFragment = CanvasMoreOptionBottomFragment.getInstance("template_fixed_project");
                cmoFragment.setSwitchSmartRuler(mStickerView.isRulerLineOn());
                cmoFragment.setSwitchSnapToGuide(mStickerView.isAutoSnapOn());
                cmoFragment.setIsPaidUser(mTemplateFixedViewModel.isPaidUser());
                cmoFragment.setIsTemplate(true);
                cmoFragment.setmListener(TemplateFixedSliderFragment.this);
                cmoFragment.setTargetFragment(TemplateFixedSliderFragment.this, 1);
                cmoFragment.show(getActivity().getSupportFragmentManager(), "control");
            }
        });

        // Starting state: item controls hidden, option panel emptied, text controls GONE and only
        // the home toolbar shown.
        mDuplicateButton.setVisibility(View.INVISIBLE);
        mMoveFrontButton.setVisibility(View.INVISIBLE);
        mMoveBackButton.setVisibility(View.INVISIBLE);
        edSticker.setVisibility(View.INVISIBLE);
        mImagePanelContainer.removeAllViews();
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        textcoordinatorLayout.setVisibility(View.GONE);
        mHomePanelContainer.setVisibility(View.VISIBLE);
        mStickerView.setmIsAspectRatioSelected(true);

    }

    /**
     * Moves the selected item one layer up or down by swapping it with its neighbour in the
     * sticker view and in both lists, so index i still names the same item everywhere. Up stops
     * once mSelectedPosition passes mFIxedItemCount + stickerCount - 2; down stops at
     * mFIxedItemCount. Example: 2 image items and 3 stickers give indices 0 to 4; up is allowed
     * from index 3 or below, down only from 3 or 4. A move ends with the model sync, undo snapshot
     * and draft save.
     */
    private void updateStickerPosition(boolean isforward) {
        // With nothing on the canvas there is no layer to move, so the user is asked to add
        // images.
        if (mCanvasItemList.size() <= 0) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.add_new_Images), Toast.LENGTH_SHORT).show();
            Log.e("fix_count", "return" + mFIxedItemCount);
            return;
        }
        Log.e("fix_count", "mFIxedItemCount" + mFIxedItemCount);
        Log.e("fix_count", "mSelectedPosition -->" + mSelectedPosition);
        Log.e("fix_count", "(mFIxedItemCount + mStickerView.getStickerCount() - 2) -->" + (mFIxedItemCount + mStickerView.getStickerCount() - 2));
        Log.e("fix_count", "isForward -->" + isforward);
        if (isforward) {
            // Counted this way the last index is mFIxedItemCount + stickerCount - 1, where a +1
            // swap would have no neighbour.
            if (mSelectedPosition > mFIxedItemCount + mStickerView.getStickerCount() - 2) {
                return;
            }
            mStickerView.swapLayers(mSelectedPosition, mSelectedPosition + 1);
            Collections.swap(mCanvasItemList, mSelectedPosition, mSelectedPosition + 1);
            Collections.swap(mStickerList, mSelectedPosition, mSelectedPosition + 1);
            mSelectedPosition++;
        } else {
            // The first index after the image items is the floor, so a sticker is not swapped down
            // into the image items' range.
            if (mSelectedPosition <= mFIxedItemCount) {
                return;
            }
            mStickerView.swapLayers(mSelectedPosition, mSelectedPosition - 1);
            Collections.swap(mCanvasItemList, mSelectedPosition, mSelectedPosition - 1);
            Collections.swap(mStickerList, mSelectedPosition, mSelectedPosition - 1);
            mSelectedPosition--;

        }
        // Sync first so the snapshot and the draft record the new order with current transforms.
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }



    /**
     * Hands the back press to the host activity, which must be a TemplateFixedCanvasActivity or
     * the cast throws ClassCastException.
     */
    @Override
    public void onBackButtonPressed() {
        ((TemplateFixedCanvasActivity)getActivity()).onBackPressed();
    }

    /**
     * This method will save data to localstorage
     */
    private void saveStatusToLocalStorage() {
        // sync current fixed item status to data model
        saveCurrentVIewStateToModel();
        // save this state locally
        mTemplateFixedViewModel.saveDraftLocally(mCanvasItemList, mBackgroundModelList);
    }

    /**
     * Copies each on-screen item's current transform into the model at the same index, so
     * snapshots, drafts and mode changes see what the user sees. Mask and border items read scale
     * and translation from their views; sticker items read angle, scale, flip, matrix entries,
     * stretch factors and centre point.
     */
    private void saveCurrentVIewStateToModel() {
        // Before prepareCanvas the lists can be null, and there is nothing to sync.
        if(mCanvasItemList == null || mStickerList == null) {
            return;
        }
        if (mCanvasItemList.size() > 0 && mStickerList.size() > 0) {
            FixedCanvasItem item;
            PanoCanvasModel model;
            // Walks mStickerList and reads mCanvasItemList at the same index, so the two lists
            // must be equal in length; a longer sticker list would make get(i) throw.
            for (int i = 0; i < mStickerList.size(); i++) {
                item = mStickerList.get(i);
                model = mCanvasItemList.get(i);
                // PNG, text and vector items go to the else branch, which acts only on the sticker
                // classes tested there.
                if (item.getCavasItemType().equals("mask_image")) {
                    if (model.mPanoImageModel == null) {
                        model.mPanoImageModel = new PanoImageModel();
                    }
                    model.mPanoImageModel.mScaleX = item.getMaskImageLayout().getScaleX();
                    model.mPanoImageModel.mScaleY = item.getMaskImageLayout().getScaleY();
                    model.mPanoImageModel.mScale = item.getMaskImageLayout().getScale();
                    model.mPanoImageModel.mTransalteX = item.getMaskImageLayout().getTranslationX();
                    model.mPanoImageModel.mTransalteY = item.getMaskImageLayout().getTranslationY();
                } else if (item.getCavasItemType().equals("border_image")) {
                    if (model.mPanoImageModel == null) {
                        model.mPanoImageModel = new PanoImageModel();
                    }
                    model.mPanoImageModel.mScaleX = item.getBoderImageView().getScaleX();
                    model.mPanoImageModel.mScaleY = item.getBoderImageView().getScaleY();
                    model.mPanoImageModel.mScale = item.getBoderImageView().getScale();
                    model.mPanoImageModel.mTransalteX = item.getBoderImageView().getTranslationX();
                    model.mPanoImageModel.mTransalteY = item.getBoderImageView().getTranslationY();
                } else {
                    Sticker iSticker = item.getSticker();
                    if (iSticker instanceof BitmapSticker) {
                        // normal bitmap sticker
                        if (model.mPanoImageModel == null) {
                            model.mPanoImageModel = new PanoImageModel();
                        }
                        model.mPanoImageModel.mRoationDegres = iSticker.getCurrentAngle();
                        // NaN or infinite values are replaced by 1, the neutral scale; Gson by
                        // default refuses to serialise NaN and infinity, which would break the
                        // snapshot JSON in addCurrentStateToUndo.
                        if (Float.isInfinite(iSticker.getCurrentScale()) || Float.isNaN(iSticker.getCurrentScale())) {
                            model.mPanoImageModel.mScale = 1f;
                        } else {
                            model.mPanoImageModel.mScale = iSticker.getCurrentScale();
                        }
                        model.mPanoImageModel.mIsFlip = iSticker.isFlippedHorizontally();

                        // Matrix.getValues fills nine floats row by row: index 0 and 4 are the x
                        // and y scale entries, 2 and 5 the x and y translation. With rotation,
                        // entries 0 and 4 hold scale times the cosine of the angle; scale 2 at 60
                        // degrees gives 1.0.
                        Matrix matrix = iSticker.getMatrix();

                        float[] matrixValues = new float[9];
                        matrix.getValues(matrixValues);

                        model.mPanoImageModel.mTransalteX = matrixValues[2];
                        model.mPanoImageModel.mTransalteY = matrixValues[5];
                        model.mPanoImageModel.mScaleX = matrixValues[0];
                        model.mPanoImageModel.mScaleY = matrixValues[4];

                        if (Float.isInfinite(iSticker.getXScale()) || Float.isNaN(iSticker.getXScale())) {
                            model.mPanoImageModel.mXScale = 1f;
                        } else {
                            model.mPanoImageModel.mXScale = iSticker.getXScale();
                        }
                        if (Float.isInfinite(iSticker.getYScale()) || Float.isNaN(iSticker.getYScale())) {
                            model.mPanoImageModel.mYscale = 1f;
                        } else {
                            model.mPanoImageModel.mYscale = iSticker.getYScale();
                        }
                        if (Float.isInfinite(iSticker.getXDistance()) || Float.isNaN(iSticker.getXDistance())) {
                            model.mPanoImageModel.mXDistance = 1f;
                        } else {
                            model.mPanoImageModel.mXDistance = iSticker.getXDistance();
                        }
                        if (Float.isInfinite(iSticker.getYDistance()) || Float.isNaN(iSticker.getYDistance())) {
                            model.mPanoImageModel.mYDistance = 1f;
                        } else {
                            model.mPanoImageModel.mYDistance = iSticker.getYDistance();
                        }
                        // The centre point is stored next to the matrix exactly as the sticker
                        // reports it.
                        PointF pointF = iSticker.getCenterPoint();

                        model.mPanoImageModel.mCenterPointX = pointF.x;
                        model.mPanoImageModel.mCenterPointY = pointF.y;

                    } else if (iSticker instanceof RichPathBitmapSticker) {
                        // sticker with layering extension
                        if (model.mPanoImageModel == null) {
                            model.mPanoImageModel = new PanoImageModel();
                        }
                        // Reached only when the sticker is not a BitmapSticker, since that branch
                        // is tested first; the same fields are written.
                        model.mPanoImageModel.mRoationDegres = iSticker.getCurrentAngle();
                        if (Float.isInfinite(iSticker.getCurrentScale()) || Float.isNaN(iSticker.getCurrentScale())) {
                            model.mPanoImageModel.mScale = 1f;
                        } else {
                            model.mPanoImageModel.mScale = iSticker.getCurrentScale();
                        }
                        model.mPanoImageModel.mIsFlip = iSticker.isFlippedHorizontally();

                        Matrix matrix = iSticker.getMatrix();

                        float[] matrixValues = new float[9];
                        matrix.getValues(matrixValues);

                        model.mPanoImageModel.mTransalteX = matrixValues[2];
                        model.mPanoImageModel.mTransalteY = matrixValues[5];

                        model.mPanoImageModel.mScaleX = matrixValues[0];
                        model.mPanoImageModel.mScaleY = matrixValues[4];

                        if (Float.isInfinite(iSticker.getXScale()) || Float.isNaN(iSticker.getXScale())) {
                            model.mPanoImageModel.mXScale = 1f;
                        } else {
                            model.mPanoImageModel.mXScale = iSticker.getXScale();
                        }
                        if (Float.isInfinite(iSticker.getYScale()) || Float.isNaN(iSticker.getYScale())) {
                            model.mPanoImageModel.mYscale = 1f;
                        } else {
                            model.mPanoImageModel.mYscale = iSticker.getYScale();
                        }
                        if (Float.isInfinite(iSticker.getXDistance()) || Float.isNaN(iSticker.getXDistance())) {
                            model.mPanoImageModel.mXDistance = 1f;
                        } else {
                            model.mPanoImageModel.mXDistance = iSticker.getXDistance();
                        }
                        if (Float.isInfinite(iSticker.getYDistance()) || Float.isNaN(iSticker.getYDistance())) {
                            model.mPanoImageModel.mYDistance = 1f;
                        } else {
                            model.mPanoImageModel.mYDistance = iSticker.getYDistance();
                        }
                        PointF pointF = iSticker.getCenterPoint();

                        model.mPanoImageModel.mCenterPointX = pointF.x;
                        model.mPanoImageModel.mCenterPointY = pointF.y;

                    } else if (iSticker instanceof TextSticker) {
                        // Text items keep their transform in mTextDataModel instead of
                        // mPanoImageModel, so the text branch fills that object.
                        if (model.mTextDataModel == null) {
                            model.mTextDataModel = new TextViewData();
                        }
                        TextSticker textSticker = (TextSticker) iSticker;
                        // 22 is the same size addTextSticker gives new text.
                        if (Float.isInfinite(textSticker.getFontSize()) || Float.isNaN(textSticker.getFontSize())) {
                            model.mTextDataModel.fonstSize = 22;
                        } else {
                            model.mTextDataModel.fonstSize = textSticker.getFontSize();
                        }
                        model.mTextDataModel.mRoationDegres = iSticker.getCurrentAngle();
                        if (Float.isInfinite(iSticker.getCurrentScale()) || Float.isNaN(iSticker.getCurrentScale())) {
                            model.mTextDataModel.mScale = 1f;
                        } else {
                            model.mTextDataModel.mScale = iSticker.getCurrentScale();
                        }
                        model.mTextDataModel.mIsFlip = iSticker.isFlippedHorizontally();

                        Matrix matrix = iSticker.getMatrix();

                        float[] matrixValues = new float[9];
                        matrix.getValues(matrixValues);

                        model.mTextDataModel.mTransalteX = matrixValues[2];
                        model.mTextDataModel.mTransalteY = matrixValues[5];
                        model.mTextDataModel.mScaleX = matrixValues[0];
                        model.mTextDataModel.mScaleY = matrixValues[4];

                        if (Float.isInfinite(iSticker.getXScale()) || Float.isNaN(iSticker.getXScale())) {
                            model.mTextDataModel.mXScale = 1f;
                        } else {
                            model.mTextDataModel.mXScale = iSticker.getXScale();
                        }
                        if (Float.isInfinite(iSticker.getYScale()) || Float.isNaN(iSticker.getYScale())) {
                            model.mTextDataModel.mYscale = 1f;
                        } else {
                            model.mTextDataModel.mYscale = iSticker.getYScale();
                        }
                        if (Float.isInfinite(iSticker.getXDistance()) || Float.isNaN(iSticker.getXDistance())) {
                            model.mTextDataModel.mXDistance = 1f;
                        } else {
                            model.mTextDataModel.mXDistance = iSticker.getXDistance();
                        }
                        if (Float.isInfinite(iSticker.getYDistance()) || Float.isNaN(iSticker.getYDistance())) {
                            model.mTextDataModel.mYDistance = 1f;
                        } else {
                            model.mTextDataModel.mYDistance = iSticker.getYDistance();
                        }
                        PointF pointF = iSticker.getCenterPoint();

                        model.mTextDataModel.mCenterPointX = pointF.x;
                        model.mTextDataModel.mCenterPointY = pointF.y;

                    }
                }
            }
        }

    }








    /**
     * Copies the selected vector sticker. The model's sticker data and transform are cloned, the
     * drawable is parsed again from the stored file URI, the saved colour changes and intensity
     * are applied again, and the copy gets the same matrix as the source, so it lands on top of
     * it. The copy joins the end of both lists and becomes the selection. With no URI or an
     * unreadable file, nothing is added and no snapshot is taken.
     */
    private void duplicateSticker() {
        PanoCanvasModel model = mCanvasItemList.get(mSelectedPosition);
        PanoCanvasModel canvasModel = new PanoCanvasModel();
        canvasModel.mItemType = "sticker";

        try {
            canvasModel.mStickerDataModel = (StickerDataModel) model.mStickerDataModel.clone();
            canvasModel.mImageUri = model.mImageUri;
            canvasModel.mIntensity = model.mIntensity;
            RichPathParser mRichPathParser = new RichPathParser();
            RichPathDrawable richPathDrawable = null;
            if (canvasModel.mImageUri != null) {
                richPathDrawable = mRichPathParser.getRichPathDrawableFromUri(getActivity(), Uri.parse(canvasModel.mImageUri));
            }

            if (richPathDrawable != null) {
                for (RichPath path : richPathDrawable.findAllRichPathsAsList()) {
                    // A zero fill means the path has no fill colour, so its stroke is recoloured
                    // instead; a path with neither keeps its colours. retunUpdatedColor maps the
                    // old colour through the item's saved colour updates.
                    if (path.getFillColor() != 0) {
                        path.setFillColor(RichPathHelperUtils.retunUpdatedColor(canvasModel.mStickerDataModel.getPathColorUpdate(), path.getFillColor()));
                    } else {
                        if (path.getStrokeColor() != 0) {
                            path.setStrokeColor(RichPathHelperUtils.retunUpdatedColor(canvasModel.mStickerDataModel.getPathColorUpdate(), path.getStrokeColor()));
                        }
                    }
                }
                // Intensity is a percentage turned into alpha, e.g. 40 gives 0.4. A value of 0
                // leaves the parsed alpha untouched rather than making the copy invisible.
                if (canvasModel.mIntensity > 0.0f) {
                    for (RichPath path : richPathDrawable.findAllRichPathsAsList()) {
                        path.setFillAlpha(canvasModel.mIntensity / 100.0f);
                        path.setFillAlpha(canvasModel.mIntensity / 100.0f);
                        path.setStrokeAlpha(canvasModel.mIntensity / 100.0f);
                    }
                }

                // The sticker keeps both the rendered bitmap and the drawable, so later colour and
                // opacity edits can redraw from the paths.
                Bitmap drawableBitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getActivity(), richPathDrawable);

                RichPathBitmapSticker richPathBitmapSticker = new RichPathBitmapSticker(drawableBitmap, richPathDrawable);
                if (model.mPanoImageModel != null) {
                    canvasModel.mPanoImageModel = (PanoImageModel) model.mPanoImageModel.clone();

                    Matrix matrix = new Matrix();

                    // Post-concatenation applies scale first, then rotation about the origin, then
                    // translation, rebuilding the transform from the stored uniform scale, angle
                    // and offset.
                    matrix.postScale(canvasModel.mPanoImageModel.mScale, canvasModel.mPanoImageModel.mScale);
                    matrix.postRotate(canvasModel.mPanoImageModel.mRoationDegres);
                    matrix.postTranslate(canvasModel.mPanoImageModel.mTransalteX, canvasModel.mPanoImageModel.mTransalteY);

                    // Stretch factors and distances are set separately because the matrix above
                    // carries only the uniform scale.
                    richPathBitmapSticker.setXScale(canvasModel.mPanoImageModel.mXScale);
                    richPathBitmapSticker.setYScale(canvasModel.mPanoImageModel.mYscale);
                    richPathBitmapSticker.setXDistance(canvasModel.mPanoImageModel.mXDistance);
                    richPathBitmapSticker.setYDistance(canvasModel.mPanoImageModel.mYDistance);
                    mStickerView.addStickerWithatrix(richPathBitmapSticker, matrix);
                } else {
                    // Without a stored transform the sticker view places the copy by its own
                    // defaults.
                    mStickerView.addSticker(richPathBitmapSticker);
                }

                FixedCanvasItem fixedCanvasItem = new FixedCanvasItem();
                fixedCanvasItem.setCavasItemType("sticker");
                fixedCanvasItem.setSticker(richPathBitmapSticker);

                mStickerList.add(fixedCanvasItem);
                mImageCount++;
                mActiveSticker = richPathBitmapSticker;
                mCanvasItemList.add(canvasModel);
                // The copy is the last entry of both lists, so that index selects it.
                mSelectedPosition = mCanvasItemList.size() - 1;
                // Sync first so the snapshot holds the copy's actual transform.
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the selected text item: the text data is cloned, a new TextSticker gets the same
     * content, styling and font, and the copy is placed 100 pixels below the source's stored
     * translation so it does not cover it. The copy is appended to both lists as a "text" item and
     * selected. A failed clone leaves the canvas as it was.
     */
    private void duplicateText() {
        PanoCanvasModel selectedModel = mCanvasItemList.get(mSelectedPosition);
        PanoCanvasModel duplicateModel = new PanoCanvasModel();
        duplicateModel.mItemType = "text";
        duplicateModel.setLayout_height(selectedModel.getLayout_height());
        duplicateModel.setLayout_width(selectedModel.getLayout_width());
        try {
            duplicateModel.mTextDataModel = (TextViewData) selectedModel.mTextDataModel.clone();
            TextViewData textViewData = duplicateModel.mTextDataModel;

            TextSticker textSticker;
            // A stored layout width above 0 selects the constructor that fixes the text box size;
            // otherwise the sticker sizes itself.
            if (duplicateModel.getLayout_width() > 0) {
                textSticker = new TextSticker(getActivity(), duplicateModel.getLayout_width(),
                        duplicateModel.getLayout_height());
            } else {
                textSticker = new TextSticker(getActivity());
            }
            textSticker.setText(textViewData.getmContent());
            textSticker.setTextAlign(textViewData.getFontAllignment());
            textSticker.setTextColor(textViewData.getBgColor());
            textSticker.setItalic(textViewData.isItalicSelected());
            textSticker.setUnderLine(textViewData.isUnderLneSelected());
            textSticker.setBold(textViewData.isBoldSelected);
            // Letter spacing is kept in hundredths, e.g. a stored 5 becomes 0.05.
            textSticker.setLetterSpacing(textViewData.getFontSpace() / 100.0F);
            textSticker.setLineSpacing(textViewData.getFontLineSpace(), 1.0F);
            // Prefers the item's own font file and otherwise the default font URI, which loadFonts
            // must have set.
            textSticker.setTypeface(textViewData.getFontPath() != null
                    ? Typeface.createFromFile(textViewData.getFontPath())
                    : Typeface.createFromFile(uri.toString()));
            textSticker.setTextStrikeThrough(textViewData.isStrikeSelected());

            // Place the copy slightly below the original
            Matrix matrix = new Matrix();
            // The scale comes from the stored matrix entries mScaleX and mScaleY, followed by the
            // stored angle and the shifted offset.
            matrix.postScale(textViewData.mScaleX, textViewData.mScaleY);
            matrix.postRotate(textViewData.mRoationDegres);
            matrix.postTranslate(textViewData.mTransalteX, textViewData.mTransalteY + 100.0F);
            textSticker.setXScale(textViewData.mXScale);
            textSticker.setYScale(textViewData.mYscale);
            textSticker.setXDistance(textViewData.mXDistance);
            textSticker.setYDistance(textViewData.mYDistance);
            // The stored font size already includes the scale, so it is divided back out; a stored
            // size of 44 at scale 2 gives a base size of 22 that the matrix scales up again.
            textSticker.setFontSizeWithoutScale(textViewData.getFonstSize() / textViewData.mScale);

            mStickerView.addStickerWithatrix(textSticker, matrix);
            textSticker.drawFontOnTextContentChange(false);

            FixedCanvasItem fixedCanvasItem = new FixedCanvasItem();
            fixedCanvasItem.setCavasItemType("text");
            fixedCanvasItem.setSticker(textSticker);
            mStickerList.add(fixedCanvasItem);
            // Text copies count toward the same 30-item limit as stickers.
            mImageCount++;
            mActiveSticker = textSticker;
            mCanvasItemList.add(duplicateModel);
            mSelectedPosition = mCanvasItemList.size() - 1;
            saveCurrentVIewStateToModel();
            addCurrentStateToUndo();
            saveStatusToLocalStorage();
        } catch (CloneNotSupportedException e) {
        }
    }

    /**
     * Opens the text dialog. With null data the submitted text becomes a new sticker; with
     * non-null data it replaces the selected item's text data. The argument only picks the branch;
     * its contents are not passed into the dialog.
     */
    private void addText(TextViewData data) {
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);

        editTextFragment = new EditTextFragment();
        editTextFragment.setmOnTextData(new EditTextFragment.onTextData() {
            @Override
            public void submitTextData(TextViewData textViewData) {
                // Empty text is replaced by a placeholder so the sticker has something to draw and
                // select.
                if (textViewData.getmContent() == null ||
                        TextUtils.isEmpty(textViewData.getmContent())) {
                    textViewData.setmContent("Enter Your Text Here");
                }


                mUpdateTextViewData = textViewData;

                if (data == null) {
                    // addTextSticker appends and selects the new item before newTextContainer
                    // reads mCanvasItemList at mSelectedPosition.
                    addTextSticker(textViewData);
                    newTextContainer();
                } else {
                    mHomePanelContainer.setVisibility(View.INVISIBLE);
                    mBGPanelContainer.setVisibility(View.INVISIBLE);
                    // Writes the new data into the model before the dialog is reopened;
                    // mSelectedPosition must still point at the edited text item.
                    mCanvasItemList.get(mSelectedPosition).mTextDataModel = textViewData;
                    updateContentTextSticker(textViewData);
                }
                // Runs for both branches, so each submit is one undo step.
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
                mPanoCanvasModel = mCanvasItemList.get(mSelectedPosition);
            }

            @Override
            public void close() {
                // Dismissing returns the screen to the home toolbar through onTextMenuClose.
                editTextFragment.dismiss();
                onTextMenuClose();
            }
        });

        editTextFragment.show(getFragmentManager(), EditTextFragment.TAG);
    }

    /**
     * Hides the text controls and shows the home toolbar; also used after a sticker is deleted.
     */
    public void onTextMenuClose() {
        textcoordinatorLayout.setVisibility(View.GONE);
        mHomePanelContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Reopens the text dialog for the selected item, with this fragment receiving submitTextData
     * and close. The dialog's starting data is the selected model's text data when it has one. A
     * null argument is first replaced by defaults built on the default font URI, so loadFonts must
     * have run.
     */
    public void updateContentTextSticker(TextViewData textViewData) {
        if (textViewData == null) {
            textViewData = new TextViewData();

            Typeface typeface = Typeface.createFromFile(uri.toString());
            textViewData.setFontPath(uri.toString());
            textViewData.setFontType(String.valueOf(typeface));
            textViewData.setFontLineSpace(1);
            textViewData.setFontSpace(1);
            textViewData.setBgColor(0xff000000);
            textViewData.setFonstSize(20f);
        }

        Bundle bundle = new Bundle();
        // Needs mSelectedPosition to point at an existing item in mCanvasItemList.
        if (mCanvasItemList.get(mSelectedPosition).mTextDataModel != null) {
            bundle.putParcelable("texttData", mCanvasItemList.get(mSelectedPosition).mTextDataModel);
        }
        editTextFragment = new EditTextFragment();
        editTextFragment.setArguments(bundle);
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
        editTextFragment.setmOnTextData(this);
        editTextFragment.show(getFragmentManager(), EditTextFragment.TAG);
    }

    /**
     * Adds a new text sticker with fixed defaults: the default font, size 22, spacing 1 and
     * centred alignment. Scale, stretch and distance are written back into the text data as 1, so
     * the first snapshot holds finite neutral values. The model joins mCanvasItemList with type
     * "text" and its sticker joins mStickerList at the same index; it becomes the selection and
     * the active sticker.
     */
    private void addTextSticker(TextViewData textViewData) {
        PanoCanvasModel panoCanvasModel = new PanoCanvasModel();
        final TextSticker textSticker = new TextSticker(getActivity());
        textSticker.setText(textViewData.getmContent());
        // The default font URI must already be set by loadFonts, since uri.toString() is read
        // here.
        Typeface typeface = Typeface.createFromFile(uri.toString());
        textSticker.setTypeface(typeface);

        panoCanvasModel.mTextDataModel = textViewData;
        panoCanvasModel.mItemType = "text";

        textViewData.setFontType(uri.toString());
        textViewData.setFontPath(uri.toString());
        textViewData.setBgColor(0xff000000);
        textViewData.setFonstSize(22f);
        textViewData.setFontLineSpace(1);
        textViewData.setFontSpace(1);
        textViewData.setFontAllignment(Layout.Alignment.ALIGN_CENTER);

        textSticker.setMaxTextSize(textViewData.getFonstSize());
        textSticker.setTextAlign(textViewData.getFontAllignment());
        textSticker.setTextColor(textViewData.getBgColor());
        textSticker.setLineSpacing(textViewData.getFontLineSpace(), 1.0f);

        textSticker.setLetterSpacing(textViewData.getFontSpace() / 100);
        textSticker.setTextStrikeThrough(textViewData.isStrikeSelected());

        Matrix matrix = new Matrix();
        // A neutral scale of 1, so the matrix only rotates and translates by the data's stored
        // values.
        textViewData.mScale = 1;
        matrix.postScale(textViewData.mScale, textViewData.mScale);
        matrix.postRotate(textViewData.mRoationDegres);
        matrix.postTranslate(textViewData.mTransalteX, textViewData.mTransalteY);
        textViewData.mXScale = 1;
        textSticker.setXScale(textViewData.mXScale);
        textViewData.mYscale = 1;
        textSticker.setYScale(textViewData.mYscale);
        textViewData.mXDistance = 1;
        textSticker.setXDistance(textViewData.mXDistance);
        textViewData.mYDistance = 1;
        textSticker.setYDistance(textViewData.mYDistance);

        mStickerView.addStickerWithatrix(textSticker, matrix, true);
        textSticker.drawFont();
        mStickerView.setStickerPosition(textSticker, 1);

        mActiveSticker = textSticker;
        // The new sticker becomes the active one both here and in the sticker view.
        mStickerView.setIsSelected(true);

        mCanvasItemList.add(panoCanvasModel);

        FixedCanvasItem fixedCanvasItem = new FixedCanvasItem();
        fixedCanvasItem.setCavasItemType("sticker");
        fixedCanvasItem.setSticker(textSticker);
        mStickerList.add(fixedCanvasItem);
        // Both lists have just grown by one, so the last index is the new item in each.
        mSelectedPosition = mCanvasItemList.size() - 1;
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    /**
     * Free users are sent to the payment screen tagged with the watermark reason; paid users get
     * no action.
     */
    @Override
    public void removeWatermark() {
        if (!mTemplateFixedViewModel.isPaidUser()) {
            Bundle bundle = new Bundle();
            bundle.putString("payment_init", "remove watermark");
            startActivity(PaymentActivity.newInent(getActivity(), bundle));
        }
    }

    /**
     * Toggles the canvas lock: the lock and unlock buttons swap visibility, a short in-layout
     * message confirms the state and the sticker view's images are locked or unlocked to match.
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
        mStickerView.lockImages(isLocked);
    }


    /**
     * Switches between full size and an overview of all tiles. In the overview the card is scaled
     * to 1/n for n tiles and scrolled toward the middle; tile width 1080 with 3 tiles gives scale
     * 1/3, a width of 3240 and a scroll of 1620 - 540 = 1080. A single tile is shown at 0.7. Each
     * branch flips isPreviewClicked and swaps the two preview buttons.
     */
    private void handlePreview() {
        int[] previewDimension = AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType);
        if (isPreviewClicked) {
            isPreviewClicked = false;
            mImageCard.setScaleY(1.0F);
            mImageCard.setScaleX(1.0F);
            mScrollGuide.setVisibility(View.INVISIBLE);
            mPreview.setVisibility(View.INVISIBLE);
            mPreviewExit.setVisibility(View.VISIBLE);
            mImagePanelContainer.setVisibility(View.INVISIBLE);
            textcoordinatorLayout.setVisibility(View.INVISIBLE);
            mStickerMenuContainer.setVisibility(View.INVISIBLE);
            // Full size starts again from the first tile.
            mCanvasScrollView.smoothScrollTo(0, 0);
        } else {
            isPreviewClicked = true;
            if (mBackgroundModelList.size() > 1) {
                mImageCard.setScaleY(1F / mBackgroundModelList.size());
                mImageCard.setScaleX(1F / mBackgroundModelList.size());
                int scrollViewWidth = previewDimension[0] * mBackgroundModelList.size();
                // Half the full width minus half of one scaled tile; the method comment traces the
                // numbers.
                int scrollTo = (int) ((float) scrollViewWidth / 2 - (float) scrollViewWidth / (mBackgroundModelList.size() * 2));
                mCanvasScrollView.smoothScrollTo(scrollTo, previewDimension[0]);
            } else {
                mImageCard.setScaleY(0.7F);
                mImageCard.setScaleX(0.7F);
            }
            mScrollGuide.setVisibility(View.INVISIBLE);
            mPreview.setVisibility(View.VISIBLE);
            mPreviewExit.setVisibility(View.INVISIBLE);
            mImagePanelContainer.setVisibility(View.INVISIBLE);
            textcoordinatorLayout.setVisibility(View.INVISIBLE);
            mStickerMenuContainer.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Hides the option row but keeps its child views, unlike removeImagePanel.
     */
    private void hideImagePanel() {
        mImagePanelContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the payment screen tagged with the template reason.
     */
    public void goToPremium() {
        Bundle bundle = new Bundle();
        bundle.putString("payment_init", "template fix");
        startActivity(PaymentActivity.newInent(getActivity(), bundle));

    }

    /**
     * Loads undo history. With any items or tiles, the view model is asked for stored history,
     * which returns through initWithAllUndoEntity; otherwise the empty state is pushed directly as
     * the baseline with scroll 0. The navigator is set first so the answer has a receiver.
     */
    public void fetchUndoRedo() {
        mTemplateFixedViewModel.setUndoRedoNavigator(this);
        if (mCanvasItemList.size() > 0 || mBackgroundModelList.size() > 0) {
            mTemplateFixedViewModel.fetchAllUndoEntity(mProjectId);
        } else {
            PanoHistoryModel panoHistoryModel = new PanoHistoryModel(copyCanvasItemList(mCanvasItemList), copyBackgroundItemList(mBackgroundModelList),
                    mSelectedPosition, 0);
            undoStack.push(panoHistoryModel);
        }
    }

    /**
     * Called back by the more-options sheet; the sticker view keeps the setting.
     */
    @Override
    public void onToggleRulerLine(boolean isChecked) {
        Log.d(TAG, "onToggleRulerLine isChecked = " + isChecked);
        mStickerView.setRulerLineOn(isChecked);
    }

    @Override
    public void onToggleAutoSnap(boolean isChecked) {
        Log.d(TAG, "onToggleAutoSnap isChecked = " + isChecked);
        mStickerView.setAutoSnapOn(isChecked);
    }

    /**
     * Makes the card and sticker view one tile high and as wide as all tiles side by side; 1080 by
     * 1350 per tile with 3 tiles gives 3240 by 1350. Both views share one LayoutParams object, so
     * they get the same size.
     */
    public void setCanvasDimension(int[] dimension) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimension[0] * mBackgroundModelList.size(),
                dimension[1]);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        mImageCard.setLayoutParams(layoutParams);
        mStickerView.setLayoutParams(layoutParams);
    }

    /**
     * Undo needs at least two entries because the top is the state on screen and the bottom is the
     * baseline. Example: [baseline, A] enables undo; undoing A leaves [baseline] and disables it,
     * while redo turns on because A now sits on the redo stack.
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
     * Replaces the live list with a new list holding each given entry's clone(), so the list
     * stored in a snapshot is not the one being edited.
     */
    public void setCanvasItemList(List<PanoCanvasModel> panoCanvasItemList) {
        mCanvasItemList = copyCanvasItemList(panoCanvasItemList);
    }

    public void setBackgroundItemList(List<BackgroundModel> backgoundItemList) {
        mBackgroundModelList = copyBackgroundItemList(backgoundItemList);
    }

    /**
     * Builds a new list of clones in the same order. An entry whose clone fails is logged and left
     * out, so the copy can be shorter than the input; a null input throws.
     */
    public List<PanoCanvasModel> copyCanvasItemList(List<PanoCanvasModel> canvasItemList) {
        List<PanoCanvasModel> copyCanvasItemList = new ArrayList<>();
        for (PanoCanvasModel panoCanvasModel : canvasItemList) {
            try {
                PanoCanvasModel copyPanoCanvasModel = (PanoCanvasModel) panoCanvasModel.clone();
                copyCanvasItemList.add(copyPanoCanvasModel);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return copyCanvasItemList;
    }

    /**
     * Shows the message in the layout's text view for 2 seconds. The Handler uses the calling
     * thread's looper, so this must be called from a looper thread such as the UI thread.
     */
    private void showToastMessage(String message) {
        mToastTV.setText(message);
        mToastTV.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mToastTV.setVisibility(View.INVISIBLE);
            }
        },2000);

    }

    /**
     * Same as copyCanvasItemList, for tile backgrounds.
     */
    public List<BackgroundModel> copyBackgroundItemList(List<BackgroundModel> backgoundItemList) {
        List<BackgroundModel> copyBackgoundItemList = new ArrayList<>();
        for (BackgroundModel backgroundModel : backgoundItemList) {
            try {
                BackgroundModel copyBackgroundModel = (BackgroundModel) backgroundModel.clone();
                copyBackgoundItemList.add(copyBackgroundModel);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return copyBackgoundItemList;
    }


    /**
     * Records the current state as the new top of the undo stack: copied item and tile lists, the
     * selection and the canvas scroll offset. A new edit clears the redo stack. The snapshot is
     * also serialised to JSON and stored per project through the view model. If memory runs out
     * while copying, nothing is pushed; if it runs out while serialising, the snapshot stays on
     * the stack but is not stored.
     */
    public void addCurrentStateToUndo() {
        try {
            PanoHistoryModel panoHistoryModel = new PanoHistoryModel(copyCanvasItemList(mCanvasItemList), copyBackgroundItemList(mBackgroundModelList),
                    mSelectedPosition, mCanvasScrollView.getScrollX());
            undoStack.push(panoHistoryModel);
            redoStack.clear();
            enableUndoRedo();
            // The Uri serializer lets Uri fields round-trip; the history loaders read them back
            // with UriDeserializer.
            Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create();
            String jsonString = gson.toJson(panoHistoryModel);
            UndoEntity undoEntity = new UndoEntity(mProjectId, jsonString);
            mTemplateFixedViewModel.insertUndoEntity(undoEntity);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Moves the top snapshot to the redo stack and restores the one below it, which stays on the
     * undo stack as the current state. All views are cleared and rebuilt from the restored lists,
     * and the scroll position is restored. Nothing happens while only the baseline is left.
     */
    public void undo() {
        if (undoStack.size() > 1) {
            // Must run before the lists are replaced, because it walks the old mStickerList to
            // remove the old views from relativeLayout.
            clearCanvasStickers();
            PanoHistoryModel currentPanoModel = undoStack.pop();
            redoStack.push(currentPanoModel);
            PanoHistoryModel panoHistoryModel;
            if (undoStack.size() > 0) {
                panoHistoryModel = undoStack.peek();
            } else {
                panoHistoryModel = new PanoHistoryModel();
            }
            // The snapshot's list is copied through clone() before it becomes the live list.
            setCanvasItemList(panoHistoryModel.getCanvasItemList());
            setBackgroundItemList(panoHistoryModel.getBackgroundModelList());
            drawCanvasModelData();
            scrollCanvasView(panoHistoryModel.getScrollViewX());
            enableUndoRedo();
        }
    }


    /**
     * Moves the newest undone snapshot back onto the undo stack and rebuilds the canvas from it,
     * the reverse of undo. Nothing happens when the redo stack is empty.
     */
    @Override
    public void redo() {
        if (redoStack.size() > 0) {
            clearCanvasStickers();
            PanoHistoryModel lastStateApply = redoStack.pop();
            undoStack.push(lastStateApply);
            PanoHistoryModel currentObject = undoStack.peek();
            setCanvasItemList(currentObject.getCanvasItemList());
            setBackgroundItemList(currentObject.getBackgroundModelList());
            drawCanvasModelData();
            int scrollMargin = currentObject.getScrollViewX();
            scrollCanvasView(scrollMargin);
            enableUndoRedo();
        }
    }

    /**
     * Scrolls the canvas to a saved offset; -1 means the far end, the tile width times the tile
     * count, e.g. 1080 x 3 = 3240.
     */
    public void scrollCanvasView(int scrollX) {
        int[] widthAndHeight = AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType);
        // -1 scrolls to the end of the canvas
        if (scrollX == -1) {
            scrollX = widthAndHeight[0] * mBackgroundModelList.size();
        }
        mCanvasScrollView.smoothScrollTo(scrollX, widthAndHeight[1]);
    }

    /**
     * Empties the canvas: the sticker view drops all stickers, border, mask and PNG views leave
     * relativeLayout, and the lists, counters and selection are reset. Text and vector items are
     * added only to the sticker view, so they need no view removal here.
     */
    private void clearCanvasStickers() {
        mStickerView.removeAllStickers();
        for (FixedCanvasItem mStickerItem : mStickerList) {
            switch (mStickerItem.getCavasItemType()) {
                case "border_image":
                    relativeLayout.removeView(mStickerItem.getBoderImageView());
                    break;
                case "mask_image":
                    relativeLayout.removeView(mStickerItem.getMaskImageLayout());
                    break;
                case "sticker_png":
                    relativeLayout.removeView(mStickerItem.getImageView());
                    break;
            }
        }
        mImageCount = 0;
        mFIxedItemCount = 0;
        mCanvasViewList.clear();
        mCanvasItemList.clear();
        mStickerList.clear();
        // Reset to 0; the next rebuild or selection sets the real index.
        mSelectedPosition = 0;
        hideImagePanel();
    }

    private void navigateToPayment() {
        Bundle arguments = new Bundle();
        arguments.putString("payment_init", "canvas");
        Intent mIntent = PaymentActivity.newInent(getActivity(), arguments);
        startActivity(mIntent);
    }

    /**
     * Builds the canvas from the project's items on first load. Border, mask and PNG items become
     * views in relativeLayout and count toward mFIxedItemCount; text and vector items become
     * stickers. Every built item adds one FixedCanvasItem to mStickerList in list order. Compared
     * with drawCanvasModelData, border transforms wait for layout, click handlers also set
     * mActiveSticker, and text without a font path can resolve one from its font name.
     */
    public void initCanvasModelData() {

        for (PanoCanvasModel panoCanvasModel : mCanvasItemList) {

            if (panoCanvasModel.mItemType.equals("border_image")) {
                mFIxedItemCount++;
                // The border width is converted from dp to pixels; the layout size and margins
                // below are used as stored.
                BoderImageView borderImageView = new BoderImageView(getActivity(),
                        ScreenUtils.dpToPx(panoCanvasModel.mBorderImageData.getBorderWidth()),
                        panoCanvasModel.mBorderImageData.getBorderColor(),
                        panoCanvasModel.mBorderImageData.getLayoutWidth(),
                        panoCanvasModel.mBorderImageData.getLayoutHeight()
                );
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(panoCanvasModel.mBorderImageData.getLayoutWidth(), panoCanvasModel.mBorderImageData.getLayoutHeight());
                layoutParams.setMargins(panoCanvasModel.mBorderImageData.getLayoutMarginStart(), panoCanvasModel.mBorderImageData.getLayoutMarginTop(), 0, 0);
                borderImageView.setLayoutParams(layoutParams);

                // A user-chosen image takes priority over the template's source image.
                if (panoCanvasModel.mImageUri != null) {
                    borderImageView.setImageURI(Uri.parse(panoCanvasModel.mImageUri));
                } else {
                    Glide.with(getActivity())
                            .load(panoCanvasModel.mBorderImageData.getSrc()).fitCenter()
                            .into(borderImageView);
                }

                borderImageView.setmPanoCanvasModel(panoCanvasModel);
                borderImageView.setRotation(panoCanvasModel.mBorderImageData.getRotation());

                FixedCanvasItem sticker = new FixedCanvasItem();
                sticker.setCavasItemType("border_image");
                sticker.setBoderImageView(borderImageView);
                mStickerList.add(sticker);


                Log.e("actT", "borderImage");
                // The index is looked up from the model on each click instead of captured at build
                // time, because layer moves and deletes change positions.
                borderImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //show image control UI
                        mSelectedPosition = mCanvasItemList.indexOf(panoCanvasModel);

                        mActiveSticker = mStickerList.get(mSelectedPosition).getSticker();
                        // Items whose server URL contains that marker string open the gallery so
                        // the user can pick an image; the rest open the image options.
                        if (panoCanvasModel.mServerUrl != null && panoCanvasModel.mServerUrl.contains("Canvas+Assets")) {
                            newGalleryIntent();
                        } else {
                            addImageControlUi();
                        }
                    }
                });

                relativeLayout.addView(borderImageView);
                borderImageView.setRotation(panoCanvasModel.mBorderImageData.getRotation());
                borderImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The transform is applied after the first layout pass, when the view has its
                // size, and the listener removes itself so later layouts do not apply it again.
                borderImageView.getViewTreeObserver().addOnGlobalLayoutListener(new
                                                                                        ViewTreeObserver.OnGlobalLayoutListener() {
                                                                                            @Override
                                                                                            public void onGlobalLayout() {
                                                                                                borderImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                                                                                if (panoCanvasModel.mPanoImageModel != null) {
                                                                                                    Matrix matrix = new Matrix();
                                                                                                    // Scale then translation; the stored image transform
                                                                                                    // is applied here without rotation.
                                                                                                    matrix.postScale(panoCanvasModel.mPanoImageModel.mScale,
                                                                                                            panoCanvasModel.mPanoImageModel.mScale);
                                                                                                    matrix.postTranslate(panoCanvasModel.mPanoImageModel.mTransalteX,
                                                                                                            panoCanvasModel.mPanoImageModel.mTransalteY);
                                                                                                    borderImageView.setSuppMatrix(matrix);
                                                                                                }
                                                                                            }
                                                                                        });

            } else if (panoCanvasModel.mItemType.equals("mask_image")) {
                Log.e("viewT", "drawCanvasModelData mask_image");
                mFIxedItemCount++;
                MaskImageLayout maskImageLayout = new MaskImageLayout(getActivity());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(panoCanvasModel.mMaskImageData.getLayoutWidth(), panoCanvasModel.mMaskImageData.getLayoutHeight());
                layoutParams.setMargins(panoCanvasModel.mMaskImageData.getLayoutMarginStart(), panoCanvasModel.mMaskImageData.getLayoutMarginTop(), 0, 0);
                maskImageLayout.setLayoutParams(layoutParams);
                Log.e("fixT", "project url-->" + panoCanvasModel.mImageUri);
                // A chosen image comes from its URI; otherwise the template image is loaded from
                // its URL. The mask shape comes from the template URL in both cases.
                if (panoCanvasModel.mImageUri != null) {
                    maskImageLayout.setmActualImageUri(Uri.parse(panoCanvasModel.mImageUri));
                } else {
                    maskImageLayout.addActualImagePlusServerUrl(panoCanvasModel.mMaskImageData.getUrl());
                }
                maskImageLayout.addMaskImageServerUrl(panoCanvasModel.mMaskImageData.getMaskUrl());
                maskImageLayout.setmPanoCanvasModel(panoCanvasModel);
                maskImageLayout.setRotation(panoCanvasModel.mMaskImageData.getRotation());

                FixedCanvasItem sticker = new FixedCanvasItem();
                sticker.setCavasItemType("mask_image");
                sticker.setMaskImageLayout(maskImageLayout);
                mStickerList.add(sticker);

                maskImageLayout.setRotation(panoCanvasModel.mMaskImageData.getRotation());
                // Deleting the chosen image clears mImageUri and reloads the template image, so
                // later drafts and rebuilds fall back to the template.
                maskImageLayout.setMaskImageLayoutListener(new MaskImageLayout.IMaskImageLayoutListener() {
                    @Override
                    public void onDeleteButtonClick() {
                        panoCanvasModel.mImageUri = null;
                        maskImageLayout.addActualImagePlusServerUrl(panoCanvasModel.mMaskImageData.getUrl());
                    }

                    @Override
                    public void onImageClick() {
                        //show image control UI
                        mSelectedPosition = mCanvasItemList.indexOf(panoCanvasModel);
                        mActiveSticker = mStickerList.get(mSelectedPosition).getSticker();

                        if (panoCanvasModel.mServerUrl != null && panoCanvasModel.mServerUrl.contains("Canvas+Assets")) {
                            newGalleryIntent();
                        } else {
                            addImageControlUi();
                        }

                    }
                });

                // Applied straight away, without waiting for layout as the border branch does.
                if (panoCanvasModel.mPanoImageModel != null) {
                    Matrix iMatrix = new Matrix();
                    iMatrix.postScale(panoCanvasModel.mPanoImageModel.mScale,
                            panoCanvasModel.mPanoImageModel.mScale);
                    iMatrix.postTranslate(panoCanvasModel.mPanoImageModel.mTransalteX,
                            panoCanvasModel.mPanoImageModel.mTransalteY);
                    maskImageLayout.setMatrix(iMatrix);
                }
                relativeLayout.addView(maskImageLayout);
            } else if (panoCanvasModel.mItemType.equals("sticker_png")) {
                Log.e("viewT", "drawCanvasModelData sticker_png");

                mFIxedItemCount++;
                PngStickerVIew pngStickerVIew = new PngStickerVIew(getActivity());
                // PNG items reuse the border data for their size, margins and source image.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(panoCanvasModel.mBorderImageData.getLayoutWidth(), panoCanvasModel.mBorderImageData.getLayoutHeight());
                layoutParams.setMargins(panoCanvasModel.mBorderImageData.getLayoutMarginStart(), panoCanvasModel.mBorderImageData.getLayoutMarginTop(), 0, 0);
                pngStickerVIew.setLayoutParams(layoutParams);

                if (panoCanvasModel.mImageUri != null) {
                    pngStickerVIew.setImageURI(Uri.parse(panoCanvasModel.mImageUri));
                } else {
                    Glide.with(getActivity())
                            .load(panoCanvasModel.mBorderImageData.getSrc()).fitCenter()
                            .into(pngStickerVIew);
                }

                pngStickerVIew.setPanoCanvasModel(panoCanvasModel);

                FixedCanvasItem stickerItem = new FixedCanvasItem();
                stickerItem.setCavasItemType("sticker_png");
                stickerItem.setImageView(pngStickerVIew);
                mStickerList.add(stickerItem);

                Log.e("actT", "borderImage");
                relativeLayout.addView(pngStickerVIew);
            } else if (panoCanvasModel.mItemType.equals("text")) {
                Log.e("viewT", "drawCanvasModelData text");
                TextViewData mTextDataModel = panoCanvasModel.mTextDataModel;
                TextSticker sticker;
                if (panoCanvasModel.getLayout_width() > 0) {
                    sticker = new TextSticker(getActivity(), panoCanvasModel.getLayout_width(), panoCanvasModel.getLayout_height());
                } else {
                    sticker = new TextSticker(getActivity());
                }
                sticker.setText(mTextDataModel.getmContent());
                sticker.setMaxTextSize(mTextDataModel.getFonstSize());
                sticker.setTextAlign(mTextDataModel.getFontAllignment());
                sticker.setTextColor(mTextDataModel.getBgColor());
                sticker.setItalic(mTextDataModel.isItalicSelected());
                sticker.setUnderLine(mTextDataModel.isUnderLneSelected());
                sticker.setBold(mTextDataModel.isBoldSelected());
                sticker.setLineSpacing(mTextDataModel.getFontLineSpace(), 1);
                sticker.setLetterSpacing(mTextDataModel.getFontSpace() / 100f);
                // Font lookup order: stored font path, then a file named after the stored font
                // name under files/MyFonts, then the default font. The second case writes the
                // resolved path into the model, so later rebuilds take the first case.
                if (mTextDataModel.getFontPath() != null) {
                    sticker.setTypeface(Typeface.createFromFile(mTextDataModel.getFontPath()));
                } else {
                    if (mTextDataModel.getFontName() != null) {

                        mTextDataModel.setFontPath(getContext().getFilesDir().getPath() + "/MyFonts/" + mTextDataModel.getFontName());
                        sticker.setTypeface(Typeface.createFromFile(mTextDataModel.getFontPath()));

                    } else {
                        sticker.setTypeface(Typeface.createFromFile(uri.toString()));
                    }
                }
                sticker.setTextStrikeThrough(mTextDataModel.isStrikeSelected());
                Matrix matrix = new Matrix();
                matrix.postScale(panoCanvasModel.mTextDataModel.mScale, panoCanvasModel.mTextDataModel.mScale);
                matrix.postRotate(panoCanvasModel.mTextDataModel.mRoationDegres);
                matrix.postTranslate(panoCanvasModel.mTextDataModel.mTransalteX,
                        panoCanvasModel.mTextDataModel.mTransalteY);
                sticker.setXScale(panoCanvasModel.mTextDataModel.mXScale);
                sticker.setYScale(panoCanvasModel.mTextDataModel.mYscale);
                sticker.setXDistance(panoCanvasModel.mTextDataModel.mXDistance);
                sticker.setYDistance(panoCanvasModel.mTextDataModel.mYDistance);
                // Same de-scaling as in duplicateText: stored size divided by stored scale.
                sticker.setFontSizeWithoutScale(mTextDataModel.getFonstSize() / panoCanvasModel.mTextDataModel.mScale);
                mStickerView.addStickerWithatrix(sticker, matrix, false);

                FixedCanvasItem stickerItem = new FixedCanvasItem();
                stickerItem.setSticker(sticker);
                stickerItem.setCavasItemType("text");
                mStickerList.add(stickerItem);
                // Drawn after it has been added to the sticker view.
                sticker.drawFont();
            } else if (panoCanvasModel.mItemType.equals("sticker")) {

                RichPathParser richPathParser = new RichPathParser();
                RichPathDrawable richPathDrawable = null;

                if (panoCanvasModel.mImageUri != null) {
                    Uri fileUri = Uri.parse(panoCanvasModel.mImageUri);
                    richPathDrawable = richPathParser.getRichPathDrawableFromUri(getActivity(), fileUri);
                }

                // A missing or unreadable sticker file is skipped: no sticker, no mStickerList
                // entry and no count.
                if (richPathDrawable != null) {
                    // apply the saved path colors
                    for (RichPath richPath : richPathDrawable.findAllRichPathsAsList()) {
                        if (richPath.getFillColor() != 0) {
                            // Replays the saved colour changes, fill first and stroke for paths
                            // without a fill.
                            richPath.setFillColor(RichPathHelperUtils.retunUpdatedColor(panoCanvasModel.mStickerDataModel.getPathColorUpdate(), richPath.getFillColor()));
                        } else if (richPath.getStrokeColor() != 0) {
                            richPath.setStrokeColor(RichPathHelperUtils.retunUpdatedColor(panoCanvasModel.mStickerDataModel.getPathColorUpdate(), richPath.getStrokeColor()));
                        }
                    }

                    if (panoCanvasModel.mIntensity > 0f) {

                        for (RichPath miniRichPath : richPathDrawable.findAllRichPathsAsList()) {
                            miniRichPath.setFillAlpha(panoCanvasModel.mIntensity / 100f);
                            miniRichPath.setFillAlpha(panoCanvasModel.mIntensity / 100f);
                            miniRichPath.setStrokeAlpha(panoCanvasModel.mIntensity / 100f);
                        }
                    }
                    Bitmap stickerBitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getActivity(), richPathDrawable);
                    RichPathBitmapSticker bitmapSticker = new RichPathBitmapSticker(stickerBitmap, richPathDrawable);

                    if (panoCanvasModel.mPanoImageModel != null) {
                        Matrix iMatrix = new Matrix();
                        iMatrix.postScale(panoCanvasModel.mPanoImageModel.mScale,
                                panoCanvasModel.mPanoImageModel.mScale);
                        iMatrix.postRotate(panoCanvasModel.mPanoImageModel.mRoationDegres);
                        iMatrix.postTranslate(panoCanvasModel.mPanoImageModel.mTransalteX,
                                panoCanvasModel.mPanoImageModel.mTransalteY);

                        bitmapSticker.setXScale(panoCanvasModel.mPanoImageModel.mXScale);
                        bitmapSticker.setYScale(panoCanvasModel.mPanoImageModel.mYscale);
                        bitmapSticker.setXDistance(panoCanvasModel.mPanoImageModel.mXDistance);
                        bitmapSticker.setYDistance(panoCanvasModel.mPanoImageModel.mYDistance);

                        mStickerView.addStickerWithatrix(bitmapSticker, iMatrix, false);
                    } else {
                        mStickerView.addSticker(bitmapSticker, false);
                    }

                    FixedCanvasItem stickerItem = new FixedCanvasItem();
                    stickerItem.setSticker(bitmapSticker);
                    stickerItem.setCavasItemType("sticker");
                    mStickerList.add(stickerItem);
                    mImageCount++;
                }

            }


        }
        Log.e("fix_count", "mFIxedItemCount" + mFIxedItemCount);
        // Moves the sticker view to the end of its parent's drawing order after all image views
        // were added.
        mStickerView.bringToFront();
    }

    // Rebuilds the canvas views and stickers from mCanvasItemList, one branch per item type.
    public void drawCanvasModelData(){
        Log.e("viewT","drawCanvasModelData"+mCanvasItemList.size());
        for (final PanoCanvasModel panoCanvasModel: mCanvasItemList){
            // Here border transforms are applied at once rather than after layout as in
            // initCanvasModelData.
            if(panoCanvasModel.mItemType.equals("border_image")){
                Log.e("viewT","drawCanvasModelData border_image");
                mFIxedItemCount++;
                final BoderImageView borderImage = new BoderImageView(getActivity(), ScreenUtils.dpToPx( panoCanvasModel.mBorderImageData.getBorderWidth()), panoCanvasModel.mBorderImageData.getBorderColor(),
                        panoCanvasModel.mBorderImageData.getLayoutWidth(),panoCanvasModel.mBorderImageData.getLayoutHeight());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        panoCanvasModel.mBorderImageData.getLayoutWidth(),panoCanvasModel.mBorderImageData.getLayoutHeight());
                layoutParams.setMargins(panoCanvasModel.mBorderImageData.getLayoutMarginStart(),panoCanvasModel.mBorderImageData.getLayoutMarginTop(),0,0);
                borderImage.setLayoutParams(layoutParams);
                if( panoCanvasModel.mImageUri!=null){
                    borderImage.setImageURI(Uri.parse(panoCanvasModel.mImageUri));
                }else{
                    Glide.with(getActivity()).load(panoCanvasModel.mBorderImageData.getSrc()).fitCenter().into(borderImage);
                }
                borderImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                borderImage.setmPanoCanvasModel(panoCanvasModel);
                borderImage.setRotation(panoCanvasModel.mBorderImageData.getRotation());
                if(panoCanvasModel.mPanoImageModel!=null){
                    Matrix matrix = new Matrix();
                    matrix.postScale(panoCanvasModel.mPanoImageModel.mScale,panoCanvasModel.mPanoImageModel.mScale);
                    matrix.postTranslate(panoCanvasModel.mPanoImageModel.mTransalteX,panoCanvasModel.mPanoImageModel.mTransalteY);
                    borderImage.setSuppMatrix(matrix);
                }
                FixedCanvasItem canvasItem = new FixedCanvasItem();
                canvasItem.setCavasItemType("border_image");
                canvasItem.setBoderImageView(borderImage);
                mStickerList.add(canvasItem);
                Log.e("actT","borderImage");
                // Sets the selection from the model's current index; this handler builds its own
                // option row and leaves mActiveSticker unchanged.
                borderImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mSelectedPosition = mCanvasItemList.indexOf(panoCanvasModel);
                        if(panoCanvasModel.mServerUrl!=null&&panoCanvasModel.mServerUrl.contains("Canvas+Assets")){
                            newGalleryIntent();
                        }else{

                            String style = "light";
                            mImageControlAdapter = new CanvasImageControlAdapter(PanoMenuUtils.returnFixedTemplateImageIconArray(),
                                    PanoMenuUtils.returnFixedTemplateImageMenuValueArray(getActivity()), style, TemplateFixedSliderFragment.this,getActivity());
                            mDuplicateButton.setVisibility(View.INVISIBLE);
                            RecyclerView directionRecyclerView = new RecyclerView(getActivity());
                            directionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                            directionRecyclerView.setAdapter(mImageControlAdapter);

                            mImagePanelContainer.addView(directionRecyclerView);
                            mImagePanelContainer.setVisibility(View.VISIBLE);
                            textcoordinatorLayout.setVisibility(View.INVISIBLE);
                            mStickerMenuContainer.setVisibility(View.INVISIBLE);
                            mBGPanelContainer.setVisibility(View.INVISIBLE);
                            mHomePanelContainer.setVisibility(View.INVISIBLE);

                        }


                    }
                });
                relativeLayout.addView(borderImage);
            }else if(panoCanvasModel.mItemType.equals("mask_image")){
                Log.e("viewT","drawCanvasModelData mask_image");
                mFIxedItemCount++;
                final  MaskImageLayout maskImageLayout = new MaskImageLayout(getActivity());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        panoCanvasModel.mMaskImageData.getLayoutWidth(),panoCanvasModel.mMaskImageData.getLayoutHeight());
                layoutParams.setMargins(panoCanvasModel.mMaskImageData.getLayoutMarginStart(),panoCanvasModel.mMaskImageData.getLayoutMarginTop(),0,0);
                maskImageLayout.setLayoutParams(layoutParams);
                if(panoCanvasModel.mImageUri!=null){
                    maskImageLayout.setmActualImageUri(Uri.parse(panoCanvasModel.mImageUri));
                }else{
                    maskImageLayout.addActualImagePlusServerUrl(panoCanvasModel.mMaskImageData.getUrl());
                }
                maskImageLayout.addMaskImageServerUrl(panoCanvasModel.mMaskImageData.getMaskUrl());
                maskImageLayout.setmPanoCanvasModel(panoCanvasModel);
                maskImageLayout.setRotation(panoCanvasModel.mMaskImageData.getRotation());
                if(panoCanvasModel.mPanoImageModel!=null){
                    Matrix matrix = new Matrix();
                    matrix.postScale(panoCanvasModel.mPanoImageModel.mScale,panoCanvasModel.mPanoImageModel.mScale);
                    matrix.postTranslate(panoCanvasModel.mPanoImageModel.mTransalteX,panoCanvasModel.mPanoImageModel.mTransalteY);
                    maskImageLayout.setMatrix(matrix);
                }
                FixedCanvasItem canvasItem = new FixedCanvasItem();
                canvasItem.setCavasItemType("mask_image");
                canvasItem.setMaskImageLayout(maskImageLayout);
                mStickerList.add(canvasItem);
                // Same delete and click steps as the mask listener in initCanvasModelData, without
                // updating mActiveSticker.
                maskImageLayout.setMaskImageLayoutListener(new MaskImageLayout.IMaskImageLayoutListener() {
                    @Override
                    public void onDeleteButtonClick() {
                        panoCanvasModel.mImageUri = null;
                        maskImageLayout.addActualImagePlusServerUrl(panoCanvasModel.mMaskImageData.getUrl());

                    }

                    @Override
                    public void onImageClick() {
                        mSelectedPosition = mCanvasItemList.indexOf(panoCanvasModel);
                        if(panoCanvasModel.mServerUrl!=null&&panoCanvasModel.mServerUrl.contains("Canvas+Assets")){
                            newGalleryIntent();
                        }else{

                            String style= "light";
                            mImageControlAdapter = new CanvasImageControlAdapter(PanoMenuUtils.returnFixedTemplateImageIconArray(),
                                    PanoMenuUtils.returnFixedTemplateImageMenuValueArray(getActivity()), style, TemplateFixedSliderFragment.this,getActivity());
                            mDuplicateButton.setVisibility(View.INVISIBLE);
                            RecyclerView directionRecyclerView = new RecyclerView(getActivity());
                            directionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                            directionRecyclerView.setAdapter(mImageControlAdapter);

                            mImagePanelContainer.addView(directionRecyclerView);
                            mImagePanelContainer.setVisibility(View.VISIBLE);
                            textcoordinatorLayout.setVisibility(View.INVISIBLE);
                            mStickerMenuContainer.setVisibility(View.INVISIBLE);
                            mBGPanelContainer.setVisibility(View.INVISIBLE);
                            mHomePanelContainer.setVisibility(View.INVISIBLE);
                        }



                    }
                });

                relativeLayout.addView(maskImageLayout);

            }else if(panoCanvasModel.mItemType.equals("sticker_png")){
                Log.e("viewT","drawCanvasModelData sticker_png");
                mFIxedItemCount++;
                final PngStickerVIew borderImage = new PngStickerVIew(getActivity());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        panoCanvasModel.mBorderImageData.getLayoutWidth(),panoCanvasModel.mBorderImageData.getLayoutHeight());
                layoutParams.setMargins(panoCanvasModel.mBorderImageData.getLayoutMarginStart(),panoCanvasModel.mBorderImageData.getLayoutMarginTop(),0,0);
                borderImage.setLayoutParams(layoutParams);
                if( panoCanvasModel.mImageUri!=null){
                    borderImage.setImageURI(Uri.parse(panoCanvasModel.mImageUri));
                }else{
                    Glide.with(getActivity()).load(panoCanvasModel.mBorderImageData.getSrc()).fitCenter().into(borderImage);
                }

                borderImage.setPanoCanvasModel(panoCanvasModel);
                FixedCanvasItem canvasItem = new FixedCanvasItem();
                canvasItem.setCavasItemType("sticker_png");
                canvasItem.setImageView(borderImage);
                mStickerList.add(canvasItem);
                Log.e("actT","borderImage");
                borderImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        mSelectedPosition = mCanvasItemList.indexOf(panoCanvasModel);
                        if(panoCanvasModel.mServerUrl!=null&&panoCanvasModel.mServerUrl.contains("Canvas+Assets")){
                            newGalleryIntent();
                        }else{

                            String style= "light";
                            mImageControlAdapter = new CanvasImageControlAdapter(PanoMenuUtils.returnFixedTemplateImageIconArray(),
                                    PanoMenuUtils.returnFixedTemplateImageMenuValueArray(getActivity()), style, TemplateFixedSliderFragment.this,getActivity());
                            mDuplicateButton.setVisibility(View.INVISIBLE);
                            RecyclerView directionRecyclerView = new RecyclerView(getActivity());
                            directionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                            directionRecyclerView.setAdapter(mImageControlAdapter);

                            mImagePanelContainer.addView(directionRecyclerView);
                            mImagePanelContainer.setVisibility(View.VISIBLE);
                            textcoordinatorLayout.setVisibility(View.INVISIBLE);
                            mStickerMenuContainer.setVisibility(View.INVISIBLE);
                            mBGPanelContainer.setVisibility(View.INVISIBLE);
                            mHomePanelContainer.setVisibility(View.INVISIBLE);

                        }


                    }
                });
                relativeLayout.addView(borderImage);
            }else if(panoCanvasModel.mItemType.equals("text")){
                Log.e("viewT","drawCanvasModelData text");
                TextViewData mTextDataModel = panoCanvasModel.mTextDataModel;
                final TextSticker sticker;
                if(panoCanvasModel.getLayout_width()>0){
                    sticker = new TextSticker(getActivity(),panoCanvasModel.getLayout_width(),panoCanvasModel.getLayout_height());
                }else{
                    sticker = new TextSticker(getActivity());

                }

                sticker.setText(mTextDataModel.getmContent());
                sticker.setMaxTextSize(mTextDataModel.getFonstSize());
                sticker.setTextAlign(mTextDataModel.getFontAllignment());
                sticker.setTextColor(mTextDataModel.getBgColor());
                sticker.setItalic(mTextDataModel.isItalicSelected());
                sticker.setUnderLine(mTextDataModel.isUnderLneSelected());
                sticker.setBold(mTextDataModel.isBoldSelected());

                sticker.setLineSpacing(mTextDataModel.getFontLineSpace() , 1.0f);
                sticker.setLetterSpacing(mTextDataModel.getFontSpace() / 100f);
                if (mTextDataModel.getFontPath() != null) {
                    Typeface face = Typeface.createFromFile(mTextDataModel.getFontPath());
                    sticker.setTypeface(face);
                } else {
                    Typeface face = Typeface.createFromFile(uri.toString());
                    sticker.setTypeface(face);
                }

                sticker.setTextStrikeThrough(mTextDataModel.isStrikeSelected());

                Matrix matrix = new Matrix();
                matrix.postScale( panoCanvasModel.mTextDataModel.mScale, panoCanvasModel.mTextDataModel.mScale);
                matrix.postRotate( panoCanvasModel.mTextDataModel.mRoationDegres);
                matrix.postTranslate( panoCanvasModel.mTextDataModel.mTransalteX,  panoCanvasModel.mTextDataModel.mTransalteY);
                sticker.setXScale( panoCanvasModel.mTextDataModel.mXScale);
                sticker.setYScale( panoCanvasModel.mTextDataModel.mYscale);
                sticker.setXDistance( panoCanvasModel.mTextDataModel.mXDistance);
                sticker.setYDistance( panoCanvasModel.mTextDataModel.mYDistance);
                sticker.setFontSizeWithoutScale(mTextDataModel.getFonstSize()/panoCanvasModel.mTextDataModel.mScale);

                mStickerView.addStickerWithatrix(sticker,matrix,false);

                FixedCanvasItem canvasItem = new FixedCanvasItem();
                canvasItem.setSticker(sticker);
                canvasItem.setCavasItemType("text");
                 mStickerList.add(canvasItem);
                // Rebuilt text is drawn with drawFontOnTextContentChange(false), the call the text
                // editor uses, while initCanvasModelData calls drawFont.
                sticker.drawFontOnTextContentChange(false);

            }else if(panoCanvasModel.mItemType.equals("sticker")){
                RichPathParser richPathParser= new RichPathParser();
                RichPathDrawable localRichPathDrawable = null;
                if(panoCanvasModel.mImageUri!=null){
                    localRichPathDrawable = richPathParser.getRichPathDrawableFromUri(getActivity(), Uri.parse(panoCanvasModel.mImageUri));
                }

                if(localRichPathDrawable!=null){
                    // Recolour each path: filled paths get a new fill colour, otherwise stroked paths get a new stroke colour.
                    Iterator localIterator = localRichPathDrawable.findAllRichPathsAsList().iterator();
                    while (localIterator.hasNext()) {
                        RichPath localRichPath = (RichPath) localIterator.next();
                        if (localRichPath.getFillColor() != 0) {
                            localRichPath.setFillColor(RichPathHelperUtils.retunUpdatedColor(panoCanvasModel.mStickerDataModel.getPathColorUpdate(),localRichPath.getFillColor()));
                        } else if (localRichPath.getStrokeColor() != 0) {
                            localRichPath.setStrokeColor(RichPathHelperUtils.retunUpdatedColor(panoCanvasModel.mStickerDataModel.getPathColorUpdate(),localRichPath.getStrokeColor()));
                        }
                    }
                    // Intensity is stored as a percentage and applied as path alpha.
                    if(panoCanvasModel.mIntensity>0){
                        Iterator localIterator2 = localRichPathDrawable.findAllRichPathsAsList().iterator();
                        while(localIterator2.hasNext()){
                            RichPath path = (RichPath) localIterator2.next();
                            path.setFillAlpha(panoCanvasModel.mIntensity / 100f);
                            path.setFillAlpha(panoCanvasModel.mIntensity / 100f);
                            path.setStrokeAlpha(panoCanvasModel.mIntensity / 100f);
                        }
                    }
                    Bitmap localBitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getActivity(), localRichPathDrawable);
                    RichPathBitmapSticker tstSticker = new RichPathBitmapSticker(localBitmap, localRichPathDrawable);
                    if(panoCanvasModel.mPanoImageModel!=null){
                        Matrix mStickerMatrix = new Matrix();
                        // Only positive stored values are applied, so a zero scale or stretch
                        // factor leaves the sticker's default, and a negative angle such as -30 is
                        // not applied here.
                        if( panoCanvasModel.mPanoImageModel.mScale>0){
                            mStickerMatrix.postScale( panoCanvasModel.mPanoImageModel.mScale, panoCanvasModel.mPanoImageModel.mScale);
                        }
                        if( panoCanvasModel.mPanoImageModel.mRoationDegres>0){
                            mStickerMatrix.postRotate( panoCanvasModel.mPanoImageModel.mRoationDegres);
                        }

                        mStickerMatrix.postTranslate( panoCanvasModel.mPanoImageModel.mTransalteX, panoCanvasModel.mPanoImageModel.mTransalteY);
                        if( panoCanvasModel.mPanoImageModel.mXScale>0){
                            tstSticker.setXScale( panoCanvasModel.mPanoImageModel.mXScale);
                        }
                        if( panoCanvasModel.mPanoImageModel.mYscale>0){
                            tstSticker.setYScale( panoCanvasModel.mPanoImageModel.mYscale);
                        }
                        if( panoCanvasModel.mPanoImageModel.mXDistance>0){
                            tstSticker.setXDistance( panoCanvasModel.mPanoImageModel.mXDistance);
                        }
                        if( panoCanvasModel.mPanoImageModel.mYDistance>0){
                            tstSticker.setYDistance( panoCanvasModel.mPanoImageModel.mYDistance);
                        }


                        mStickerView.addStickerWithatrix(tstSticker,mStickerMatrix,false);
                    }else{
                        mStickerView.addSticker(tstSticker,false);
                    }

                    FixedCanvasItem canvasItem = new FixedCanvasItem();
                    canvasItem.setSticker(tstSticker);
                    canvasItem.setCavasItemType("sticker");
                    mStickerList.add(canvasItem);
                    mImageCount++;

                }
            }

        }
        // Puts the sticker view back at the end of its parent's drawing order after the image
        // views were rebuilt.
        mStickerView.bringToFront();
    }

    /**
     * Opens the image picker sheet with two tabs. isHomePanelHide is set first so canvas scrolling
     * does not close it. New gallery fragments and a new adapter are built on each call, and this
     * fragment is registered as their image and close callbacks.
     */
    private void newGalleryIntent() {
        isHomePanelHide = true;
        coordinatorLayout.setVisibility(View.VISIBLE);
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mInternalGalleryFragment = new InternalGalleryFragment();
        mInternalGalleryFragment.markIsFromTemplate();
        mPexelGalleryFragment = new PexelGalleryFragment();
        mtabLayout.setTabTextColors(getResources().getColor(R.color.colorWhite), getResources().getColor(R.color.colorWhite));
        mtabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        mtabLayout.setTabTextColors(ColorStateList.valueOf(Color.WHITE));
        mtabLayout.setupWithViewPager(mviewPager);

        // The child fragment manager makes the tab fragments belong to this fragment.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), 2);
        adapter.addFragment(mInternalGalleryFragment, "Gallery");
        adapter.addFragment(mPexelGalleryFragment, "Pexels");
        mviewPager.setAdapter(adapter);

        // On hide, the home toolbar returns only once isHomePanelHide has been cleared, which
        // onStickerClicked and onStickerTouchedOutside do.
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                switch (i) {
                    case BottomSheetBehavior.STATE_HIDDEN: {
                        if (!isHomePanelHide) {
                            coordinatorLayout.setVisibility(View.GONE);
                            mHomePanelContainer.setVisibility(View.VISIBLE);
                            mBGPanelContainer.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });
        // Picked images come back through onSubmitImageData and onSubmitImageCanvas; closing goes
        // through onClose and onclose.
        mInternalGalleryFragment.setmOnImageCallback(this);
        mInternalGalleryFragment.setMonCloseCallBack(this);
        mPexelGalleryFragment.setMonImageClickCanvas(this);

    }

    private void showProgressBar() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * For background threads; skipped once the fragment is detached and has no activity.
     */
    private void hideProgressBarOnUiThread() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::hideProgressBar);
        }
    }

    /**
     * Reuses an existing dialog when there is one and resets its texts.
     */
    private void showProgressDialog() {
        if (mProgresDialog == null) {
            mProgresDialog = new ProgressDialog(getActivity());
        }

        mProgresDialog.setTitle("Preparing preview");
        mProgresDialog.setMessage("We are preparing your preview. Please Wait for some time");
        mProgresDialog.show();
    }

    private void hideProgressDialog() {
        if (mProgresDialog != null) {
            mProgresDialog.dismiss();
            mProgresDialog = null;
        }
    }

    /**
     * Renders the card to a bitmap for cropping. Canvas decorations are hidden, transparent
     * projects have their listed backgrounds cleared, and the card is drawn into an ARGB_8888
     * bitmap of its current size, which saveBitmap then writes. The card must be laid out, since a
     * zero width or height makes createBitmap throw.
     */
    private void saveImage() {
        showProgressDialog();
        // With compat padding off, CardView's shadow padding stays out of the drawn image.
        mImageCard.setUseCompatPadding(false);
        mStickerView.resetIcons();
        mCanvasIdentifier.setVisibility(View.INVISIBLE);
        mGridRuler.setVisibility(View.INVISIBLE);
        if (isTransparent) {
            for (ImageView imageView : mTrasparentViewList) {
                imageView.setBackground(null);
                imageView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(mImageCard.getWidth(), mImageCard.getHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas bitmapCanvas = new Canvas(bitmap);
        Log.e("slideT", "width" + mImageCard.getWidth() + "height" + mImageCard.getHeight());
        Log.e("slideT", "bitmap-->width" + mImageCard.getWidth() + "height" + mImageCard.getHeight());
        Paint paint = new Paint();
        paint.setDither(true);
        // draw paints the card and its visible children into the bitmap.
        mImageCard.draw(bitmapCanvas);
        saveBitmap(bitmap);
    }

    /**
     * Writing runs 100 ms later on mImageHandler. Transparent canvases are saved as PNG to keep
     * alpha, and all others as JPEG at quality 100. Files go to the cache folder "QuariNia",
     * named like quarinia_<millis>.png.
     */
    private void saveBitmap(Bitmap bitmap) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // App cache folder, which needs no storage permission.
                    File externalRootDir = getActivity().getCacheDir();
                    File sdCardDirectory = new File(externalRootDir, "QuariNia");
                    if (!sdCardDirectory.exists()) {
                        sdCardDirectory.mkdirs();
                    }
                    Calendar calendar = Calendar.getInstance();
                    long currentMillis = calendar.getTimeInMillis();
                    File file;
                    if (isTransparent) {
                        file = new File(sdCardDirectory, "quarinia_" + currentMillis + ".png");
                        FileOutputStream outputStream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();
                    } else {
                        file = new File(sdCardDirectory, "quarinia_" + currentMillis + ".jpeg");
                        FileOutputStream outputStream = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();
                    }
                    // The authority must match the app's declared FileProvider for the content URI
                    // to be issued.
                    Uri uri = FileProvider.getUriForFile(
                            getActivity(),
                            "com.quarinia.panoslicepro.fileprovider",
                            file);
                    // Recycled once written; the bitmap must not be used after this.
                    bitmap.recycle();
                    hideProgressDialog();
                    // Hands the file, the ratio type and both lists to the listener for cropping;
                    // the project type comes from prepareCanvas.
                    mImageContentChangeListener.cropImage(uri, mSelectedAspectRatioType, mCanvasItemList, mBackgroundModelList, mProjectCreateResponse.getProjectType());
                } catch (IOException ex) {
                    // If the cache write fails, QuariNiaFileUtils writes the image in the same
                    // format and its absolute path is sent instead of a content URI.
                    if (isTransparent) {
                        String outPutFileName = QuariNiaFileUtils.returnOutPutPngFileName();
                        //Write file
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);

                        final File file = QuariNiaFileUtils.writeImageIntoAppDirectory(bitmap, outPutFileName);
                        bitmap.recycle();
                        mImageContentChangeListener.cropImage(file.getAbsolutePath(), mSelectedAspectRatioType, mCanvasItemList, mBackgroundModelList, mProjectCreateResponse.getProjectType());
                    } else {
                        String outPutFileName = QuariNiaFileUtils.returnOutPutFileName();
                        //Write file
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

                        final File file = QuariNiaFileUtils.writeImageIntoAppDirectory(bitmap, outPutFileName);
                        bitmap.recycle();
                        mImageContentChangeListener.cropImage(file.getAbsolutePath(), mSelectedAspectRatioType, mCanvasItemList, mBackgroundModelList, mProjectCreateResponse.getProjectType());
                    }
                    hideProgressDialog();
                }
            }
        };

        // Runs 100 ms later on the image thread; the bitmap is already drawn, so only compression
        // and file work happen there.
        mImageHandler.postDelayed(runnable, 100);
    }

    /**
     * Builds views from template JSON. "parent", "Stickerview" and "Imageview" are required and
     * throw JSONException when absent; "background", "BorderImageView" and "MaskImageLayout" are
     * optional. Background URLs join mBackgroundModelList and the background panel, border and
     * mask entries are parsed with Gson into views in relativeLayout, each Stickerview entry adds
     * one placeholder text sticker and each Imageview entry one image view. Items built here do
     * not enter mCanvasItemList or mStickerList.
     */
    @SuppressLint("SetTextI18n")
    public void convert(String json) throws JSONException {
        JSONObject jsnobject = new JSONObject(json);
        // Only checks that "parent" exists; getJSONObject throws if it does not.
        jsnobject.getJSONObject("parent");
        JSONArray backGroundImagesJson = jsnobject.optJSONArray("background");
        if (backGroundImagesJson != null) {
            // Creates the list if prepareCanvas has not, so entries are appended to any existing
            // tiles.
            if (mBackgroundModelList == null) {
                mBackgroundModelList = new ArrayList<>();
            }
            for (int m = 0; m < backGroundImagesJson.length(); m++) {
                //Initialize background Panel
                BackgroundModel backgroundModel = new BackgroundModel();
                backgroundModel.setmTextureUrl(backGroundImagesJson.getString(m));
                mBackgroundModelList.add(backgroundModel);

                ImageView imageView = new ImageView(getActivity());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(1250 , 750);
                mBgPanelLayout.addView(imageView);
                Glide.with(getActivity()).load(backgroundModel.getmTextureUrl()).into(imageView);

            }
        }
        JSONArray borderImageJsonArray = jsnobject.optJSONArray("BorderImageView");
        if (borderImageJsonArray != null ) {
            for (int b = 0; b < borderImageJsonArray.length(); b++) {
                // Each entry is read as a JSON string and mapped to BorderImageData by Gson.
                BorderImageData borderImageData = new Gson().fromJson(borderImageJsonArray.getString(b), BorderImageData.class);
                // The view's own size is converted from dp, while the layout size and margins are
                // used as stored.
                BoderImageView boderImageView = new BoderImageView(getActivity(),
                        ScreenUtils.dpToPx(borderImageData.getBorderWidth()),
                        borderImageData.getBorderColor(),
                        ScreenUtils.dpToPx(borderImageData.getLayoutWidth()),
                        ScreenUtils.dpToPx(borderImageData.getLayoutHeight()));
                RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                        borderImageData.getLayoutWidth(),
                        borderImageData.getLayoutHeight());
                relativeLayoutParams.setMargins(borderImageData.getLayoutMarginStart(), borderImageData.getLayoutMarginTop(), 0, 0);
                boderImageView.setLayoutParams(relativeLayoutParams);
                Glide.with(getActivity()).load(borderImageData.getSrc()).into(boderImageView);
                relativeLayout.addView(boderImageView);
            }
        }

        JSONArray maskImageJsonArray = jsnobject.optJSONArray("MaskImageLayout");
        if (maskImageJsonArray != null) {
            for (int c = 0; c < maskImageJsonArray.length(); c++) {
                MaskImageData maskImageData = new Gson().fromJson(maskImageJsonArray.getString(c), MaskImageData.class);
                MaskImageLayout maskImageLayout = new MaskImageLayout(getActivity());
                RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                        maskImageData.getLayoutWidth(),
                        maskImageData.getLayoutHeight());
                relativeLayoutParams.setMargins(maskImageData.getLayoutMarginStart(), maskImageData.getLayoutMarginTop(), 0, 0);
                maskImageLayout.setLayoutParams(relativeLayoutParams);
                maskImageLayout.addActualImagePlusServerUrl(maskImageData.getUrl());
                maskImageLayout.addMaskImageServerUrl(maskImageData.getMaskUrl());
                relativeLayout.addView(maskImageLayout);
            }
        }

        if (jsnobject.getJSONArray("Stickerview").length() > 0) {
            JSONArray jsarray = jsnobject.getJSONArray("Stickerview");
            ArrayList<JSONObject> jsonObjects = new ArrayList<JSONObject>();
            // Objects are collected first and built in a second pass, in array order.
            for (int i = 0; i < jsarray.length(); i++) {
                jsonObjects.add(jsarray.getJSONObject(i));
            }
            for (int i = 0; i < jsarray.length(); i++) {
                initializeStickerViews(jsonObjects.get(i));
            }
        }

        JSONArray jsonArray = jsnobject.getJSONArray("Imageview");
        ArrayList<JSONObject> jsonObjects = new ArrayList<JSONObject>();
        for (int i = 0; i < jsonArray.length(); i++) {
            jsonObjects.add(jsonArray.getJSONObject(i));
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            initializeImageViews(jsonObjects.get(i));
        }
    }

    //    Initialize Stickers
    @SuppressLint("ResourceAsColor")
    private void initializeStickerViews(JSONObject jsonObject) {
        // Adds a centred placeholder text with fixed text and colour to stickerView.
        TextSticker textSticker = new TextSticker(getContext());
        stickerView.addSticker(textSticker, 1);
        textSticker.setText("Hey Move me!");
        textSticker.setTextColor(R.color.white);
        textSticker.drawFont();
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        stickerView.invalidate();
    }

    /**
     * When the object has a "background" key, hands that URL and relativeLayout to
     * ImgDownloaderAsync.
     */
    private void initializeParent(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("background")) {
            String url = jsonObject.getString("background");
            new ImgDownloaderAsync(url, relativeLayout, mContext, "parent").execute();
        }
    }

    /**
     * Builds one image view from a JSON object: a "background" URL goes to ImgDownloaderAsync for
     * it, "layout_width" and "layout_height" set its size, and "layout_marginStart" and
     * "layout_marginTop" its margins. Sizes and margins are strings parsed with Integer.parseInt,
     * which throws on non-numbers. The margin step casts the params set by the size step, so an
     * object with margins also needs the size keys.
     */
    private void initializeImageViews(JSONObject jsonObject) throws JSONException {
        Log.d("ImageAdded", "Called");

        ImageView imageView = new ImageView(getContext());
        if (jsonObject.has("background")) {
            String url = jsonObject.getString("background");
            new ImgDownloaderAsync(url, imageView, mContext, "image").execute();
        }

        if (jsonObject.has("layout_height")) {
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(Integer.parseInt(jsonObject.getString("layout_width")),
                    Integer.parseInt(jsonObject.getString("layout_height")));
            imageView.setLayoutParams(layoutParams);
        }
        if (jsonObject.has("layout_marginTop")) {

            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
            margin.setMargins(Integer.parseInt(jsonObject.getString("layout_marginStart")),
                    Integer.parseInt(jsonObject.getString("layout_marginTop")),
                    0,
                    0);

        }

        // Clicking only shows a confirmation toast.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getContext(), getActivity().getString(R.string.image_added), Toast.LENGTH_SHORT).show();
            }
        });
        relativeLayout.addView(imageView, imageView.getLayoutParams());
    }

    /**
     * Null or the literal text "null" gives 0; anything else goes to getColorFromString.
     */
    private int getAttributeColor(String src) {
        if (src != null) {
            if (src.equals("null")) {
                return 0;
            }
        }
        return src != null ? getColorFromString(src) : 0;
    }

    /**
     * Parses "#rrggbb" and "#aarrggbb" as they are, expands "#rgb" by doubling each digit ("#abc"
     * becomes "#aabbcc") and repeats a single digit eight times ("#f" becomes "#ffffffff"). Other
     * lengths return 0; invalid digits make Color.parseColor throw IllegalArgumentException.
     */
    public static int getColorFromString(String color) {
        if (color.length() == 7 || color.length() == 9) {
            return Color.parseColor(color);
        } else if (color.length() == 4)
            return Color.parseColor("#" + color.charAt(1) + color.charAt(1) + color.charAt(2) + color.charAt(2) + color.charAt(3) + color.charAt(3));
        else if (color.length() == 2)
            return Color.parseColor("#" + color.charAt(1) + color.charAt(1) + color.charAt(1) + color.charAt(1) + color.charAt(1) + color.charAt(1) + color.charAt(1) + color.charAt(1));
        return 0;
    }

    /**
     * Clears and hides the option row and hides the home and background panels, leaving room for
     * the panel the caller opens next.
     */
    private void removeImagePanel() {
        mImagePanelContainer.removeAllViews();
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * Finds the clicked sticker in mStickerList by identity and selects its index; if none
     * matches, the old selection stays. The matching editor panel then opens, and isHomePanelHide
     * is cleared so canvas scrolling can reset panels again.
     */
    @Override
    public void onStickerClicked(@NonNull com.xiaopo.flying.sticker.Sticker sticker) {
        mActiveSticker = sticker;
        for (FixedCanvasItem fixedCanvasItem : mStickerList) {
            if (fixedCanvasItem.getSticker() == sticker) {
                mSelectedPosition = mStickerList.indexOf(fixedCanvasItem);
            }
        }
        removeImagePanel();
        addImageControlUi();
        isHomePanelHide = false;
    }

    /**
     * Same selection and panel rebuild as a click, but isHomePanelHide is left as it is.
     */
    @Override
    public void onStickerReplaced(com.xiaopo.flying.sticker.Sticker sticker) {
        mActiveSticker = sticker;
        for (FixedCanvasItem fixedCanvasItem : mStickerList) {
            if (fixedCanvasItem.getSticker() == sticker) {
                mSelectedPosition = mStickerList.indexOf(fixedCanvasItem);
            }
        }
        removeImagePanel();
        addImageControlUi();
    }

    /**
     * Removes the sticker's item from both lists, returns to the home toolbar and records the
     * deletion as one undo step.
     */
    @Override
    public void onStickerDeleted(@NonNull com.xiaopo.flying.sticker.Sticker sticker) {
        clearStickerData(sticker);
        onTextMenuClose();
        mHomePanelContainer.setVisibility(View.VISIBLE);
        mStickerMenuContainer.setVisibility(View.INVISIBLE);
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    /**
     * Removes the sticker from the view and its item from both lists at the same index. Only
     * BitmapSticker instances lower mImageCount. The index is found by identity in mStickerList;
     * if no entry matches, the current selection is removed, so it must be the deleted item.
     * Afterwards the last item is selected.
     */
    private void clearStickerData(Sticker sticker) {
        mStickerView.remove(sticker);
        if (sticker instanceof BitmapSticker) {

            mImageCount--;
        }
        int deletePosition = mSelectedPosition;
        for (FixedCanvasItem fixedCanvasItem : mStickerList) {
            if (fixedCanvasItem.getSticker() == sticker) {
                deletePosition = mStickerList.indexOf(fixedCanvasItem);
            }
        }
        mStickerList.remove(deletePosition);
        mCanvasItemList.remove(deletePosition);
        mSelectedPosition = mCanvasItemList.size() - 1;
        hideImagePanel();
    }

    /**
     * Each finished drag becomes an undo step.
     */
    @Override
    public void onStickerDragFinished(@NonNull com.xiaopo.flying.sticker.Sticker sticker) {
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    /**
     * Touching empty canvas closes every editor panel and the gallery and returns to the home
     * toolbar; isHomePanelHide is cleared first so the close calls show the toolbar.
     */
    @Override
    public void onStickerTouchedOutside() {
        isHomePanelHide=false;
        mDuplicateButton.setVisibility(View.INVISIBLE);
        mMoveFrontButton.setVisibility(View.INVISIBLE);
        mMoveBackButton.setVisibility(View.INVISIBLE);
        mHomePanelContainer.setVisibility(View.VISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        edSticker.setVisibility(View.INVISIBLE);
        onclose();
        onClose();
        textcoordinatorLayout.setVisibility(View.INVISIBLE);
        mStickerMenuContainer.setVisibility(View.INVISIBLE);
        isBgPanelOn = false;
    }

    /**
     * A snapshot is also taken at touch-down, so one drag records one entry here and another when
     * it ends.
     */
    @Override
    public void onStickerTouchedDown(@NonNull Sticker sticker) {
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    /**
     * Selects the zoomed sticker. For text, when the text panel exists, the sticker's new font
     * size goes into the model and into the panel's size seek bar and label, e.g. 31.7 shows as
     * 31. The panel's view must exist whenever newTextFragment is set, since getView() is
     * dereferenced.
     */
    @Override
    public void onStickerZoom(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        mActiveSticker = sticker;
        for (FixedCanvasItem fixedCanvasItem : mStickerList) {
            if (fixedCanvasItem.getSticker() == sticker) {
                mSelectedPosition = mStickerList.indexOf(fixedCanvasItem);
            }
        }
        if( sticker instanceof TextSticker){
            if(newTextFragment != null) {
                SeekBar seekBar = (SeekBar) newTextFragment.getView().findViewById(R.id.fontSizeSeekbar);
                TextView tvText = (TextView) newTextFragment.getView().findViewById(R.id.fonstSizeTV);
                TextViewData data=mCanvasItemList.get(mSelectedPosition).mTextDataModel;
                data.setFonstSize( ((TextSticker) sticker).getFontSize());
                if(seekBar != null) {
                    seekBar.setProgress((int) data.getFonstSize());
                }
                if(tvText != null ) {
                    tvText.setText(String.valueOf((int) data.getFonstSize()));
                }
            }
        }
    }
    /**
     * The zoom becomes one undo step when it ends.
     */
    @Override
    public void onStickerZoomFinished(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    /**
     * Stretch gestures only clear the background-panel flag.
     */
    @Override
    public void onStickerHorizontalScale(@Nullable Sticker sticker) {
        isBgPanelOn = false;
    }

    @Override
    public void onStickerVerticalScale(@Nullable Sticker sticker) {
        isBgPanelOn = false;
    }

    /**
     * After a rotation, a text sticker reopens the text dialog for the selected item; the option
     * panels close and the rotation is recorded as one undo step.
     */
    @Override
    public void onStickerRotateFinished(@NonNull Sticker sticker) {
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
        if (sticker instanceof TextSticker) {
            updateContentTextSticker(mCanvasItemList.get(mSelectedPosition).mTextDataModel);
        }
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        mStickerMenuContainer.setVisibility(View.INVISIBLE);
        removeImagePanel();
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    /**
     * Builds two 1-pixel blue lines for a snap point: one a tile wide at half the tile height,
     * with its left margin at the point's x minus half the sticker's width, and one a tile high at
     * the point's x. Example: x 540 with a 200-pixel-wide sticker gives a left margin of 440.
     */
    @Override
    public void onSnapPointDone(PointF position) {
        int[] displayDomensions = AspectRatioUtils.returnTileDomensssions(mCurrentWidth, mSelectedAspectRatioType);
        View mVerticalSnapLine;
        mVerticalSnapLine = new View(getActivity());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                displayDomensions[0], 1);
        int xCordinates = (int) (position.x - (mActiveSticker.getWidth() / 2));
        int yCordinates = displayDomensions[1] / 2;
        params.setMargins(xCordinates, yCordinates, 0, 0);
        mVerticalSnapLine.setLayoutParams(params);
        mVerticalSnapLine.setBackgroundColor(Color.BLUE);
        View mHorizontalSnapLine;
        mHorizontalSnapLine = new View(getActivity());
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                1, displayDomensions[1]);
        int xslop = (int) position.x;
        int yslop = 0;
        params2.setMargins(xslop, yslop, 0, 0);
        mHorizontalSnapLine.setLayoutParams(params2);
        mHorizontalSnapLine.setBackgroundColor(Color.BLUE);
    }

    /**
     * Each finished straight move is one undo step.
     */
    @Override
    public void onStickerVerticalMovementFinished(@NonNull Sticker sticker) {
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    @Override
    public void onStickerHorizontalMovementFinished(@NonNull Sticker sticker){
            saveCurrentVIewStateToModel();
            addCurrentStateToUndo();
            saveStatusToLocalStorage();
        }

    /**
     * Opens the editor that matches mActiveSticker: the colour and opacity editor for a vector
     * sticker, the text panel for text. When it is neither, mask and border items get the image
     * option row and other kinds get no panel. Duplicate is offered only for the two sticker
     * kinds, and the sticker view is then marked as having a selection.
     */
    public void addImageControlUi() {
        removeallbubble();

        if (mActiveSticker instanceof RichPathBitmapSticker) {
            mImageControlAdapter = new CanvasImageControlAdapter(PanoMenuUtils.returnStickerIconArray(), PanoMenuUtils.returnStickerMenuValueArray(getActivity()), "light", this,  getActivity());
            mDuplicateButton.setVisibility(View.VISIBLE);
            initStickerEditorFragment(0);
            mImagePanelContainer.setVisibility(View.INVISIBLE);
            textcoordinatorLayout.setVisibility(View.INVISIBLE);
            mStickerMenuContainer.setVisibility(View.VISIBLE);
            mBGPanelContainer.setVisibility(View.INVISIBLE);
            mHomePanelContainer.setVisibility(View.INVISIBLE);

        } else if (mActiveSticker instanceof TextSticker) {

            mDuplicateButton.setVisibility(View.VISIBLE);
            newTextContainer();

            mImagePanelContainer.setVisibility(View.INVISIBLE);
            textcoordinatorLayout.setVisibility(View.VISIBLE);
            mStickerMenuContainer.setVisibility(View.INVISIBLE);
            mBGPanelContainer.setVisibility(View.INVISIBLE);
            mBGPanelContainer.setVisibility(View.INVISIBLE);
            mHomePanelContainer.setVisibility(View.INVISIBLE);

        } else {
            // Reads mStickerList at mSelectedPosition, so the selection must be set before this
            // runs.
            FixedCanvasItem fixedCanvasItem = mStickerList.get(mSelectedPosition);
            if (fixedCanvasItem.getCavasItemType().equals("mask_image") || fixedCanvasItem.getCavasItemType().equals("border_image")) {
                mImageControlAdapter = new CanvasImageControlAdapter(PanoMenuUtils.returnFixedTemplateImageIconArray(), PanoMenuUtils.returnFixedTemplateImageMenuValueArray(getActivity()), "light", this,  getActivity());
                mDuplicateButton.setVisibility(View.INVISIBLE);
                RecyclerView rvAspectList = new RecyclerView(getActivity());
                rvAspectList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                rvAspectList.setAdapter(mImageControlAdapter);
                mImagePanelContainer.addView(rvAspectList);
                mImagePanelContainer.setVisibility(View.VISIBLE);
                textcoordinatorLayout.setVisibility(View.INVISIBLE);
                mStickerMenuContainer.setVisibility(View.INVISIBLE);
                mBGPanelContainer.setVisibility(View.INVISIBLE);
                mHomePanelContainer.setVisibility(View.INVISIBLE);
            }
        }
        mStickerView.setIsSelected(true);

    }
    /**
     * Builds the vector-sticker editor in the sticker menu: the layout is inflated anew, the
     * sticker's paths are grouped by fill colour, and one swatch per colour is listed with index
     * preselected. A swatch tap reaches onItemClick, the opacity button shows a seek bar, and the
     * tick closes the editor and records the state. mActiveSticker must be a RichPathBitmapSticker
     * here.
     */
    private void initStickerEditorFragment(int index) {
        mStickerMenuContainer.removeAllViews();
        stickerFragment = getLayoutInflater().inflate(R.layout.fragment_sticker_editor, null);
        stickerFragment.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mStickerMenuContainer.addView(stickerFragment);

        mStickerMenuOptions = (LinearLayout) stickerFragment.findViewById(R.id.editorTool);
        mStickerMenuOptions.setVisibility(View.INVISIBLE);

        opacityImg = (ImageView) stickerFragment.findViewById(R.id.opacity_icon);
        tickImg = (ImageView) stickerFragment.findViewById(R.id.done_icon);


         int stickerID=mCanvasItemList.get(mSelectedPosition).mStickerID;

         richPaths = ((RichPathBitmapSticker)mActiveSticker).getRichPathDrawable().findAllRichPaths();

        ArrayList<RichPath> arr = new ArrayList<>(Arrays.asList(richPaths));

        // group the paths by fill colour, keeping the first path of each colour
        uniqueRichPaths = new ArrayList<>();
         sameRichPaths = new HashMap<>();
        // Example: paths with fills A, B, A give uniqueRichPaths [p0, p1] and sameRichPaths {A:
        // [p0, p2], B: [p1]}, so swatch 0 stands for p0 and p2.
        for (RichPath richPath: arr) {
            int color = richPath.getFillColor();
            if (!sameRichPaths.containsKey(color)) {
                uniqueRichPaths.add(richPath);
                ArrayList<RichPath> temp = new ArrayList<>();
                temp.add(richPath);
                sameRichPaths.put(color, temp);
            } else {
                sameRichPaths.get(color).add(richPath);
            }
        }

        richPathColorAdapter = new RichPathColorAdapter(getActivity(), uniqueRichPaths, index);
        richPathColorAdapter.setClickListener(this);

        RecyclerView recyclerView = stickerFragment.findViewById(R.id.color_icon_list);
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getContext());
        horizontalLayoutManagaer.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(horizontalLayoutManagaer);
        recyclerView.setAdapter(richPathColorAdapter);

        opacityImg.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                mStickerMenuOptions.setVisibility(View.VISIBLE);
                mStickerMenuOptions.removeAllViewsInLayout();
                View subView = getLayoutInflater().inflate(R.layout.opacity_seekbar_layout, null);
                // The option area gets a fixed height of 500 pixels.
                subView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
                mStickerMenuOptions.addView(subView);

                // Looked up through stickerFragment, which now contains the inflated seek bar
                // layout.
                SeekBar seekBar = (SeekBar) stickerFragment.findViewById(R.id.opacitySeekbar);
                TextView tvText = (TextView) stickerFragment.findViewById(R.id.opacityText);

                tvText.setText(String.valueOf(100));
                seekBar.setProgress((int) progressChangedValue);
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        progressChangedValue = i;
                        tvText.setText(String.valueOf(i));
                        PanoCanvasModel data = mCanvasItemList.get(mSelectedPosition);
                        RichPathDrawable mRichPathDrawable = ((RichPathBitmapSticker) mActiveSticker).getRichPathDrawable();
                        RichPath[] itrrator = mRichPathDrawable.findAllRichPaths();
                        for (RichPath richPath : itrrator) {
                            richPath.setFillAlpha(progressChangedValue/100);
                            richPath.setFillAlpha(progressChangedValue/100);
                            richPath.setStrokeAlpha(progressChangedValue/100);
                        }

                        // rebuild the sticker bitmap with the new opacity
                        Bitmap btm = ImageUtilsHelper.getBitmapFromRichPathDrawable(getContext(), mRichPathDrawable);

                        RichPathBitmapSticker bitmapSticker = new RichPathBitmapSticker(btm,mRichPathDrawable);

                        data.mIntensity = progressChangedValue;
                        FixedCanvasItem fixedCanvasItem = new FixedCanvasItem();
                        fixedCanvasItem.setCavasItemType("sticker");
                        fixedCanvasItem.setSticker(bitmapSticker);
                        // Replacing the slot rather than adding keeps both lists aligned.
                        mStickerList.set(mSelectedPosition, fixedCanvasItem);
                        mActiveSticker=bitmapSticker;
                        mStickerView.replace(mActiveSticker);
                        mStickerView.invalidate();
                        mCanvasItemList.set(mSelectedPosition, data);
                        progressChangedValue = i;
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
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

    private void removeallbubble() {
         bubbleViewplus.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the text controls: a new NewTextFragment goes into textControlMenu with the selected
     * item's text data as "texttData" when it has any, so the selection must point at an existing
     * item. The transaction is committed asynchronously, so the listener set right after is in
     * place before the fragment's lifecycle runs.
     */
    public void newTextContainer() {
        textcoordinatorLayout.setVisibility(View.VISIBLE);
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
        newTextFragment = new NewTextFragment();
        Bundle args = new Bundle();
        if(mCanvasItemList.get(mSelectedPosition).mTextDataModel != null) {
            args.putParcelable("texttData", mCanvasItemList.get(mSelectedPosition).mTextDataModel);
        }
        newTextFragment.setArguments(args);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.textControlMenu, newTextFragment);
        fragmentTransaction.commit();
        newTextFragment.setmOnTextChangedCallBackListener(this);
        newTextFragment.setmOnTextChangedCallBackListener(this);

    }

    /**
     * Shows the auto-save message once; the flag is then false, and onSaveInstanceState keeps it
     * false across recreation.
     */
    @Override
    public void onResume() {
        if(isAutoSaveShown){
            showToastMessage("Your Project will be Auto Saved");
            isAutoSaveShown = false;
        }
        super.onResume();
    }

    /**
     * Applies the text panel's data to the active text sticker and the selected model. The
     * incoming object becomes the model's text data, and each property (content, font, spacing,
     * size, colour, alignment, styles, line spacing) is pushed to the sticker. The size sets the
     * maximum text size and a base size divided by the data's scale. A redraw, undo step and draft
     * save follow; mActiveSticker must be a TextSticker and mSelectedPosition its index.
     */
    @Override
    public void onTextContentChange(TextViewData mTextDataModel, boolean isAddSticker) {
        ((TextSticker) mActiveSticker).setText(mTextDataModel.getmContent());

        mCanvasItemList.get(mSelectedPosition).mTextDataModel = mTextDataModel;
        Log.e("textT", "content" + mTextDataModel.getmContent());

        Typeface typeFace;
        if (mTextDataModel.getFontPath() != null) {
            typeFace = Typeface.createFromFile(mTextDataModel.getFontPath());
        } else {
            typeFace = Typeface.createFromFile(uri.toString());

        }

        ((TextSticker) mActiveSticker).setTypeface(typeFace);

        //space
        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setFontSpace(mTextDataModel.getFontSpace());

        // Example: a spacing of 8 gives 0.08.
        float fontSpace = mTextDataModel.getFontSpace();
        fontSpace = fontSpace / 100;
        ((TextSticker) mActiveSticker).setLetterSpacing(fontSpace);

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

        ((TextSticker) mActiveSticker).drawFontOnTextContentChange(isAddSticker);

        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();

        mStickerView.invalidate();
    }

    /**
     * Closing the text panel reopens the text dialog for the selected item.
     */
    @Override
    public void closeFragment() {
        updateContentTextSticker(mCanvasItemList.get(mSelectedPosition).mTextDataModel);
    }

    @Override
    public void closeBottomSheet() {
        onTextMenuClose();
    }

    /**
     * Image editing modes sync and save, then hand the whole item list, the selection, the tiles
     * and mRewardedPosition to the listener. Items of type "overlay" are refused with a message,
     * and an empty canvas asks for an image first. "Replace" opens the gallery for the selected
     * item; other option names do nothing.
     */
    @Override
    public void optionSelected(String optionName) {
        switch (optionName) {
            case "Tweak":
            case "Effects":
            case "Filter":
            case "Mask":
            case "ASPECT RATIO":
            case "Eraser":
            case "Image Ratio":
            case "BG Removal":
            case "Edit Sticker":
                if (mCanvasItemList.size() > 0) {
                    if (!"overlay".equals(mCanvasItemList.get(mSelectedPosition).mItemType)) {
                        saveCurrentVIewStateToModel();
                        saveStatusToLocalStorage();
                        // Tile 0 carries the aspect-ratio type to the receiver.
                        mBackgroundModelList.get(0).setmAspectRatioType(mSelectedAspectRatioType);
                        mImageContentChangeListener.onModeChange(mCanvasItemList, optionName, mSelectedPosition, mBackgroundModelList, mRewardedPosition);
                    } else {
                        Toast.makeText(getActivity(), optionName + getActivity().getString(R.string.not_allowed_for_shapes),
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    showSnackBar("Please add an image to canvas");
                }
                break;
            case "Replace":
                isHomePanelHide = true;
                newGalleryIntent();
                break;

        }
    }

    /**
     * Runs once the project is loaded: stores the response, sizes the card to all tiles side by
     * side, takes the item list and ratio from the response, then builds item views, loads undo
     * history and builds tile backgrounds, in that order, and unlocks the sticker view. The
     * background list must be non-empty, since entry 0 gives the tile size.
     */
    @Override
    public void prepareCanvas(ProjectCreateResponse projectCreateResponse) {
        mProjectCreateResponse = projectCreateResponse;
        isTransparent = projectCreateResponse.isTransparent();

        mBackgroundModelList = projectCreateResponse.getBackgroundModelList();
        // Example: tiles of 1080 by 1350 with 3 tiles give a card of 3240 by 1350.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mBackgroundModelList.get(0).getLayout_width() * mBackgroundModelList.size(), mBackgroundModelList.get(0).getLayout_height());
        mImageCard.setLayoutParams(layoutParams);
        // The response's own list becomes the live list here; setCanvasItemList is the path that
        // copies.
        mCanvasItemList = projectCreateResponse.getCanvasItemList();
        mSelectedAspectRatioType = projectCreateResponse.getAspectRatio();

        Log.e("viewT", "mBackgroundModelList -->" + mBackgroundModelList.size());
        Log.e("viewT", "mCanvasItemList -->" + mCanvasItemList.size());
        Log.e("viewT", "width -->" + mBackgroundModelList.get(0).getLayout_width() * mBackgroundModelList.size());
        Log.e("viewT", "height -->" + mBackgroundModelList.get(0).getLayout_height());

        // Views are built before history is fetched, so the baseline snapshot copies the models
        // after initCanvasModelData has filled in any resolved font paths.
        initCanvasModelData();
        fetchUndoRedo();
        drawBackgroundModelData();
        mStickerView.setLocked(false);

    }


    /**
     * Adds one image view per tile to the background panel, sized from its model, and loads the
     * tile's texture with Glide. Undo and redo replace mBackgroundModelList without calling this.
     */
    private void drawBackgroundModelData() {
        Log.e("viewT", "bg size" + mBackgroundModelList.size());
        for (BackgroundModel backgroundModel : mBackgroundModelList) {
            ImageView mImageView = new ImageView(getActivity());
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(backgroundModel.getLayout_width(), backgroundModel.getLayout_height());
            mImageView.setLayoutParams(mLayoutParams);
            mBgPanelLayout.addView(mImageView);
            Glide.with(getActivity()).load(backgroundModel.getmTextureUrl()).into(mImageView);

        }
    }


    /**
     * Restores a whole serialised undo stack, unless the stored string is empty or "default", then
     * pushes the state now on screen on top with the previous top's scroll offset, so the top
     * matches the screen as enableUndoRedo expects.
     */
    @Override
    public void getUndoRedoHistory(UndoRedoEntity undoRedoEntity) {
        String undoString = undoRedoEntity.getUndoHistory();
        if (undoString != null) {
            if (!undoString.isEmpty() && !undoString.equals("default")) {
                Type type = new TypeToken<Stack<PanoHistoryModel>>() {
                }.getType();
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(Uri.class, new UriDeserializer())
                        .create();
                // Replaces the stack object, dropping anything pushed before.
                undoStack = gson.fromJson(undoString, type);
            }
        }
        int svX = 0;
        if (!undoStack.isEmpty()) {
            svX = undoStack.peek().getScrollViewX();
        }
        PanoHistoryModel undoObject = new PanoHistoryModel(copyCanvasItemList(mCanvasItemList), copyBackgroundItemList(mBackgroundModelList), mSelectedPosition, svX);
        undoStack.push(undoObject);
        enableUndoRedo();
    }

    /**
     * Pushes each stored snapshot in list order, so the list must be oldest first, then pushes the
     * state now on screen as the new top with the previous top's scroll offset. With no stored
     * entries the stack gains only this entry.
     */
    @Override
    public void initWithAllUndoEntity(List<UndoEntity> undoEntities) {
        if (undoEntities != null) {
            if (undoEntities.size() > 0) {
                for (UndoEntity undoEntity : undoEntities) {
                    String dateStr = undoEntity.getUndoString();
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapter(Uri.class, new UriDeserializer())
                            .create();
                    PanoHistoryModel history = gson.fromJson(dateStr, PanoHistoryModel.class);
                    undoStack.push(history);
                }
            }
        }
        int svX = 0;
        if (!undoStack.isEmpty()) {
            svX = undoStack.peek().getScrollViewX();
        }
        PanoHistoryModel undoObject = new PanoHistoryModel(copyCanvasItemList(mCanvasItemList), copyBackgroundItemList(mBackgroundModelList), mSelectedPosition, svX);
        undoStack.push(undoObject);
        enableUndoRedo();
    }

    /**
     * A swatch tap marks the opacity button as inactive and opens the colour grid for that
     * swatch's colour group.
     */
    @Override
    public void onItemClick(View view, int position) {
        opacityImg.setImageResource(R.drawable.ic_opacity1);
        opacityImg.setBackgroundColor(Color.BLACK);

        initColorPanel(position);
    }

    /**
     * Shows a five-column colour grid; a picked colour goes to onPathColorUpdated with the swatch
     * index captured here.
     */
    public void initColorPanel(int index) {
        mStickerMenuOptions.setVisibility(View.VISIBLE);
        mStickerMenuOptions.removeAllViewsInLayout();
        View mView = getLayoutInflater().inflate(R.layout.color_recycler_layout, null);
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,500));
        mStickerMenuOptions.addView(mView);
        RecyclerView mPathColorRecycler =  stickerFragment.findViewById(R.id.stickerColorRecycler);
        mPathColorRecycler.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mPathColorRecycler.setAdapter(new ColorAdapter(getActivity(), "light", new ColorAdapter.OnColotSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onColorSelected(int color) {
                onPathColorUpdated(color, index);

            }
        }));
    }

    /**
     * Recolours one colour group of the active vector sticker. Paths are grouped by fill colour as
     * in initStickerEditorFragment, so position matches the swatch. The group's old colour is its
     * fill, or its stroke when the fill is transparent. The model's colour-update entries are
     * updated so rebuilds replay the change, the paths are recoloured, and a new sticker built
     * from the drawable takes the old one's place in the view and in mStickerList, followed by an
     * undo step.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onPathColorUpdated(int pathColor, int position) {
        PanoCanvasModel canvasItem = mCanvasItemList.get(mSelectedPosition);
        RichPathBitmapSticker currentSticker = (RichPathBitmapSticker) mActiveSticker;
        RichPathDrawable richPathDrawable = currentSticker.getRichPathDrawable();
        ArrayList<RichPath> list = new ArrayList<>(Arrays.asList(richPathDrawable.findAllRichPaths()));
        ArrayList<RichPath> mPathColorList = new ArrayList<>();
        HashMap<Integer, ArrayList<RichPath>> mMap = new HashMap<>();
        // group paths by fill colour, keeping the first path of each colour
        for (RichPath mRichPath : list) {
            int color = mRichPath.getFillColor();
            if (!mMap.containsKey(color)) {
                mPathColorList.add(mRichPath);
                ArrayList<RichPath> temp = new ArrayList<>();
                temp.add(mRichPath);
                mMap.put(color, temp);
            } else {
                ArrayList<RichPath> lst = mMap.get(color);
                lst.add(mRichPath);
            }
        }

        ArrayList<RichPath> lst = mMap.get(mPathColorList.get(position).getFillColor());

        // Fully transparent, which is 0 as an int and matches the != 0 checks elsewhere.
        int colorT = Color.parseColor("#00000000");
        int oldColor;
        if (mPathColorList.get(position).getFillColor() != colorT) {
            oldColor = mPathColorList.get(position).getFillColor();
        } else {
            oldColor = mPathColorList.get(position).getStrokeColor();
        }

        List<PathColorUpdateModel> colorU = canvasItem.mStickerDataModel.getPathColorUpdate();
        // An entry not yet changed matches on its first colour; an entry already changed matches
        // on its current new colour. Example: {old A, new B}, then picking C on the B group,
        // becomes {old A, new C}, so a rebuild maps A straight to C.
        for (PathColorUpdateModel j : colorU) {
            if (j.getNewColor() == 0) {
                if (j.getOldColor() == oldColor) {
                    j.setNewColor(pathColor);
                }
            } else if (j.getNewColor() != 0 && j.getNewColor() == oldColor) {
                j.setNewColor(pathColor);
            }
        }

        richPathColorAdapter.notifyDataSetChanged();

        // Paths with no fill take the colour as stroke; the others take it as fill.
        for (RichPath richPath : lst) {
            if (richPath.getFillColor() == colorT) {
                richPath.setStrokeColor(pathColor);
            } else {
                richPath.setFillColor(pathColor);
            }
        }

        Bitmap drawable = ImageUtilsHelper.getBitmapFromRichPathDrawable(getContext(), richPathDrawable);
        currentSticker = new RichPathBitmapSticker(drawable, richPathDrawable);

        FixedCanvasItem fixedCanvasItem = new FixedCanvasItem();
        fixedCanvasItem.setSticker(currentSticker);
        fixedCanvasItem.setCavasItemType("sticker");

        mStickerList.set(mSelectedPosition, fixedCanvasItem);
        mActiveSticker = currentSticker;
        mStickerView.replace(mActiveSticker, true);
        mStickerView.invalidate();

        mCanvasItemList.set(mSelectedPosition, canvasItem);
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    /**
     * Paid stickers send free users to the payment screen; everything else starts the download.
     * isPaid and stickerList must be indexed alike by stickerPosition.
     */
    @Override
    public void messageFromFragment
            (int stickerPosition, ArrayList<String> stickerList, ArrayList<Boolean> isPaid, View
                    view) {
        if (isPaid.get(stickerPosition).booleanValue() && !mTemplateFixedViewModel.isPaidUser()) {
            Bundle bundle = new Bundle();
            bundle.putString("payment_init", "sticker payment");
            startActivity(PaymentActivity.newInent(getActivity(), bundle));

        } else {
            // The progress bar is hidden in the UI callback after the download, or when it fails.
            showProgressBar();
            saveXMLStickerLocally(stickerList.get(stickerPosition));
        }
    }

    /**
     * Downloads a sticker file on the sticker thread into files/Sticker/<folder>/<name>, using the
     * last two URL path segments; ".../shapes/star.svg" becomes Sticker/shapes/star.svg. The file
     * is parsed into a drawable and handed to updateCurrentCanvasModel on the UI thread. On an
     * IOException the progress bar is hidden and nothing is added.
     */
    public void saveXMLStickerLocally(final String stickerUrl) {
        mStickerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(stickerUrl);
                    // Wrapped with Firebase Performance instrumentation so the request is
                    // measured; this connection supplies the content length.
                    URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    connection.connect();

                    File path = new File(getActivity().getFilesDir(), "Sticker");
                    if (!path.exists()) {
                        path.mkdirs();
                    }
                    String fileName = stickerUrl.substring(stickerUrl.lastIndexOf('/') + 1, stickerUrl.length());
                    String[] mSegements = stickerUrl.split("/");
                    File directory = new File(path, mSegements[mSegements.length - 2]);

                    if (!directory.exists()) {
                        directory.mkdirs();
                    }

                    File file = new File(directory, fileName);

                    // An existing file is kept and then overwritten by the output stream.
                    file.createNewFile();
                    // The buffer is the content length capped at 8192 bytes, e.g. 3000 for a
                    // 3000-byte file, and 8192 when the length is -1.
                    int fileLength = connection.getContentLength();

                    // The bytes come from a second instrumented stream on the same URL.
                    InputStream input = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url));
                    OutputStream output = new FileOutputStream(file);

                    // content length is -1 when the server does not send it
                    byte data[] = new byte[fileLength > 0 ? Math.min(fileLength, 8192) : 8192];
                    int count;

                    while ((count = input.read(data)) != -1) {
                        output.write(data, 0, count);
                    }

                    output.flush();
                    output.close();
                    input.close();

                    // A content URI from the app's FileProvider lets the parser open the file
                    // through a resolver.
                    Uri mappingUri = FileProvider.getUriForFile(getActivity(), "com.quarinia.panoslicepro.fileprovider", file);
                    RichPathDrawable richPathDrawable = new RichPathParser().getRichPathDrawableFromUri(getActivity(), mappingUri);
                    // Views may change only on the UI thread, so the sticker is attached there.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateCurrentCanvasModel(mappingUri, stickerUrl, richPathDrawable);
                            hideProgressBar();
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                    hideProgressBarOnUiThread();
                }
            }
        });
    }

    private void clearCanvas() {
    }


    /**
     * Adds a downloaded vector sticker as a new item. Each distinct colour of the drawable, the
     * fill when non-zero and otherwise the stroke, is recorded once with new colour 0, meaning not
     * yet changed; onPathColorUpdated fills these in later. The sticker joins the view and both
     * lists, becomes selected and active, snap points are set for the tiles, and the addition is
     * one undo step.
     */
    public void updateCurrentCanvasModel(Uri uri, String serverUrl, RichPathDrawable richPathDrawable) {
        PanoCanvasModel panoCanvasModel = new PanoCanvasModel();
        panoCanvasModel.mItemType = "sticker";
        panoCanvasModel.mStickerDataModel = new StickerDataModel();
        panoCanvasModel.mBackgroundColor = this.mSelectedColor;
        panoCanvasModel.mImageUri = uri.toString();
        panoCanvasModel.mOriginalUri = uri.toString();
        panoCanvasModel.mServerUrl = serverUrl;
        panoCanvasModel.mStickerURL = serverUrl;
        List<RichPath> findAllRichPathsAsList = richPathDrawable.findAllRichPathsAsList();
        ArrayList stickerColors = new ArrayList();
        ArrayList pathColorUpdates = new ArrayList();
        for (RichPath richPath : findAllRichPathsAsList) {
            PathColorUpdateModel pathColorUpdateModel = new PathColorUpdateModel();
            if (richPath.getFillColor() != 0) {
                // isColorExist keeps each colour once; fills A, B, A give two entries.
                if (!CommonUtils.isColorExist(stickerColors, richPath.getFillColor())) {
                    pathColorUpdateModel.setOldColor(richPath.getFillColor());
                    stickerColors.add(Integer.valueOf(richPath.getFillColor()));
                    pathColorUpdateModel.setNewColor(0);
                    pathColorUpdates.add(pathColorUpdateModel);
                }
            } else if (richPath.getStrokeColor() != 0 && !CommonUtils.isColorExist(stickerColors, richPath.getStrokeColor())) {
                pathColorUpdateModel.setOldColor(richPath.getStrokeColor());
                stickerColors.add(Integer.valueOf(richPath.getStrokeColor()));
                pathColorUpdateModel.setNewColor(0);
                pathColorUpdates.add(pathColorUpdateModel);
            }
        }
        panoCanvasModel.mStickerDataModel.setStickerColor(stickerColors);
        panoCanvasModel.mStickerDataModel.setPathColorUpdate(pathColorUpdates);
        RichPathBitmapSticker richPathBitmapSticker = new RichPathBitmapSticker(ImageUtilsHelper.getBitmapFromRichPathDrawable(getActivity(), richPathDrawable), richPathDrawable);
        this.mStickerView.addSticker(richPathBitmapSticker);
        FixedCanvasItem fixedCanvasItem = new FixedCanvasItem();
        fixedCanvasItem.setCavasItemType("sticker");
        fixedCanvasItem.setSticker(richPathBitmapSticker);
        this.mStickerList.add(fixedCanvasItem);
        this.mImageCount++;
        // Tells the sticker view how many tiles the canvas spans.
        this.mStickerView.setSliceCount(this.mBackgroundModelList.size());
        this.mCanvasItemList.add(panoCanvasModel);
        this.mSelectedPosition = this.mCanvasItemList.size() - 1;
        this.mActiveSticker = richPathBitmapSticker;
        this.mStickerView.bringToFront();
        updateSnapPoint();
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    // Snap points at every half tile width, on the vertical middle of the tiles.
    private void updateSnapPoint() {
        ArrayList points = new ArrayList();
        int[] returnTileDomensssions = AspectRatioUtils.returnTileDomensssions(this.mCurrentWidth, this.mSelectedAspectRatioType);
        // Points sit at every half tile except the two outer edges, on the vertical middle.
        // Example: 3 tiles of 1080 by 1350 give i from 1 to 5, so x = 540, 1080, 1620, 2160, 2700
        // and y = 675.
        for (int i = 1; i < this.mBackgroundModelList.size() * 2; i++) {
            PointF pointF = new PointF();
            pointF.set((returnTileDomensssions[0] / 2.0f) * i, returnTileDomensssions[1] / 2);
            points.add(pointF);
        }
        this.mStickerView.addPoints(points);
    }

    /**
     * Called by the dialog opened from updateContentTextSticker: sets the new content on the
     * active text sticker, fits the text, stores the data on the selected model and shows the text
     * panel again. mActiveSticker must be the selected text sticker; no undo step is recorded
     * here.
     */
    @Override
    public void submitTextData(TextViewData textViewData) {
        TextSticker textSticker = (TextSticker) this.mActiveSticker;
        textSticker.setText(textViewData.getmContent());
        this.mStickerView.replace(this.mActiveSticker);
        textSticker.resizeText();
        this.mPanoCanvasModel = this.mCanvasItemList.get(this.mSelectedPosition);
        this.mPanoCanvasModel.mTextDataModel = textViewData;
        this.mStickerView.invalidate();
        newTextContainer();
    }

    /**
     * Dismisses the text dialog opened by updateContentTextSticker and returns to the home
     * toolbar.
     */
    @Override
    public void close() {
        this.editTextFragment.dismiss();
        onTextMenuClose();
    }

    /**
     * Puts the first picked image into the selected item. The model gets the image URI and its
     * server URL is cleared, so later clicks open the image options instead of the gallery. A mask
     * item gets a new MaskImageLayout that takes the old view's place; a border item gets the
     * image and a 2x scale after layout; a PNG item just gets the image. The change is one undo
     * step and the image options open.
     */
    @Override
    public void onSubmitImageData(List<Uri> uriArrayList, boolean isReplaceImage) {
        Uri uri = uriArrayList.get(0);
        PanoCanvasModel panoCanvasModel = this.mCanvasItemList.get(this.mSelectedPosition);
        panoCanvasModel.mImageUri = uri.toString();
        panoCanvasModel.mOriginalUri = uri.toString();
        panoCanvasModel.mServerUrl = null;
        FixedCanvasItem fixedCanvasItem = this.mStickerList.get(this.mSelectedPosition);
        if (fixedCanvasItem.getCavasItemType().equals("mask_image")) {
            final MaskImageLayout maskImageLayout = fixedCanvasItem.getMaskImageLayout();
            // The picked image is scaled to fit the mask's box before it goes into the new layout.
            Bitmap scaleKeepAspectRation = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), uri, panoCanvasModel.mMaskImageData.getLayoutWidth(), panoCanvasModel.mMaskImageData.getLayoutHeight());
            final MaskImageLayout newMaskImageLayout = new MaskImageLayout(getActivity());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(panoCanvasModel.mMaskImageData.getLayoutWidth(), panoCanvasModel.mMaskImageData.getLayoutHeight());
            layoutParams.setMargins(panoCanvasModel.mMaskImageData.getLayoutMarginStart(), panoCanvasModel.mMaskImageData.getLayoutMarginTop(), 0, 0);
            newMaskImageLayout.setLayoutParams(layoutParams);
            newMaskImageLayout.addActualImageUriBitmap(uri, scaleKeepAspectRation);
            newMaskImageLayout.addMaskImageServerUrl(panoCanvasModel.mMaskImageData.getMaskUrl());
            newMaskImageLayout.setmPanoCanvasModel(panoCanvasModel);
            newMaskImageLayout.setMaskImageLayoutListener(new MaskImageLayout.IMaskImageLayoutListener() {
                @Override
                public void onDeleteButtonClick() {
                    panoCanvasModel.mImageUri = null;
                    maskImageLayout.addActualImagePlusServerUrl(panoCanvasModel.mMaskImageData.getUrl());
                }

                @Override
                public void onImageClick() {
                    mSelectedPosition = mCanvasItemList.indexOf(panoCanvasModel);
                    mActiveSticker = mStickerList.get(mSelectedPosition).getSticker();
                    if (panoCanvasModel.mServerUrl != null && panoCanvasModel.mServerUrl.contains("Canvas+Assets")) {
                        isHomePanelHide = true;
                        newGalleryIntent();
                        return;
                    }
                    addImageControlUi();
                }
            });
            // The old view leaves relativeLayout and the new one takes its place in the
            // FixedCanvasItem, so mStickerList still lines up with mCanvasItemList.
            this.relativeLayout.removeView(maskImageLayout);
            // Starts the new image at twice its scale inside the mask.
            newMaskImageLayout.setScale(2.0f);
            this.relativeLayout.addView(newMaskImageLayout);
            fixedCanvasItem.setMaskImageLayout(newMaskImageLayout);
        } else if (fixedCanvasItem.getCavasItemType().equals("border_image")) {
            final BoderImageView boderImageView = fixedCanvasItem.getBoderImageView();
            boderImageView.setImageURI(uri);
            // Runs once after the next layout so the scale is applied to the measured view.
            boderImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    boderImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    boderImageView.setScale(2.0f);
                }
            });
        } else if (fixedCanvasItem.getCavasItemType().equals("sticker_png")) {
            fixedCanvasItem.getImageView().setImageURI(uri);
        }
        // The new mask view was added to relativeLayout last, so the sticker view is moved to the
        // end of the drawing order again.
        this.mStickerView.bringToFront();
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
        removeImagePanel();
        addImageControlUi();
    }

    /**
     * Hides the gallery sheet; the home toolbar returns only when isHomePanelHide is not set.
     */
    @Override
    public void onClose() {
        this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        this.coordinatorLayout.setVisibility(View.GONE);
        this.mBGPanelContainer.setVisibility(View.INVISIBLE);
        if (!this.isHomePanelHide) {
            this.mHomePanelContainer.setVisibility(View.VISIBLE);
        }
    }

    // Picks the image url that fits the selected aspect ratio.
    @Override
    public void onSubmitImageCanvas(String squareUrl, String storyUrl, String landscapeUrl, boolean isPexelImageReplace) {
        // Landscape names take the landscape URL; story, portrait and the other story names take
        // the story URL; square names and any other value take the square URL.
        // mSelectedAspectRatioType must be non-null, since switching on a null String throws.
        Log.e("maskT", "mSelectedAspectRatioType" + this.mSelectedAspectRatioType);
        switch (this.mSelectedAspectRatioType) {
            case "Facebook Square":
                saveStickerLocal(squareUrl);
                break;
            case "Facebook Story":
                saveStickerLocal(storyUrl);
                break;
            case "Instagram Landscape":
            case "Landscape":
            case "landscape":
                saveStickerLocal(landscapeUrl);
                break;
            case "Instagram Portrait":
            case "Portrait":
            case "portrait":
                saveStickerLocal(storyUrl);
                break;
            case "Instagram Square":
            case "Square":
            case "square":
                saveStickerLocal(squareUrl);
                break;
            case "Instagram Story":
            case "Story":
            case "story":
                saveStickerLocal(storyUrl);
                break;
            case "LinkedIn Story":
                saveStickerLocal(storyUrl);
                break;
            case "WhatsApp Story":
                saveStickerLocal(storyUrl);
                break;
            default:
                saveStickerLocal(squareUrl);
                break;
        }
        // The progress bar is hidden in addPexelImagetoCanvas, which runs after a successful
        // download, or by saveStickerLocal when the download fails.
        showProgressBar();
    }


    /**
     * Downloads an image on the sticker thread into the app files folder under the URL's last path
     * segment, in 1 KB reads, and on success calls addPexelImagetoCanvas on the UI thread. A URL,
     * protocol or I/O failure hides the progress bar. If the fragment is detached when the
     * download ends, the image is not attached.
     */
    private void saveStickerLocal(final String imageUrl) {
        this.mStickerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.e("maskT", "save sticker locally try");
                    URL url = new URL(imageUrl);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.connect();
                    String[] split = imageUrl.split("/");
                    final File file = new File(getContext().getFilesDir(), split[split.length - 1]);
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    InputStream inputStream = httpURLConnection.getInputStream();
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.close();
                    inputStream.close();
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.e("maskT", "save sticker locally run");
                                addPexelImagetoCanvas(Uri.fromFile(file), imageUrl);
                            }
                        });
                    } else {
                        Log.e("maskT", "save sticker locally null");
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    hideProgressBarOnUiThread();
                } catch (ProtocolException e) {
                    e.printStackTrace();
                    hideProgressBarOnUiThread();
                } catch (IOException e) {
                    e.printStackTrace();
                    hideProgressBarOnUiThread();
                }
            }
        });
    }

    /**
     * Puts a downloaded gallery image into the selected item like onSubmitImageData, but keeps the
     * server URL on the model and also counts the image in mImageCount. Mask items get a new
     * layout in the old one's place; border items get the image and, after layout, are marked as
     * already added and scaled 2x. Other kinds only update the model. The change is one undo step
     * and the image options open.
     */
    private void addPexelImagetoCanvas(Uri uri, String serverUrl) {
        hideProgressBar();
        PanoCanvasModel panoCanvasModel = this.mCanvasItemList.get(this.mSelectedPosition);
        panoCanvasModel.mImageUri = uri.toString();
        panoCanvasModel.mOriginalUri = uri.toString();
        panoCanvasModel.mServerUrl = serverUrl;
        FixedCanvasItem fixedCanvasItem = this.mStickerList.get(this.mSelectedPosition);
        this.mActiveSticker = fixedCanvasItem.getSticker();
        if (fixedCanvasItem.getCavasItemType().equals("mask_image")) {
            final MaskImageLayout maskImageLayout = fixedCanvasItem.getMaskImageLayout();
            Bitmap scaleKeepAspectRation = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), uri, panoCanvasModel.mMaskImageData.getLayoutWidth(), panoCanvasModel.mMaskImageData.getLayoutHeight());
            final MaskImageLayout newMaskImageLayout = new MaskImageLayout(getActivity());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(panoCanvasModel.mMaskImageData.getLayoutWidth(), panoCanvasModel.mMaskImageData.getLayoutHeight());
            layoutParams.setMargins(panoCanvasModel.mMaskImageData.getLayoutMarginStart(), panoCanvasModel.mMaskImageData.getLayoutMarginTop(), 0, 0);
            newMaskImageLayout.setLayoutParams(layoutParams);
            newMaskImageLayout.addActualImageUriBitmap(uri, scaleKeepAspectRation);
            newMaskImageLayout.addMaskImageServerUrl(panoCanvasModel.mMaskImageData.getMaskUrl());
            newMaskImageLayout.setmPanoCanvasModel(panoCanvasModel);
            newMaskImageLayout.setMaskImageLayoutListener(new MaskImageLayout.IMaskImageLayoutListener() {
                @Override
                public void onDeleteButtonClick() {
                    panoCanvasModel.mImageUri = null;
                    maskImageLayout.addActualImagePlusServerUrl(panoCanvasModel.mMaskImageData.getUrl());
                }

                @Override
                public void onImageClick() {
                    mSelectedPosition = mCanvasItemList.indexOf(panoCanvasModel);
                    mActiveSticker = mStickerList.get(mSelectedPosition).getSticker();
                    if (panoCanvasModel.mServerUrl != null && panoCanvasModel.mServerUrl.contains("Canvas+Assets")) {
                        newGalleryIntent();
                        return;
                    }
                    addImageControlUi();
                }
            });
            this.relativeLayout.removeView(maskImageLayout);
            newMaskImageLayout.setScale(2.0f);
            this.relativeLayout.addView(newMaskImageLayout);
            fixedCanvasItem.setMaskImageLayout(newMaskImageLayout);
        } else if (fixedCanvasItem.getCavasItemType().equals("border_image")) {
            final BoderImageView boderImageView = fixedCanvasItem.getBoderImageView();
            boderImageView.setImageURI(uri);
            boderImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    boderImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    boderImageView.setAlreadyAdded(true);
                    boderImageView.setScale(2.0f);
                }
            });
        }
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
        this.mStickerView.bringToFront();
        this.mImageCount++;
        removeImagePanel();
        addImageControlUi();
    }

    /**
     * Same steps as onClose, for the other gallery close interface.
     */
    @Override
    public void onclose() {
        this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        this.coordinatorLayout.setVisibility(View.GONE);
        this.mBGPanelContainer.setVisibility(View.INVISIBLE);
        if (!this.isHomePanelHide) {
            this.mHomePanelContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dismissRural() {
    }

    @Override
    public void handleError(Throwable e) {
    }

    @Override
    public void onStickerAdded(@NonNull Sticker sticker) {
    }

    @Override
    public void onStickerDoubleTapped(@NonNull Sticker sticker) {
    }

    @Override
    public void onStickerFlipped(@NonNull Sticker sticker) {
    }}
