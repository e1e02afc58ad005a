package com.quarinia.panoslicepro.ui.canvas.core;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.github.florent37.shapeofview.shapes.BubbleView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.PanoHistoryModel;
import com.quarinia.obscura.view.custom.CustomHorizontalScrollView;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.AppEventLog;
import com.quarinia.panoslicepro.ui.canvas.background.BackgroundAdapter;
import com.quarinia.panoslicepro.ui.canvas.background.BackgroundNavigator;
import com.quarinia.panoslicepro.ui.canvas.background.DefaultColorAdapter;
import com.quarinia.panoslicepro.ui.canvas.background.DefaultGradientAdapter;
import com.quarinia.panoslicepro.ui.canvas.background.TextureAdapter;
import com.quarinia.panoslicepro.ui.canvas.sticker.RichPathColorAdapter;
import com.quarinia.panoslicepro.ui.canvas.sticker.StickerBottomFragment;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.EditTextFragment;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.NewTextFragment;
import com.quarinia.panoslicepro.ui.gallery.InternalGalleryFragment;
import com.quarinia.panoslicepro.ui.gallery.pexel.PexelGalleryFragment;
import com.xiaopo.flying.sticker.BitmapSticker;
import com.xiaopo.flying.sticker.RichPathBitmapSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import java.util.List;
import java.util.Stack;

/**
 * Canvas editor for a slider project. It implements the callbacks of its child sheets, galleries,
 * adapters and the sticker view, so those report edits straight back to this fragment.
 */
public class ImageHomeSliderFragment extends ImageBaseFragment implements
        CanvasImageControlAdapter.OnOptionSelectedListener,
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

    private int mSelectedPosition;

    private List<Sticker> mStickerList;
    private RelativeLayout mStickerMenuContainer;
    private TextView mToastTV;
    private EditText edSticker;
    private Sticker mActiveSticker;
    private RelativeLayout mHomePanelContainer;

    public CoordinatorLayout coordinatorLayout, textcoordinatorLayout;

    public BottomSheetBehavior bottomSheetBehavior;
    private LinearLayout bottom_sheet;
    private TabLayout mtabLayout;
    private ViewPager mviewPager;
    private ProgressBar mProgressBar;
    private ImageView plusimage;
    private TextView ratiotext, bgtext, gridtext, slidestext;
    private TextView gridon, gridoff, reduce, expand, imageadd, stickeradd, textadd, crosssratio, crossslides, crosssgrid;
    LinearLayout mSeekBarPanel;

    private TextView mRemoveWatermark;

    public RelativeLayout mBGPanelContainer;

    public StickerBottomFragment addStickerBottomFragment;
    private FrameLayout mCanvasIdentifier;
    SwitchCompat mSnapToGuideSwitch, mSmartRulerSwitch;

    private BubbleView bubbleViewgrid, bubbleViewgslides, bubbleViewplus, bubbleViewratio;


    SeekBar mFilterSeekBar;
    TextView mFilterProgressTV;
    /**
     * Starts at 100 and then holds the last value reported by the intensity seek bar.
     */
    private float progressChangedValue = 100.0F;
    private TextView mOptionMenu;
    private boolean isPreviewClicked;
    private ImageView mShopButton, mBackButton;
    private TextView mLockCloseButton;
    private ImageView mMoveBackButton, mMoveFrontButton, mDuplicateButton;
    private ImageView mBgToolBarCancelButton, mBgToolBarTickButton;
    private RelativeLayout mBackgroundAppToolBar;
    /**
     * This is true only after the background text is tapped. The tick, cancel and the other menu
     * actions set it back to false. It is read only by the scroll listener.
     */
    private boolean isBgPanelOn;

    private List<BackgroundModel> mBackgroundModelList;
    private LinearLayout mBgPanelLayout;
    private List<ImageView> mBgViewList;
    public List<PanoCanvasModel> mCanvasItemList;
    private CustomHorizontalScrollView mCanvasScrollView;
    private CanvasViewmodel mCanvasViewmodel;
    private ImageView mCropButton;
    private FrameLayout mGridRuler;
    private CardView mImageCard;
    private CanvasImageControlAdapter mImageControlAdapter;
    /**
     * Compared against 30 before adding either an image or a sticker.
     */
    private int mImageCount;
    private LinearLayout mImagePanelContainer;
    private RecyclerView mImagePanelRecycler;
    private TextView mLockButton;
    private TextView mPreview;
    private TextView mPreviewExit;
    private Long mProjectId;
    private ImageView mRedo;
    private ImageView mUndo;
    private ImageView mWatermarkView;
    private StickerView mStickerView;

    /**
     * History snapshots of the canvas. The background cancel button restores from the top entry
     * with peek(), which throws EmptyStackException on an empty stack, so at least one state must
     * be pushed before that panel can be cancelled.
     */
    private Stack<PanoHistoryModel> undoStack = new Stack<>();

    /**
     * Binds the canvas screen views, wires every button and sets the starting panel state. It
     * dereferences mCanvasViewmodel and attaches mImageControlAdapter, so both must already be
     * set.
     */
    private void initView(View view) {

        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.containerFragment);
        bottom_sheet = (LinearLayout) view.findViewById(R.id.myBottomSheet);
        // BottomSheetBehavior.from throws IllegalArgumentException unless the sheet is a direct
        // child of a CoordinatorLayout and carries a BottomSheetBehavior in its layout params.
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
        // This stays a local variable, final so the anonymous click listeners below can capture
        // it.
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
        mOptionMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is built on every tap and seeded with the sticker view's current
                // ruler and snap flags and the paid state, so its switches open matching the
                // canvas. This fragment is both the listener and the target fragment, with request
                // code 1.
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

        mFilterSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                    mFilterProgressTV.setVisibility(View.VISIBLE);
                    mFilterProgressTV.setText(progress + "");
                    progressChangedValue = progress;

                if (mActiveSticker instanceof BitmapSticker) {
                    // mSelectedPosition indexes both mCanvasItemList and mStickerList. The
                    // intensity goes to the sticker at that index, not to mActiveSticker, so both
                    // lists must stay in the same order as the selection.
                    PanoCanvasModel model = mCanvasItemList.get(mSelectedPosition) ;
                    // The slider value is stored unscaled, so progress 60 gives mIntensity 60. The
                    // sticker receives the int cast of that value.
                    model.mIntensity = progress;
                    ((BitmapSticker) mStickerList.get(mSelectedPosition)).setIntensity((int) model.mIntensity);
                    mStickerView.invalidate();
                }

                progressChangedValue = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The model is saved, the undo entry pushed and storage written only when the drag
            // ends, so one drag gives one undo entry instead of one per tick. The order matters:
            // the undo snapshot must be taken after the view state is copied into the model.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                saveCurrentVIewStateToModel();
                addCurrentStateToUndo();
                saveStatusToLocalStorage();
            }
        });

        mMoveBackButton = view.findViewById(R.id.moveBack);
        mMoveBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBgPanelOn = false;
                // false means the move-back button and true the move-front button.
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
        mDuplicateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBgPanelOn = false;
                // Only one branch runs, and the more specific RichPathBitmapSticker test comes
                // before BitmapSticker. Keep that order if the types are related by inheritance.
                // With no active sticker, or any other sticker type, nothing is duplicated.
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

        // Grid off and grid on differ only in the ruler visibility. Both close the grid bubble and
        // its cross.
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
                    // This passes the index of the last background slide, so each tap targets the
                    // end of the canvas. With an empty background list the index is -1.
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
                // Images are capped at 30, and the sticker button checks the same counter, so
                // images and stickers share that limit. The plus menu is closed whether or not the
                // limit was hit.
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
                addText(null);

                bubbleViewplus.setVisibility(View.INVISIBLE);
            }
        });

        stickeradd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mImageCount >= 30) {
                    showSnackBar(getActivity().getString(R.string.pexel_limit));
                } else {
                    // The lambda only forwards the picked category, item number, item and fragment
                    // id to messageFromFragment.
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

        // Opening one option bubble hides the other three, and its header text is swapped for a
        // cross. Every other cross is reset and the slides text and plus icon are shown again, so
        // at most one bubble is open at a time.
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

        // The plus icon swaps with its cross while its bubble is open. The cross and the add
        // buttons swap them back.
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

        // Before the background panel opens, the background lock is released and the home panel is
        // hidden.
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

        mStickerView.setOnStickerOperationListener(this);

        mCanvasIdentifier = view.findViewById(R.id.canvasIdentifier);
        mImagePanelRecycler = view.findViewById(R.id.imageOptions);
        mImagePanelRecycler.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        mImagePanelRecycler.setAdapter(mImageControlAdapter);

        mBackgroundAppToolBar = view.findViewById(R.id.bgToolBar);
        mBgToolBarTickButton = view.findViewById(R.id.bgToolbarTickButton);
        mBgToolBarTickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBgPanelOn = false;
                // This commits background edits in the same order as the seek bar: view to model,
                // model to undo, then storage.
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

                // peek rather than pop leaves the restored snapshot on the stack, so it stays the
                // current state for later undo and later cancels.
                final PanoHistoryModel history = undoStack.peek();
                setCanvasItemList(history.getCanvasItemList());
                setBackgroundItemList(history.getBackgroundModelList());
                drawBackgroundModelData();
                drawCanvasModelData();
                showHomePanel();
            }
        });

        // Any horizontal scroll returns to the home panel unless the background panel is open.
        // This is why the background text sets isBgPanelOn to true and nearly every other action
        // resets it.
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

        // A tap on the canvas closes every edit panel and the background toolbar, then shows the
        // home panel.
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
        mCropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();

            }
        });

        mPreview = view.findViewById(R.id.previewButton);
        mPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPreviewClicked = true;
                handlePreview();
                AppEventLog.getsInstance().logEvents(null, "preview");
            }
        });

        mPreviewExit = view.findViewById(R.id.previewButtonExit);
        mPreviewExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving preview needs more than one slide. With one slide or none, only a toast
                // is shown and isPreviewClicked is left unchanged.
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
            // bringToFront moves the watermark to the end of its parent's child list, so it draws
            // over its siblings.
            mWatermarkView.bringToFront();
        }

        // The item action buttons and the inline sticker text field start hidden.
        mDuplicateButton.setVisibility(View.INVISIBLE);
        mMoveFrontButton.setVisibility(View.INVISIBLE);
        mMoveBackButton.setVisibility(View.INVISIBLE);
        edSticker.setVisibility(View.INVISIBLE);

        // Old image option views are removed and the container hidden. The text container is GONE,
        // not INVISIBLE, so it takes no layout space at start.
        mImagePanelContainer.removeAllViews();
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        textcoordinatorLayout.setVisibility(View.GONE);
        mHomePanelContainer.setVisibility(View.VISIBLE);
        mStickerView.setmIsAspectRatioSelected(true);
        // The project is fetched only after the adapters, listeners and sticker view settings are
        // in place. This needs mCanvasViewmodel and mProjectId set before initView runs.
        mCanvasViewmodel.fetchProjectFromDb(mProjectId);

        mSnapToGuideSwitch = view.findViewById(R.id.snapSwitch2);
        mSmartRulerSwitch = view.findViewById(R.id.rulerSwitch2);
    }

}
