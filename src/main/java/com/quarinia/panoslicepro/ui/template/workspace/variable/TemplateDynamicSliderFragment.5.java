package com.quarinia.panoslicepro.ui.template.workspace.variable;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.PanoImageModel;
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
import com.quarinia.panoslicepro.utils.AspectRatioUtils;
import com.quarinia.panoslicepro.utils.ScreenUtils;
import com.xiaopo.flying.sticker.BitmapSticker;
import com.xiaopo.flying.sticker.RichPathBitmapSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Template workspace where the canvas is a row of equal background tiles. Tile views, background
 * models and divider lines are kept in parallel lists, one entry per tile, so every add or remove
 * must touch all of them.
 */
public class TemplateDynamicSliderFragment extends ImageBaseFragment implements
    CanvasImageControlAdapter.OnOptionSelectedListener,
    BackgroundAdapter.IBackgroundListener,
    StickerBottomFragment.OnFragmentListene,
    StickerView.OnStickerOperationListener,
    InternalGalleryFragment.OnImageAddedCallBack,
    InternalGalleryFragment.onCloseCallBack,
    PexelGalleryFragment.onImageClickCanvas,
    NewTextFragment.OnTextChangedCallBack,
    EditTextFragment.onTextData, RichPathColorAdapter.ItemClickListener,
    UndoRedoNavigator, HomeSliderNavigator,
    CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {

  public List<PanoCanvasModel> mCanvasItemList;
  private int mCurrentWidth;
  TextView mFilterProgressTV;
  SeekBar mFilterSeekBar;
  LinearLayout mSeekBarPanel;
  private StickerView mStickerView;
  private static final String TAG;
  private CardView mImageCard;
  private int mImageCount;
  private LinearLayout mBgPanelLayout;
  private RelativeLayout mHomePanelContainer;
  public RelativeLayout mBGPanelContainer;
  private String mSelectedAspectRatioType;
  /**
   * Grows and shrinks together with mBackgroundModelList and mBgLineList; the last entry of each
   * is the rightmost tile.
   */
  private List<ImageView> mBgViewList;
  private List<BackgroundModel> mBackgroundModelList;
  private List<View> mBgLineList;
  private List<View> mCanvasViewList;
  private List<Sticker> mStickerList;
  /**
   * Holds only tiles created while isTransparent was set; shrinkCanvas removes from it only in
   * that mode.
   */
  private List<ImageView> mTrasparentViewList;
  private BackgroundModel mBackgroundModel;
  private int mSelectedPosition;
  private boolean isBgPanelOn, isPreviewClicked, isTransparent;
  private CustomHorizontalScrollView mCanvasScrollView;
  private int mSelectedColor;
  private FrameLayout mCanvasIdentifier;


  private void showBackgroundPanel() {
    isBgPanelOn = true;
    hideImagePanel();
    // Clearing first keeps repeated openings from stacking several panels in the container.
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
    bgAdapter.setmListener(this);
    recyclerView.setAdapter(bgAdapter);
    ImageView straightview = popupView.findViewById(R.id.tickButton);
    straightview.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        // The tick closes the panel and leaves preview mode on. It also releases the background
        // lock.
        isPreviewClicked = true;
        isBgPanelOn = false;
        handlePreview();
        mHomePanelContainer.setVisibility(View.VISIBLE);
        mBGPanelContainer.setVisibility(View.INVISIBLE);
        mStickerView.setBgLock(false);
      }
    });
    mBGPanelContainer.addView(popupView);
    // The panel opens with preview off; handlePreview reads this flag.
    isPreviewClicked = false;
    handlePreview();
    mHomePanelContainer.setVisibility(View.INVISIBLE);
    mBGPanelContainer.setVisibility(View.VISIBLE);
  }

  @SuppressLint("ResourceType")
  private void extendCanvas() {
    // The canvas is capped at 10 tiles.
    if (mBgViewList.size() < 10) {
      ImageView bgTile = new ImageView(getActivity());
      int[] dimenssions = AspectRatioUtils
          .returnTileDimenssionsTemplate(mCurrentWidth, mSelectedAspectRatioType);
      LinearLayout.LayoutParams resizeBgTileParams = new LinearLayout.LayoutParams(
          dimenssions[0], dimenssions[1]);
      bgTile.setLayoutParams(resizeBgTileParams);
      bgTile.setScaleType(ImageView.ScaleType.FIT_XY);
      BackgroundModel backgroundModel = new BackgroundModel();
      if (isTransparent) {
        // In transparent mode the model stores color 0 while the view shows the checkerboard
        // drawable.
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
      // The divider sits at the left edge of the new tile. For the third tile, 300 wide, the left
      // margin is 600.
      params.setMargins(dimenssions[0] * (mBackgroundModelList.size() - 1), 0, 0, 0);

      line.setBackgroundColor(Color.parseColor("#EEEEEE"));
      line.setLayoutParams(params);
      mBgLineList.add(line);
      mCanvasIdentifier.addView(line);
      // Runs after the model list has grown, so the sticker view gets the new tile count.
      mStickerView.setSliceCount(mBackgroundModelList.size());
      setCanvasDimension(dimenssions);
      if (isPreviewClicked) {
        // In preview the whole card is scaled to 1/tile count, e.g. 0.25 with 4 tiles, so the full
        // strip stays on screen.
        mImageCard.setScaleY(1.0f / (float) mBackgroundModelList.size());
        mImageCard.setScaleX(1.0f / (float) mBackgroundModelList.size());
      }

      // snap points for the newly added tile
      List<PointF> points = new ArrayList<>();
      // Two snap points per tile, both at half the tile height. With 3 tiles of 300 x 400 they
      // land at (1500, 200) and (1650, 200).
      PointF ptxy = new PointF(mBackgroundModelList.size() * 2 * dimenssions[0] - dimenssions[0],
          dimenssions[1] / 2);
      PointF ptxy1 =
          new PointF(mBackgroundModelList.size() * 2 * dimenssions[0] - dimenssions[0] / 2,
              dimenssions[1] / 2);
      points.add(ptxy);
      points.add(ptxy1);
      mStickerView.addPoints(points);
      // Outside preview the view scrolls to the right end, showing the tile just added.
      if (!isPreviewClicked) {
        mCanvasScrollView
            .smoothScrollTo(dimenssions[0] * mBackgroundModelList.size(), dimenssions[1]);
      }


      HashMap<String, String> logPayload = new HashMap<>();

      // COUNT holds the number of canvas items, not the number of tiles.
      logPayload.put("COUNT", String.valueOf(mCanvasItemList.size()));
      AppEventLog.getsInstance().logEvents(logPayload, "canvas_count");
    } else {
      showToastMessage("Can not extend canvas further");
    }
  }

  private void shrinkCanvas() {
    // At least one tile always stays.
    if (mBgViewList.size() <= 1) {
      showToastMessage("Can not Shrink Canvas");
    } else {
      int[] dimenssions = AspectRatioUtils
          .returnTileDimenssionsTemplate(mCurrentWidth, mSelectedAspectRatioType);
      // Always removes the rightmost tile; its model, view and divider line are dropped together.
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
      // Mirrors the two snap points added per tile in extendCanvas; changing that count means
      // changing both places.
      mStickerView.removeLastSnapPointsSpecifiedByCount(2);
      if (!isPreviewClicked) {
        mCanvasScrollView
            .smoothScrollTo(dimenssions[0] * mBackgroundModelList.size(), dimenssions[1]);
      }
      moveItemsToLastTile();
    }
  }

  private void moveItemsToLastTile() {
    int[] dimensions = AspectRatioUtils
        .returnTileDimenssionsTemplate(mCurrentWidth, mSelectedAspectRatioType);
    for (Sticker sticker : mStickerList) {
      Matrix matrix = sticker.getMatrix();
      float[] data = new float[9];
      matrix.getValues(data);
      // Only the translation of the matrix origin is tested, not the sticker's full bounds.
      float currentXPosition = data[Matrix.MTRANS_X];
      // The threshold uses the already reduced tile count, so this must run after the last model
      // was removed. With 300-wide tiles and 2 tiles left, a sticker at x 700 exceeds 600 and
      // moves to 400.
      if (currentXPosition > (float) dimensions[0] * mBackgroundModelList.size()) {
        float xScale = data[Matrix.MSCALE_X];
        float yScale = data[Matrix.MSCALE_Y];
        Matrix newMatrix = new Matrix();
        // The rebuilt matrix carries only the scale and translation entries of the old one.
        newMatrix.postScale(xScale, yScale);
        newMatrix.postTranslate(currentXPosition - dimensions[0], data[Matrix.MTRANS_Y]);
        sticker.getMatrix().set(newMatrix);
      }
    }
  }

  private void saveCurrentVIewStateToModel() {
    if (mCanvasItemList != null && mStickerList != null && mCanvasItemList.size() > 0
        && mStickerList.size() > 0) {
      // Stickers and canvas items are paired by index, so both lists must stay in the same order.
      // mCanvasItemList needs at least as many entries as mStickerList.
      for (int index = 0; index < mStickerList.size(); index++) {
        Sticker sticker = mStickerList.get(index);
        PanoCanvasModel canvasModel = mCanvasItemList.get(index);
        // Stickers of any other type are skipped and leave their model untouched.
        if (sticker instanceof BitmapSticker) {

          if (canvasModel.mPanoImageModel == null) {
            canvasModel.mPanoImageModel = new PanoImageModel();
          }
          canvasModel.mPanoImageModel.mRoationDegres = sticker.getCurrentAngle();
          // Infinite or NaN values are not stored; each such field falls back to 1.0 instead.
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
          TextSticker textSticker = (TextSticker) sticker;
          if (!Float.isInfinite(textSticker.getFontSize()) && !Float
              .isNaN(textSticker.getFontSize())) {
            canvasModel.mTextDataModel.fonstSize = textSticker.getFontSize();
          } else {
            // Non-finite font sizes fall back to 22.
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

  private void clearCanVas() {
    mStickerView.removeAllStickers();
    showSnackBar("Canvas is cleared");
    // Views and models are both reset, so the background panel and the canvas show the same state
    // afterwards.
    for (ImageView backgroundTile : mBgViewList) {
      backgroundTile.setImageDrawable(null);
      if (isTransparent) {
        backgroundTile.setBackgroundColor(0);
      } else {
        backgroundTile.setBackgroundColor(mSelectedColor);
      }
    }

    for (BackgroundModel model : mBackgroundModelList) {
      // Texture id 0 and a reset gradient return each tile to a plain color background.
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
    // Item lists are emptied here, so mSelectedPosition 0 does not point at any item until one is
    // added.
    mSelectedPosition = 0;
    AppEventLog.getsInstance().logEvents(null, "clear_canvas");
    hideImagePanel();
  }

  private void showBackgroundColorPopup(BackgroundModel backgroundModel, int clickedPosition) {
    mBackgroundModel = backgroundModel;
    initColorHomePanel();
  }
  public void handleImageOpacity(){
    Log.d(TAG,"handleImageOpacity inside");
    mFilterSeekBar.setVisibility(View.VISIBLE);
    if(mSeekBarPanel!=null)
      mSeekBarPanel.setVisibility(View.VISIBLE);
    // Needs an item at mSelectedPosition; with an empty mCanvasItemList this get throws.
    PanoCanvasModel model =  mCanvasItemList.get(mSelectedPosition);
    // An intensity of -1 is treated as unset and shown as 100.
    int progress = (int)(model.mIntensity != -1 ? model.mIntensity : 100);
    mFilterSeekBar.setProgress(progress);
    mFilterProgressTV.setText(progress+"");
  };

}
