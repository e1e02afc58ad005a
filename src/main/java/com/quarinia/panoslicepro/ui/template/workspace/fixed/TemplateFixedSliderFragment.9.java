package com.quarinia.panoslicepro.ui.template.workspace.fixed;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.FixedCanvasItem;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.PanoHistoryModel;
import com.quarinia.obscura.model.PathColorUpdateModel;
import com.quarinia.obscura.model.TextViewData;
import com.quarinia.obscura.utils.common.UriDeserializer;
import com.quarinia.obscura.view.adapter.common.ColorAdapter;
import com.quarinia.obscura.view.fragment.canvas.ImageBaseFragment;
import com.quarinia.panoslicepro.R;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.data.model.db.UndoEntity;
import com.quarinia.panoslicepro.data.model.db.UndoRedoEntity;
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
import com.quarinia.panoslicepro.ui.payment.PaymentActivity;
import com.quarinia.panoslicepro.utils.ImageUtilsHelper;
import com.xiaopo.flying.sticker.RichPathBitmapSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.richpath.RichPath;
import com.xiaopo.flying.sticker.richpath.RichPathDrawable;
import com.xiaopo.flying.sticker.richpath.RichPathParser;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public class TemplateFixedSliderFragment extends ImageBaseFragment implements CanvasImageControlAdapter.OnOptionSelectedListener, StickerBottomFragment.OnFragmentListene, StickerView.OnStickerOperationListener, InternalGalleryFragment.OnImageAddedCallBack, InternalGalleryFragment.onCloseCallBack, PexelGalleryFragment.onImageClickCanvas, NewTextFragment.OnTextChangedCallBack, EditTextFragment.onTextData, RichPathColorAdapter.ItemClickListener, UndoRedoNavigator, HomeSliderNavigator, CanvasMoreOptionBottomFragment.ICanvasMoreOptionFragmentListener {

    private TemplateFixedViewModel mTemplateFixedViewModel;
    private LinearLayout mBgPanelLayout;
    private CardView mImageCard;
    private LinearLayout mStickerMenuOptions;
    private StickerView mStickerView;
    public List<PanoCanvasModel> mCanvasItemList;
    private List<BackgroundModel> mBackgroundModelList;
    private View stickerFragment;
    private List<FixedCanvasItem> mStickerList;
    private Sticker mActiveSticker;
    private Handler mStickerHandler;
    private Stack<PanoHistoryModel> undoStack = new Stack<>();
    private Uri uri = null;
    private ImageView opacityImg;
    RichPathColorAdapter richPathColorAdapter;
    private ArrayList<Integer> mRewardedPosition;
    private String mSelectedAspectRatioType;
    private ProjectCreateResponse mProjectCreateResponse;
    private boolean isHomePanelHide;
    private int mSelectedPosition;

    /**
     * Applies the edited text to the active sticker and to the model entry at mSelectedPosition.
     * The active sticker must be a TextSticker.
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

        // The stored spacing is in hundredths. For example, 50 becomes a letter spacing of 0.5.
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

        // The model is saved before the undo push so that the snapshot holds this edit. It is then
        // written to local storage.
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();

        mStickerView.invalidate();
    }

    @Override
    public void closeFragment() {
        // Reapplies the stored text model of the selected item to its sticker.
        updateContentTextSticker(mCanvasItemList.get(mSelectedPosition).mTextDataModel);
    }

    @Override
    public void closeBottomSheet() {
        onTextMenuClose();
    }

    @Override
    public void optionSelected(String optionName) {
        // The option labels must match the adapter's strings exactly. Any other label does
        // nothing.
        switch (optionName) {
            case "Tweak":
            case "Effects":
            case "Filter":
            case "Mask":
            case "ASPECT RATIO":
            case "Eraser":
            case "Image Ratio":
            case "BG Removal":
                // With an empty canvas list, only a snackbar is shown.
                if (mCanvasItemList.size() > 0) {
                    // Overlay items are refused for every image mode.
                    if (!"overlay".equals(mCanvasItemList.get(mSelectedPosition).mItemType)) {
                        saveCurrentVIewStateToModel();
                        saveStatusToLocalStorage();
                        // The current aspect ratio is written onto the first background so that
                        // the mode screen receives it with the list.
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
                // The flag is set before the gallery opens so that the home panel stays hidden on
                // return.
                isHomePanelHide = true;
                newGalleryIntent();
                break;

        }
    }

    @Override
    public void prepareCanvas(ProjectCreateResponse projectCreateResponse) {
        mProjectCreateResponse = projectCreateResponse;

        mBackgroundModelList = projectCreateResponse.getBackgroundModelList();
        // The card width is the first background's width times the number of backgrounds, so every
        // panel is taken to be that width. Three panels of 1080 give 3240.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mBackgroundModelList.get(0).getLayout_width() * mBackgroundModelList.size(), mBackgroundModelList.get(0).getLayout_height());
        mImageCard.setLayoutParams(layoutParams);
        mCanvasItemList = projectCreateResponse.getCanvasItemList();
        mSelectedAspectRatioType = projectCreateResponse.getAspectRatio();

        Log.e("viewT", "mBackgroundModelList -->" + mBackgroundModelList.size());
        Log.e("viewT", "mCanvasItemList -->" + mCanvasItemList.size());
        Log.e("viewT", "width -->" + mBackgroundModelList.get(0).getLayout_width() * mBackgroundModelList.size());
        Log.e("viewT", "height -->" + mBackgroundModelList.get(0).getLayout_height());

        // The undo fetch snapshots mCanvasItemList, so it has to run after the list is assigned
        // above.
        initCanvasModelData();
        fetchUndoRedo();
        drawBackgroundModelData();
        mStickerView.setLocked(false);

    }


    /**
     * Appends one ImageView per background without clearing the panel first, so calling it twice
     * doubles the panels.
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


    @Override
    public void getUndoRedoHistory(UndoRedoEntity undoRedoEntity) {
        // A null, empty or "default" history keeps the current stack.
        String undoString = undoRedoEntity.getUndoHistory();
        if (undoString != null) {
            if (!undoString.isEmpty() && !undoString.equals("default")) {
                Type type = new TypeToken<Stack<PanoHistoryModel>>() {
                }.getType();
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(Uri.class, new UriDeserializer())
                        .create();
                // The stored history replaces the whole stack.
                undoStack = gson.fromJson(undoString, type);
            }
        }
        // The new snapshot reuses the top entry's scroll position, or 0 if the stack is empty.
        int svX = 0;
        if (!undoStack.isEmpty()) {
            svX = undoStack.peek().getScrollViewX();
        }
        // The current state is always pushed last, so the top of the stack reflects the loaded
        // canvas.
        PanoHistoryModel undoObject = new PanoHistoryModel(copyCanvasItemList(mCanvasItemList), copyBackgroundItemList(mBackgroundModelList), mSelectedPosition, svX);
        undoStack.push(undoObject);
        enableUndoRedo();
    }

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

    @Override
    public void onItemClick(View view, int position) {
        opacityImg.setImageResource(R.drawable.ic_opacity1);
        opacityImg.setBackgroundColor(Color.BLACK);

        initColorPanel(position);
    }

    /**
     * The index is captured by the colour listener, so each selection recolours that group. The
     * panel height is fixed at 500 px.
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
     * Recolours one colour group of the active rich-path sticker. The position indexes the
     * distinct fill colours in order of first appearance. For paths filled red, blue, red,
     * position 0 is red (two paths) and position 1 is blue. The active sticker must be a
     * RichPathBitmapSticker.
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

        // Every path sharing the chosen group's fill colour is recoloured together.
        ArrayList<RichPath> lst = mMap.get(mPathColorList.get(position).getFillColor());

        // A fully transparent fill means the path is seen through its stroke, so the stroke colour
        // is the one recorded and replaced.
        int colorT = Color.parseColor("#00000000");
        int oldColor;
        if (mPathColorList.get(position).getFillColor() != colorT) {
            oldColor = mPathColorList.get(position).getFillColor();
        } else {
            oldColor = mPathColorList.get(position).getStrokeColor();
        }

        List<PathColorUpdateModel> colorU = canvasItem.mStickerDataModel.getPathColorUpdate();
        // An entry with newColor 0 has never been changed and is matched on its old colour.
        // Otherwise it is matched on its current new colour, so repeated recolours keep updating
        // the same entry. A new colour of 0 (transparent) would therefore read as unchanged.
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

        for (RichPath richPath : lst) {
            if (richPath.getFillColor() == colorT) {
                richPath.setStrokeColor(pathColor);
            } else {
                richPath.setFillColor(pathColor);
            }
        }

        // The bitmap is rendered again from the edited drawable, and a new sticker replaces the
        // old one both in the view and at the same index of mStickerList.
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
        // The model is updated before the undo snapshot so that the snapshot contains the new
        // colour. It is then persisted.
        saveCurrentVIewStateToModel();
        addCurrentStateToUndo();
        saveStatusToLocalStorage();
    }

    @Override
    public void messageFromFragment
            (int stickerPosition, ArrayList<String> stickerList, ArrayList<Boolean> isPaid, View
                    view) {
        // A paid sticker for a non-paid user opens the payment screen, and nothing is downloaded.
        if (isPaid.get(stickerPosition).booleanValue() && !mTemplateFixedViewModel.isPaidUser()) {
            Bundle bundle = new Bundle();
            bundle.putString("payment_init", "sticker payment");
            startActivity(PaymentActivity.newInent(getActivity(), bundle));

        } else {
            // The progress bar is hidden only in the UI callback after a successful download.
            showProgressBar();
            saveXMLStickerLocally(stickerList.get(stickerPosition));
        }
    }

    /**
     * Downloads the sticker XML on mStickerHandler, stores it under files/Sticker, parses it, and
     * hands the result to the main thread.
     */
    public void saveXMLStickerLocally(final String stickerUrl) {
        mStickerHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(stickerUrl);
                    URLConnection connection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    connection.connect();

                    File path = new File(getActivity().getFilesDir(), "Sticker");
                    if (!path.exists()) {
                        path.mkdirs();
                    }
                    // The file name is the last URL segment, and the directory is the one before
                    // it. A path ending in /animals/cat.xml is stored as Sticker/animals/cat.xml.
                    String fileName = stickerUrl.substring(stickerUrl.lastIndexOf('/') + 1, stickerUrl.length());
                    String[] mSegements = stickerUrl.split("/");
                    File directory = new File(path, mSegements[mSegements.length - 2]);

                    if (!directory.exists()) {
                        directory.mkdirs();
                    }

                    File file = new File(directory, fileName);

                    // This call does nothing if the file exists. The FileOutputStream below
                    // overwrites the file anyway.
                    file.createNewFile();
                    // The content length only sizes the buffer. The copy loop reads until end of
                    // stream.
                    int fileLength = connection.getContentLength();

                    // The data is read through a second stream opened from the URL, not through
                    // the connection above.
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

                    // The authority must match the FileProvider declared for the app, or the call
                    // throws.
                    Uri mappingUri = FileProvider.getUriForFile(getActivity(), "com.quarinia.panoslicepro.fileprovider", file);
                    RichPathDrawable richPathDrawable = new RichPathParser().getRichPathDrawableFromUri(getActivity(), mappingUri);
                    // The canvas and progress bar are touched only on the UI thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateCurrentCanvasModel(mappingUri, stickerUrl, richPathDrawable);
                            hideProgressBar();
                        }
                    });

                } catch (IOException e) {

                }
            }
        });
    }

}
