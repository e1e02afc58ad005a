package com.quarinia.panoslicepro.ui.template.workspace.variable;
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.github.florent37.shapeofview.shapes.BubbleView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.view.custom.CustomHorizontalScrollView;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.AppEventLog;
import com.quarinia.panoslicepro.ui.canvas.background.BackgroundAdapter;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasImageControlAdapter;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasMoreOptionBottomFragment;
import com.quarinia.panoslicepro.ui.canvas.core.HomeSliderNavigator;
import com.quarinia.panoslicepro.ui.canvas.core.UndoRedoNavigator;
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

/**
 * Editing screen for a dynamic template. It registers itself as the sticker view's operation
 * listener and as the more-options sheet's listener and target, so those components report back
 * here.
 */
public class TemplateDynamicSliderFragment extends ImageBaseFragment implements CanvasImageControlAdapter.OnOptionSelectedListener, BackgroundAdapter.IBackgroundListener, StickerBottomFragment.OnFragmentListene ,
        StickerView.OnStickerOperationListener, InternalGalleryFragment.OnImageAddedCallBack, InternalGalleryFragment.onCloseCallBack, PexelGalleryFragment.onImageClickCanvas, NewTextFragment.OnTextChangedCallBack, EditTextFragment.onTextData, RichPathColorAdapter.ItemClickListener, UndoRedoNavigator, HomeSliderNavigator, CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener{

    public StickerBottomFragment addStickerBottomFragment;

    TextView mFilterProgressTV;
    SeekBar mFilterSeekBar;
    LinearLayout mSeekBarPanel;
    public RelativeLayout mBGPanelContainer;

    /**
     * While true, canvas scrolling leaves the panels as they are. Every toolbar action below sets
     * it back to false so scrolling collapses panels again.
     */
    private boolean isBgPanelOn;
    private boolean isPreviewClicked;

    private TextView mLockButton;
    private TextView mLockCloseButton;
    private ImageView mShopButton;
    private ImageView mBackButton;
    private ImageView mUndo;
    private ImageView mRedo;
    private LinearLayout mBgPanelLayout;
    private TextView mPreview;
    private TextView mPreviewExit;
    private TextView mUpgradeButton;
    private TextView mOptionMenu;
    private RelativeLayout mStickerMenuContainer;

    private LinearLayout mScrollGuide;

    private CardView mImageCard;
    private CanvasImageControlAdapter mImageControlAdapter;
    private LinearLayout mImagePanelContainer;
    private FrameLayout mGridRuler;
    private RelativeLayout mHomePanelContainer;
    private boolean isHomePanelHide;
    private CustomHorizontalScrollView mCanvasScrollView;
    private FrameLayout mCanvasIdentifier;
    private StickerView mStickerView;
    private Sticker mActiveSticker;
    private List<Sticker> mStickerList;
    public List<PanoCanvasModel> mCanvasItemList;
    /**
     * Index used in the seek bar handler for both mCanvasItemList and mStickerList, so the two
     * lists must stay aligned position for position.
     */
    private int mSelectedPosition;
    /**
     * Last seek bar progress. It stays at 100 until the user moves the bar.
     */
    private float progressChangedValue = 100.0F;

    //image container
    private RecyclerView mImagePanelRecycler;
    private ImageView mCropButton;
    private ImageView mDuplicateButton;
    private ImageView mMoveFrontButton;
    private ImageView mMoveBackButton;
    private TextView mToastTV;

    public CoordinatorLayout coordinatorLayout;
    public CoordinatorLayout textcoordinatorLayout;

    private TabLayout mtabLayout;
    public BottomSheetBehavior bottomSheetBehavior;
    private ViewPager mviewPager;
    private ProgressBar mProgressBar;
    private LinearLayout bottom_sheet;
    private BubbleView bubbleViewplus;
    private  TextView textadd;
    private  TextView stickeradd;
    private  TextView crosssratio;
    private  TextView crosssgrid;
    private ImageView plusimage;
    private EditText edSticker;
    /**
     * Checked against the limit of 30 before the sticker sheet opens.
     */
    private  int mImageCount ;

    private TemplateDynamicViewModel mTemplateDynamicViewModel;

    /**
     * Binds every view and wires its handler. All handlers read fields set here, so this must
     * finish before the view can receive input.
     */
    private void initView(View view) {

        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.containerFragment);
        bottom_sheet = view.findViewById(R.id.myBottomSheet);
        // BottomSheetBehavior.from throws unless bottom_sheet is a direct child of a
        // CoordinatorLayout that carries a bottom sheet behavior.
        bottomSheetBehavior = BottomSheetBehavior.from(bottom_sheet);
        mtabLayout = view.findViewById(R.id.tab_layout);
        mviewPager = view.findViewById(R.id.view_pager);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        textcoordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.textcontainerFragment);
        edSticker =(EditText) view.findViewById(R.id.editTextsticker);

        mHomePanelContainer = (RelativeLayout) view.findViewById(R.id.home_menu_container);
        mStickerMenuContainer = (RelativeLayout) view.findViewById(R.id.sticker_menu_container);
        // The sticker menu and the add bubble start hidden. The plus button reveals the bubble.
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

      // Progress is applied live while dragging, but state is saved only when the drag ends.
      mFilterSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

          mFilterProgressTV.setVisibility(View.VISIBLE);
          mFilterProgressTV.setText(progress + "");

          progressChangedValue = progress;


          // Only bitmap stickers take an intensity; other sticker types just update the label. For
          // example, progress 40 stores 40 in the model and passes 40 to the sticker.
          if (mActiveSticker instanceof BitmapSticker) {
            PanoCanvasModel panoCanvasModel = mCanvasItemList.get(mSelectedPosition);
            panoCanvasModel.mIntensity = progress;
            ((BitmapSticker) mStickerList.get(mSelectedPosition)).setIntensity((int) panoCanvasModel.mIntensity);
            // Redraw so the new intensity shows during the drag.
            mStickerView.invalidate();
          }

          progressChangedValue = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

          // Order matters: copy the view state into the model, snapshot that model for undo, then
          // persist it. Running this on release gives one undo step per drag instead of one per
          // progress tick.
          saveCurrentVIewStateToModel();
          addCurrentStateToUndo();
          saveStatusToLocalStorage();

        }
      });

        mMoveBackButton =(ImageView) view.findViewById(R.id.moveBack);
        // Reorders the active sticker: false sends it back, true brings it forward.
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
        mDuplicateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBgPanelOn = false;
                // Only text and rich-path stickers can be duplicated. Any other active sticker, or
                // none, does nothing.
                if(mActiveSticker instanceof TextSticker){
                    duplicateText();
                }else if(mActiveSticker instanceof RichPathBitmapSticker){
                    duplicateSticker();
                }
            } });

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
                    // Picks made in the sheet are forwarded to messageFromFragment.
                    addStickerBottomFragment = StickerBottomFragment.newInstance((position, inAppPurchaseItems, s, view1) ->
                            messageFromFragment(position, inAppPurchaseItems, s, view1));
                    addStickerBottomFragment.show(getFragmentManager(), "add_dialog_fragment");
                }
                isBgPanelOn = false;
                crossimage.setVisibility(View.INVISIBLE);
                plusimage.setVisibility(View.VISIBLE);
                bubbleViewplus.setVisibility(View.INVISIBLE);
            }
        });
    // Tapping a hint's cross only hides that hint. It does not change the bubble or the plus
    // button.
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
        // The plus and cross buttons toggle, and only one of them is visible at a time. Opening
        // the bubble also hides the ratio and grid hints.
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
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackButtonPressed();
            }
        });

        mStickerView = (StickerView) view.findViewById(R.id.stickerContainer);
        mStickerView.setOnStickerOperationListener(this);
        mCanvasIdentifier = (FrameLayout) view.findViewById(R.id.canvasIdentifier);

        //image control
        mImagePanelRecycler = (RecyclerView) view.findViewById(R.id.imageOptions);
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


                CanvasMoreOptionBottomFragment fragment = CanvasMoreOptionBottomFragment.getInstance("template_dynamic_project");
                // The sheet is seeded with the current ruler and snap settings so its switches
                // match the canvas when it opens.
                fragment.setSwitchSmartRuler(mStickerView.isRulerLineOn());
                fragment.setSwitchSnapToGuide(mStickerView.isAutoSnapOn());
                fragment.setIsPaidUser(mTemplateDynamicViewModel.isPaidUser());
                fragment.setIsTemplate(true);
                fragment.setmListener(TemplateDynamicSliderFragment.this);
                // Request code 1 identifies this sheet in results sent back to this fragment.
                fragment.setTargetFragment(TemplateDynamicSliderFragment.this, 1);
                fragment.show(getActivity().getSupportFragmentManager(), "control");

            }
        });

        mCanvasScrollView.setmOnScrollChangedListener(new CustomHorizontalScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Any scroll returns the screen to the home panel and closes item actions, the
                // image panel, the text sheet and the sticker menu. This is skipped while the
                // background panel is on or the home panel is hidden.
                if (!isBgPanelOn && !isHomePanelHide) {
                    mDuplicateButton.setVisibility(View.INVISIBLE);
                    mMoveFrontButton.setVisibility(View.INVISIBLE);
                    mMoveBackButton.setVisibility(View.INVISIBLE);
                    mHomePanelContainer.setVisibility(View.VISIBLE);
                    mBGPanelContainer.setVisibility(View.INVISIBLE);
                    mImagePanelContainer.setVisibility(View.INVISIBLE );
                    edSticker.setVisibility(View.INVISIBLE);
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

        // A tap on the canvas area closes the editing panels and shows the home panel again.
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


        // The lock and lock-close buttons both go to handleLock.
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




        mShopButton = (ImageView) view.findViewById(R.id.shop_icon);
        mShopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateToPayment();
            }
        });

        mCropButton = (ImageView) view.findViewById(R.id.cropButton);
        mCropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage();
            }
        });

        // isPreviewClicked is set before handlePreview runs so that it sees the requested mode.
        // Entering and leaving preview log the same event.
        mPreview = (TextView) view.findViewById(R.id.previewButton);
        mPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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


        // Initial state: item actions, the edit field, the image panel and the text sheet are
        // hidden, and only the home panel is visible. The text sheet uses GONE here, so it takes
        // no layout space until it is shown.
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






}
