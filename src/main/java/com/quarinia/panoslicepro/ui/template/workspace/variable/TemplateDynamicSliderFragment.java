/*
 * Runs an Android editing screen in which a row of background tiles sits under a StickerView of
 * text, vector and bitmap items, and every edit is mirrored into models that can be serialised.
 * Loading runs in stages. onCreate reads the project id and flags and starts three HandlerThreads.
 * onViewCreated asks the activity-scoped TemplateDynamicViewModel for the project. prepareCanvas
 * then draws the tiles, hands item file lookup to a background thread and builds stickers on the
 * main thread in setUpProject. Finished gestures and panel confirmations usually call
 * saveCurrentVIewStateToModel, addCurrentStateToUndo and saveStatusToLocalStorage in that order,
 * so matrices reach the models before a snapshot is stored and the draft is written. Undo and redo
 * swap whole model lists and redraw every sticker, while sticker and photo downloads run on a
 * worker thread and return to the UI thread to add or replace the selected item.
 */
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
import android.annotation.SuppressLint;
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
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Toast;
import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.quarinia.obscura.model.PanoImageModel;
import com.quarinia.obscura.model.PathColorUpdateModel;
import com.quarinia.obscura.model.StickerDataModel;
import com.quarinia.obscura.utils.QuariNiaFileUtils;
import com.quarinia.obscura.utils.SharedPreferncesUtils;
import com.quarinia.obscura.utils.canvas.QuariNiaImageUtils;
import com.quarinia.obscura.utils.common.UriDeserializer;
import com.quarinia.obscura.utils.common.UriSerializer;
import com.quarinia.obscura.view.adapter.common.ColorAdapter;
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
import java.util.Map;

/**
 * Fragment hosting the dynamic slider template editor: it sets up its state,
 * inflates the layout and loads the project.
 *
 * Editing screen for a dynamic template. It registers itself as the sticker view's operation
 * listener and as the more-options sheet's listener and target, so those components report back
 * here.
 *
 * Editor for a template made of tiles laid side by side in a scrolling strip. Stickers sit on top,
 * and the undo history is also saved per project.
 *
 * Template workspace where the canvas is a row of equal background tiles. Tile views, background
 * models and divider lines are kept in parallel lists, one entry per tile, so every add or remove
 * must touch all of them.
 *
 * Template workspace fragment that keeps a sticker canvas in step with a list of PanoCanvasModel
 * items. Index i of mCanvasItemList and index i of mStickerList describe the same item, and
 * mSelectedPosition points into both.
 *
 * Template slide editor that rebuilds its stickers from PanoCanvasModel items and keeps those
 * items in sync with text, color and transform edits.
 *
 * Canvas editing fragment for a template. It rebuilds stickers from mCanvasItemList and receives
 * callbacks from the sticker, text, gallery, background, colour and undo/redo parts of the UI.
 *
 * Canvas workspace for a dynamic template; prepareCanvas fills it from a ProjectCreateResponse and
 * also serves as the listener for the canvas tools it implements.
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
     * Ratio labels that match the literal strings initTextureListPanel switches on to choose a
     * texture set. Whichever label mSelectedAspectRatioType holds is also what AspectRatioUtils
     * receives to size every tile.
     */
    public static final String RATIO_1_1 = "1:1";
    public static final String RATIO_4_5 = "4:5";
    public static final String RATIO_16_9 = "16:9";
    /**
     * Log tag for the debug lines of this class; several other log calls use the literal tags
     * "dynamicT", "dynaT" and "canvaT" instead, so searching logs needs all of them.
     */
    private static final String TAG = "TemplateDynamicSliderFragment";
    /**
     * Holds the gallery bottom sheet. newGalleryIntent makes it visible, and both close callbacks
     * set it to GONE, so it takes no layout space while the sheet is hidden.
     */
    public CoordinatorLayout coordinatorLayout;
    /**
     * Container of the text style panel. newTextContainer fills it with a NewTextFragment, and
     * onTextMenuClose sets it to GONE again.
     */
    public CoordinatorLayout textcoordinatorLayout;
    /**
     * Bound to bottom_sheet in initView. newGalleryIntent sets STATE_EXPANDED and onClose/onclose
     * set STATE_HIDDEN; the callback added in newGalleryIntent restores the home panel when the
     * sheet reaches the hidden state.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Sticker picker dialog, built anew each time the sticker button is pressed below the item
     * limit; its selection is routed to messageFromFragment.
     */
    public StickerBottomFragment addStickerBottomFragment;
    public AppDatabase db;
    /**
     * One entry per item on the slide. mSelectedPosition indexes this list.
     *
     * After prepareCanvas this refers to the response's own list when one was given, so changes
     * through this field also show in mProjectCreateResponse.
     */
    public List<PanoCanvasModel> mCanvasItemList;
    /**
     * Background tool area: showBackgroundPanel empties it and adds the tile list, and
     * initColorHomePanel adds the colour and texture panel for the chosen tile.
     */
    public RelativeLayout mBGPanelContainer;
    /**
     * Undo and redo history. Each stack keeps the most recent entry on top.
     *
     * The top entry always mirrors the current canvas. undo() never pops the bottom entry, so the
     * stack keeps at least one snapshot once loading has finished.
     */
    private Stack<PanoHistoryModel> undoStack = new Stack<>();
    /**
     * Filled only by undo(). addCurrentStateToUndo empties it, because a new edit made after
     * undoing starts a fresh branch of history that the old redo entries no longer follow.
     */
    private Stack<PanoHistoryModel> redoStack = new Stack<>();
    /**
     * Must stay the same length and order as mCanvasItemList, because updateCurrentCanvasModel
     * reads back the sticker at the model's new index.
     *
     * Intended to run parallel to mCanvasItemList, one sticker per item in the same order.
     */
    private List<Sticker> mStickerList;
    /**
     * Palette adapter for the active vector sticker, listing one swatch per distinct fill colour;
     * onPathColorUpdated refreshes it after a recolour.
     */
    RichPathColorAdapter richPathColorAdapter;
    /**
     * Read in onCreate to obtain the view model, so it has to be injected before onCreate runs.
     */
    @Inject
    ViewModelProviderFactory factory;
    private ImageView mUndo, mShopButton, mRedo, mBackButton, mDuplicateButton,
            mMoveFrontButton, mMoveBackButton, mCropButton, tickImg;
    /**
     * mCurrentWidth is the screen width measured in onCreate and is the base of every tile size
     * from AspectRatioUtils. mDynamicItemCount is not assigned in this class, so it stays 0 and
     * the layer bounds in updateStickerPosition reduce to plain index checks. mSelectedColor is
     * the project's default colour, set to transparent for transparent projects.
     */
    private int mCurrentWidth, mCurrentHeight, mDynamicItemCount, mSelectedColor;
    /**
     * Handlers for three background loopers started in onCreate: mUiInitHandler resolves item
     * files in initiatingCanvas, mImageHandler writes the exported image in saveBitmap, and
     * mStickerHandler downloads sticker and photo files. Each looper runs its tasks one at a time
     * in posting order, so two downloads never overlap.
     */
    private Handler mUiInitHandler, mImageHandler, mStickerHandler;
    private HandlerThread mImageThread, mUiInitThread, mStickerThread;
    private ProgressBar mProgressBar;
    /**
     * Obtained with requireActivity() as owner, so anything else in the same activity that asks
     * for TemplateDynamicViewModel gets this same instance and its registered navigators.
     */
    private TemplateDynamicViewModel mTemplateDynamicViewModel;
    /**
     * Model of the selected item, refreshed when text is submitted through addText or
     * submitTextData.
     */
    private PanoCanvasModel mPanoCanvasModel;
    /**
     * While true, canvas scrolling leaves the panels as they are. Every toolbar action below sets
     * it back to false so scrolling collapses panels again.
     *
     * When true, saved translations are rescaled by mCurrentWidth divided by the first
     * background's layout width.
     */
    private boolean isAutoSaveShown, isFromTemplateList,
            isCropPermission, isBgPanelOn, isHomePanelHide,
            isPreviewClicked, isLocked, isTransparent;
    private RelativeLayout mHomePanelContainer, mStickerMenuContainer;
    /**
     * Bubble holding the add-text and add-sticker options. The plus button shows it; the cross
     * button, either add option and removeallbubble hide it.
     */
    private BubbleView bubbleViewplus;
    private TextView mPreviewExit, textadd, stickeradd, crosssratio, crosssgrid,
            layout_4_5, layout_1_1, layout_16_9;
    /**
     * Last text data submitted through the dialog opened by addText; it is only written here.
     */
    private TextViewData mUpdateTextViewData;
    private LinearLayout mImagePanelContainer, mBgPanelLayout, bottom_sheet,
            mStickerMenuOptions, mScrollGuide;
    /**
     * Index used in the seek bar handler for both mCanvasItemList and mStickerList, so the two
     * lists must stay aligned position for position.
     *
     * Index into both mCanvasItemList and mStickerList. Methods that replace the selected item
     * assume it is in range.
     */
    private int mSelectedPosition, mSelectedBgPosition;
    /**
     * Grid overlay that saveImage hides so it does not show in the exported image.
     */
    private FrameLayout mGridRuler;
    private List<TextView> mSlNoTv;
    /**
     * mBgLineList holds the divider lines added to mCanvasIdentifier, newest last, so shrinkCanvas
     * can take the rightmost one. mCanvasViewList is only ever cleared in this class.
     */
    private List<View> mBgLineList, mCanvasViewList;
    /**
     * Sticker most recently clicked, added or replaced. Several methods cast it straight to
     * TextSticker or RichPathBitmapSticker, so they rely on the caller having selected a sticker
     * of that type.
     */
    private Sticker mActiveSticker;
    /**
     * Grows and shrinks together with mBackgroundModelList and mBgLineList; the last entry of each
     * is the rightmost tile.
     *
     * Holds only tiles created while isTransparent was set; shrinkCanvas removes from it only in
     * that mode.
     */
    private List<ImageView> mTrasparentViewList, mBgViewList;
    /**
     * Key for loading the project and its undo entities; it is written to the saved state so a
     * recreated fragment loads the same project.
     */
    private Long mProjectId;
    /**
     * Tile model chosen in the background list. showBackgroundColorPopup stores the list entry
     * itself, so the colour, texture and gradient callbacks change mBackgroundModelList directly
     * before updateImageBackground repaints tile mSelectedBgPosition.
     */
    private BackgroundModel mBackgroundModel;
    private CustomHorizontalScrollView mCanvasScrollView;
    /**
     * Kept as a field so a solid-colour pick can tint the texture swatches through setmColor and a
     * refresh.
     */
    private TextureAdap mTextureAdapter;
    /**
     * Ratio label from the project. Every tile-size lookup passes it to AspectRatioUtils, and
     * optionSelected copies it onto the first background model before handing the canvas to the
     * host.
     */
    private String mSelectedAspectRatioType;
    private TextView mPreview, mLockButton, mLockCloseButton, mUpgradeButton;
    private TextView mOptionMenu;
    /**
     * Card wrapping tiles, divider lines and stickers. setCanvasDimension makes it one tile wide
     * per background model, handlePreview scales it, and saveImage draws it into the exported
     * bitmap.
     */
    private CardView mImageCard;
    /**
     * image container
     */
    private RecyclerView mImagePanelRecycler;
    /**
     * Panel around mFilterSeekBar; handleImageOpacity shows it and every path that closes the
     * image panel hides it.
     */
    LinearLayout mSeekBarPanel;
    private TabLayout mtabLayout;
    private ViewPager mviewPager;
    /**
     * Inflated view of the vector sticker editor, not a Fragment; initStickerEditorFragment
     * rebuilds it and initColorPanel looks up its colour grid inside it.
     */
    private View stickerFragment;
    private StickerView mStickerView;
    private EditText edSticker;
    private List<BackgroundModel> mBackgroundModelList;
    /**
     * Rebuilt by addImageControlUi for the selected item's type; initView attaches it to
     * mImagePanelRecycler before any value has been assigned.
     */
    private CanvasImageControlAdapter mImageControlAdapter;
    /**
     * Overlay holding the divider lines between tiles; saveImage hides it so the lines stay out of
     * the export.
     */
    private FrameLayout mCanvasIdentifier;
    private ArrayList<Integer> mRewardedPosition;
    /**
     * Paths of the active vector sticker. sameRichPaths groups them by fill colour and
     * uniqueRichPaths keeps the first path of each group in the order met, which is the swatch
     * order of richPathColorAdapter.
     */
    private RichPath[] richPaths;
    private HashMap<Integer, ArrayList<RichPath>> sameRichPaths;
    private ArrayList<RichPath> uniqueRichPaths;
    private NewTextFragment newTextFragment;
    private EditTextFragment editTextFragment;
    /**
     * Checked against the limit of 30 before the sticker sheet opens.
     *
     * Counts the sticker and image items added to the canvas. Text items are not counted.
     */
    private int mImageCount;
    private ImageView plusimage, opacityImg;
    private TextView mToastTV;

    /**
     * Project handed over by prepareCanvas; saveBitmap reads its project type when passing the
     * export to the host.
     */
    private ProjectCreateResponse mProjectCreateResponse;
    private PexelGalleryFragment mPexelGalleryFragment;
    private InternalGalleryFragment mInternalGalleryFragment;
    /**
     * Export dialog; hideProgressDialog sets it back to null so the next showProgressDialog builds
     * a new one.
     */
    private ProgressDialog mProgresDialog;
    /**
     * Last progress value, 0 to 100, of either opacity slider; it starts at 100 and seeds the
     * vector opacity slider when that opens.
     */
    private float progressChangedValue = 100.0F;
    SeekBar mFilterSeekBar;
    TextView mFilterProgressTV;

    /**
     * File URI of the first stored font, set by loadFonts. Every text path without its own font
     * path calls Typeface.createFromFile(uri.toString()), so building text needs loadFonts to have
     * run first; until then this is null.
     */
    private Uri uri = null;

    /**
     * Shorthand for the four-argument factory with isFromTemplateList set to false.
     */
    public static Fragment newInstance(OnImageContentChangeListener onImageContentChangeListener,
                                       boolean isAutoSaveShown,
                                       long projectId) {
        return newInstance(onImageContentChangeListener, isAutoSaveShown, projectId, false);
    }

    /**
     * The listener goes on the instance, not into the Bundle, so only the id and the two flags can
     * be restored when the system recreates the fragment.
     */
    public static Fragment newInstance(OnImageContentChangeListener onImageContentChangeListener,
                                       boolean isAutoSaveShown,
                                       long projectId,
                                       boolean isFromTemplateList) {
        TemplateDynamicSliderFragment mPanoHomeFragment = new TemplateDynamicSliderFragment();
        mPanoHomeFragment.mImageContentChangeListener = onImageContentChangeListener;
        // These keys are the ones onCreate reads back and onSaveInstanceState writes, so all three
        // places must use the same names.
        Bundle bundle = new Bundle();
        bundle.putLong("projectId", projectId);
        bundle.putBoolean("isAutoSaveShown", isAutoSaveShown);
        bundle.putBoolean("isFromTemplateList", isFromTemplateList);
        mPanoHomeFragment.setArguments(bundle);
        return mPanoHomeFragment;
    }

    /**
     * Saved state wins over arguments because onSaveInstanceState writes the same three keys. The
     * lists and loopers are created before anything can post to them, and the font lookup starts
     * here so that uri can be set before text stickers are built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("dynamicT", "onCreate");
        mTemplateDynamicViewModel = ViewModelProviders.of(requireActivity(), factory).get(TemplateDynamicViewModel.class);
        if (savedInstanceState != null) {
            isAutoSaveShown = savedInstanceState.getBoolean("isAutoSaveShown");
            isFromTemplateList = savedInstanceState.getBoolean("isFromTemplateList");
            mProjectId = savedInstanceState.getLong("projectId");
        } else {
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
        mImageThread = new HandlerThread("ImagesHandler");
        mImageThread.start();
        mImageHandler = new Handler(mImageThread.getLooper());
        mUiInitThread = new HandlerThread("UiHandler");
        mUiInitThread.start();
        mUiInitHandler = new Handler(mUiInitThread.getLooper());
        mStickerThread = new HandlerThread("StickerHandler");
        mStickerThread.start();
        mStickerHandler = new Handler(mStickerThread.getLooper());
        // Tile sizes, the template rescale factor and the image scaling all derive from this
        // width.
        mCurrentWidth = ScreenUtils.getScreenWidth(getActivity());
        mCurrentHeight = ScreenUtils.getScreenWidth(getActivity());
        mTemplateDynamicViewModel.setHomeSliderNavigator(this);
        // Only loadFonts acts; the other two callbacks are empty, so a failed font lookup leaves
        // uri null.
        mTemplateDynamicViewModel.setmTextNavigator(new TextNavigator() {
            @Override
            public void loadFonts(List<FontResponseData> fontResponseData) {
                // Expects a non-empty list, because get(0) on an empty list throws
                // IndexOutOfBoundsException.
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
        // Starts the lookup whose result arrives in loadFonts above.
        mTemplateDynamicViewModel.loaddbFonts();
        super.onCreate(savedInstanceState);
    }

    /**
     * initView has to run before touchListener, which attaches to mBgPanelLayout found by
     * initView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_template_home_slider, container, false);
        initView(view);
        touchListener(view);
        return view;
    }

    /**
     * Also writes the draft, so the models are refreshed from the sticker matrices whenever the
     * system saves state.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // mProjectId is a Long and is unboxed here; onCreate has already set it from arguments or
        // saved state.
        outState.putLong("projectId", mProjectId);
        outState.putBoolean("isAutoSaveShown", isAutoSaveShown);
        outState.putBoolean("isFromTemplateList", isFromTemplateList);
        saveStatusToLocalStorage();
    }

    /**
     * Copies every sticker's current transform into its model before handing both lists to the
     * view model, so the draft holds positions as they are on screen rather than as of the last
     * save.
     */
    public void saveStatusToLocalStorage() {
        saveCurrentVIewStateToModel();
        mTemplateDynamicViewModel.saveDraftLocally(mCanvasItemList, mBackgroundModelList);
    }

    /**
     * Event-log sessions are opened in onStart and closed in onStop for the hosting activity.
     */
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

    /**
     * Asks the view model for the saved project; the canvas is only built once prepareCanvas
     * receives it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("dynamicT", "onViewCreated");
        mTemplateDynamicViewModel.fetchProjectFromDb(mProjectId);
    }

    /**
     * Looks up every view once and wires all toolbar, panel and scroll listeners. The listeners
     * read fields such as mCanvasItemList and mBackgroundModelList, which only exist after
     * prepareCanvas has run.
     */
    private void initView(View view) {

        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.containerFragment);
        bottom_sheet = view.findViewById(R.id.myBottomSheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottom_sheet);
        mtabLayout = view.findViewById(R.id.tab_layout);
        mviewPager = view.findViewById(R.id.view_pager);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        textcoordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.textcontainerFragment);
        edSticker =(EditText) view.findViewById(R.id.editTextsticker);

        mHomePanelContainer = (RelativeLayout) view.findViewById(R.id.home_menu_container);
        mStickerMenuContainer = (RelativeLayout) view.findViewById(R.id.sticker_menu_container);
        mStickerMenuContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer = (RelativeLayout) view.findViewById(R.id.bg_menu_container);
        bubbleViewplus = (BubbleView) view.findViewById(R.id.plusbubble);
        bubbleViewplus.setVisibility(View.INVISIBLE);
        textadd =(TextView) view.findViewById(R.id.option2plus);
        stickeradd = (TextView) view.findViewById(R.id.option4plus);
    crosssratio = (TextView) view.findViewById(R.id.ratio_cross);
     crosssgrid = (TextView) view.findViewById(R.id.grid_cross);
        plusimage = (ImageView) view.findViewById(R.id.plus);
        ImageView crossimage = (ImageView) view.findViewById(R.id.cross);
        mToastTV = (TextView) view.findViewById(R.id.toastTv);

      mFilterProgressTV = (TextView) view.findViewById(R.id.filterProgressTV);
      mSeekBarPanel = (LinearLayout) view.findViewById(R.id.seekBarPanel);
      mFilterSeekBar = (SeekBar) view.findViewById(R.id.filterSeekBar);

      // Opacity slider for bitmap images. Each step writes the value into the selected model and
      // sticker so the canvas updates live, while the history snapshot is taken once, when the
      // finger lifts.
      mFilterSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

          mFilterProgressTV.setVisibility(View.VISIBLE);
          mFilterProgressTV.setText(progress + "");

          progressChangedValue = progress;


          // Only bitmap images react; vector stickers have their own opacity slider built in
          // initStickerEditorFragment.
          if (mActiveSticker instanceof BitmapSticker) {
            PanoCanvasModel panoCanvasModel = mCanvasItemList.get(mSelectedPosition);
            panoCanvasModel.mIntensity = progress;
            ((BitmapSticker) mStickerList.get(mSelectedPosition)).setIntensity((int) panoCanvasModel.mIntensity);
            mStickerView.invalidate();
          }

          progressChangedValue = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

          // Recorded once per drag rather than per step, so a whole slide undoes in a single step.
          saveCurrentVIewStateToModel();
          addCurrentStateToUndo();
          saveStatusToLocalStorage();

        }
      });

        // Layer buttons: both clear isBgPanelOn so scrolling collapses panels again, then move the
        // selected item one layer back or forward.
        mMoveBackButton =(ImageView) view.findViewById(R.id.moveBack);
        mMoveBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBgPanelOn = false;
                updateStickerPosition(false); }
        });
        mMoveFrontButton =(ImageView) view.findViewById(R.id.moveFront);
        mMoveFrontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBgPanelOn = false;
                updateStickerPosition(true); }
        });
        mDuplicateButton =(ImageView) view.findViewById(R.id.itemCopy);
        // Duplicates only text and vector stickers; for any other sticker type the press does
        // nothing.
        mDuplicateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBgPanelOn = false;
                if(mActiveSticker instanceof TextSticker){
                    duplicateText();
                }else if(mActiveSticker instanceof RichPathBitmapSticker){
                    duplicateSticker();
                }
            } });

        // Passing null to addText creates a new text item instead of editing the selected one.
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

                // at most 30 images/stickers on the canvas
                if(mImageCount >= 30 ){
                    showSnackBar("Image/Sticker Limit Reached. Please delete some of the images/shape and try") ;
                }else {
                    // A new dialog per press; its selection callback forwards straight to
                    // messageFromFragment.
                    addStickerBottomFragment = StickerBottomFragment.newInstance((position, inAppPurchaseItems, s, view1) ->
                            messageFromFragment(position, inAppPurchaseItems, s, view1));
                    addStickerBottomFragment.show(getFragmentManager(), "add_dialog_fragment");
                }
                // Whether or not the limit was hit, the add bubble closes and the plus icon
                // returns.
                isBgPanelOn = false;
                crossimage.setVisibility(View.INVISIBLE);
                plusimage.setVisibility(View.VISIBLE);
                bubbleViewplus.setVisibility(View.INVISIBLE);
            }
        });
    // The two cross buttons only hide the ratio and grid hints; nothing else changes.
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
        // Swaps the plus icon for the cross and opens the add bubble, hiding both hints at the
        // same time.
        plusimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              plusimage.setVisibility(View.INVISIBLE) ;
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
        mHomePanelContainer = (RelativeLayout) view.findViewById(R.id.home_menu_container);
        mScrollGuide = (LinearLayout) view.findViewById(R.id.scrollGuide);
        mImagePanelContainer = (LinearLayout) view.findViewById(R.id.imageOptionsContainer);
        mUndo = (ImageView) view.findViewById(R.id.undoButton);
        mRedo = (ImageView) view.findViewById(R.id.redoButton);
       mGridRuler = (FrameLayout) view.findViewById(R.id.gridContainer);
        mLockButton = (TextView) view.findViewById(R.id.lock_button);
        mLockCloseButton = (TextView) view.findViewById(R.id.lock_close_button);
        mBackButton = (ImageView) view.findViewById(R.id.backIcon);
        // The back icon goes through the host activity's back handling rather than popping this
        // fragment itself.
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackButtonPressed();
            }
        });

        // This fragment receives every sticker gesture callback, which keep the models, history
        // and panels in step with the canvas.
        mStickerView = (StickerView) view.findViewById(R.id.stickerContainer);
        mStickerView.setOnStickerOperationListener(this);
        mCanvasIdentifier = (FrameLayout) view.findViewById(R.id.canvasIdentifier);

        //image control
        mImagePanelRecycler = (RecyclerView) view.findViewById(R.id.imageOptions);
        // mImageControlAdapter is still null here; addImageControlUi later shows the image
        // controls in a RecyclerView of its own.
        mImagePanelRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mImagePanelRecycler.setAdapter(mImageControlAdapter);



        mUpgradeButton = (TextView) view.findViewById(R.id.upgrade_button);
        mUpgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToPremium();
            }
        });





        mOptionMenu = (TextView) view.findViewById(R.id.more_options);
        mOptionMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The sheet receives the current ruler and snap states and reports toggles back
                // through onToggleRulerLine and onToggleAutoSnap; it also knows this fragment as
                // its target with request code 1.
                CanvasMoreOptionBottomFragment fragment = CanvasMoreOptionBottomFragment.getInstance("template_dynamic_project");
                fragment.setSwitchSmartRuler(mStickerView.isRulerLineOn());
                fragment.setSwitchSnapToGuide(mStickerView.isAutoSnapOn());
                fragment.setIsPaidUser(mTemplateDynamicViewModel.isPaidUser());
                fragment.setIsTemplate(true);
                fragment.setmListener(TemplateDynamicSliderFragment.this);
                fragment.setTargetFragment(TemplateDynamicSliderFragment.this, 1);
                fragment.show(getActivity().getSupportFragmentManager(), "control");

            }
        });

        // Scrolling the strip collapses every tool panel and closes both gallery views, unless the
        // background panel is open or a Replace is in progress.
        mCanvasScrollView.setmOnScrollChangedListener(new CustomHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (!isBgPanelOn && !isHomePanelHide) {
                    mDuplicateButton.setVisibility(View.INVISIBLE);
                    mMoveFrontButton.setVisibility(View.INVISIBLE);
                    mMoveBackButton.setVisibility(View.INVISIBLE);
                    mHomePanelContainer.setVisibility(View.VISIBLE);
                    mBGPanelContainer.setVisibility(View.INVISIBLE);
                    mImagePanelContainer.setVisibility(View.INVISIBLE );
                    edSticker.setVisibility(View.INVISIBLE);
                    // onclose hides the gallery sheet and restores the home panel; onClose does
                    // the same but keeps the home panel hidden while isHomePanelHide is set.
                    onclose();
                    onClose();
                    textcoordinatorLayout.setVisibility(View.INVISIBLE);
                    mStickerMenuContainer.setVisibility(View.INVISIBLE);
                }

            }
        });



        mUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                undo();
            }
        });

        mRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redo();
            }
        });

        // Tapping the strip outside any sticker returns to the home panel.
        mCanvasScrollView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("canvaT" , "onClick");
                mImagePanelContainer.setVisibility(View.INVISIBLE);
                textcoordinatorLayout.setVisibility(View.INVISIBLE);
                mStickerMenuContainer.setVisibility(View.INVISIBLE);
                mBGPanelContainer.setVisibility(View.INVISIBLE);
                mHomePanelContainer.setVisibility(View.VISIBLE);
            }
        });


        // Both lock buttons toggle the same state; only one of them is visible at a time.
        mLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleLock();
            }
        });
        mLockCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleLock();
            }
        });




        // The shop icon opens the payment screen tagged "canvas".
        mShopButton = (ImageView) view.findViewById(R.id.shop_icon);
        mShopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToPayment();
            }
        });

        // The crop button starts export: saveImage renders the card and saveBitmap passes the file
        // to the host through cropImage.
        mCropButton = (ImageView) view.findViewById(R.id.cropButton);
        mCropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage();
            }
        });

        mPreview = (TextView) view.findViewById(R.id.previewButton);
        mPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // handlePreview reads and then flips this flag. Passing true takes its first
                // branch, which restores full size, scrolls to the start and shows mPreviewExit;
                // mPreviewExit passes false and gets the shrunken whole-strip view.
                isPreviewClicked = true;
                handlePreview();
                AppEventLog.getsInstance().logEvents(null,"preview");
            }
        });
        mPreviewExit = (TextView) view.findViewById(R.id.previewButtonExit);
        mPreviewExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPreviewClicked = false;
                handlePreview();
                AppEventLog.getsInstance().logEvents(null,"preview");
            }
        });


        // Start state: item buttons and the image panel hidden, text panel GONE, home panel shown.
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
     * Forwarded to the sticker view only; nothing is saved to the project.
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
     * Registers for the history callbacks, then loads the stored snapshots when there is anything
     * to restore. With no items and no tiles it pushes a single baseline at scroll 0 instead,
     * which leaves undo disabled until the next edit.
     */
    public void fetchUndoRedo() {
        mTemplateDynamicViewModel.setUndoRedoNavigator(this);
        if (mCanvasItemList.size() > 0 || mBackgroundModelList.size() > 0) {
            mTemplateDynamicViewModel.fetchAllUndoEntity(mProjectId);
        }
        else {
            PanoHistoryModel panoHistoryModel = new PanoHistoryModel(copyCanvasItemList(mCanvasItemList), copyBackgroundItemList(mBackgroundModelList), mSelectedPosition, 0);
            undoStack.push(panoHistoryModel);
        }
    }

    /**
     * Sizes the card and sticker view to the whole strip; both get the same LayoutParams object.
     * Example: three tiles of 360 by 450 give a 1080 by 450 canvas. Must be called after every
     * change to mBackgroundModelList.
     */
    public void setCanvasDimension(int[] dimension) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dimension[0] * mBackgroundModelList.size(), dimension[1]);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        mImageCard.setLayoutParams(layoutParams);
        mStickerView.setLayoutParams(layoutParams);
    }

    /**
     * Builds one tile view per background model and loads its texture URL with Glide. i is the
     * 1-based index of the tile just added, so a line follows every tile except the last: three
     * tiles of width 360 get lines at x 360 and 720. The sticker view then learns tile count, size
     * and snap points.
     */
    private void drawBackgroundModelData() {
        int[] dimension = AspectRatioUtils.returnTileDimenssionsTemplate(mCurrentWidth, mSelectedAspectRatioType);
        Log.e("dynamicT", "width"+dimension[0]+"height"+dimension[1]);
        ImageView backgroundImageView;
        View verticalLine;
        int i=1;
        for (BackgroundModel item : mBackgroundModelList) {
            backgroundImageView = new ImageView(getActivity());
            backgroundImageView.setLayoutParams(new LinearLayout.LayoutParams(dimension[0], dimension[1]));
            backgroundImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide
                    .with(getActivity())
                    .load(item.getmTextureUrl())
                    .into(backgroundImageView);
            mBgPanelLayout.addView(backgroundImageView);
            mBgViewList.add(backgroundImageView);
            if(mBackgroundModelList.size()>1 && i <mBackgroundModelList.size()) {
                verticalLine = new View(getActivity());
                // Lines are 2 dp wide and as tall as a tile, placed by left margin on the divider
                // overlay.
                FrameLayout.LayoutParams lineLayoutParams = new FrameLayout.LayoutParams(ScreenUtils.dpToPx(2.0F), dimension[1]);
                lineLayoutParams.setMargins(dimension[0] * i, 0, 0, 0);
                verticalLine.setBackgroundColor(Color.parseColor("#EEEEEE"));
                verticalLine.setLayoutParams(lineLayoutParams);
                mBgLineList.add(verticalLine);
                mCanvasIdentifier.addView(verticalLine);
            }
            i++;
        }
        // The sticker view needs the tile count before the snap points and size below are set.
        mStickerView.setSliceCount(mBackgroundModelList.size());
        updateSnapPoint();
        setCanvasDimension(dimension);
        mStickerView.setmTileWidth(dimension[0]);
        mStickerView.setmTileHeight(dimension[1]);
    }

    /**
     * Passing -1 means the far end of the strip. Example: four tiles of width 360 give a target of
     * 1440, and the scroll view stops at its own limit.
     */
    public void scrollCanvasView(int pozX) {
        int[] dimension = AspectRatioUtils.returnTileDimenssionsTemplate(mCurrentWidth, mSelectedAspectRatioType);

        if (pozX == -1)
            pozX = dimension[0] * mBackgroundModelList.size();

        mCanvasScrollView.smoothScrollTo(pozX, dimension[1]);
    }

    /**
     * Assumes the host is TemplateDyamicCanvasActivity; the cast throws ClassCastException under
     * any other activity.
     */
    public void onBackButtonPressed() {
        ((TemplateDyamicCanvasActivity) getActivity()).onBackPressed();
    }

    /**
     * The top snapshot is the current state, so undo needs at least two: one to leave and one to
     * return to. Example: a stack of size 1 disables undo, size 2 enables it.
     */
    public void enableUndoRedo() {
        if (undoStack.size() <= 1) {
            mUndo.setEnabled(false);
            mUndo.setImageResource(R.drawable.ic_undo_disable_white);
        }
        else {
            mUndo.setEnabled(true);
            mUndo.setImageResource(R.drawable.ic_undo_white);
        }
        if (redoStack.isEmpty()) {
            mRedo.setEnabled(false);
            mRedo.setImageResource(R.drawable.ic_redo_disable_white);
        }
        else {
            mRedo.setEnabled(true);
            mRedo.setImageResource(R.drawable.ic_redo_white);
        }
    }

    /**
     * Stores a new list built from each item's clone(), so the list held in a history snapshot is
     * not the one later edits change.
     */
    public void setCanvasItemList(List<PanoCanvasModel> mCanvasItemList) {
        this.mCanvasItemList = copyCanvasItemList(mCanvasItemList);
    }

    public void setBackgroundItemList(List<BackgroundModel> mBackgroundModelList) {
        this.mBackgroundModelList = copyBackgroundItemList(mBackgroundModelList);
    }

    /**
     * An item whose clone() throws CloneNotSupportedException is logged and left out, so the copy
     * can be shorter than the original.
     */
    public List<PanoCanvasModel> copyCanvasItemList(List<PanoCanvasModel> original) {
        List<PanoCanvasModel> copy = new ArrayList<PanoCanvasModel>();
        for (PanoCanvasModel item : original) {
            try {
                copy.add((PanoCanvasModel) item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return copy;
    }

    /**
     * Shows the in-layout message view for two seconds. new Handler() binds to the calling
     * thread's looper, so this is called from the main thread.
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

    public List<BackgroundModel> copyBackgroundItemList(List<BackgroundModel> original) {
        List<BackgroundModel> copy = new ArrayList<BackgroundModel>();

        for (BackgroundModel item : original) {
            try {
                copy.add((BackgroundModel) item.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return copy;
    }

    /**
     * Pushes a snapshot of both model lists, the selection and the scroll offset, clears redo,
     * refreshes the buttons and stores the snapshot as JSON in an UndoEntity for this project,
     * which initWithAllUndoEntity reads back on the next load. Uri fields need UriSerializer
     * because Gson has no built-in form for them.
     */
    public void addCurrentStateToUndo() {
        try {
            PanoHistoryModel panoHistoryModel = new PanoHistoryModel(copyCanvasItemList(mCanvasItemList), copyBackgroundItemList(mBackgroundModelList), mSelectedPosition, mCanvasScrollView.getScrollX());
            undoStack.push(panoHistoryModel);
            redoStack.clear();
            enableUndoRedo();
            // If memory runs out while copying, nothing is pushed; if it runs out during
            // serialisation, the snapshot is on the stack but not stored. Either way the error is
            // swallowed by the catch below.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Uri.class, new UriSerializer())
                    .create();
            UndoEntity undoEntity = new UndoEntity(mProjectId, gson.toJson(panoHistoryModel));
            mTemplateDynamicViewModel.insertUndoEntity(undoEntity);
        } catch (OutOfMemoryError error) {

        }
    }

    /**
     * Moves the current snapshot to redo and rebuilds the canvas from the one below it. Only the
     * item list and the scroll offset are taken from it; the tile views and background models on
     * screen stay as they are.
     */
    public void undo() {
        if (undoStack.size() > 1) {
            // The lists are emptied first so drawCanvasModelData can append stickers from index 0
            // and keep them aligned with the models.
            clearCanvasStickers();
            PanoHistoryModel undoItem;
            PanoHistoryModel trashItem = undoStack.pop();
            redoStack.push(trashItem);
            if (undoStack.size() > 0) {
                undoItem = undoStack.peek();
            }
            else {
                undoItem =  new PanoHistoryModel();
            }

            // Installs a copy, so later edits leave the snapshot on the stack unchanged.
            setCanvasItemList(undoItem.getCanvasItemList());
            drawCanvasModelData();
            scrollCanvasView(undoItem.getScrollViewX());
            enableUndoRedo();
        }
    }

    /**
     * Takes the most recently undone snapshot, makes it the top of undo and redraws from it; peek
     * returns that same snapshot.
     */
    public void redo() {
        if (redoStack.size() > 0) {
            clearCanvasStickers();
            PanoHistoryModel redoItem = redoStack.pop();
            undoStack.push(redoItem);
            PanoHistoryModel earlierItem = undoStack.peek();
            setCanvasItemList(earlierItem.getCanvasItemList());
            drawCanvasModelData();
            scrollCanvasView(earlierItem.getScrollViewX());
            enableUndoRedo();
        }
    }

    /**
     * Resets every per-item structure together so the sticker list, the model list and the counter
     * restart empty in step; the selection goes to 0 and the image panel closes.
     */
    private void clearCanvasStickers() {
        mStickerView.removeAllStickers();
        mImageCount = 0;
        mCanvasViewList.clear();
        mCanvasItemList.clear();
        mStickerList.clear();
        mSelectedPosition = 0;
        hideImagePanel();
    }

    /**
     * Reads history stored as one JSON stack. An empty value or the string "default" keeps the
     * stack as it is; anything else replaces the whole stack. The current state is then pushed on
     * top with the previous top's scroll offset, so the baseline keeps that position.
     */
    @Override
    public void getUndoRedoHistory(UndoRedoEntity entity) {
        String value = entity.getUndoHistory();
        if(value != null && !value.isEmpty()) {
            if (!value.equals("default")) {
                // A TypeToken is needed because a generic Stack type cannot be passed to Gson as a
                // plain class.
                Type type = new TypeToken<Stack<PanoHistoryModel>>() {
                }.getType();
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(Uri.class, new UriDeserializer())
                        .create();
                undoStack = gson.fromJson(value, type);

            }
        }
        int position = 0;
        if (!undoStack.isEmpty()) {
            position = undoStack.peek().getScrollViewX();
        }
        PanoHistoryModel panoHistoryModel = new PanoHistoryModel(copyCanvasItemList(mCanvasItemList), copyBackgroundItemList(mBackgroundModelList), mSelectedPosition, position);
        undoStack.push(panoHistoryModel);
        enableUndoRedo();
    }

    /**
     * Rebuilds the stack from stored entries, one snapshot each, pushed in list order so the last
     * entity ends just below the current state pushed at the end. Example: two stored entities
     * give a stack of three and enable undo.
     */
    @Override
    public void initWithAllUndoEntity(final List<UndoEntity> undoEntities) {
        if (undoEntities != null && undoEntities.size() > 0) {
            for (UndoEntity undoEntity: undoEntities
            ) {
                String value = undoEntity.getUndoString();
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(Uri.class, new UriDeserializer())
                        .create();
                PanoHistoryModel panoHistoryModel = gson.fromJson(value, PanoHistoryModel.class);
                undoStack.push(panoHistoryModel);
            }
        }
        int position = 0;
        if (!undoStack.isEmpty()) {
            position = undoStack.peek().getScrollViewX();
        }
        PanoHistoryModel panoHistoryModel = new PanoHistoryModel(copyCanvasItemList(mCanvasItemList), copyBackgroundItemList(mBackgroundModelList), mSelectedPosition, position);
        undoStack.push(panoHistoryModel);
        enableUndoRedo();
    }

    /**
     * With null textData the dialog result becomes a new text item; otherwise it replaces the text
     * data of the selected item. Either way the result is saved, recorded in history and written
     * to the draft.
     */
    private void addText(TextViewData textData) {
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
        editTextFragment = new EditTextFragment();

        editTextFragment.setmOnTextData(new EditTextFragment.onTextData() {
            @Override
            public void submitTextData(TextViewData mTextDataModel) {
                // Blank text is given placeholder content so a text sticker is never created
                // empty.
                if (mTextDataModel.getmContent() == null || TextUtils.isEmpty(mTextDataModel.getmContent())) {
                    mTextDataModel.setmContent("Enter Your Text Here");
                }
                mUpdateTextViewData = mTextDataModel;
                // No existing text means a new text sticker is created
                if (textData == null) {
                    addTextSticker(mTextDataModel);
                    // addTextSticker has just pointed mSelectedPosition at the new item, which is
                    // the item newTextContainer reads.
                    newTextContainer();
                }
                else {
                    mHomePanelContainer.setVisibility(View.INVISIBLE);
                    mBGPanelContainer.setVisibility(View.INVISIBLE);
                    // The model's whole text data object is replaced by the dialog's result.
                    mCanvasItemList.get(mSelectedPosition).mTextDataModel = mTextDataModel;
                    updateContentTextSticker(mTextDataModel);
                }
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
                // Read after saving, so it holds the model whose transform was just written.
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
     * A press on the tile strip closes the gallery and the text panel. Returning true consumes
     * every event on the strip, so its own touch handling is skipped.
     */
    private void touchListener(View view) {

        mBgPanelLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    onClose();
                    onTextMenuClose();
                }
                return true;
            }
        });
    }

    /**
     * Paid users get no action; others go to the payment screen tagged for watermark removal.
     */
    @Override
    public void removeWatermark() {
        if (!mTemplateDynamicViewModel.isPaidUser()) {
            Bundle bundle = new Bundle();
            bundle.putString("payment_init", "remove watermark");
            startActivity(PaymentActivity.newInent(getActivity(), bundle));
        }
    }

    /**
     * Toggles the lock, swaps the two lock buttons, shows a notice and passes the new state to the
     * sticker view.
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
     * Two modes picked by isPreviewClicked, which the method flips. True restores scale 1, scrolls
     * to 0 and shows mPreviewExit. False shrinks the card by one over the tile count and scrolls
     * to total width times (n-1) over 2n: three tiles of width 360 give scale 1/3 and a start of
     * 540 minus 180, that is 360. A single tile shrinks to 0.7 without scrolling.
     */
    private void handlePreview() {
        int[] dimension = AspectRatioUtils.returnTileDimenssionsTemplate(mCurrentWidth, mSelectedAspectRatioType);

        if (isPreviewClicked) {
            isPreviewClicked = false;
            mImageCard.setScaleY(1f);
            mImageCard.setScaleX(1f);
            mScrollGuide.setVisibility(View.INVISIBLE);
            mPreview.setVisibility(View.INVISIBLE);
            mPreviewExit.setVisibility(View.VISIBLE);
            mImagePanelContainer.setVisibility(View.INVISIBLE);
            textcoordinatorLayout.setVisibility(View.INVISIBLE);
            mStickerMenuContainer.setVisibility(View.INVISIBLE);
            mCanvasScrollView.smoothScrollTo(0, 0);
            } else {
            float scrollX;
            isPreviewClicked = true;
            if (mBackgroundModelList.size() > 1) {
                mImageCard.setScaleY(1f / (float) mBackgroundModelList.size());
                mImageCard.setScaleX(1f / (float) mBackgroundModelList.size());
                scrollX = dimension[0] * mBackgroundModelList.size();
                int startingPosition = (int) (scrollX / 2f - scrollX / (mBackgroundModelList.size() * 2f));
                mCanvasScrollView.smoothScrollTo(startingPosition, dimension[0]);
            }
            else {
                mImageCard.setScaleY(.7f);
                mImageCard.setScaleX(.7f);
            }
            mScrollGuide.setVisibility(View.INVISIBLE);
            mPreview.setVisibility(View.VISIBLE);
            mPreviewExit.setVisibility(View.INVISIBLE);
            mImagePanelContainer.setVisibility(View.INVISIBLE);
            textcoordinatorLayout.setVisibility(View.INVISIBLE);
            mStickerMenuContainer.setVisibility(View.INVISIBLE);
        }
    }

    private void hideImagePanel(){
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        mSeekBarPanel.setVisibility(View.INVISIBLE);
    }
    public void goToPremium() {
        Bundle bundle = new Bundle();
        bundle.putString("payment_init", "template dynamic");
        startActivity(PaymentActivity.newInent(getActivity(), bundle));
    }

    /**
     * Options that edit the selected item elsewhere are refused for "overlay" items; for the rest,
     * models and draft are saved, the ratio label is copied onto the first background model and
     * everything goes to the host through onModeChange. With no items a snackbar asks for an
     * image. "Replace" opens the gallery with isHomePanelHide set, and "Opacity" opens the slider.
     */
    @Override
    public void optionSelected(String option) {
        mSeekBarPanel.setVisibility(View.INVISIBLE);

        switch (option) {
            case "Image Ratio":
            case "Tweak":
            case "Effects":
            case "Filter":
            case "Mask":
            case "ASPECT RATIO":
            case "BG Removal":
            case "Eraser":
            case "Double Exposure":
            case "Edit Sticker":
                if (mCanvasItemList.size() > 0) {
                    if ("overlay".equals(mCanvasItemList.get(mSelectedPosition).mItemType)) {
                        Toast.makeText(getActivity(), (option + getActivity().getString(R.string.not_allowed_for_shapes)), Toast.LENGTH_LONG).show();
                    } else {
                        saveCurrentVIewStateToModel();
                        saveStatusToLocalStorage();
                        // Needs at least one background model; get(0) throws on an empty list.
                        mBackgroundModelList.get(0).setmAspectRatioType(mSelectedAspectRatioType);
                        mImageContentChangeListener.onModeChange(mCanvasItemList, option, mSelectedPosition, mBackgroundModelList, mRewardedPosition);
                    }
                } else {
                    showSnackBar("Please add an image to canvas");
                }
                break;
            case "Replace":
                isHomePanelHide = true;
                newGalleryIntent();
                break;
            case "Opacity":
                handleImageOpacity();
                break;
            default:
                break;
        }
    }

    /**
     * used to duplicate current sticker
     */
    private void duplicateSticker() {
        // Rebuilds the copy from the same stored drawable file, re-applying the source's colour
        // table and opacity, and places it with the source's exact transform, so it lands on top
        // of the original; duplicateText instead shifts its copy down.
        PanoCanvasModel mPanoCanvasModel = mCanvasItemList.get(mSelectedPosition);
        PanoCanvasModel mPanoNewCanvas = new PanoCanvasModel();
        mPanoNewCanvas.mItemType = "sticker";
        try {
            mPanoNewCanvas.mStickerDataModel = (StickerDataModel) mPanoCanvasModel.mStickerDataModel.clone();
            mPanoNewCanvas.mImageUri = mPanoCanvasModel.mImageUri;
            mPanoNewCanvas.mIntensity = mPanoCanvasModel.mIntensity;
            RichPathParser mRichPathHelperUtils = new RichPathParser();
            RichPathDrawable mRichPathDrawable = null;
            if (mPanoNewCanvas.mImageUri != null) {
                mRichPathDrawable = mRichPathHelperUtils.
                        getRichPathDrawableFromUri(getActivity(), Uri.parse(mPanoNewCanvas.mImageUri));
            }
            // When the source has no file, the file cannot be parsed or a clone fails, nothing is
            // added and the lists and history stay unchanged.
            if (mRichPathDrawable != null) {
                List<RichPath> richPathList = mRichPathDrawable.findAllRichPathsAsList();
                for (RichPath richPath : richPathList) {
                    // The colour table is applied to the fill when a path has one and otherwise to
                    // its stroke; 0 means no colour.
                    if (richPath.getFillColor() != 0) {
                        richPath.setFillColor(RichPathHelperUtils.retunUpdatedColor(mPanoNewCanvas.mStickerDataModel.
                                getPathColorUpdate(), richPath.getFillColor()));
                    } else {
                        if (richPath.getStrokeColor() != 0) {
                            richPath.setStrokeColor(RichPathHelperUtils.retunUpdatedColor(mPanoNewCanvas.mStickerDataModel.
                                    getPathColorUpdate(), richPath.getStrokeColor()));
                        }
                    }
                }

                // mIntensity from 0 to 100 becomes an alpha from 0 to 1, so 60 gives 0.6; zero or
                // less keeps the drawable's own alpha.
                if (mPanoNewCanvas.mIntensity > 0) {
                    for (RichPath richPath : richPathList) {
                        richPath.setFillAlpha(mPanoNewCanvas.mIntensity / 100F);
                        richPath.setFillAlpha(mPanoNewCanvas.mIntensity / 100F);
                        richPath.setStrokeAlpha(mPanoNewCanvas.mIntensity / 100F);
                    }
                }
                Bitmap mRichPathBitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getActivity(), mRichPathDrawable);
                RichPathBitmapSticker mRichPathSticker = new RichPathBitmapSticker(mRichPathBitmap, mRichPathDrawable);
                // Without a stored transform the copy is added with the sticker view's default
                // placement.
                if (mPanoCanvasModel.mPanoImageModel != null) {
                    mPanoNewCanvas.mPanoImageModel = (PanoImageModel) mPanoCanvasModel.mPanoImageModel.clone();
                    Matrix mMatrix = new Matrix();
                    mMatrix.postScale(mPanoNewCanvas.mPanoImageModel.mScale,
                            mPanoNewCanvas.mPanoImageModel.mScale);
                    mMatrix.postRotate(mPanoNewCanvas.mPanoImageModel.mRoationDegres);
                    mMatrix.postTranslate(mPanoNewCanvas.mPanoImageModel.mTransalteX,
                            mPanoNewCanvas.mPanoImageModel.mTransalteY);
                    mRichPathSticker.setXScale(mPanoNewCanvas.mPanoImageModel.mXScale);
                    mRichPathSticker.setYScale(mPanoNewCanvas.mPanoImageModel.mYscale);
                    mRichPathSticker.setXDistance(mPanoNewCanvas.mPanoImageModel.mXDistance);
                    mRichPathSticker.setYDistance(mPanoNewCanvas.mPanoImageModel.mYDistance);
                    mStickerView.addStickerWithatrix(mRichPathSticker, mMatrix);
                    mStickerList.add(mRichPathSticker);
                }
                else {
                    mStickerView.addSticker(mRichPathSticker);
                    mStickerList.add(mRichPathSticker);
                }
                // Counts towards the 30-item limit checked before the sticker picker opens.
                mImageCount = mImageCount + 1;
                mActiveSticker = (Sticker) mRichPathSticker;
                mCanvasItemList.add(mPanoNewCanvas);
                // The copy becomes the selection, matching the sticker appended last to
                // mStickerList.
                mSelectedPosition = mCanvasItemList.size() - 1;
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

    }


    /**
     * used to duplicate current text sticker
     */
    private void duplicateText() {
        // Copies size, text data and style into a new text sticker and places it with the source
        // transform moved 100 px down, so the copy shows beside its original: a source at y 200
        // lands at y 300.
        PanoCanvasModel mPanoCanvasModel = mCanvasItemList.get(mSelectedPosition);
        PanoCanvasModel mPanoNewCanvas = new PanoCanvasModel();
        mPanoNewCanvas.mItemType = "text";
        mPanoNewCanvas.setLayout_height(mPanoCanvasModel.getLayout_height());
        mPanoNewCanvas.setLayout_width(mPanoCanvasModel.getLayout_width());
        try {
            mPanoNewCanvas.mTextDataModel = (TextViewData) mPanoCanvasModel.mTextDataModel.clone();
            TextSticker mTextStickerNew;
            if (mPanoNewCanvas.getLayout_width() > 0) {
                mTextStickerNew = new TextSticker(getActivity(), mPanoNewCanvas.getLayout_width(), mPanoNewCanvas.getLayout_height());
            } else {
                mTextStickerNew = new TextSticker(getActivity());
            }
            mTextStickerNew.setText(mPanoNewCanvas.mTextDataModel.
                    getmContent());
            mTextStickerNew.setTextAlign(mPanoNewCanvas.mTextDataModel.
                    getFontAllignment());
            mTextStickerNew.setTextColor(mPanoNewCanvas.mTextDataModel.
                    getBgColor());
            mTextStickerNew.setItalic(mPanoNewCanvas.mTextDataModel.isItalicSelected());
            mTextStickerNew.setUnderLine(mPanoNewCanvas.mTextDataModel.isUnderLneSelected());
            mTextStickerNew.setBold(mPanoNewCanvas.mTextDataModel.isBoldSelected);
            mTextStickerNew.setLetterSpacing(mPanoNewCanvas.mTextDataModel.
                    getFontSpace() / 100F);
            mTextStickerNew.setLineSpacing(mPanoNewCanvas.mTextDataModel.
                    getFontLineSpace(), 1f);
            // Falls back to the default font file when the text has no font path of its own.
            mTextStickerNew.setTypeface(mPanoNewCanvas.mTextDataModel.getFontPath() != null ? Typeface.
                    createFromFile(mPanoNewCanvas.mTextDataModel.getFontPath()) : Typeface.
                    createFromFile(uri.toString()));
            mTextStickerNew.setTextStrikeThrough(mPanoNewCanvas.mTextDataModel.isStrikeSelected());
            Matrix mMatrix = new Matrix();
            mMatrix.postScale(mPanoNewCanvas.mTextDataModel.mScaleX,
                    mPanoNewCanvas.mTextDataModel.mScaleY);
            mMatrix.postRotate(mPanoNewCanvas.mTextDataModel.mRoationDegres);
            mMatrix.postTranslate(mPanoNewCanvas.mTextDataModel.mTransalteX,
                    (mPanoNewCanvas.mTextDataModel.mTransalteY + 100));
            mTextStickerNew.setXScale(mPanoNewCanvas.mTextDataModel.mXScale);
            mTextStickerNew.setYScale(mPanoNewCanvas.mTextDataModel.mYscale);
            mTextStickerNew.setXDistance(mPanoNewCanvas.mTextDataModel.mXDistance);
            mTextStickerNew.setYDistance(mPanoNewCanvas.mTextDataModel.mYDistance);
            // The stored size already includes the sticker scale, so dividing gives the base size
            // that the matrix scales back up: size 44 at scale 2 gives 22.
            mTextStickerNew.setFontSizeWithoutScale(mPanoNewCanvas.mTextDataModel.
                    getFonstSize() / mPanoNewCanvas.mTextDataModel.mScale);
            mStickerView.addStickerWithatrix(mTextStickerNew, mMatrix);
            mStickerList.add(mTextStickerNew);
            mTextStickerNew.drawFontOnTextContentChange(false);
            mImageCount = mImageCount + 1;
            mActiveSticker = (Sticker) mTextStickerNew;
            mCanvasItemList.add(mPanoNewCanvas);
            mSelectedPosition = mCanvasItemList.size() - 1;
            saveCurrentVIewStateToModel();
            addCurrentStateToUndo();
            saveStatusToLocalStorage();
        } catch (CloneNotSupportedException e) {
        }
    }

    /**
     * used to add image control panel
     */
    private void addImageControlUi() {
        // Picks the panel for the selected item: template images (a server URL containing
        // "Canvas+Assets") open the gallery for replacement, other images get the image tool
        // strip, PNG stickers keep the home panel with layer buttons, vector stickers open the
        // colour editor and text opens the style panel.
        removeallbubble();

        if(mActiveSticker instanceof BitmapSticker) {
            if (mCanvasItemList.get(mSelectedPosition).mItemType.
                    equals("image")) {
                if (mCanvasItemList.get(mSelectedPosition).mServerUrl != null &&
                        mCanvasItemList.get(mSelectedPosition).mServerUrl.contains("Canvas+Assets")) {
                    isHomePanelHide = true;
                    newGalleryIntent();
                } else {
                    mImageControlAdapter = new CanvasImageControlAdapter(PanoMenuUtils.returnTemplateImageIconArray(),
                            PanoMenuUtils.returnTemplateImageMenuValueArray(getActivity()), "light", this, getActivity());
                    mDuplicateButton.setVisibility(View.INVISIBLE);
                    mMoveFrontButton.setVisibility(View.VISIBLE);
                    mMoveBackButton.setVisibility(View.VISIBLE);

                    RecyclerView mRecyclePanel = new RecyclerView(getActivity());
                    mRecyclePanel.setLayoutManager
                            (new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    mRecyclePanel.setAdapter(mImageControlAdapter);
                    // Appends a new strip each time; the sticker click and replace callbacks empty
                    // the container first through removeImagePanel.
                    mImagePanelContainer.addView(mRecyclePanel);
                    mImagePanelContainer.setVisibility(View.VISIBLE);
                    textcoordinatorLayout.setVisibility(View.INVISIBLE);
                    mStickerMenuContainer.setVisibility(View.INVISIBLE);
                    mBGPanelContainer.setVisibility(View.INVISIBLE);
                    mHomePanelContainer.setVisibility(View.INVISIBLE);
                }
            } else if (mCanvasItemList.get(mSelectedPosition).mItemType.
                    equals("sticker_png")) {
                // PNG stickers have no tool strip; only the layer buttons appear and every other
                // panel closes.
                isBgPanelOn = false;
                mDuplicateButton.setVisibility(View.INVISIBLE);
                mMoveFrontButton.setVisibility(View.VISIBLE);
                mMoveBackButton.setVisibility(View.VISIBLE);
                mHomePanelContainer.setVisibility(View.VISIBLE);
                mBGPanelContainer.setVisibility(View.INVISIBLE);
                mImagePanelContainer.setVisibility(View.INVISIBLE);
                edSticker.setVisibility(View.INVISIBLE);
                mSeekBarPanel.setVisibility(View.INVISIBLE);
                onclose();
                onClose();
                textcoordinatorLayout.setVisibility(View.INVISIBLE);
                mStickerMenuContainer.setVisibility(View.INVISIBLE);
            }
        } else {
            if (mActiveSticker instanceof RichPathBitmapSticker) {
                mImageControlAdapter = new CanvasImageControlAdapter(PanoMenuUtils.returnStickerIconArray(),
                        PanoMenuUtils.returnStickerMenuValueArray(getActivity()), "light", this, getActivity());
                mDuplicateButton.setVisibility(View.VISIBLE);
                mMoveFrontButton.setVisibility(View.VISIBLE);
                mMoveBackButton.setVisibility(View.VISIBLE);
                // Index 0 marks the first palette swatch as selected.
                initStickerEditorFragment(0);
                mImagePanelContainer.setVisibility(View.INVISIBLE);
                textcoordinatorLayout.setVisibility(View.INVISIBLE);
                mStickerMenuContainer.setVisibility(View.VISIBLE);
                mBGPanelContainer.setVisibility(View.INVISIBLE);
                mHomePanelContainer.setVisibility(View.INVISIBLE);
            } else if (mActiveSticker instanceof TextSticker) {
                mDuplicateButton.setVisibility(View.VISIBLE);
                mMoveFrontButton.setVisibility(View.VISIBLE);
                mMoveBackButton.setVisibility(View.VISIBLE);
                newTextContainer();
                mImagePanelContainer.setVisibility(View.INVISIBLE);
                textcoordinatorLayout.setVisibility(View.VISIBLE);
                mStickerMenuContainer.setVisibility(View.INVISIBLE);
                mBGPanelContainer.setVisibility(View.INVISIBLE);
                mBGPanelContainer.setVisibility(View.INVISIBLE);
                mHomePanelContainer.setVisibility(View.INVISIBLE);
            }
        }
        mStickerView.setIsSelected(true);

    }


    /**
     * this method help to add text font into canvas drawing board
     */
    private void addTextSticker(TextViewData mTextViewData) {
        // New text starts with default style: black, size 22, line spacing 1, letter spacing 1
        // (0.01 after the divide by 100), centred, with the default font file stored as both type
        // and path so later rebuilds find it.
        PanoCanvasModel mCanvasModel = new PanoCanvasModel();
        TextSticker mNewSticker = new TextSticker(getActivity());
        mNewSticker.setText(mTextViewData.getmContent());
        mNewSticker.setTypeface(Typeface.
                createFromFile(uri.toString()));
        mCanvasModel.mTextDataModel = mTextViewData;
        mCanvasModel.mItemType = "text";
        mCanvasModel.mTextDataModel.setFontType(uri.toString());
        mCanvasModel.mTextDataModel.setFontPath(uri.toString());
        mCanvasModel.mTextDataModel.setBgColor(Color.BLACK);
        mCanvasModel.mTextDataModel.setFonstSize(22f);
        mCanvasModel.mTextDataModel.setFontLineSpace(1f);
        mCanvasModel.mTextDataModel.setFontSpace(1f);
        mCanvasModel.mTextDataModel.setFontAllignment(Layout.Alignment.ALIGN_CENTER);
        mNewSticker.setMaxTextSize(mCanvasModel.mTextDataModel.getFonstSize());
        mNewSticker.setTextAlign(mCanvasModel.mTextDataModel.getFontAllignment());
        mNewSticker.setTextColor(mCanvasModel.mTextDataModel.getBgColor());
        mNewSticker.setLineSpacing(mCanvasModel.mTextDataModel.getFontLineSpace(), 1f);
        mNewSticker.setLetterSpacing(mCanvasModel.mTextDataModel.
                getFontSpace() / 100F);
        mNewSticker.setTextStrikeThrough(mCanvasModel.mTextDataModel.isStrikeSelected());
        Matrix mMatrix = new Matrix();
        // Scale is set to 1 before building the matrix; rebuilds later divide the font size by it,
        // so it must not stay 0.
        mCanvasModel.mTextDataModel.mScale = 1f;
        mMatrix.postScale(mCanvasModel.mTextDataModel.mScale,
                mCanvasModel.mTextDataModel.mScale);
        mMatrix.postRotate(mCanvasModel.mTextDataModel.mRoationDegres);
        mMatrix.postTranslate(mCanvasModel.mTextDataModel.mTransalteX,
                mCanvasModel.mTextDataModel.mTransalteY);
        mCanvasModel.mTextDataModel.mXScale = 1F;
        mNewSticker.setXScale(mCanvasModel.mTextDataModel.mXScale);
        mCanvasModel.mTextDataModel.mYscale = 1F;
        mNewSticker.setYScale(mCanvasModel.mTextDataModel.mYscale);
        mCanvasModel.mTextDataModel.mXDistance = 1F;
        mNewSticker.setXDistance(mCanvasModel.mTextDataModel.mXDistance);
        mCanvasModel.mTextDataModel.mYDistance = 1F;
        mNewSticker.setYDistance(mCanvasModel.mTextDataModel.mYDistance);
        mStickerView.addStickerWithatrix(mNewSticker, mMatrix,
                true);
        mNewSticker.drawFont();
        mStickerView.setStickerPosition(mNewSticker, 1);
        mActiveSticker = mNewSticker;
        mStickerView.setIsSelected(true);
        // Model and sticker are appended in the same step, keeping both lists aligned, and the new
        // item becomes the selection.
        mCanvasItemList.add(mCanvasModel);
        mStickerList.add(mNewSticker);
        mSelectedPosition = mCanvasItemList.size() - 1;
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }


    /**
     * Maps an option label to an event name; "Eraser", "MASK" and "ASPECT RATIO" log nothing, and
     * unknown labels fall through.
     */
    private void updateImageControlLog(String mSelectedOption) {
        switch (mSelectedOption) {
            case "Tweak":
                AppEventLog.getsInstance().logEvents(null, "tweak_event");
                break;
            case "Eraser":
                break;
            case "Filter":
                AppEventLog.getsInstance().logEvents(null, "filter_event");
                break;
            case "Effects":
                AppEventLog.getsInstance().logEvents(null, "effect_event");
                break;
            case "MASK":
                break;
            case "Shape":
                AppEventLog.getsInstance().logEvents(null, "shape_event");
                break;
            case "ASPECT RATIO":
                break;
            case "Image Ratio":
                AppEventLog.getsInstance().logEvents(null, "image_ratio");
                break;
        }
    }

    /**
     * Moves the selected item one layer up or down, swapping it in the sticker view and in both
     * lists so they stay aligned, and the selection follows the item. Forward stops when the item
     * is already last: with four stickers and mDynamicItemCount 0, indexes 0 to 2 can move up.
     * Back stops at index mDynamicItemCount, so the bottom item cannot go lower.
     */
    private void updateStickerPosition(boolean isMoveForward) {
        if (mCanvasItemList.size() <= 0) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.add_new_Images),
                    Toast.LENGTH_SHORT).show();
        } else {
            if (isMoveForward) {
                if (mSelectedPosition > (mDynamicItemCount + mStickerView.getStickerCount()) - 2) {
                    return;
                } else {
                    this.mStickerView.swapLayers(this.mSelectedPosition, this.mSelectedPosition + 1);
                    Collections.swap(this.mCanvasItemList, this.mSelectedPosition, this.mSelectedPosition + 1);
                    Collections.swap(this.mStickerList, this.mSelectedPosition, this.mSelectedPosition + 1);
                    this.mSelectedPosition = this.mSelectedPosition + 1;
                }
            } else {
                if (mSelectedPosition <= mDynamicItemCount) {
                    return;
                } else {
                    this.mStickerView.swapLayers(this.mSelectedPosition, this.mSelectedPosition - 1);
                    Collections.swap(this.mCanvasItemList, this.mSelectedPosition, this.mSelectedPosition - 1);
                    Collections.swap(this.mStickerList, this.mSelectedPosition, this.mSelectedPosition - 1);
                    this.mSelectedPosition = this.mSelectedPosition - 1;
                }

            }
            // After a move the new order is saved, recorded in history and written to the draft.
            saveCurrentVIewStateToModel();
            addCurrentStateToUndo();
            saveStatusToLocalStorage();
        }
    }

    private void showHomeOptionMenu() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.
                home_item_panel, null);
        RecyclerView mHomePanel = view.findViewById(R.id.homePanelRecycler);
        mHomePanel.setLayoutManager
                (new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        if (mCanvasItemList != null && mCanvasItemList.size() > 0) {
            addImageControlUi();
        }
    }

    /**
     * used to add snap point in xy
     * direction into canvas draw view
     */
    private void updateSnapPoint() {
        // Adds snap points at every half tile along the strip's vertical centre: n tiles give 2n-1
        // points. Example: two tiles of 400 by 500 give x 200, 400 and 600 at y 250.
        List<PointF> mPointFList = new ArrayList<>();
        int[] mDimenssions = AspectRatioUtils
                .returnTileDimenssionsTemplate(mCurrentWidth, mSelectedAspectRatioType);
        for (int mCurrentSlide = 1; mCurrentSlide < (mBackgroundModelList.size()) * 2; mCurrentSlide++) {
            PointF mNewPoint = new PointF();
            mNewPoint.set((mDimenssions[0] / 2f) * mCurrentSlide, mDimenssions[1] / 2);
            mPointFList.add(mNewPoint);
        }
        mStickerView.addPoints(mPointFList);
    }


  /**
   * Opens the tile list and sets isBgPanelOn so scrolling does not collapse it. Clearing
   * isPreviewClicked before handlePreview selects its shrinking branch, so the whole strip is in
   * view while a tile is picked; the tick sets the flag to true to return to full size.
   */
  private void showBackgroundPanel() {
    isBgPanelOn = true;
    hideImagePanel();
    mBGPanelContainer.removeAllViews();
    LayoutInflater layoutInflater = getActivity().getLayoutInflater();
    View popupView = layoutInflater.inflate(R.layout.background_item_panel, null);
    popupView.setLayoutParams(new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    RecyclerView recyclerView = (RecyclerView) popupView
        .findViewById(R.id.bgRecycler);
    recyclerView
        .setLayoutManager(
            new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,
                false));
    BackgroundAdapter bgAdapter = new BackgroundAdapter(mBackgroundModelList);
    // Tile taps arrive in onBgItemSelected.
    bgAdapter.setmListener(this);
    recyclerView.setAdapter(bgAdapter);
    ImageView straightview = popupView.findViewById(R.id.tickButton);
    straightview.setOnClickListener(new View.OnClickListener() {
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
    mBGPanelContainer.addView(popupView);
    isPreviewClicked = false;
    handlePreview();
    mHomePanelContainer.setVisibility(View.INVISIBLE);
    mBGPanelContainer.setVisibility(View.VISIBLE);
  }

  /**
   * Appends one tile, up to 10 in total. The new tile's model, view and divider line are added
   * together; the line sits at the new tile's left edge, so with width 360 the third tile's line
   * lands at 720. The strip is resized, rescaled in preview and otherwise scrolled to its end.
   */
  @SuppressLint("ResourceType")
  private void extendCanvas() {
    if (mBgViewList.size() < 10) {
      ImageView bgTile = new ImageView(getActivity());
      int[] dimenssions = AspectRatioUtils
          .returnTileDimenssionsTemplate(mCurrentWidth, mSelectedAspectRatioType);
      LinearLayout.LayoutParams resizeBgTileParams = new LinearLayout.LayoutParams(
          dimenssions[0], dimenssions[1]);
      bgTile.setLayoutParams(resizeBgTileParams);
      bgTile.setScaleType(ImageView.ScaleType.FIT_XY);
      BackgroundModel backgroundModel = new BackgroundModel();
      // Transparent tiles are also listed in mTrasparentViewList so saveImage can strip their
      // checkerboard before export.
      if (isTransparent) {
        backgroundModel.setmBackgroundColor(0);
        bgTile.setBackgroundResource(R.drawable.transparent_background_image_canvas);

        mTrasparentViewList.add(bgTile);
      } else {
        bgTile.setBackgroundColor(mSelectedColor);
        backgroundModel.setmBackgroundColor(mSelectedColor);
      }
      backgroundModel.resetGradiantArray();
      mBackgroundModelList.add(backgroundModel);
      mBgPanelLayout.addView(bgTile);
      mBgViewList.add(bgTile);
      View line;
      line = new View(getActivity());
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtils.dpToPx(2),
          dimenssions[1]);
      params.setMargins(dimenssions[0] * (mBackgroundModelList.size() - 1), 0, 0, 0);

      line.setBackgroundColor(Color.parseColor("#EEEEEE"));
      line.setLayoutParams(params);
      mBgLineList.add(line);
      mCanvasIdentifier.addView(line);
      mStickerView.setSliceCount(mBackgroundModelList.size());
      setCanvasDimension(dimenssions);
      if (isPreviewClicked) {
        mImageCard.setScaleY(1.0f / (float) mBackgroundModelList.size());
        mImageCard.setScaleX(1.0f / (float) mBackgroundModelList.size());
      }

      // snap points for the newly added tile
      List<PointF> points = new ArrayList<>();
      PointF ptxy = new PointF(mBackgroundModelList.size() * 2 * dimenssions[0] - dimenssions[0],
          dimenssions[1] / 2);
      PointF ptxy1 =
          new PointF(mBackgroundModelList.size() * 2 * dimenssions[0] - dimenssions[0] / 2,
              dimenssions[1] / 2);
      points.add(ptxy);
      points.add(ptxy1);
      mStickerView.addPoints(points);
      if (!isPreviewClicked) {
        mCanvasScrollView
            .smoothScrollTo(dimenssions[0] * mBackgroundModelList.size(), dimenssions[1]);
      }


      // The logged count is the number of canvas items, not the number of tiles.
      HashMap<String, String> logPayload = new HashMap<>();

      logPayload.put("COUNT", String.valueOf(mCanvasItemList.size()));
      AppEventLog.getsInstance().logEvents(logPayload, "canvas_count");
    } else {
      showToastMessage("Can not extend canvas further");
    }
  }

  /**
   * Removes the rightmost tile, keeping at least one, together with its model, view and divider
   * line, drops the last two snap points and pulls stickers now past the end back by one tile.
   */
  private void shrinkCanvas() {
    if (mBgViewList.size() <= 1) {
      showToastMessage("Can not Shrink Canvas");
    } else {
      int[] dimenssions = AspectRatioUtils
          .returnTileDimenssionsTemplate(mCurrentWidth, mSelectedAspectRatioType);
      ImageView view = mBgViewList.get(mBgViewList.size() - 1);
      mBackgroundModelList.remove(mBackgroundModelList.size() - 1);
      mBgPanelLayout.removeView(view);
      mBgViewList.remove(view);
      if (isTransparent) {
        mTrasparentViewList.remove(view);
      }
      View line = mBgLineList.get(mBgLineList.size() - 1);
      mCanvasIdentifier.removeView(line);
      mBgLineList.remove(line);
      mStickerView.setSliceCount(mBackgroundModelList.size());
      setCanvasDimension(dimenssions);
      if (isPreviewClicked) {
        mImageCard.setScaleY(1.0f / (float) mBackgroundModelList.size());
        mImageCard.setScaleX(1.0f / (float) mBackgroundModelList.size());
      }
      mStickerView.removeLastSnapPointsSpecifiedByCount(2);
      if (!isPreviewClicked) {
        mCanvasScrollView
            .smoothScrollTo(dimenssions[0] * mBackgroundModelList.size(), dimenssions[1]);
      }
      moveItemsToLastTile();
    }
  }

  /**
   * Rebuilds the matrix of every sticker whose translation X lies beyond the new strip width,
   * keeping only its X and Y scale and moving it one tile left. Example: with two tiles of 360
   * left (width 720), a sticker at x 800 moves to 440 and one at x 700 stays.
   */
  private void moveItemsToLastTile() {
    int[] dimensions = AspectRatioUtils
        .returnTileDimenssionsTemplate(mCurrentWidth, mSelectedAspectRatioType);
    for (Sticker sticker : mStickerList) {
      Matrix matrix = sticker.getMatrix();
      float[] data = new float[9];
      matrix.getValues(data);
      float currentXPosition = data[Matrix.MTRANS_X];
      if (currentXPosition > (float) dimensions[0] * mBackgroundModelList.size()) {
        float xScale = data[Matrix.MSCALE_X];
        float yScale = data[Matrix.MSCALE_Y];
        Matrix newMatrix = new Matrix();
        newMatrix.postScale(xScale, yScale);
        newMatrix.postTranslate(currentXPosition - dimensions[0], data[Matrix.MTRANS_Y]);
        sticker.getMatrix().set(newMatrix);
      }
    }
  }

  /**
   * Walks mStickerList and writes each sticker's transform into the model at the same index.
   * Vector and bitmap stickers write into mPanoImageModel, created when missing; text writes into
   * mTextDataModel, which must already exist. Infinite or NaN readings fall back to 1, or 22 for
   * font size. Nothing happens while either list is empty.
   */
  private void saveCurrentVIewStateToModel() {
    if (mCanvasItemList != null && mStickerList != null && mCanvasItemList.size() > 0
        && mStickerList.size() > 0) {
      for (int index = 0; index < mStickerList.size(); index++) {
        Sticker sticker = mStickerList.get(index);
        PanoCanvasModel canvasModel = mCanvasItemList.get(index);
        if (sticker instanceof BitmapSticker) {

          if (canvasModel.mPanoImageModel == null) {
            canvasModel.mPanoImageModel = new PanoImageModel();
          }
          canvasModel.mPanoImageModel.mRoationDegres = sticker.getCurrentAngle();
          if (!Float.isInfinite(sticker.getCurrentScale()) && !Float
              .isNaN(sticker.getCurrentScale())) {
            canvasModel.mPanoImageModel.mScale = sticker.getCurrentScale();
          } else {
            canvasModel.mPanoImageModel.mScale = 1.0f;
          }
          canvasModel.mPanoImageModel.mIsFlip = sticker.isFlippedHorizontally();
          Matrix matrix = sticker.getMatrix();
          float[] data = new float[9];
          matrix.getValues(data);
          // Translation comes from the matrix, angle and scale from the sticker. MSCALE_X mixes
          // scale and rotation, so scale 2 at 90 degrees stores about 0 as mScaleX.
          canvasModel.mPanoImageModel.mTransalteX = data[Matrix.MTRANS_X];
          canvasModel.mPanoImageModel.mTransalteY = data[Matrix.MTRANS_Y];
          canvasModel.mPanoImageModel.mScaleX = data[Matrix.MSCALE_X];
          canvasModel.mPanoImageModel.mScaleY = data[Matrix.MSCALE_Y];

          if (!Float.isInfinite(sticker.getXScale()) && !Float.isNaN(sticker.getXScale())) {
            canvasModel.mPanoImageModel.mXScale = sticker.getXScale();
          } else {
            canvasModel.mPanoImageModel.mXScale = 1.0f;
          }

          if (!Float.isInfinite(sticker.getYScale()) && !Float.isNaN(sticker.getYScale())) {
            canvasModel.mPanoImageModel.mYscale = sticker.getYScale();
          } else {
            canvasModel.mPanoImageModel.mYscale = 1.0f;
          }

          if (!Float.isInfinite(sticker.getXDistance()) && !Float.isNaN(sticker.getXDistance())) {
            canvasModel.mPanoImageModel.mXDistance = sticker.getXDistance();
          } else {
            canvasModel.mPanoImageModel.mXDistance = 1.0f;
          }

          if (!Float.isInfinite(sticker.getYDistance()) && !Float.isNaN(sticker.getYDistance())) {
            canvasModel.mPanoImageModel.mYDistance = sticker.getYDistance();
          } else {
            canvasModel.mPanoImageModel.mYDistance = 1.0f;
          }

          PointF ptxy = sticker.getCenterPoint();
          canvasModel.mPanoImageModel.mCenterPointX = ptxy.x;
          canvasModel.mPanoImageModel.mCenterPointY = ptxy.y;
        } else if (sticker instanceof RichPathBitmapSticker) {
          if (canvasModel.mPanoImageModel == null) {
            canvasModel.mPanoImageModel = new PanoImageModel();
          }
          canvasModel.mPanoImageModel.mRoationDegres = sticker.getCurrentAngle();
          if (!Float.isInfinite(sticker.getCurrentScale()) && !Float
              .isNaN(sticker.getCurrentScale())) {
            canvasModel.mPanoImageModel.mScale = sticker.getCurrentScale();
          } else {
            canvasModel.mPanoImageModel.mScale = 1.0f;
          }
          canvasModel.mPanoImageModel.mIsFlip = sticker.isFlippedHorizontally();
          Matrix matrix = sticker.getMatrix();
          float[] data = new float[9];
          matrix.getValues(data);
          canvasModel.mPanoImageModel.mTransalteX = data[Matrix.MTRANS_X];
          canvasModel.mPanoImageModel.mTransalteY = data[Matrix.MTRANS_Y];
          canvasModel.mPanoImageModel.mScaleX = data[Matrix.MSCALE_X];
          canvasModel.mPanoImageModel.mScaleY = data[Matrix.MSCALE_Y];

          if (!Float.isInfinite(sticker.getXScale()) && !Float.isNaN(sticker.getXScale())) {
            canvasModel.mPanoImageModel.mXScale = sticker.getXScale();
          } else {
            canvasModel.mPanoImageModel.mXScale = 1.0f;
          }

          if (!Float.isInfinite(sticker.getYScale()) && !Float.isNaN(sticker.getYScale())) {
            canvasModel.mPanoImageModel.mYscale = sticker.getYScale();
          } else {
            canvasModel.mPanoImageModel.mYscale = 1.0f;
          }

          if (!Float.isInfinite(sticker.getXDistance()) && !Float.isNaN(sticker.getXDistance())) {
            canvasModel.mPanoImageModel.mXDistance = sticker.getXDistance();
          } else {
            canvasModel.mPanoImageModel.mXDistance = 1.0f;
          }

          if (!Float.isInfinite(sticker.getYDistance()) && !Float.isNaN(sticker.getYDistance())) {
            canvasModel.mPanoImageModel.mYDistance = sticker.getYDistance();
          } else {
            canvasModel.mPanoImageModel.mYDistance = 1.0f;
          }

          PointF ptxy = sticker.getCenterPoint();
          canvasModel.mPanoImageModel.mCenterPointX = ptxy.x;
          canvasModel.mPanoImageModel.mCenterPointY = ptxy.y;
        } else if (sticker instanceof TextSticker) {
          // Text also keeps its live font size, which rebuilds divide by mScale to recover the
          // base size.
          TextSticker textSticker = (TextSticker) sticker;
          if (!Float.isInfinite(textSticker.getFontSize()) && !Float
              .isNaN(textSticker.getFontSize())) {
            canvasModel.mTextDataModel.fonstSize = textSticker.getFontSize();
          } else {
            canvasModel.mTextDataModel.fonstSize = 22f;
          }
          canvasModel.mTextDataModel.mRoationDegres = sticker.getCurrentAngle();
          if (!Float.isInfinite(sticker.getCurrentScale()) && !Float
              .isNaN(sticker.getCurrentScale())) {
            canvasModel.mTextDataModel.mScale = sticker.getCurrentScale();
          } else {
            canvasModel.mTextDataModel.mScale = 1.0f;
          }
          canvasModel.mTextDataModel.mIsFlip = sticker.isFlippedHorizontally();
          Matrix matrix = sticker.getMatrix();
          float[] data = new float[9];
          matrix.getValues(data);
          canvasModel.mTextDataModel.mTransalteX = data[Matrix.MTRANS_X];
          canvasModel.mTextDataModel.mTransalteY = data[Matrix.MTRANS_Y];
          canvasModel.mTextDataModel.mScaleX = data[Matrix.MSCALE_X];
          canvasModel.mTextDataModel.mScaleY = data[Matrix.MSCALE_Y];

          if (!Float.isInfinite(sticker.getXScale()) && !Float.isNaN(sticker.getXScale())) {
            canvasModel.mTextDataModel.mXScale = sticker.getXScale();
          } else {
            canvasModel.mTextDataModel.mXScale = 1.0f;
          }

          if (!Float.isInfinite(sticker.getYScale()) && !Float.isNaN(sticker.getYScale())) {
            canvasModel.mTextDataModel.mYscale = sticker.getYScale();
          } else {
            canvasModel.mTextDataModel.mYscale = 1.0f;
          }

          if (!Float.isInfinite(sticker.getXDistance()) && !Float.isNaN(sticker.getXDistance())) {
            canvasModel.mTextDataModel.mXDistance = sticker.getXDistance();
          } else {
            canvasModel.mTextDataModel.mXDistance = 1.0f;
          }

          if (!Float.isInfinite(sticker.getYDistance()) && !Float.isNaN(sticker.getYDistance())) {
            canvasModel.mTextDataModel.mYDistance = sticker.getYDistance();
          } else {
            canvasModel.mTextDataModel.mYDistance = 1.0f;
          }

          PointF ptxy = sticker.getCenterPoint();
          canvasModel.mTextDataModel.mCenterPointX = ptxy.x;
          canvasModel.mTextDataModel.mCenterPointY = ptxy.y;
        }
      }
    }

  }

  /**
   * Empties the canvas: removes every sticker, resets each tile and its model to the plain project
   * colour or transparent with no texture or gradient, and clears the item lists and counter. No
   * history snapshot or draft save happens here.
   */
  private void clearCanVas() {
    mStickerView.removeAllStickers();
    showSnackBar("Canvas is cleared");
    for (ImageView backgroundTile : mBgViewList) {
      backgroundTile.setImageDrawable(null);
      if (isTransparent) {
        backgroundTile.setBackgroundColor(0);
      } else {
        backgroundTile.setBackgroundColor(mSelectedColor);
      }
    }

    for (BackgroundModel model : mBackgroundModelList) {
      model.setmTextureId(0);
      model.resetGradiantArray();
      if (isTransparent) {
        model.setmBackgroundColor(0);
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
   * Stores the chosen tile model for the colour callbacks and opens the colour panel.
   */
  private void showBackgroundColorPopup(BackgroundModel backgroundModel, int clickedPosition) {
    mBackgroundModel = backgroundModel;
    initColorHomePanel();
  }
  /**
   * Shows the slider with the selected item's opacity; -1 means none was set and shows as 100.
   */
  public void handleImageOpacity(){
    Log.d(TAG,"handleImageOpacity inside");
    mFilterSeekBar.setVisibility(View.VISIBLE);
    if(mSeekBarPanel!=null)
      mSeekBarPanel.setVisibility(View.VISIBLE);
    PanoCanvasModel model =  mCanvasItemList.get(mSelectedPosition);
    int progress = (int)(model.mIntensity != -1 ? model.mIntensity : 100);
    mFilterSeekBar.setProgress(progress);
    mFilterProgressTV.setText(progress+"");
  };

    /**
     * Builds the colour editor for the active vector sticker. The opacity button opens a slider
     * that re-renders the sticker at every step, and the tick closes the editor and records the
     * state.
     */
    private void initStickerEditorFragment(int selectedColorIndex) {
        mStickerMenuContainer.removeAllViews();
        stickerFragment = getLayoutInflater().inflate(R.layout.fragment_sticker_editor, null);
        stickerFragment.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mStickerMenuContainer.addView(stickerFragment);
        mStickerMenuOptions = (LinearLayout) stickerFragment.findViewById(R.id.editorTool);
        mStickerMenuOptions.setVisibility(View.INVISIBLE);
        opacityImg = (ImageView) stickerFragment.findViewById(R.id.opacity_icon);
        tickImg = (ImageView) stickerFragment.findViewById(R.id.done_icon);
        int id = mCanvasItemList.get(mSelectedPosition).mStickerID;
        // Assumes mActiveSticker is a RichPathBitmapSticker; addImageControlUi calls this only in
        // that case.
        richPaths = (((RichPathBitmapSticker) mActiveSticker).getRichPathDrawable().findAllRichPaths());
        ArrayList<RichPath> richPathList = new ArrayList<>(Arrays.asList(richPaths));
        uniqueRichPaths = new ArrayList<>();
        sameRichPaths = new HashMap<>();
        // Group the sticker's paths by fill colour; the first path of each colour is listed in the palette
        for (RichPath richPath : richPathList) {
            // Grouping is by fill colour, so every path whose fill is 0 lands in one group and
            // shares a swatch, whatever its stroke. onPathColorUpdated repeats this grouping, so
            // both loops must stay the same for swatch indexes to match.
            if (!sameRichPaths.containsKey(richPath.getFillColor())) {
                uniqueRichPaths.add(richPath);
                ArrayList<RichPath> richPaths = new ArrayList<>();
                richPaths.add(richPath);
                sameRichPaths.put(richPath.getFillColor(), richPaths);
            } else {
                sameRichPaths.get(richPath.getFillColor()).add(richPath);
            }
        }
        richPathColorAdapter = new RichPathColorAdapter(getActivity(), uniqueRichPaths, selectedColorIndex);
        richPathColorAdapter.setClickListener(this);
        RecyclerView colorRecycleView = (RecyclerView) stickerFragment.findViewById(R.id.color_icon_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        colorRecycleView.setLayoutManager(layoutManager);
        colorRecycleView.setAdapter(richPathColorAdapter);
        opacityImg.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {
                mStickerMenuOptions.setVisibility(View.VISIBLE);
                mStickerMenuOptions.removeAllViewsInLayout();
                View opacityView = getLayoutInflater().inflate(R.layout.opacity_seekbar_layout, null);
                opacityView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500));
                mStickerMenuOptions.addView(opacityView);
                SeekBar opacitySeekbar = (SeekBar) stickerFragment.findViewById(R.id.opacitySeekbar);
                TextView opacityText = (TextView) stickerFragment.findViewById(R.id.opacityText);
                opacityText.setText(String.valueOf(100));
                opacitySeekbar.setProgress((int) progressChangedValue);
                opacitySeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        progressChangedValue = progress;
                        String progressText = String.valueOf(progress);
                        opacityText.setText(progressText);
                        PanoCanvasModel mPanoCanvasModel = mCanvasItemList.get(mSelectedPosition);
                        RichPathDrawable richPathDrawable = ((RichPathBitmapSticker) mActiveSticker).getRichPathDrawable();
                        RichPath[] richPaths = richPathDrawable.findAllRichPaths();
                        for (RichPath richPath : richPaths) {
                            // The alpha is progress over 100, so 40 gives 0.4, applied to fill and
                            // stroke of every path of the drawable.
                            richPath.setFillAlpha(progressChangedValue / 100);
                            richPath.setFillAlpha(progressChangedValue / 100);
                            richPath.setStrokeAlpha(progressChangedValue / 100);
                        }
                        Bitmap mBitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getContext(), richPathDrawable);
                        // A new sticker wraps the re-rendered bitmap; it replaces the old one in
                        // both the view and mStickerList at the same index so the lists stay
                        // aligned.
                        RichPathBitmapSticker mBitmapSticker = new RichPathBitmapSticker(mBitmap, richPathDrawable);
                        mPanoCanvasModel.mIntensity = progressChangedValue;
                        mStickerList.set(mSelectedPosition, mBitmapSticker);
                        mActiveSticker = mBitmapSticker;
                        mStickerView.replace(mActiveSticker);
                        mStickerView.invalidate();
                        mCanvasItemList.set(mSelectedPosition, mPanoCanvasModel);
                        progressChangedValue = progress;
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Recorded once per drag rather than per step.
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
                // Closing the editor records the state and returns to the home panel.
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
     * Opens the tile colour panel with the texture and colour tab selected; each tab click
     * rebuilds optionPanel and swaps which label and divider get the highlight colour.
     */
    private void initColorHomePanel() {
        removeallbubble();
        mImagePanelContainer.setVisibility(View.VISIBLE);
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        View mContentView = getLayoutInflater().inflate(R.layout.panel_control_home, null);
        LinearLayout textureColorLayout = (LinearLayout) mContentView.findViewById(R.id.textureColorLayout);
        TextView textColorTV = (TextView) mContentView.findViewById(R.id.textColorTV);
        View textColorDivider = mContentView.findViewById(R.id.textColorDivider);
        LinearLayout gradientLayout = (LinearLayout) mContentView.findViewById(R.id.gradiantLayout);
        TextView gradiantTV = (TextView) mContentView.findViewById(R.id.gradiantTV);
        View gradiantDivider = mContentView.findViewById(R.id.gradiantDivider);
        final LinearLayout optionPanel = (LinearLayout) mContentView.findViewById(R.id.optionPanel);

        textureColorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTextureListPanel(optionPanel);
                textColorTV.setTextColor(Color.parseColor("#000000"));
                textColorDivider.setBackgroundColor(Color.parseColor("#000000"));
                gradiantTV.setTextColor(Color.parseColor("#40000000"));
                gradiantDivider.setBackgroundColor(Color.parseColor("#40000000"));
            }
        });

        gradientLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        mBGPanelContainer.addView(mContentView);
    }

    /**
     * Two colour rows set the gradient's start (index 0) and end (index 1). Each pick clears the
     * texture, sets a white base colour and repaints the tile at once; the tick records the state
     * and returns to the tile list.
     */
    private void initGradiantListPanel(LinearLayout optionPanel) {
        optionPanel.removeAllViews();
        View mContentView = getLayoutInflater().inflate(R.layout.panel_gradient_select, null);
        RecyclerView firstRecycler = (RecyclerView) mContentView.findViewById(R.id.firstRecycler);
        LinearLayoutManager firstLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        firstRecycler.setLayoutManager(firstLayoutManager);
        ColorAdapter gradiantOneAdapter = new ColorAdapter(getActivity(), "light", new ColorAdapter.OnColotSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                mBackgroundModel.setmTextureId(0);
                mBackgroundModel.setmBackgroundColor(Color.WHITE);
                mBackgroundModel.setGradiantColor(color, 0);
                updateImageBackground(mBackgroundModel, mSelectedBgPosition);
            }
        });
        firstRecycler.setAdapter(gradiantOneAdapter);
        RecyclerView secondRecycler = (RecyclerView) mContentView.findViewById(R.id.secondRecycler);
        LinearLayoutManager secondLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        secondRecycler.setLayoutManager(secondLayoutManager);
        ColorAdapter gradiantTwoAdapter = new ColorAdapter(getActivity(), "light", new ColorAdapter.OnColotSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                mBackgroundModel.setmTextureId(0);
                mBackgroundModel.setmBackgroundColor(Color.WHITE);
                mBackgroundModel.setGradiantColor(color, 1);
                updateImageBackground(mBackgroundModel, mSelectedBgPosition);
            }
        });
        secondRecycler.setAdapter(gradiantTwoAdapter);
        ImageView tickButton = (ImageView) mContentView.findViewById(R.id.tickButton);
        tickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
                showBackgroundPanel();
            }
        });
        optionPanel.addView(mContentView);
    }

    private void initTextureListPanel(final LinearLayout optionPanel) {
        optionPanel.removeAllViews();
        // The texture set follows the ratio label; a label other than the three listed keeps the
        // 1:1 set.
        int[] textureIdArray = PanoMenuUtils.return_1_1_textureArray();
        int[] textureIconArray = PanoMenuUtils.returnIonArray();
        int[] textureMaskIconArray = PanoMenuUtils.returnMaskIonArray();
        PanoMenuUtils.returnPlayIonArray();
        switch (mSelectedAspectRatioType) {
            case "1:1":
                textureIdArray = PanoMenuUtils.return_1_1_textureArray();
                break;
            case "4:5":
                textureIdArray = PanoMenuUtils.return_4_5_textureArray();
                break;
            case "16:9":
                textureIdArray = PanoMenuUtils.return_16_9_textureArray();
                break;
        }
        View mContentView = getLayoutInflater().inflate(R.layout.panel_texture_select, null);
        RecyclerView firstRecycler = (RecyclerView) mContentView.findViewById(R.id.textureRecycler);
        LinearLayoutManager firstLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        firstRecycler.setLayoutManager(firstLayoutManager);
        mTextureAdapter = new TextureAdap(mBackgroundModel.getmBackgroundColor(), new TextureAdap.OnTextureSelectionListener() {
            @Override
            public void onTextureSelected(int textureId, int textureINdex) {
                // A non-zero pick stores the matching texture of each ratio set, but only for
                // indexes 0 to 3; higher indexes leave the stored texture IDs as they were. A zero
                // ID removes the texture. Either way the gradient and any URL texture are cleared.
                if (textureId != 0) {
                    if (textureINdex <= 3) {
                        mBackgroundModel.setmText_4_5_Icon(PanoMenuUtils.return_4_5_textureArray()[textureINdex]);
                        mBackgroundModel.setmText_16_9_Icon(PanoMenuUtils.return_16_9_textureArray()[textureINdex]);
                        mBackgroundModel.setmTextureId(PanoMenuUtils.return_1_1_textureArray()[textureINdex]);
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
                Bundle mBundle = new Bundle();
                mBundle.putString("payment_init", "texture payment");
                startActivity(PaymentActivity.newInent(getActivity(), mBundle));
            }

            @Override
            public void textureUrlSelected(String url) {
                mBackgroundModel.setmTextureUrl(url);
                mBackgroundModel.resetGradiantArray();
                // A URL texture uses a transparent base colour so only the downloaded image shows.
                mBackgroundModel.setmBackgroundColor(Color.TRANSPARENT);
                mBackgroundModel.setmTextureId(0);
                updateImageBackground(mBackgroundModel, mSelectedBgPosition);
            }
        }, textureIdArray, textureIconArray, textureMaskIconArray, mTemplateDynamicViewModel.getTextureUrl(), mTemplateDynamicViewModel.isPaidUser());
        firstRecycler.setAdapter(mTextureAdapter);
        RecyclerView secondRecycler = (RecyclerView) mContentView.findViewById(R.id.solidColorRecycler);
        LinearLayoutManager secondLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        secondRecycler.setLayoutManager(secondLayoutManager);
        ColorAdapter mColorAdapter = new ColorAdapter(getActivity(), "light", new ColorAdapter.OnColotSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                mBackgroundModel.setmBackgroundColor(color);
                mBackgroundModel.resetGradiantArray();
                // The texture swatches are tinted with the chosen colour.
                mTextureAdapter.setmColor(color);
                mTextureAdapter.notifyDataSetChanged();
                updateImageBackground(mBackgroundModel, mSelectedBgPosition);

            }
        });
        secondRecycler.setAdapter(mColorAdapter);
        ImageView tickButton = (ImageView) mContentView.findViewById(R.id.tickButton);
        tickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
                showBackgroundPanel();
            }
        });
        optionPanel.addView(mContentView);
    }

    /**
     * Paints tile position from its model with this precedence: gradient, then texture resource,
     * then texture URL, then plain colour. The background colour is always set first and any image
     * drawn over it. A tile that gets an image leaves mTrasparentViewList so export keeps it.
     * Models and draft are saved and a draft flag set; the history snapshot waits for the panel's
     * tick.
     */
    private void updateImageBackground(BackgroundModel mBackgroundModel, int position) {
        HashMap<String, String> mEventMap = new HashMap<>();
        ImageView imageView = mBgViewList.get(position);
        mBgViewList.get(position)
                .setBackgroundColor(mBackgroundModel.getmBackgroundColor());
        if (!mBackgroundModel.isGradiantReset()) {
            int[] mCurrentColor = mBackgroundModel.getmGradiantArray();
            // Left-to-right gradient from the first to the second stored colour.
            GradientDrawable drawable = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT, mCurrentColor);
            mBgViewList.get(position).setImageDrawable(drawable);

            if (isTransparent) {
                mTrasparentViewList.remove(imageView);
            }
        } else if (mBackgroundModel.getmTextureId() != 0) {
            mBgViewList.get(position).setImageResource(
                    mBackgroundModel.getmTextureId());
            if (isTransparent) {
                mTrasparentViewList.remove(imageView);
            }
            mEventMap.put("type", "texture");
        } else if(mBackgroundModel.getmTextureUrl() != null){
            // The progress bar is hidden by the Glide listener whether the load succeeds or fails.
            showProgressBar();
            Glide.with(getActivity()).load(mBackgroundModel.getmTextureUrl())
                    .listener(new RequestListener<Drawable>() {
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
                    })
                    .into(mBgViewList.get(position));
            if (isTransparent) {
                mTrasparentViewList.remove(imageView);
            }
        }else {
            mEventMap.put("type", "color" + 0);
            mBgViewList.get(position).setImageDrawable(null);
            AppEventLog.getsInstance().logEvents(mEventMap, "bg_event");
        }
        saveCurrentVIewStateToModel();
        saveStatusToLocalStorage();
        SharedPreferncesUtils.insertItemIntoPref(getActivity(),"isDraftExist", true);
    }

    private void showProgressBar(){
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgressBar(){
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * For worker threads: posts the hide to the UI thread and does nothing once the fragment is
     * detached.
     */
    private void hideProgressBarOnUiThread() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::hideProgressBar);
        }
    }

    /**
     * Reuses an existing dialog; hideProgressDialog clears it.
     */
    private void showProgressDialog(){
        if(mProgresDialog == null){
            mProgresDialog = new ProgressDialog(getActivity());
        }
        mProgresDialog.setTitle("Preparing preview");
        mProgresDialog.setMessage("We are preparing your preview. Please Wait for some time");
        mProgresDialog.show();
    }

    private void hideProgressDialog(){
        if(mProgresDialog != null){
            mProgresDialog.dismiss();
            mProgresDialog = null;
        }
    }


    /**
     * Renders the whole card into a bitmap of the card's size, so three tiles of 360 by 450 give
     * 1080 by 450. Icons, divider lines, grid and card padding are removed first so only the
     * design is drawn, and transparent tiles lose their checkerboard so the PNG keeps its alpha.
     */
    private void saveImage(){
        showProgressDialog();
        mImageCard.setUseCompatPadding(false);
        mStickerView.resetIcons();
        mCanvasIdentifier.setVisibility(View.INVISIBLE);
        mGridRuler.setVisibility(View.INVISIBLE);

        if(isTransparent){
            for(ImageView imageView : mTrasparentViewList){
                imageView.setBackground(null);
                imageView.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        Bitmap returnedBitmap = Bitmap.createBitmap(mImageCard.getWidth(),
                mImageCard.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Paint paint = new Paint();
        paint.setDither(true);
        mImageCard.draw(canvas);

        saveBitmap(returnedBitmap);

    }

    /**
     * Encoding and file I/O run 100 ms later through mImageHandler. Every exit path hands the
     * image to cropImage and dismisses the dialog. Each output file gets a millisecond timestamp
     * in its name, such as quarinia_<millis>.png, so repeated saves do not overwrite each other.
     */
    private void saveBitmap(final Bitmap bitmap) {
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    File cacheDir = getActivity().getCacheDir();
                    File shareDir = new File(cacheDir, "QuariNia");
                    if (!shareDir.exists()) {
                        shareDir.mkdirs();
                    }
                    long timeMillis = Calendar.getInstance().getTimeInMillis();
                    File shareFile;
                    // Transparent projects are written as PNG to keep alpha; the rest as JPEG,
                    // both at quality 100.
                    if(isTransparent){
                        shareFile = new File(shareDir, "quarinia_" + timeMillis  + ".png");

                        FileOutputStream out = new FileOutputStream(shareFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                    } else {
                        shareFile = new File(shareDir, "quarinia_" + timeMillis  + ".jpeg");

                        FileOutputStream out = new FileOutputStream(shareFile);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                    }

                    // The authority string has to match the FileProvider declared for the app, or
                    // getUriForFile throws.
                    Uri contentUri = FileProvider.getUriForFile(getActivity(),
                            "com.quarinia.panoslicepro.fileprovider", shareFile);
                    // Recycled once written, so this bitmap must not be drawn again afterwards.
                    bitmap.recycle();
                    hideProgressDialog();
                    mImageContentChangeListener.cropImage(contentUri, mSelectedAspectRatioType,
                            mCanvasItemList, mBackgroundModelList,
                            mProjectCreateResponse.getProjectType());

                } catch (IOException e) {
                    // If writing to the cache fails, the image is written through
                    // QuariNiaFileUtils into the app directory and passed on as an absolute path
                    // instead of a content URI.
                    if(isTransparent){
                        String filename = QuariNiaFileUtils.returnOutPutPngFileName();
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);

                        File shareFile = QuariNiaFileUtils
                                .writeImageIntoAppDirectory(bitmap, filename);
                        bitmap.recycle();
                        mImageContentChangeListener.cropImage(shareFile.getAbsolutePath(),
                                mSelectedAspectRatioType, mCanvasItemList, mBackgroundModelList,
                                mProjectCreateResponse.getProjectType());
                    } else {
                        String filename = QuariNiaFileUtils.returnOutPutFileName();
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                        File shareFile = QuariNiaFileUtils
                                .writeImageIntoAppDirectory(bitmap, filename);
                        bitmap.recycle();
                        mImageContentChangeListener.cropImage(shareFile.getAbsolutePath(),
                                mSelectedAspectRatioType, mCanvasItemList, mBackgroundModelList,
                                mProjectCreateResponse.getProjectType());
                    }
                    hideProgressDialog();
                }
            }
        } ;
        // Posted 100 ms later so the hidden overlays and icons have been handled before the file
        // work starts on the image thread.
        mImageHandler.postDelayed(mRunnable, 100);
    }

    /**
     * Request code 1 resumes either export or the gallery, picked by isCropPermission; a denial
     * clears the flag and does nothing else.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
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
            return;

        }
    }

    /**
     * Remembers which tile the colour and texture callbacks repaint.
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
     * The selection comes from the sticker's index in mStickerList, -1 if the view holds a sticker
     * the list does not; the item panel is then rebuilt from scratch.
     */
    @Override
    public void onStickerClicked(@NonNull Sticker sticker) {
        isHomePanelHide = false;
        mActiveSticker = sticker;
        mSelectedPosition = mStickerList
                .indexOf(sticker);
        removeImagePanel();
        addImageControlUi();
        isBgPanelOn = false;

    }

    @Override
    public void onStickerReplaced(Sticker sticker) {
        mActiveSticker = sticker;
        mSelectedPosition = mStickerList
                .indexOf(sticker);
        removeImagePanel();
        addImageControlUi();
        // Marks the panels as open so scrolling does not collapse the controls just shown.
        isBgPanelOn = true;
    }

    private void removeImagePanel(){
        mImagePanelContainer.removeAllViews();
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
        mSeekBarPanel.setVisibility(View.INVISIBLE);
    }


    /**
     * Deletion is recorded in history like any other edit, after the sticker and its model are
     * gone.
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
     * Removes the sticker from the view and the same index from both lists. The selection moves to
     * the last remaining item, or -1 when none is left, and only bitmap stickers lower the item
     * count.
     */
    private void clearStickerData(Sticker sticker){
        mStickerView.remove(sticker);
        if (sticker instanceof BitmapSticker) {
            mImageCount--;
        }
        int sPosition = mStickerList.indexOf(sticker);
        mStickerList.remove(sPosition);
        mCanvasItemList.remove(sPosition);
        mSelectedPosition = mCanvasItemList.size() - 1;
        hideImagePanel();
    }

    @Override
    public void onStickerDragFinished(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    /**
     * Saves the transform and draft but adds no history, so a tap without a move leaves undo
     * unchanged.
     */
    @Override
    public void onStickerTouchedDown(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        saveCurrentVIewStateToModel();
        saveStatusToLocalStorage();
    }
    /**
     * A tap outside all stickers closes every item panel and both gallery views and shows the home
     * panel.
     */
    @Override
    public void onStickerTouchedOutside() {
        isBgPanelOn = false;
        isHomePanelHide = false;
        mDuplicateButton.setVisibility(View.INVISIBLE);
        mMoveFrontButton.setVisibility(View.INVISIBLE);
        mMoveBackButton.setVisibility(View.INVISIBLE);
        mHomePanelContainer.setVisibility(View.VISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        edSticker.setVisibility(View.INVISIBLE);
        mSeekBarPanel.setVisibility(View.INVISIBLE);
        onclose();
        onClose();

        textcoordinatorLayout.setVisibility(View.INVISIBLE);
        mStickerMenuContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * While text is pinched, the live font size is written into the model and shown in the open
     * text panel's size slider and label; history is recorded only in onStickerZoomFinished.
     */
    @Override
    public void onStickerZoom(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        mActiveSticker = sticker;
        mSelectedPosition = mStickerList
                .indexOf(sticker);
        if (sticker instanceof TextSticker) {
            if(newTextFragment != null) {
                SeekBar seekBar = newTextFragment.getView().findViewById(com.quarinia.panoslicepro.R.id.fontSizeSeekbar);
                TextView fontSizeTV = newTextFragment.getView().findViewById(com.quarinia.panoslicepro.R.id.fonstSizeTV);
                TextViewData mEditView = mCanvasItemList.get(mSelectedPosition)
                        .mTextDataModel;
                mEditView.setFonstSize(((TextSticker) sticker).getFontSize());
                if(seekBar != null){
                    seekBar.setProgress((int) mEditView.getFonstSize());
                }

                if(fontSizeTV != null){
                    fontSizeTV.setText(String.valueOf((int) mEditView.getFonstSize()));
                }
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

    /**
     * Rotation, drag, zoom and axis moves each record one history entry when the gesture ends.
     */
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
     * A double tap on text reopens the edit dialog with the selected item's data; for any sticker
     * the item panels close.
     */
    @Override
    public void onStickerDoubleTapped(@NonNull Sticker sticker) {
        isBgPanelOn = false;
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
        if (sticker instanceof TextSticker) {
            updateContentTextSticker(mCanvasItemList
                    .get(mSelectedPosition).mTextDataModel);
        }
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        mStickerMenuContainer.setVisibility(View.INVISIBLE);
        removeImagePanel();
    }

    @Override
    public void onSnapPointDone(PointF pointF) {
        int[] mTileDimensWithRatio = AspectRatioUtils
                .returnTileDimenssionsTemplate(mCurrentWidth, mSelectedAspectRatioType);
        View view = new View(getActivity());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mTileDimensWithRatio[0], 1);
        params.setMargins((int)(pointF.x - mActiveSticker.getWidth()/2),
                mTileDimensWithRatio[1] / 2, 0, 0);
        view.setLayoutParams(params);
        view.setBackgroundColor(Color.BLUE);

        View view1 = new View(getActivity());
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(1, mTileDimensWithRatio[1]);
        params1.setMargins((int) pointF.x, 0,
                0, 0);
        view1.setLayoutParams(params1);
        view1.setBackgroundColor(Color.BLUE);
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
     * The auto-save notice shows on the first resume only; clearing the flag also keeps it off
     * after recreation, since onSaveInstanceState stores the cleared value.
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
     * Premium stickers send free users to payment; anything else shows the progress bar and starts
     * the download.
     */
    @Override
    public void messageFromFragment(int position, ArrayList<String> mTileList,
                                    ArrayList<Boolean> isPremiumInfo, View v) {
        if (isPremiumInfo.get(position) && !mTemplateDynamicViewModel.isPaidUser()) {
            Bundle bundle = new Bundle();
            bundle.putString("payment_init", "sticker payment");
            startActivity(PaymentActivity.newInent(getActivity(), bundle));
            return;
        }
        showProgressBar();
        saveXMLStickerLocally(mTileList.get(position));
    }

    /**
     * On the sticker thread, downloads the file, stores it under the files directory, parses it
     * into a RichPathDrawable and adds it on the UI thread. Example: a URL ending in
     * packs/animals/cat.svg is saved as Sticker/animals/cat.svg. The URL needs at least two path
     * segments. An IOException hides the progress bar and adds nothing.
     */
    public void saveXMLStickerLocally(String stickerUrl) {

        mStickerHandler.post(new Runnable() {
            @Override
            public void run() {

                try {
                    URL url = new URL(stickerUrl);
                    URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    connection.connect();
                    File fileDir = new File(getActivity().getFilesDir(), "Sticker");
                    if (!fileDir.exists())
                        fileDir.mkdirs();

                    // stickers are stored under a folder named after the parent segment of the URL
                    String fileName = stickerUrl.substring(stickerUrl.lastIndexOf('/') + 1, stickerUrl.length());
                    String parts[] = stickerUrl.split("/");
                    fileDir = new File(fileDir, parts[parts.length - 2]);

                    if (!fileDir.exists())
                        fileDir.mkdirs();

                    File outputFile = new File(fileDir, fileName);
                    outputFile.createNewFile();
                    int fileLength = connection.getContentLength();
                    InputStream inputStream = new BufferedInputStream(FirebasePerfUrlConnection.openStream(url));
                    OutputStream outputStream = new FileOutputStream(outputFile);
                    // The buffer is sized to the reported length when known, otherwise 1024 bytes;
                    // the loop writes whatever each read returns.
                    byte data[] = new byte[fileLength > 0 ? fileLength : 1024];
                    int count;
                    while ((count = inputStream.read(data)) != -1) {
                        outputStream.write(data, 0, count);
                    }

                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                    // Same FileProvider authority as in saveBitmap.
                    final Uri imageUri = FileProvider.getUriForFile(getActivity(), "com.quarinia.panoslicepro.fileprovider", outputFile);
                    final RichPathDrawable richPathDrawable = new RichPathParser()
                            .getRichPathDrawableFromUri(getActivity(), imageUri);
                    // Parsing happens on the worker thread; only adding the sticker runs on the UI
                    // thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            updateCurrentCanvasModel(imageUri, stickerUrl, richPathDrawable);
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

    /**
     * Creates a sticker model with a colour table: one entry per distinct fill colour, or stroke
     * colour for unfilled paths, each with new colour 0 meaning not yet changed. Example: two
     * paths with fill A and one stroke-only path with stroke B give the list [A, B] and two
     * entries. The sticker and model are then appended together and selected.
     */
    public void updateCurrentCanvasModel(Uri imageUri, String stickerUrl, RichPathDrawable richPathDrawable) {

        PanoCanvasModel currentinedxQuariNiaModel = new PanoCanvasModel();
        currentinedxQuariNiaModel.mItemType = "sticker";
        currentinedxQuariNiaModel.mStickerDataModel = new StickerDataModel();
        // mSelectedColor is copied into new models, so transparent projects record a transparent
        // colour here.
        currentinedxQuariNiaModel.mBackgroundColor = mSelectedColor;
        currentinedxQuariNiaModel.mImageUri = imageUri.toString();
        currentinedxQuariNiaModel.mOriginalUri = imageUri.toString();
        currentinedxQuariNiaModel.mServerUrl = stickerUrl;
        currentinedxQuariNiaModel.mStickerURL = stickerUrl;


        List<RichPath> richPathList = richPathDrawable.findAllRichPathsAsList();
        List<Integer> stickerColorList = new ArrayList<>();
        List<PathColorUpdateModel> pathColorUpdateModelList = new ArrayList<>();
        for (RichPath richPath : richPathList) {

            PathColorUpdateModel pathColorUpdateModel = new PathColorUpdateModel();

            // A fill of 0 means the path has none, so its stroke colour is used instead.
            if (richPath.getFillColor() != 0) {

                if (CommonUtils.isColorExist(stickerColorList, richPath.getFillColor()) == false) {

                    pathColorUpdateModel.setOldColor(richPath.getFillColor());

                    stickerColorList.add(richPath.getFillColor());

                    pathColorUpdateModel.setNewColor(0);

                    pathColorUpdateModelList.add(pathColorUpdateModel);
                }
            } else if (richPath.getStrokeColor() != 0) {

                if (CommonUtils.isColorExist(stickerColorList, richPath.getStrokeColor()) == false) {

                    pathColorUpdateModel.setOldColor(richPath.getStrokeColor());

                    stickerColorList.add(richPath.getStrokeColor());

                    pathColorUpdateModel.setNewColor(0);

                    pathColorUpdateModelList.add(pathColorUpdateModel);
                }

            }
        }

        currentinedxQuariNiaModel.mStickerDataModel.setStickerColor(stickerColorList);
        currentinedxQuariNiaModel.mStickerDataModel.setPathColorUpdate(pathColorUpdateModelList);

        Bitmap stickerBitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getActivity(), richPathDrawable);
        RichPathBitmapSticker richPathBitmapSticker = new RichPathBitmapSticker(stickerBitmap, richPathDrawable);
        mStickerView.addSticker(richPathBitmapSticker);
        mStickerList.add(richPathBitmapSticker);
        mImageCount++;
        mStickerView.setSliceCount(mBackgroundModelList.size());
        mCanvasItemList.add(currentinedxQuariNiaModel);
        mSelectedPosition = mCanvasItemList.size() - 1;
        mActiveSticker = mStickerList.get(mSelectedPosition);
        mStickerView.bringToFront();
        updateSnapPoint();
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    public void removeallbubble()
    {
        bubbleViewplus.setVisibility(View.INVISIBLE);
    }

    /**
     * Recolours one palette group of the active vector sticker. pathindex names the same swatch
     * because the regrouping below matches initStickerEditorFragment. The group's colour is its
     * fill, or its stroke when the fill is fully transparent. Entries still unchanged whose old
     * colour matches, or already changed whose new colour matches, take the new colour, so A to B
     * then B to C leaves one entry from A to C. Needs API 24.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onPathColorUpdated(int newColorselected, int pathindex) {
        PanoCanvasModel currentinedxQuariNiaModel = mCanvasItemList.get(mSelectedPosition);
        RichPathDrawable richPathDrawable = ((RichPathBitmapSticker) mActiveSticker).getRichPathDrawable();
        ArrayList<RichPath> richPathArrayList = new ArrayList<>(Arrays.asList(richPathDrawable.findAllRichPaths()));
        ArrayList<RichPath> uniqueList = new ArrayList<>();
        Map<Integer, ArrayList<RichPath>> colorMap = new HashMap<Integer, ArrayList<RichPath>>();

        // group paths by fill color, keeping the first path of each color
        for (RichPath richPath : richPathArrayList) {
            int color = richPath.getFillColor();
            if (!colorMap.containsKey(color)) {
                uniqueList.add(richPath);
                ArrayList<RichPath> itemlist = new ArrayList<>();
                itemlist.add(richPath);
                colorMap.put(color, itemlist);
            } else {
                ArrayList<RichPath> itemlist = colorMap.get(color);
                itemlist.add(richPath);
            }
        }

        ArrayList<RichPath> pathList = colorMap.get(uniqueList.get(pathindex).getFillColor());

        int selectedcolor = Color.parseColor("#00000000");
        int mFingerSelectedColor;
        if (uniqueList.get(pathindex).getFillColor() != selectedcolor) {
            mFingerSelectedColor = uniqueList.get(pathindex).getFillColor();
        } else {
            mFingerSelectedColor = uniqueList.get(pathindex).getStrokeColor();
        }

        for (PathColorUpdateModel pathColorUpdateModel
                : currentinedxQuariNiaModel.mStickerDataModel.getPathColorUpdate()) {
            if ((pathColorUpdateModel.getNewColor() == 0)
                    && (pathColorUpdateModel.getOldColor() == mFingerSelectedColor)) {

                pathColorUpdateModel.setNewColor(newColorselected);

            } else if (pathColorUpdateModel.getNewColor() != 0) {

                if (pathColorUpdateModel.getNewColor() == mFingerSelectedColor) {

                    pathColorUpdateModel.setNewColor(newColorselected);

                }
            }
        }

        richPathColorAdapter.notifyDataSetChanged();

        for (RichPath richPath : pathList
                ) {
            // Stroke-only paths get the new stroke colour; every other path gets a new fill.
            if (richPath.getFillColor() == selectedcolor) {

                richPath.setStrokeColor(newColorselected);

            } else {
                richPath.setFillColor(newColorselected);
            }
        }

        Bitmap stickerBitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getContext(), richPathDrawable);
        RichPathBitmapSticker richPathBitmapSticker = new RichPathBitmapSticker(stickerBitmap, richPathDrawable);
        // The re-rendered sticker replaces the old one at the same index in both the view and
        // mStickerList.
        mStickerList.set(mSelectedPosition, richPathBitmapSticker);
        mActiveSticker = richPathBitmapSticker;
        mStickerView.replace(mActiveSticker, true);
        mStickerView.invalidate();
        mCanvasItemList.set(mSelectedPosition, currentinedxQuariNiaModel);
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }


    /**
     * Opens the gallery sheet expanded with fresh local and online gallery tabs wired to this
     * fragment. When the sheet is hidden the home panel returns, unless a Replace keeps it hidden.
     */
    public void newGalleryIntent() {
            coordinatorLayout.setVisibility(View.VISIBLE);
            mHomePanelContainer.setVisibility(View.INVISIBLE);
            mBGPanelContainer.setVisibility(View.INVISIBLE);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            mInternalGalleryFragment = new InternalGalleryFragment();
            mInternalGalleryFragment.markIsFromTemplate();
            mPexelGalleryFragment = new PexelGalleryFragment();

            mtabLayout.setTabTextColors(getResources().getColor(R.color.colorWhite),
                    getResources().getColor(R.color.colorWhite));
            mtabLayout.setSelectedTabIndicatorColor(Color.WHITE);
            mtabLayout.setTabTextColors(ColorStateList.valueOf(Color.WHITE));
            mtabLayout.setupWithViewPager(mviewPager);
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), 2);
            viewPagerAdapter.addFragment(mInternalGalleryFragment, "Gallery");
            viewPagerAdapter.addFragment(mPexelGalleryFragment, "Pexels");
            mviewPager.setAdapter(viewPagerAdapter);




            bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        if (!isHomePanelHide) {
                            coordinatorLayout.setVisibility(View.GONE);
                            mHomePanelContainer.setVisibility(View.VISIBLE);
                            mBGPanelContainer.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
            mInternalGalleryFragment.setmOnImageCallback(this);
            mInternalGalleryFragment.setMonCloseCallBack(this);
            mPexelGalleryFragment.setMonImageClickCanvas(this);

        }

        /**
         * Replaces the selected item's image with the first picked URI at full opacity. Clearing
         * the server URL makes addImageControlUi treat the item as an ordinary image afterwards.
         * Expects at least one URI.
         */
        @Override
        public void onSubmitImageData(List<Uri> imageUri, boolean isPickVideo) {
            Uri uri = imageUri.get(0);
            PanoCanvasModel currentinedxQuariNiaModel = mCanvasItemList.get(mSelectedPosition);
            currentinedxQuariNiaModel.mItemType = "image";
            currentinedxQuariNiaModel.mIntensity = 100.0F;
            currentinedxQuariNiaModel.mBackgroundColor = mSelectedColor;
            currentinedxQuariNiaModel.mServerUrl = null;
            Bitmap btm = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), uri, mCurrentWidth, mCurrentHeight);
            currentinedxQuariNiaModel.mImageUri = uri.toString();
            currentinedxQuariNiaModel.mOriginalUri = uri.toString();
            BitmapSticker bitmapSticker = new BitmapSticker(btm);
            bitmapSticker.setIntensity((int) currentinedxQuariNiaModel.mIntensity);
            // The new sticker takes the old one's index in mStickerList and its place in the view.
            mStickerList.set(mSelectedPosition, bitmapSticker);
            mActiveSticker = bitmapSticker;
            mStickerView.replace(mActiveSticker);
            mStickerView.invalidate();
            saveCurrentVIewStateToModel();
            addCurrentStateToUndo();
            saveStatusToLocalStorage();

        }

        /**
         * Unlike onclose, keeps the home panel hidden while isHomePanelHide is set.
         */
        @Override
        public void onClose() {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            coordinatorLayout.setVisibility(View.GONE);
            mBGPanelContainer.setVisibility(View.INVISIBLE);
            if (!isHomePanelHide) {
                mHomePanelContainer.setVisibility(View.VISIBLE);

            }


        }


        /**
         * Picks the image size by ratio label: square labels use squareUrl, story and portrait
         * labels storyUrl, landscape labels landscapeUrl; a label not listed starts no download.
         */
        @Override
        public void onSubmitImageCanvas (String squareUrl, String storyUrl, String
        landscapeUrl, boolean isPickvideo){

            switch (mSelectedAspectRatioType) {

                case "Instagram Square":
                case "Facebook Square":
                case "Square":
                case "square":
                    saveStickerLocal(squareUrl);
                    break;
                case "Instagram Story":
                case "Facebook Story":
                case "WhatsApp Story":
                case "LinkedIn Story":
                case "Story":
                case "story":
                    saveStickerLocal(storyUrl);
                    break;
                case "Instagram Portrait":
                case "Portrait":
                case "portrait":
                    saveStickerLocal(storyUrl);
                    break;
                case "Instagram Landscape":
                case "Landscape":
                case "landscape":
                    saveStickerLocal(landscapeUrl);
                    break;
            }

            // The progress bar is hidden again in addPexelImagetoCanvas once the download lands, or
            // by saveStickerLocal when it fails.
            showProgressBar();

        }

        /**
         * On the sticker thread, downloads with GET into the files directory under the URL's last
         * segment, so two photos with the same file name share one file. On success the image is
         * placed on the UI thread if the fragment is still attached; any failure hides the
         * progress bar.
         */
        private void saveStickerLocal (final String pexelUrl){

            Runnable runnable = new Runnable() {
                @Override
                public void run() {

                    try {
                        URL url = new URL(pexelUrl);
                        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                        connection.setRequestMethod("GET");
                        connection.connect();
                        String[] parts = pexelUrl.split("/");
                        final File outputFile = new File(getContext().getFilesDir(), parts[parts.length - 1]);
                        FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
                        InputStream inputStream = connection.getInputStream();
                        byte[] buffer = new byte[1024];
                        int bufferLength;
                        while ((bufferLength = inputStream.read(buffer)) != -1) {
                            fileOutputStream.write(buffer, 0, bufferLength);
                        }
                        fileOutputStream.close();
                        inputStream.close();

                        if (getActivity() != null) {

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    addPexelImagetoCanvas(Uri.fromFile(outputFile), pexelUrl);
                                }
                            });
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
            };

            mStickerHandler.post(runnable);
        }

        /**
         * Replaces the selected item with the downloaded photo at full opacity and keeps its URL.
         * Only the draft is saved; no history entry is added here.
         */
        private void addPexelImagetoCanvas (Uri imageUri, String pexelUrl){
            hideProgressBar();
            PanoCanvasModel currentinedxQuariNiaModel = mCanvasItemList.get(mSelectedPosition);
            currentinedxQuariNiaModel.mItemType = "image";
            currentinedxQuariNiaModel.mIntensity = 100.0F;
            currentinedxQuariNiaModel.mImageUri = imageUri.toString();
            currentinedxQuariNiaModel.mOriginalUri = imageUri.toString();
            currentinedxQuariNiaModel.mServerUrl = pexelUrl;
            currentinedxQuariNiaModel.mBackgroundColor = mSelectedColor;
            Bitmap btm = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), imageUri, mCurrentWidth, mCurrentHeight);
            BitmapSticker bitmapSticker = new BitmapSticker(btm);
            bitmapSticker.setIntensity((int) currentinedxQuariNiaModel.mIntensity);
            mActiveSticker = bitmapSticker;
            mStickerList.set(mSelectedPosition, bitmapSticker);
            mStickerView.replace(mActiveSticker, true);
            saveStatusToLocalStorage();
            mImageCount++;

        }

    /**
     * Always restores the home panel, unlike onClose.
     */
    @Override
    public void onclose() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        coordinatorLayout.setVisibility(View.GONE);
        mHomePanelContainer.setVisibility(View.VISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);

    }

    /**
     * Replaces the text panel with a new NewTextFragment and passes the selected item's text data
     * under "texttData". commit() only schedules the transaction, so the listener set after it is
     * in place before the fragment is attached.
     */
    public void newTextContainer() {

            textcoordinatorLayout.setVisibility(View.VISIBLE);
            mHomePanelContainer.setVisibility(View.INVISIBLE);
            mBGPanelContainer.setVisibility(View.INVISIBLE);
            newTextFragment = new NewTextFragment();

            final Bundle bundle = new Bundle();

            if(mCanvasItemList.get(mSelectedPosition).mTextDataModel != null) {
                bundle.putParcelable("texttData", mCanvasItemList.get(mSelectedPosition).mTextDataModel);
            }
            newTextFragment.setArguments(bundle);

            FragmentTransaction trans = getFragmentManager()
                    .beginTransaction();

            trans.replace(R.id.textControlMenu, newTextFragment);
            trans.commit();

            newTextFragment.setmOnTextChangedCallBackListener(this);



    }




    public void onTextMenuClose() {

        textcoordinatorLayout.setVisibility(View.GONE);
        mHomePanelContainer.setVisibility(View.VISIBLE);
    }



    /**
     * Applies each style field of the panel's data to both the selected model and the active text
     * sticker, then records the state. The size sets the maximum and the unscaled size, which is
     * size over mScale: size 30 at scale 1.5 gives 20. Assumes the active sticker is a
     * TextSticker.
     */
    @Override
    public void onTextContentChange(final TextViewData mTextDataModel, boolean shouldUpdate) {
        (((TextSticker) mActiveSticker)).setText(mTextDataModel.getmContent());
        mCanvasItemList.get(mSelectedPosition).mTextDataModel = mTextDataModel;
        Typeface tf = null;
        if (mTextDataModel.getFontPath() != null)
            tf = Typeface.createFromFile(mTextDataModel.getFontPath());
        else
            tf = Typeface.createFromFile(uri.toString());

        (((TextSticker) mActiveSticker)).setTypeface(tf);


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setFontSpace(mTextDataModel.getFontSpace());
        float space = (mTextDataModel.getFontSpace() / 100f);
        (((TextSticker) mActiveSticker)).setLetterSpacing(space);


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setFonstSize(mTextDataModel.getFonstSize());
        (((TextSticker) mActiveSticker)).setMaxTextSize(mTextDataModel.getFonstSize());

        (((TextSticker) mActiveSticker)).setFontSizeWithoutScale(mTextDataModel.getFonstSize() / mTextDataModel.mScale);


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setBgColor(mTextDataModel.getBgColor());
        (((TextSticker) mActiveSticker)).setTextColor(mTextDataModel.getBgColor());


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setFontAllignment(mTextDataModel.getFontAllignment());
        (((TextSticker) mActiveSticker)).setTextAlign(mTextDataModel.getFontAllignment());


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setBoldSelected(mTextDataModel.isBoldSelected);
        (((TextSticker) mActiveSticker)).setBold(mTextDataModel.isBoldSelected);


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setItalicSelected(mTextDataModel.isItalicSelected);
        (((TextSticker) mActiveSticker)).setItalic(mTextDataModel.isItalicSelected);


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setStrikeSelected(mTextDataModel.isStrikeSelected);
        (((TextSticker) mActiveSticker)).setTextStrikeThrough(mTextDataModel.isStrikeSelected);


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setFontLineSpace(mTextDataModel.getFontLineSpace());
        (((TextSticker) mActiveSticker)).setLineSpacing(mTextDataModel.getFontLineSpace(), 1f);


        mCanvasItemList.get(mSelectedPosition).mTextDataModel.setUnderLneSelected(mTextDataModel.isUnderLneSelected);
        (((TextSticker) mActiveSticker)).setUnderLine(mTextDataModel.isUnderLneSelected);


        (((TextSticker) mActiveSticker)).drawFontOnTextContentChange(shouldUpdate);


        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();


        mStickerView.invalidate();


    }


    /**
     * A swatch tap marks the opacity button as inactive and opens the colour grid for that swatch.
     */
    @Override
    public void onItemClick(final View view, final int position) {
        opacityImg.setImageResource(R.drawable.ic_opacity1);
        opacityImg.setBackgroundColor(Color.BLACK);

        initColorPanel(position);

    }

    /**
     * Shows a five-column colour grid; a pick recolours palette group position through
     * onPathColorUpdated.
     */
    public void initColorPanel(final int position) {
        mStickerMenuOptions.setVisibility(View.VISIBLE);
        mStickerMenuOptions.removeAllViewsInLayout();

        View view = getLayoutInflater().inflate(R.layout.color_recycler_layout, null);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
        view.setLayoutParams(lp);
        mStickerMenuOptions.addView(view);

        RecyclerView rv = stickerFragment.findViewById(R.id.stickerColorRecycler);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        ColorAdapter adapter = new ColorAdapter(getActivity(), "light", new ColorAdapter.OnColotSelectedListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void onColorSelected(int color) {
                onPathColorUpdated(color, position);
            }
        });
        rv.setAdapter(adapter);

    }

    /**
     * Reopens the edit dialog for the selected item.
     */
    @Override
    public void closeFragment() {
        updateContentTextSticker(mCanvasItemList.get(mSelectedPosition).mTextDataModel);

    }

    @Override
    public void closeBottomSheet() {
        this.onTextMenuClose();
    }


    /**
     * Opens the edit dialog prefilled with the selected item's text data; results come back to
     * submitTextData and close below.
     */
    public void updateContentTextSticker(TextViewData data) {


        if (data == null) {
            data = new TextViewData();
            Typeface tf = Typeface.createFromFile(uri.toString());
            data.setFontPath(uri.toString());
            data.setFontType(String.valueOf(tf));
            data.setFontLineSpace(1);
            data.setFontSpace(1);
            data.setBgColor(Color.BLACK);
            data.setFonstSize(20);

        }

        Bundle args = new Bundle();
        if (mCanvasItemList.get(mSelectedPosition).mTextDataModel != null)
            args.putParcelable("texttData", mCanvasItemList.get(mSelectedPosition).mTextDataModel);
        editTextFragment = new EditTextFragment();
        editTextFragment.setArguments(args);
        mHomePanelContainer.setVisibility(View.INVISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
        editTextFragment.setmOnTextData(this);

        editTextFragment.show(getFragmentManager(), EditTextFragment.TAG);

    }


    /**
     * Applies only the new content to the active text sticker, resizes it to fit and stores the
     * data on the selected model, then reopens the style panel. No history entry is added here.
     */
    @Override
    public void submitTextData(TextViewData mTextDataModel) {


        TextSticker textSticker = (TextSticker) mActiveSticker;
        textSticker.setText(mTextDataModel.getmContent());

        mStickerView.replace(mActiveSticker);
        textSticker.resizeText();
        mPanoCanvasModel = mCanvasItemList.get(mSelectedPosition);

        mPanoCanvasModel.mTextDataModel = mTextDataModel;
        mStickerView.invalidate();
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
     * Rebuilds every sticker from mCanvasItemList; undo and redo call it after emptying the lists.
     * Zero scales and distances count as unset and become 1. Vector items whose file cannot be
     * parsed are skipped. Finally the last item becomes the selection.
     */
    public void drawCanvasModelData() {

        for (int i = 0; i < mCanvasItemList.size(); i++) {

            final PanoCanvasModel mCanvasModel = mCanvasItemList.get(i);

            if (mCanvasModel.mItemType.equals("text")) {

                TextViewData mTextDataModel = mCanvasModel.mTextDataModel;
                TextSticker mTextSticker = null;

                if (mCanvasModel.getLayout_width() > 0) {
                    mTextSticker = new TextSticker(getActivity(), mCanvasModel.getLayout_width(),
                            mCanvasModel.getLayout_height());
                } else {
                    mTextSticker = new TextSticker(getActivity());
                }


                mTextSticker.setText(mTextDataModel.getmContent());
                mTextSticker.setMaxTextSize(mTextDataModel.getFonstSize());
                mTextSticker.setTextAlign(mTextDataModel.getFontAllignment());
                mTextSticker.setTextColor(mTextDataModel.getBgColor());
                mTextSticker.setItalic(mTextDataModel.isItalicSelected());
                mTextSticker.setUnderLine(mTextDataModel.isUnderLneSelected());
                mTextSticker.setBold(mTextDataModel.isBoldSelected());
                mTextSticker.setLineSpacing(mTextDataModel.getFontLineSpace(), 1f);


                mTextSticker.setLetterSpacing(mTextDataModel.getFontSpace() / 100f);
                if (mTextDataModel.getFontPath() != null) {
                    Typeface tf = Typeface.createFromFile(mTextDataModel.getFontPath());

                    mTextSticker.setTypeface(tf);

                } else {
                    Typeface tf = Typeface.createFromFile(uri.toString());

                    mTextSticker.setTypeface(tf);
                }


                mTextSticker.setTextStrikeThrough(mTextDataModel.isStrikeSelected());


                // Scale, then rotation, then translation, the same order used when items are first
                // placed.
                Matrix matri = new Matrix();
                if (mCanvasModel.mTextDataModel.mScale == 0)
                    mCanvasModel.mTextDataModel.mScale = 1f;
                matri.postScale(mCanvasModel.mTextDataModel.mScale, mCanvasModel.mTextDataModel.mScale);
                matri.postRotate(mCanvasModel.mTextDataModel.mRoationDegres);
                matri.postTranslate(mCanvasModel.mTextDataModel.mTransalteX, mCanvasModel.mTextDataModel.mTransalteY);

                if (mCanvasModel.mTextDataModel.mXScale == 0)
                    mCanvasModel.mTextDataModel.mXScale = 1f;
                mTextSticker.setXScale(mCanvasModel.mTextDataModel.mXScale);

                if (mCanvasModel.mTextDataModel.mYscale == 0)
                    mCanvasModel.mTextDataModel.mYscale = 1f;
                mTextSticker.setYScale(mCanvasModel.mTextDataModel.mYscale);

                if (mCanvasModel.mTextDataModel.mXDistance == 0)
                    mCanvasModel.mTextDataModel.mXDistance = 1f;
                mTextSticker.setXDistance(mCanvasModel.mTextDataModel.mXDistance);

                if (mCanvasModel.mTextDataModel.mYDistance == 0)
                    mCanvasModel.mTextDataModel.mYDistance = 1f;
                mTextSticker.setYDistance(mCanvasModel.mTextDataModel.mYDistance);

                if (mCanvasModel.mTextDataModel.mScale == 0)
                    mCanvasModel.mTextDataModel.mScale = 1f;

                mTextSticker.setFontSizeWithoutScale(mTextDataModel.getFonstSize() / mCanvasModel.mTextDataModel.mScale);


                mStickerView.addStickerWithatrix(mTextSticker, matri);


                mStickerList.add(mTextSticker);
                mTextSticker.drawFontOnTextContentChange(false);


            } else if (mCanvasModel.mItemType.equals("sticker")) {
                RichPathParser mRichPathParser = new RichPathParser();
                RichPathDrawable mRichPathDrawable = null;
                if (mCanvasModel.mImageUri != null) {
                    mRichPathDrawable = mRichPathParser.getRichPathDrawableFromUri(getActivity(), Uri.parse(mCanvasModel.mImageUri));
                }
                if (mRichPathDrawable != null) {

                    if (mRichPathDrawable != null) {
                        for (RichPath path : mRichPathDrawable.findAllRichPathsAsList()) {
                            if (path.getFillColor() != Color.TRANSPARENT) {
                                path.setFillColor(RichPathHelperUtils.retunUpdatedColor(mCanvasModel.mStickerDataModel.getPathColorUpdate(), path.getFillColor()));

                            } else if (path.getStrokeColor() != Color.TRANSPARENT) {
                                path.setStrokeColor(RichPathHelperUtils.retunUpdatedColor(mCanvasModel.mStickerDataModel.getPathColorUpdate(), path.getStrokeColor()));
                            }

                        }
                    }

                    if (mCanvasModel.mIntensity > 0) {
                        for (RichPath path : mRichPathDrawable.findAllRichPathsAsList()) {
                            // mIntensity 55 gives an alpha of 0.55 for fill and stroke.
                            path.setFillAlpha(mCanvasModel.mIntensity / 100);
                            path.setFillAlpha(mCanvasModel.mIntensity / 100);
                            path.setStrokeAlpha(mCanvasModel.mIntensity / 100);
                        }
                    }


                    Bitmap mBitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getActivity(), mRichPathDrawable);
                    RichPathBitmapSticker mSticker = new RichPathBitmapSticker(mBitmap, mRichPathDrawable);
                    if (mCanvasModel.mPanoImageModel != null) {
                        Matrix matri = new Matrix();
                        if (mCanvasModel.mPanoImageModel.mScale == 0)
                            mCanvasModel.mPanoImageModel.mScale = 1f;
                        matri.postScale(mCanvasModel.mPanoImageModel.mScale, mCanvasModel.mPanoImageModel.mScale);
                        matri.postRotate(mCanvasModel.mPanoImageModel.mRoationDegres);
                        matri.postTranslate(mCanvasModel.mPanoImageModel.mTransalteX, mCanvasModel.mPanoImageModel.mTransalteY);

                        if (mCanvasModel.mPanoImageModel.mXScale == 0)
                            mCanvasModel.mPanoImageModel.mXScale = 1f;
                        mSticker.setXScale(mCanvasModel.mPanoImageModel.mXScale);

                        if (mCanvasModel.mPanoImageModel.mYscale == 0)
                            mCanvasModel.mPanoImageModel.mYscale = 1f;
                        mSticker.setYScale(mCanvasModel.mPanoImageModel.mYscale);

                        if (mCanvasModel.mPanoImageModel.mXDistance == 0)
                            mCanvasModel.mPanoImageModel.mXDistance = 1f;
                        mSticker.setXDistance(mCanvasModel.mPanoImageModel.mXDistance);

                        if (mCanvasModel.mPanoImageModel.mYDistance == 0)
                            mCanvasModel.mPanoImageModel.mYDistance = 1f;
                        mSticker.setYDistance(mCanvasModel.mPanoImageModel.mYDistance);

                        mStickerView.addStickerWithatrix(mSticker, matri);
                        mStickerList.add(mSticker);


                    } else {
                        mStickerView.addSticker(mSticker);
                        mStickerList.add(mSticker);

                    }
                    mImageCount++;

                }
            } else if (mCanvasModel.mItemType.equals("sticker_png")) {
                Bitmap mBitmap;

                // A PNG sticker whose file is gone is looked up again, first from its sticker URL
                // and then from its server URL.
                if (mCanvasModel.mImageUri == null || !QuariNiaImageUtils.isImageUriPresent(getActivity(), Uri.parse(mCanvasModel.mImageUri))) {

                    mCanvasModel.mImageUri = null;
                    if (mCanvasModel.mStickerURL != null) {
                        Uri mUri = QuariNiaImageUtils.returnImageUri(getActivity(), mCanvasModel.mStickerURL);
                        if (mUri != null)
                            mCanvasModel.mImageUri = mUri.toString();
                    } else if (mCanvasModel.mServerUrl != null) {
                        Uri mUri = QuariNiaImageUtils.returnImageUri(getActivity(), mCanvasModel.mServerUrl);
                        if (mUri != null)
                            mCanvasModel.mImageUri = mUri.toString();
                    }

                }

                mBitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), Uri.parse(mCanvasModel.mImageUri), mCurrentWidth, mCurrentHeight);


                if (mCanvasModel.mPanoImageModel != null) {

                    BitmapSticker mSticker = new BitmapSticker(mBitmap, true);
                    mSticker.setIntensity((int) mCanvasModel.mIntensity);
                    Matrix matri = new Matrix();
                    if (mCanvasModel.mPanoImageModel.mScale == 0)
                        mCanvasModel.mPanoImageModel.mScale = 1f;
                    matri.postScale(mCanvasModel.mPanoImageModel.mScale, mCanvasModel.mPanoImageModel.mScale);
                    matri.postRotate(mCanvasModel.mPanoImageModel.mRoationDegres);
                    matri.postTranslate(mCanvasModel.mPanoImageModel.mTransalteX, mCanvasModel.mPanoImageModel.mTransalteY);

                    if (mCanvasModel.mPanoImageModel.mXScale == 0)
                        mCanvasModel.mPanoImageModel.mXScale = 1f;
                    mSticker.setXScale(mCanvasModel.mPanoImageModel.mXScale);

                    if (mCanvasModel.mPanoImageModel.mYscale == 0)
                        mCanvasModel.mPanoImageModel.mYscale = 1f;
                    mSticker.setYScale(mCanvasModel.mPanoImageModel.mYscale);

                    if (mCanvasModel.mPanoImageModel.mXDistance == 0)
                        mCanvasModel.mPanoImageModel.mXDistance = 1f;
                    mSticker.setXDistance(mCanvasModel.mPanoImageModel.mXDistance);

                    if (mCanvasModel.mPanoImageModel.mYDistance == 0)
                        mCanvasModel.mPanoImageModel.mYDistance = 1f;
                    mSticker.setYDistance(mCanvasModel.mPanoImageModel.mYDistance);

                    mStickerView.addStickerWithatrix(mSticker, matri);
                    mStickerList.add(mSticker);


                } else {
                    BitmapSticker mSticker = new BitmapSticker(mBitmap, true);
                    mStickerView.addSticker(mSticker);
                    mStickerList.add(mSticker);

                }

                mImageCount++;


            } else {

                Bitmap mBitmap;

                // Plain images: the file is scaled to fit within the current width.
                mBitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), Uri.parse(mCanvasModel.mImageUri), mCurrentWidth, mCurrentHeight);


                if (mCanvasModel.mPanoImageModel != null) {

                    BitmapSticker mSticker = new BitmapSticker(mBitmap);
                    mSticker.setIntensity((int) mCanvasModel.mIntensity);
                    Matrix matri = new Matrix();
                    if (mCanvasModel.mPanoImageModel.mScale == 0)
                        mCanvasModel.mPanoImageModel.mScale = 1f;
                    matri.postScale(mCanvasModel.mPanoImageModel.mScale, mCanvasModel.mPanoImageModel.mScale);
                    matri.postRotate(mCanvasModel.mPanoImageModel.mRoationDegres);
                    matri.postTranslate(mCanvasModel.mPanoImageModel.mTransalteX, mCanvasModel.mPanoImageModel.mTransalteY);

                    if (mCanvasModel.mPanoImageModel.mXScale == 0)
                        mCanvasModel.mPanoImageModel.mXScale = 1f;
                    mSticker.setXScale(mCanvasModel.mPanoImageModel.mXScale);

                    if (mCanvasModel.mPanoImageModel.mYscale == 0)
                        mCanvasModel.mPanoImageModel.mYscale = 1f;
                    mSticker.setYScale(mCanvasModel.mPanoImageModel.mYscale);

                    if (mCanvasModel.mPanoImageModel.mXDistance == 0)
                        mCanvasModel.mPanoImageModel.mXDistance = 1f;
                    mSticker.setXDistance(mCanvasModel.mPanoImageModel.mXDistance);

                    if (mCanvasModel.mPanoImageModel.mYDistance == 0)
                        mCanvasModel.mPanoImageModel.mYDistance = 1f;
                    mSticker.setYDistance(mCanvasModel.mPanoImageModel.mYDistance);

                    mStickerView.addStickerWithatrix(mSticker, matri);
                    mStickerList.add(mSticker);


                } else {
                    BitmapSticker mSticker = new BitmapSticker(mBitmap);
                    mStickerView.addSticker(mSticker);
                    mStickerList.add(mSticker);

                }

                mImageCount++;
            }


        }
        if (mCanvasItemList.size() > 0) {

            mSelectedPosition = mCanvasItemList.size() - 1;
            mActiveSticker = mStickerList.get(mSelectedPosition);

        }

    }

    /**
     * First build of the stickers after load. Alignment and colour can arrive as strings: "left",
     * "center" and "right" map to normal, centre and opposite alignment, and a colour string
     * overrides the stored colour. Fonts come from the stored path, else from MyFonts under the
     * files directory by name, else the default file. It ends by saving, so the loaded state is
     * recorded and written to the draft.
     */
    private void setUpProject() {
        for (int i = 0; i < mCanvasItemList.size(); i++) {
            PanoCanvasModel canvasModel = mCanvasItemList.get(i);

            if (canvasModel.mItemType.equals("text")) {
                TextSticker textSticker;
                TextViewData textViewData = canvasModel.mTextDataModel;
                if (canvasModel.getLayout_width() > 0)
                    textSticker = new TextSticker(getActivity(), canvasModel.getLayout_width(), canvasModel.getLayout_height());

                else
                    textSticker = new TextSticker(getActivity());
                textSticker.setText(textViewData.getmContent());
                textSticker.setMaxTextSize(textViewData.getFonstSize());

                if (textViewData.getFontAllignment() == null) {
                    String allignmentString = textViewData.getTextAlignmentString();
                    if (allignmentString != null && !TextUtils.isEmpty(allignmentString)) {
                        switch (allignmentString) {
                            case "left":
                                textViewData.setFontAllignment(Layout.Alignment.ALIGN_NORMAL);

                                break;
                            case "center":
                                textViewData.setFontAllignment(Layout.Alignment.ALIGN_CENTER);

                                break;
                            case "right":
                                textViewData.setFontAllignment(Layout.Alignment.ALIGN_OPPOSITE);

                                break;
                        }
                    }
                }
                textSticker.setTextAlign(textViewData.getFontAllignment());
                if (textViewData.getFontColorString() != null && !TextUtils.isEmpty(textViewData.getFontColorString())) {
                    if (textViewData.getBgColor() != Color.parseColor(textViewData.getFontColorString())) {
                        textViewData.setBgColor(Color.parseColor(textViewData.getFontColorString()));

                    }
                }
                textSticker.setTextColor(textViewData.getBgColor());
                textSticker.setItalic(textViewData.isItalicSelected());
                textSticker.setUnderLine(textViewData.isUnderLneSelected());
                textSticker.setBold(textViewData.isBoldSelected());
                textSticker.setLineSpacing(textViewData.getFontLineSpace(), 1.0f);
                textSticker.setLetterSpacing(textViewData.getFontSpace() / 100.0f);
                textSticker.setTextStrikeThrough(textViewData.isStrikeSelected());
                Matrix textviewMatrix = new Matrix();
                if (canvasModel.mTextDataModel.mScale == 0.0f)
                    canvasModel.mTextDataModel.mScale = 1.0f;
                textviewMatrix.postScale(canvasModel.mTextDataModel.mScale, canvasModel.mTextDataModel.mScale);
                textviewMatrix.postRotate(canvasModel.mTextDataModel.mRoationDegres);
                if (textViewData.getFontPath() != null) {
                    textSticker.setTypeface(Typeface.createFromFile(textViewData.getFontPath()));
                    textviewMatrix.postTranslate(canvasModel.mTextDataModel.mTransalteX, canvasModel.mTextDataModel.mTransalteY);
                } else {
                    if (textViewData.getFontName() != null) {
                        String path = getContext().getFilesDir().getPath() + "/MyFonts/" + textViewData.getFontName();
                        textViewData.setFontPath(path);
                        textSticker.setTypeface(Typeface.createFromFile(textViewData.getFontPath()));
                    } else
                        textSticker.setTypeface(Typeface.createFromFile(uri.toString()));

                    // Template positions are stored for the template's own width; rescale them to the current canvas
                    if (isFromTemplateList) {
                        // Example: a template laid out 1080 wide on a 720 screen gives 0.667, so a
                        // translation of 300 becomes 200 and both X and Y scale become 0.667. Only
                        // text without a stored font path goes through this.
                        float oldWidthPer = (float) mCurrentWidth / (float) mBackgroundModelList.get(0).getLayout_width();
                        float newTranslateX = canvasModel.mTextDataModel.mTransalteX * oldWidthPer;
                        float newTransalteY = canvasModel.mTextDataModel.mTransalteY * oldWidthPer;
                        canvasModel.mTextDataModel.mXScale = oldWidthPer;
                        canvasModel.mTextDataModel.mYscale = oldWidthPer;
                        textviewMatrix.postTranslate(newTranslateX, newTransalteY);
                    } else
                        textviewMatrix.postTranslate(canvasModel.mTextDataModel.mTransalteX, canvasModel.mTextDataModel.mTransalteY);
                }
                if (canvasModel.mTextDataModel.mXScale == 0.0f)
                    canvasModel.mTextDataModel.mXScale = 1.0f;
                textSticker.setXScale(canvasModel.mTextDataModel.mXScale);
                if (canvasModel.mTextDataModel.mYscale == 0.0f)
                    canvasModel.mTextDataModel.mYscale = 1.0f;
                textSticker.setYScale(canvasModel.mTextDataModel.mYscale);
                if (canvasModel.mTextDataModel.mXDistance == 0.0f)
                    canvasModel.mTextDataModel.mXDistance = 1.0f;
                textSticker.setXDistance(canvasModel.mTextDataModel.mXDistance);
                if (canvasModel.mTextDataModel.mYDistance == 0.0f)
                    canvasModel.mTextDataModel.mYDistance = 1.0f;
                textSticker.setYDistance(canvasModel.mTextDataModel.mYDistance);
                if (canvasModel.mTextDataModel.mScale == 0.0f)
                    canvasModel.mTextDataModel.mScale = 1.0f;
                textSticker.setFontSizeWithoutScale(textViewData.getFonstSize() / canvasModel.mTextDataModel.mScale);
                mStickerView.addStickerWithatrix(textSticker, textviewMatrix, false);
                mStickerList.add(textSticker);
                textSticker.drawFont();
            } else {
                if (canvasModel.mItemType.equals("sticker")) {
                    RichPathParser richPathParser = new RichPathParser();
                    RichPathDrawable richPathDrawable = null;
                    if (canvasModel.mImageUri != null)
                        richPathDrawable = richPathParser.getRichPathDrawableFromUri(getActivity(), Uri.parse(canvasModel.mImageUri));
                    if (richPathDrawable != null) {
                        List<RichPath> richPathList = richPathDrawable.findAllRichPathsAsList();
                        for (RichPath richPath : richPathList) {
                            if (richPath.getFillColor() != 0)
                                richPath.setFillColor(RichPathHelperUtils.retunUpdatedColor(canvasModel.mStickerDataModel.getPathColorUpdate(), richPath.getFillColor()));
                            else if (richPath.getStrokeColor() != 0)
                                richPath.setStrokeColor(RichPathHelperUtils.retunUpdatedColor(canvasModel.mStickerDataModel.getPathColorUpdate(), richPath.getStrokeColor()));
                            if (canvasModel.mIntensity > 0) {
                                richPath.setFillAlpha(canvasModel.mIntensity / 100);
                                richPath.setFillAlpha(canvasModel.mIntensity / 100);
                                richPath.setStrokeAlpha(canvasModel.mIntensity / 100);
                            }
                        }
                        Log.e("dynamicT","setUpProject canvasModel.mIntensity" + canvasModel.mIntensity);
                        Bitmap bitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getActivity(), richPathDrawable);
                        RichPathBitmapSticker richPathBitmapSticker = new RichPathBitmapSticker(bitmap, richPathDrawable);
                        Log.e("dynamicT","setUpProject canvasModel.mPanoImageModel" + canvasModel.mPanoImageModel);
                        if (canvasModel.mPanoImageModel != null) {
                            Matrix matrix = new Matrix();
                            if (canvasModel.mPanoImageModel.mScale == 0.0f)
                                canvasModel.mPanoImageModel.mScale = 1.0f;
                            matrix.postScale(canvasModel.mPanoImageModel.mScale, canvasModel.mPanoImageModel.mScale);
                            matrix.postRotate(canvasModel.mPanoImageModel.mRoationDegres);
                            matrix.postTranslate(canvasModel.mPanoImageModel.mTransalteX, canvasModel.mPanoImageModel.mTransalteY);
                            if (canvasModel.mPanoImageModel.mXScale == 0.0f)
                                canvasModel.mPanoImageModel.mXScale = 1.0f;
                            richPathBitmapSticker.setXScale(canvasModel.mPanoImageModel.mXScale);
                            if (canvasModel.mPanoImageModel.mYscale == 0.0f)
                                canvasModel.mPanoImageModel.mYscale = 1.0f;
                            richPathBitmapSticker.setYScale(canvasModel.mPanoImageModel.mYscale);
                            if (canvasModel.mPanoImageModel.mXDistance == 0.0f)
                                canvasModel.mPanoImageModel.mXDistance = 1.0f;
                            richPathBitmapSticker.setXDistance(canvasModel.mPanoImageModel.mXDistance);
                            if (canvasModel.mPanoImageModel.mYDistance == 0.0f)
                                canvasModel.mPanoImageModel.mYDistance = 1.0f;
                            richPathBitmapSticker.setYDistance(canvasModel.mPanoImageModel.mYDistance);
                            mStickerView.addStickerWithatrix(richPathBitmapSticker, matrix,false);
                            mStickerList.add(richPathBitmapSticker);

                        } else {
                            mStickerView.addSticker(richPathBitmapSticker,false);
                            mStickerList.add(richPathBitmapSticker);
                        }
                        mImageCount++;
                    }
                } else if (canvasModel.mItemType.equals("sticker_png")) {
                    Bitmap bitmap = null;


                    if (canvasModel.mImageUri != null && canvasModel.mImageUri.length() > 0)
                        bitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), Uri.parse(canvasModel.mImageUri), mCurrentWidth, mCurrentHeight);


                    if (canvasModel.mPanoImageModel != null) {
                        BitmapSticker sticker = new BitmapSticker(bitmap);


                        if (canvasModel.mIntensity > 0)
                            sticker.setIntensity((int) (canvasModel.mIntensity));
                        Matrix matrix = new Matrix();
                        if (canvasModel.mPanoImageModel.mScale == 0.0f)
                            canvasModel.mPanoImageModel.mScale = 1.0f;
                        matrix.postScale(canvasModel.mPanoImageModel.mScale, canvasModel.mPanoImageModel.mScale);
                        matrix.postRotate(canvasModel.mPanoImageModel.mRoationDegres);
                        // Only template asset PNG stickers are rescaled for the screen; the others
                        // keep their stored translation.
                        if (canvasModel.mStickerURL != null && canvasModel.mStickerURL.contains("Canvas+Assets") && isFromTemplateList) {
                            float oldWidthPer = (float) mCurrentWidth / (float) mBackgroundModelList.get(0).getLayout_width();
                            float newTranslateX = canvasModel.mPanoImageModel.mTransalteX * oldWidthPer;
                            float newTransalteY = canvasModel.mPanoImageModel.mTransalteY * oldWidthPer;
                            canvasModel.mPanoImageModel.mXScale = oldWidthPer;
                            canvasModel.mPanoImageModel.mYscale = oldWidthPer;
                            matrix.postTranslate(newTranslateX, newTransalteY);
                        } else matrix.postTranslate(canvasModel.mPanoImageModel.mTransalteX, canvasModel.mPanoImageModel.mTransalteY);
                        if (canvasModel.mPanoImageModel.mXScale == 0.0f)
                            canvasModel.mPanoImageModel.mXScale = 1.0f;
                        sticker.setXScale(canvasModel.mPanoImageModel.mXScale);
                        if (canvasModel.mPanoImageModel.mYscale == 0.0f)
                            canvasModel.mPanoImageModel.mYscale = 1.0f;
                        sticker.setYScale(canvasModel.mPanoImageModel.mYscale);
                        if (canvasModel.mPanoImageModel.mXDistance == 0.0f)
                            canvasModel.mPanoImageModel.mXDistance = 1.0f;
                        sticker.setXDistance(canvasModel.mPanoImageModel.mXDistance);
                        if (canvasModel.mPanoImageModel.mYDistance == 0.0f)
                            canvasModel.mPanoImageModel.mYDistance = 1.0f;
                        sticker.setYDistance(canvasModel.mPanoImageModel.mYDistance);
                        mStickerView.addStickerWithatrix(sticker, matrix,false);
                        mStickerList.add(sticker);


                    } else {
                        BitmapSticker sticker = new BitmapSticker(bitmap);
                        mStickerView.addSticker(sticker,false);
                        mStickerList.add(sticker);
                    }
                    mImageCount++;
                } else {
                    Bitmap bitmap = null;


                    if (canvasModel.mImageUri != null && canvasModel.mImageUri.length() > 0)
                        bitmap = QuariNiaImageUtils.scaleKeepAspectRation(getActivity(), Uri.parse(canvasModel.mImageUri), mCurrentWidth, mCurrentHeight);
                    if (canvasModel.mPanoImageModel != null) {
                        BitmapSticker sticker = new BitmapSticker(bitmap);
                        Matrix matrix = new Matrix();
                        // Here a scale of 0 leaves the matrix unscaled and zero scales and
                        // distances are not applied, instead of being forced to 1. Template images
                        // are reset to full opacity.
                        if (canvasModel.mPanoImageModel.mScale > 0)
                            matrix.postScale(canvasModel.mPanoImageModel.mScale, canvasModel.mPanoImageModel.mScale);
                        matrix.postRotate(canvasModel.mPanoImageModel.mRoationDegres);
                        if (canvasModel.mServerUrl != null && canvasModel.mServerUrl.contains("Canvas+Assets") && isFromTemplateList) {
                            float oldWidthPer = (float) mCurrentWidth / (float) mBackgroundModelList.get(0).getLayout_width();
                            float newTranslateX = canvasModel.mPanoImageModel.mTransalteX * oldWidthPer;
                            float newTransalteY = canvasModel.mPanoImageModel.mTransalteY * oldWidthPer;
                            canvasModel.mPanoImageModel.mXScale = oldWidthPer;
                            canvasModel.mPanoImageModel.mYscale = oldWidthPer;
                            matrix.postTranslate(newTranslateX, newTransalteY);
                        } else matrix.postTranslate(canvasModel.mPanoImageModel.mTransalteX, canvasModel.mPanoImageModel.mTransalteY);
                        if (isFromTemplateList)
                            canvasModel.mIntensity = 100.0f;
                        sticker.setIntensity((int) (canvasModel.mIntensity));
                        if (canvasModel.mPanoImageModel.mXScale > 0)
                            sticker.setXScale(canvasModel.mPanoImageModel.mXScale);
                        if (canvasModel.mPanoImageModel.mYscale > 0)
                            sticker.setYScale(canvasModel.mPanoImageModel.mYscale);
                        if (canvasModel.mPanoImageModel.mXDistance > 0)
                            sticker.setXDistance(canvasModel.mPanoImageModel.mXDistance);
                        if (canvasModel.mPanoImageModel.mYDistance > 0)
                            sticker.setYDistance(canvasModel.mPanoImageModel.mYDistance);
                        mStickerView.addStickerWithatrix(sticker, matrix,false);
                        mStickerList.add(sticker);


                    } else {
                        BitmapSticker sticker = new BitmapSticker(bitmap);
                        mStickerView.addSticker(sticker,false);
                        mStickerList.add(sticker);
                    }
                    mImageCount++;
                }

            }
        }
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    /**
     * On the UI-init thread, finds a local file for each sticker, PNG sticker and image: an
     * existing file is kept, otherwise the sticker URL is tried before the server URL, and images
     * only use the server URL. Items still without a file are dropped from mCanvasItemList, and
     * the rest are built on the UI thread. Text items pass through untouched.
     */
    public void initiatingCanvas() {
        mUiInitHandler.post(new Runnable() {
            @Override
            public void run() {
                // Items whose image could not be resolved locally are dropped before building the canvas
                List<PanoCanvasModel> mStitchedSticker = new ArrayList<>();
                for (int i = 0; i < mCanvasItemList.size(); i++) {
                    PanoCanvasModel canvasModel = mCanvasItemList.get(i);
                    if (canvasModel.mItemType.equals("sticker")) {
                        if (canvasModel.mImageUri == null || !QuariNiaImageUtils.isImageUriPresent(getActivity(), Uri.parse(canvasModel.mImageUri))) {
                            canvasModel.mImageUri = null;
                            if (canvasModel.mStickerURL != null) {
                                // Vector stickers are looked up with returnImageXmlUri, PNG
                                // stickers and images with returnImageUri.
                                Uri stitchedURi = QuariNiaImageUtils.returnImageXmlUri(getActivity(), canvasModel.mStickerURL);
                                if (stitchedURi != null) {
                                    canvasModel.mImageUri = stitchedURi.toString();
                                }
                            } else if (canvasModel.mServerUrl != null) {
                                Uri stitchedURi = QuariNiaImageUtils.returnImageXmlUri(getActivity(), canvasModel.mServerUrl);
                                if (stitchedURi != null) {
                                    canvasModel.mImageUri = stitchedURi.toString();
                                }
                            }
                            Log.e("dynaT", "sticker uri" + canvasModel.mImageUri);
                        }
                        if (canvasModel.mImageUri == null)
                            mStitchedSticker.add(canvasModel);
                    } else if (canvasModel.mItemType.equals("sticker_png")) {
                        if (canvasModel.mImageUri == null || !QuariNiaImageUtils.isImageUriPresent(getActivity(), Uri.parse(canvasModel.mImageUri))) {
                            canvasModel.mImageUri = null;
                            if (canvasModel.mStickerURL != null) {
                                Uri imageUri = QuariNiaImageUtils.returnImageUri(getActivity(), canvasModel.mStickerURL);
                                if (imageUri != null) {
                                    canvasModel.mImageUri = imageUri.toString();
                                }
                            } else if (canvasModel.mServerUrl != null) {
                                Uri imageUri = QuariNiaImageUtils.returnImageUri(getActivity(), canvasModel.mServerUrl);
                                if (imageUri != null) {
                                    canvasModel.mImageUri = imageUri.toString();
                                }
                            }
                            Log.e("dynaT", "uri sticker_png" + canvasModel.mImageUri);
                        }

                        if (canvasModel.mImageUri == null)
                            mStitchedSticker.add(canvasModel);
                    } else if (canvasModel.mItemType.equals("image")) {
                        if (canvasModel.mImageUri == null || !QuariNiaImageUtils.isImageUriPresent(getActivity(), Uri.parse(canvasModel.mImageUri))) {
                            canvasModel.mImageUri = null;
                            if (canvasModel.mServerUrl != null) {
                                Uri imageUri = QuariNiaImageUtils.returnImageUri(getActivity(), canvasModel.mServerUrl);
                                if (imageUri != null) {
                                    canvasModel.mImageUri = imageUri.toString();
                                }
                            }
                        }
                        Log.e("dynaT", "uri image" + canvasModel.mImageUri);
                        if (canvasModel.mImageUri == null)
                            mStitchedSticker.add(canvasModel);
                    }
                }

                if (mStitchedSticker.size() > 0) {
                    for (PanoCanvasModel item : mStitchedSticker) {
                        mCanvasItemList.remove(item);
                    }
                }
                // Skipped once the fragment is detached, so nothing is built for a screen that has
                // gone.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mCanvasItemList.size() > 0)
                                setUpProject();
                        }
                    });

                }
            }
        });
    }

    /**
     * Reads ratio, colour and transparency first because drawing the tiles needs them, then takes
     * the lists from the response, draws the tiles, starts resolving item files when there are
     * items, loads the history and sets the snap points.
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
        if (isTransparent) {
            mSelectedColor = Color.TRANSPARENT;
        }
        // The card's own background is removed so only the tiles show behind the stickers.
        mImageCard.setBackground(null);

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

        drawBackgroundModelData();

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

    }}
