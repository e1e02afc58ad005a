package com.quarinia.panoslicepro.ui.template.workspace.fixed;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.github.florent37.shapeofview.shapes.BubbleView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.quarinia.obscura.view.custom.CustomHorizontalScrollView;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.AppEventLog;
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
import com.xiaopo.flying.sticker.RichPathBitmapSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

/**
 * Workspace screen for a fixed template. It hosts the sticker canvas inside a horizontal scroll
 * view, with the home, background, image and sticker panels around it. It implements the listeners
 * of the sheets, galleries and text fragments it opens, so they report back here.
 */
public class TemplateFixedSliderFragment extends ImageBaseFragment implements CanvasImageControlAdapter.OnOptionSelectedListener, StickerBottomFragment.OnFragmentListene, StickerView.OnStickerOperationListener, InternalGalleryFragment.OnImageAddedCallBack, InternalGalleryFragment.onCloseCallBack,
        PexelGalleryFragment.onImageClickCanvas, NewTextFragment.OnTextChangedCallBack, EditTextFragment.onTextData, RichPathColorAdapter.ItemClickListener, UndoRedoNavigator, HomeSliderNavigator, CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {

    public StickerBottomFragment addStickerBottomFragment;
    public BottomSheetBehavior bottomSheetBehavior;
    private LinearLayout bottom_sheet;
    public CoordinatorLayout coordinatorLayout;
    public CoordinatorLayout textcoordinatorLayout;
    private TabLayout mtabLayout;
    private ViewPager mviewPager;

    private BubbleView bubbleViewplus;
    private TextView textadd;
    private TextView stickeradd;
    private TextView crosssratio;
    private TextView crosssgrid;
    private ImageView plusimage;

    private RecyclerView mImagePanelRecycler;
    private CanvasImageControlAdapter mImageControlAdapter;

    private ImageView mMoveFrontButton;
    private ImageView mMoveBackButton;
    private ImageView mDuplicateButton;
    private RelativeLayout mStickerMenuContainer;
    public RelativeLayout mBGPanelContainer;
    private RelativeLayout mHomePanelContainer;
    private LinearLayout mBgPanelLayout;
    private LinearLayout mImagePanelContainer;
    private CustomHorizontalScrollView mCanvasScrollView;
    private LinearLayout mScrollGuide;
    private CardView mImageCard;
    private FrameLayout mCanvasIdentifier;

    private TextView mPreview;
    private TextView mPreviewExit;
    private boolean isPreviewClicked;

    private Sticker mActiveSticker;
    private EditText edSticker;
    private ImageView mCropButton;
    private ImageView mBackButton;
    private ImageView mShopButton;
    private ImageView mUndo;
    private ImageView mRedo;
    private FrameLayout mGridRuler;
    private TextView mLockButton;
    private TextView mLockCloseButton;
    private TextView mUpgradeButton;
    private StickerView mStickerView;
    /**
     * While true, canvas scrolling does not bring the home panel back.
     */
    private boolean isHomePanelHide;

    /**
     * Count of images and stickers on the canvas. The add-sticker button refuses at 30 or more.
     */
    private int mImageCount;

    private ProgressBar mProgressBar;

    private TextView mOptionMenu;
    private TextView mToastTV;

    private TemplateFixedViewModel mTemplateFixedViewModel;

    /**
     * While this is true, canvas scrolling leaves the panels as they are. Every other toolbar
     * action in initViews clears it.
     */
    private boolean isBgPanelOn;


    /**
     * Finds the fragment's views, attaches their listeners and sets their initial visibility.
     */
    private void initViews(View view) {
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.containerFragment);
        bottom_sheet = (LinearLayout) view.findViewById(R.id.myBottomSheet);
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view is a child of a
        // CoordinatorLayout carrying a BottomSheetBehavior. The layout must keep myBottomSheet in
        // that position.
        bottomSheetBehavior = BottomSheetBehavior.from(bottom_sheet);
        mtabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        mviewPager = (ViewPager) view.findViewById(R.id.view_pager);

        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);

        textcoordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.textcontainerFragment);
        edSticker = (EditText) view.findViewById(R.id.editTextsticker);

        mHomePanelContainer = (RelativeLayout) view.findViewById(R.id.home_menu_container);
        mStickerMenuContainer = (RelativeLayout) view.findViewById(R.id.sticker_menu_container);

        mStickerMenuContainer.setVisibility(View.INVISIBLE);

        mBGPanelContainer = (RelativeLayout) view.findViewById(R.id.bg_menu_container);
        bubbleViewplus = (BubbleView) view.findViewById(R.id.plusbubble);
        bubbleViewplus.setVisibility(View.INVISIBLE);
        textadd = (TextView) view.findViewById(R.id.option2plus);
        stickeradd = (TextView) view.findViewById(R.id.option4plus);
        crosssratio = (TextView) view.findViewById(R.id.ratio_cross);
        crosssgrid = (TextView) view.findViewById(R.id.grid_cross);


        plusimage = (ImageView) view.findViewById(R.id.plus);
        // This is a local rather than a field. The click listeners below capture it, so it must
        // stay effectively final.
        ImageView crossimage = (ImageView) view.findViewById(R.id.cross);
        mToastTV = (TextView) view.findViewById(R.id.toastTv);

        mMoveBackButton = (ImageView) view.findViewById(R.id.moveBack);
        mMoveBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag here means the next canvas scroll resets the panels to the
                // home state again.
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
        mDuplicateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBgPanelOn = false;

                // Only text and RichPath bitmap stickers are duplicated. Any other sticker type,
                // or no active sticker, does nothing.
                if (mActiveSticker instanceof TextSticker) {
                    duplicateText();
                } else if (mActiveSticker instanceof RichPathBitmapSticker) {
                    duplicateSticker();
                }
            }
        });


        textadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isBgPanelOn = false;

                // After adding text the menu folds back: the plus icon returns and the bubble
                // hides.
                crossimage.setVisibility(View.INVISIBLE);
                plusimage.setVisibility(View.VISIBLE);
                addText(null);
                bubbleViewplus.setVisibility(View.INVISIBLE);


            }

        });


        stickeradd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 30 or more images and stickers the sticker sheet is not opened. The
                // panel-closing steps below still run in both branches.
                if (mImageCount >= 30) {
                    showSnackBar("Image/Sticker Limit Reached. Please delete some of the images/shape and try");
                } else {

                    // The sheet reports the picked sticker back through messageFromFragment.
                    addStickerBottomFragment = StickerBottomFragment.newInstance(((i, list, list1, stickerView) -> messageFromFragment(i, list, list1, stickerView)));
                    addStickerBottomFragment.show(getFragmentManager(), "add_dialog_fragment");
                }
                isBgPanelOn = false;
                crossimage.setVisibility(View.INVISIBLE);
                plusimage.setVisibility(View.VISIBLE);
                bubbleViewplus.setVisibility(View.INVISIBLE);


            }

        });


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


        plusimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the add menu shows the bubble and swaps the plus icon for the cross. It
                // also hides the ratio and grid close labels.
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
                    // The reset runs only while the background panel is closed and the home panel
                    // is not hidden. This lets the background panel stay open while the canvas is
                    // scrolled.
                    if (!isBgPanelOn && !isHomePanelHide) {
                        mDuplicateButton.setVisibility(View.INVISIBLE);
                        mMoveFrontButton.setVisibility(View.INVISIBLE);
                        mMoveBackButton.setVisibility(View.INVISIBLE);
                        mHomePanelContainer.setVisibility(View.VISIBLE);
                        mBGPanelContainer.setVisibility(View.INVISIBLE);
                        mImagePanelContainer.setVisibility(View.INVISIBLE);
                        edSticker.setVisibility(View.INVISIBLE);
                        // Both close callbacks run here. They are separate methods whose names
                        // differ only in letter case.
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


        // A tap on the canvas returns to the home panel. Unlike scrolling, it ignores isBgPanelOn,
        // so a tap also closes the background panel.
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

        mLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lock buttons route to handleLock, which decides the outcome itself.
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
        mCropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Local status is saved before the image, and that order is kept on every crop
                // tap.
                saveStatusToLocalStorage();
                saveImage();
            }
        });

        mPreview = (TextView) view.findViewById(R.id.previewButton);
        mPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before handlePreview so that it reads the new mode. Entering and
                // leaving preview log the same event name.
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

                // The sheet is seeded with the current ruler, snap and paid state before it is
                // shown. The result goes back to this fragment with request code 1.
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

        // This is the starting state: only the home panel shows, and the image options container
        // is emptied.
        mDuplicateButton.setVisibility(View.INVISIBLE);
        mMoveFrontButton.setVisibility(View.INVISIBLE);
        mMoveBackButton.setVisibility(View.INVISIBLE);
        edSticker.setVisibility(View.INVISIBLE);
        mImagePanelContainer.removeAllViews();
        mImagePanelContainer.setVisibility(View.INVISIBLE);
        // GONE here, while later hides use INVISIBLE. The text container therefore takes no layout
        // space until it is first shown.
        textcoordinatorLayout.setVisibility(View.GONE);
        mHomePanelContainer.setVisibility(View.VISIBLE);
        mStickerView.setmIsAspectRatioSelected(true);

    }


}
