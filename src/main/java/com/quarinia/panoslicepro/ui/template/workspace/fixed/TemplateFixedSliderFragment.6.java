package com.quarinia.panoslicepro.ui.template.workspace.fixed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinia.obscura.model.FixedCanvasItem;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.TextViewData;
import com.quarinia.obscura.view.custom.BoderImageView;
import com.quarinia.obscura.view.custom.MaskImageLayout;
import com.quarinia.obscura.view.custom.PngStickerVIew;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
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
import com.quarinia.panoslicepro.utils.ImageUtilsHelper;
import com.quarinia.panoslicepro.utils.PanoMenuUtils;
import com.quarinia.panoslicepro.utils.RichPathHelperUtils;
import com.quarinia.panoslicepro.utils.ScreenUtils;
import com.xiaopo.flying.sticker.RichPathBitmapSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.richpath.RichPath;
import com.xiaopo.flying.sticker.richpath.RichPathDrawable;
import com.xiaopo.flying.sticker.richpath.RichPathParser;
import java.util.Iterator;
import java.util.List;

/**
 * Hosts a fixed template canvas and receives the callbacks of its image menu, sticker, gallery,
 * text, colour, undo/redo and more-option panels.
 */
public class TemplateFixedSliderFragment extends ImageBaseFragment
        implements CanvasImageControlAdapter.OnOptionSelectedListener,
        StickerBottomFragment.OnFragmentListene,
        StickerView.OnStickerOperationListener,
        InternalGalleryFragment.OnImageAddedCallBack,
        InternalGalleryFragment.onCloseCallBack,
        PexelGalleryFragment.onImageClickCanvas,
        NewTextFragment.OnTextChangedCallBack,
        EditTextFragment.onTextData,
        RichPathColorAdapter.ItemClickListener,
        UndoRedoNavigator,
        HomeSliderNavigator,
        CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {


    private Uri uri = null;
    private RelativeLayout relativeLayout;
    public CoordinatorLayout textcoordinatorLayout;

    private RelativeLayout mStickerMenuContainer,mHomePanelContainer;
    public RelativeLayout mBGPanelContainer;

    private LinearLayout mImagePanelContainer;

    /**
     * Holds one entry per drawn item, in the order of mCanvasItemList. A sticker item that yields
     * no drawable adds no entry, so indices here need not match mCanvasItemList.
     */
    private List<FixedCanvasItem> mStickerList;
    private StickerView mStickerView;
    /**
     * In the code below, mImageCount rises only for vector stickers that were drawn.
     * mSelectedPosition is an index into mCanvasItemList.
     */
    private int mImageCount,mSelectedPosition;
    private CanvasImageControlAdapter mImageControlAdapter;
    private ImageView mDuplicateButton;
    public List<PanoCanvasModel> mCanvasItemList;

    // Rebuilds the canvas views and stickers from mCanvasItemList, one branch per item type.
    public void drawCanvasModelData(){
        // mCanvasItemList, mStickerList, relativeLayout and mStickerView must all be set before
        // this runs.
        Log.e("viewT","drawCanvasModelData"+mCanvasItemList.size());
        // Items are drawn in list order, so a later image view lies above an earlier one. Every
        // mItemType must be non-null. Types not matched below are skipped without an entry.
        for (final PanoCanvasModel panoCanvasModel: mCanvasItemList){
            if(panoCanvasModel.mItemType.equals("border_image")){
                Log.e("viewT","drawCanvasModelData border_image");
                // Only the border width is converted from dp to px. The layout size and margins
                // are passed as stored.
                final BoderImageView borderImage = new BoderImageView(getActivity(), ScreenUtils.dpToPx( panoCanvasModel.mBorderImageData.getBorderWidth()), panoCanvasModel.mBorderImageData.getBorderColor(),
                        panoCanvasModel.mBorderImageData.getLayoutWidth(),panoCanvasModel.mBorderImageData.getLayoutHeight());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        panoCanvasModel.mBorderImageData.getLayoutWidth(),panoCanvasModel.mBorderImageData.getLayoutHeight());
                // Only the left and top margins are set, so the position is an offset from the
                // top-left of relativeLayout.
                layoutParams.setMargins(panoCanvasModel.mBorderImageData.getLayoutMarginStart(),panoCanvasModel.mBorderImageData.getLayoutMarginTop(),0,0);
                borderImage.setLayoutParams(layoutParams);
                // An image the user picked, stored as mImageUri, takes precedence over the
                // template source.
                if( panoCanvasModel.mImageUri!=null){
                    borderImage.setImageURI(Uri.parse(panoCanvasModel.mImageUri));
                }else{
                    Glide.with(getActivity()).load(panoCanvasModel.mBorderImageData.getSrc()).fitCenter().into(borderImage);
                }
                // This scale type applies to both sources. The Glide load finishes asynchronously,
                // so the setting is already in place when the bitmap arrives.
                borderImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                borderImage.setmPanoCanvasModel(panoCanvasModel);
                FixedCanvasItem canvasItem = new FixedCanvasItem();
                canvasItem.setCavasItemType("border_image");
                canvasItem.setBoderImageView(borderImage);
                mStickerList.add(canvasItem);
                Log.e("actT","borderImage");
                borderImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The index is looked up at click time, so it follows later changes to the
                        // list. It is -1 if the model has been removed, and it is the first match
                        // if an equal model appears twice.
                        mSelectedPosition = mCanvasItemList.indexOf(panoCanvasModel);
                        // Items whose server URL contains "Canvas+Assets" go straight to the
                        // gallery. Any other item opens the image control menu.
                        if(panoCanvasModel.mServerUrl!=null&&panoCanvasModel.mServerUrl.contains("Canvas+Assets")){
                            newGalleryIntent();
                        }else{

                            String style = "light";
                            // Replacing the adapter routes the menu's option callbacks to this
                            // fragment for the clicked item.
                            mImageControlAdapter = new CanvasImageControlAdapter(PanoMenuUtils.returnFixedTemplateImageIconArray(),
                                    PanoMenuUtils.returnFixedTemplateImageMenuValueArray(getActivity()), style, TemplateFixedSliderFragment.this,getActivity());
                            // The duplicate action is hidden for fixed template images.
                            mDuplicateButton.setVisibility(View.INVISIBLE);
                            RecyclerView directionRecyclerView = new RecyclerView(getActivity());
                            directionRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                            directionRecyclerView.setAdapter(mImageControlAdapter);

                            mImagePanelContainer.addView(directionRecyclerView);
                            // INVISIBLE, rather than GONE, keeps the other panels' layout space
                            // while only the image menu shows.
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
                final  MaskImageLayout maskImageLayout = new MaskImageLayout(getActivity());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        panoCanvasModel.mMaskImageData.getLayoutWidth(),panoCanvasModel.mMaskImageData.getLayoutHeight());
                layoutParams.setMargins(panoCanvasModel.mMaskImageData.getLayoutMarginStart(),panoCanvasModel.mMaskImageData.getLayoutMarginTop(),0,0);
                maskImageLayout.setLayoutParams(layoutParams);
                if(panoCanvasModel.mImageUri!=null){
                    maskImageLayout.setmActualImageUri(Uri.parse(panoCanvasModel.mImageUri));
                }else{
                    // With no user image, the template's own image URL is shown.
                    maskImageLayout.addActualImagePlusServerUrl(panoCanvasModel.mMaskImageData.getUrl());
                }
                // The mask always comes from the template, whichever image fills it.
                maskImageLayout.addMaskImageServerUrl(panoCanvasModel.mMaskImageData.getMaskUrl());
                maskImageLayout.setmPanoCanvasModel(panoCanvasModel);
                FixedCanvasItem canvasItem = new FixedCanvasItem();
                canvasItem.setCavasItemType("mask_image");
                canvasItem.setMaskImageLayout(maskImageLayout);
                mStickerList.add(canvasItem);
                maskImageLayout.setMaskImageLayoutListener(new MaskImageLayout.IMaskImageLayoutListener() {
                    @Override
                    public void onDeleteButtonClick() {
                        // Clearing mImageUri means a later redraw also falls back to the template
                        // image. The mask stays.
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
                // This PNG sticker reads its size, margins and source from mBorderImageData, the
                // same fields as border_image. No scale type is set here.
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
                // A stored width above 0 restores a saved sticker size. Otherwise the sticker uses
                // its default size.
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
                // The stored spacing is divided by 100, so 25 becomes 0.25.
                sticker.setLetterSpacing(mTextDataModel.getFontSpace() / 100f);
                if (mTextDataModel.getFontPath() != null) {
                    Typeface face = Typeface.createFromFile(mTextDataModel.getFontPath());
                    sticker.setTypeface(face);
                } else {
                    Typeface face = Typeface.createFromFile(uri.toString());
                    sticker.setTypeface(face);
                }

                sticker.setTextStrikeThrough(mTextDataModel.isStrikeSelected());

                // Scale and rotation are applied about the origin before the translation. For
                // scale 2 and translate (10,20), point (5,0) maps to (10,0) and then to (20,20).
                // Translating first would give (30,40).
                Matrix matrix = new Matrix();
                matrix.postScale( panoCanvasModel.mTextDataModel.mScale, panoCanvasModel.mTextDataModel.mScale);
                matrix.postRotate( panoCanvasModel.mTextDataModel.mRoationDegres);
                matrix.postTranslate( panoCanvasModel.mTextDataModel.mTransalteX,  panoCanvasModel.mTextDataModel.mTransalteY);
                sticker.setXScale( panoCanvasModel.mTextDataModel.mXScale);
                sticker.setYScale( panoCanvasModel.mTextDataModel.mYscale);
                sticker.setXDistance( panoCanvasModel.mTextDataModel.mXDistance);
                sticker.setYDistance( panoCanvasModel.mTextDataModel.mYDistance);
                // The stored size is treated as already scaled, so dividing by mScale gives the
                // base size: 48 at scale 2 gives 24.
                sticker.setFontSizeWithoutScale(mTextDataModel.getFonstSize()/panoCanvasModel.mTextDataModel.mScale);

                mStickerView.addStickerWithatrix(sticker,matrix,false);

                FixedCanvasItem canvasItem = new FixedCanvasItem();
                canvasItem.setSticker(sticker);
                canvasItem.setCavasItemType("text");
                 mStickerList.add(canvasItem);
                sticker.drawFontOnTextContentChange(false);

            }else if(panoCanvasModel.mItemType.equals("sticker")){
                RichPathParser richPathParser= new RichPathParser();
                RichPathDrawable localRichPathDrawable = null;
                // A vector sticker is built only from a local URI. Without one the drawable stays
                // null and the whole item is skipped.
                if(panoCanvasModel.mImageUri!=null){
                    localRichPathDrawable = (RichPathDrawable)richPathParser.getRichPathDrawableFromUri(getActivity(), Uri.parse(panoCanvasModel.mImageUri));
                }

                if(localRichPathDrawable!=null){
                    // Recolour each path: filled paths get a new fill colour, otherwise stroked paths get a new stroke colour.
                    Iterator localIterator = localRichPathDrawable.findAllRichPathsAsList().iterator();
                    while (localIterator.hasNext()) {
                        RichPath localRichPath = (RichPath) localIterator.next();
                        // A colour of 0 counts as absent. A path whose fill and stroke are both 0
                        // keeps its colours.
                        if (localRichPath.getFillColor() != 0) {
                            localRichPath.setFillColor(RichPathHelperUtils.retunUpdatedColor(panoCanvasModel.mStickerDataModel.getPathColorUpdate(),localRichPath.getFillColor()));
                        } else if (localRichPath.getStrokeColor() != 0) {
                            localRichPath.setStrokeColor(RichPathHelperUtils.retunUpdatedColor(panoCanvasModel.mStickerDataModel.getPathColorUpdate(),localRichPath.getStrokeColor()));
                        }
                    }
                    // Intensity is stored as a percentage and applied as path alpha.
                    if(panoCanvasModel.mIntensity>0){
                        // 40 becomes alpha 0.4. An intensity of 0 or below leaves the alpha
                        // untouched.
                        Iterator localIterator2 = localRichPathDrawable.findAllRichPathsAsList().iterator();
                        while(localIterator2.hasNext()){
                            RichPath path = (RichPath) localIterator2.next();
                            path.setFillAlpha(panoCanvasModel.mIntensity / 100f);
                            path.setFillAlpha(panoCanvasModel.mIntensity / 100f);
                            path.setStrokeAlpha(panoCanvasModel.mIntensity / 100f);
                        }
                    }
                    // The bitmap is rendered only after recolouring and alpha, so it shows both.
                    // Rendering earlier would capture the original colours.
                    Bitmap localBitmap = ImageUtilsHelper.getBitmapFromRichPathDrawable(getActivity(), localRichPathDrawable);
                    RichPathBitmapSticker tstSticker = new RichPathBitmapSticker(localBitmap, localRichPathDrawable);
                    // Without a saved image model, the sticker goes in at the sticker view's
                    // default placement.
                    if(panoCanvasModel.mPanoImageModel!=null){
                        Matrix mStickerMatrix = new Matrix();
                        // Scale, rotation and the per-axis values are applied only when above 0,
                        // so a zero or negative value counts as unset. Translation is always
                        // applied, 0 included.
                        if( panoCanvasModel.mPanoImageModel.mScale>0){
                            mStickerMatrix.postScale( panoCanvasModel.mPanoImageModel.mScale, panoCanvasModel.mPanoImageModel.mScale);
                        }
                        if( panoCanvasModel.mPanoImageModel.mRoationDegres>0){
                            mStickerMatrix.postRotate( panoCanvasModel.mPanoImageModel.mRoationDegres);
                        }

                        // As with text, the translation follows scale and rotation, so it is not
                        // itself scaled or rotated.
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
        // This moves the sticker view to the end of its parent's child order, so it draws over
        // siblings added before it.
        mStickerView.bringToFront();
    }


}
