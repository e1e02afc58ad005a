/*
 * Acts as the view model for a fixed-template editing screen. It runs data-manager queries and
 * writes on the io scheduler and hands each result back on the ui scheduler to the navigator for
 * that feature: fonts, stickers, masks, textures, stock photos, canvas, slider or undo/redo
 * history. Navigators are setter-injected fields, so the screen must wire each one before calling
 * the matching load or fetch method. Every subscription is added to the base class's composite
 * disposable. The open project lives in mProjectCreateResponse, which fetchProjectFromDb or any
 * saveDraft call fills, and each save serialises a project to JSON with a Uri adapter and inserts
 * it as a ProjectEntity.
 */
package com.quarinia.panoslicepro.ui.template.workspace.fixed;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.utils.common.UriDeserializer;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.converters.UriSerializer;
import com.quarinia.panoslicepro.data.model.api.FontResponse;
import com.quarinia.panoslicepro.data.model.api.MaskCategoryResponse;
import com.quarinia.panoslicepro.data.model.api.MaskResponse;
import com.quarinia.panoslicepro.data.model.api.PexelResponse;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.data.model.api.StickerCategoryResponse;
import com.quarinia.panoslicepro.data.model.api.StickerResponse;
import com.quarinia.panoslicepro.data.model.api.TextureImageGroup;
import com.quarinia.panoslicepro.data.model.api.TextureResponse;
import com.quarinia.panoslicepro.data.model.db.FontResponseData;
import com.quarinia.panoslicepro.data.model.db.MaskResponseData;
import com.quarinia.panoslicepro.data.model.db.ProjectEntity;
import com.quarinia.panoslicepro.data.model.db.StickerResponseData;
import com.quarinia.panoslicepro.data.model.db.UndoEntity;
import com.quarinia.panoslicepro.data.model.db.UndoRedoEntity;
import com.quarinia.panoslicepro.ui.base.BaseViewModel;
import com.quarinia.panoslicepro.ui.canvas.background.BackgroundNavigator;
import com.quarinia.panoslicepro.ui.canvas.core.CanvasNavigator;
import com.quarinia.panoslicepro.ui.canvas.core.HomeSliderNavigator;
import com.quarinia.panoslicepro.ui.canvas.core.UndoRedoNavigator;
import com.quarinia.panoslicepro.ui.canvas.mask.MaskNavigator;
import com.quarinia.panoslicepro.ui.canvas.sticker.StickerNavigator;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.TextNavigator;
import com.quarinia.panoslicepro.ui.gallery.pexel.PexelNavigator;
import com.quarinia.panoslicepro.ui.template.workspace.variable.TemplateFixedNavigator;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed on TemplateFixedNavigator through BaseViewModel, but every callback made in this class
 * goes to one of the separately set feature navigators below.
 */
public class TemplateFixedViewModel extends BaseViewModel<TemplateFixedNavigator> {


    /**
     * Full sticker catalogue from the last successful fetchAllSticker, exposed through
     * getStickerResponse.
     */
    private StickerResponse mStickerResponse;
    /**
     * Result of the last fetchCategorySticker; it is stored here and read nowhere in this class.
     */
    private StickerCategoryResponse mStickerCategoryResponse;

    public TextureResponse getTextureResponse() {
        return mTextureResponse;
    }

    /**
     * Set only by fetchTexturePack; getTextureUrl returns null while it is still unset.
     */
    private TextureResponse mTextureResponse;

    public StickerResponse getStickerResponse() {
        return mStickerResponse;
    }

    /**
     * Result of the last fetchCategoryMask.
     */
    private MaskCategoryResponse mMaskCategoryResponse;
    /**
     * Mask catalogue from the last successful fetchAllMask.
     */
    private MaskResponse mMaskResponse;
    /**
     * Latest stock-photo page from any of the three photo requests; each success overwrites it,
     * whichever request it came from.
     */
    PexelResponse pexel_response;

    /**
     * Receives every stock-photo result and error; the photo methods call it without a null check,
     * so setPexelNavigator must run first.
     */
    private PexelNavigator mNavigator;
    TextNavigator mTextNavigator;
    /**
     * Locally stored fonts from the last loaddbFonts.
     */
    List<FontResponseData> mData;
    FontResponse mFontResponse;
    public void setmTextNavigator(TextNavigator mTextNavigator) {
        this.mTextNavigator = mTextNavigator;
    }
    /**
     * Locally stored stickers from the last loaddbSticker.
     */
    List<StickerResponseData> mStickerData;
    /**
     * Locally stored masks from the last loaddbMask.
     */
    List<MaskResponseData> mMaskData;
    private StickerNavigator mStickerNavigator;
    private MaskNavigator mMaskNavigator;
    private CanvasNavigator mCanvasNavigator;
    private UndoRedoNavigator mUndoRedoNavigator;
    private HomeSliderNavigator mHomeSliderNavigator;
    /**
     * The project being edited, shared by fetchProjectFromDb and the saveDraft methods; the
     * list-only saveDraftLocally writes into it and saves nothing while it is null.
     */
    private ProjectCreateResponse mProjectCreateResponse;

    /**
     * Both arguments go to the base class, which supplies them back through getSchedulerProvider
     * and getDataManager.
     */
    public TemplateFixedViewModel(SchedulerProvider schedulerProvider, DataManager dataManager) {
        super(schedulerProvider, dataManager);
    }

    public void setCanvasNavigator(CanvasNavigator mCanvasNavigator) {
        this.mCanvasNavigator = mCanvasNavigator;
    }

    public void setUndoRedoNavigator(UndoRedoNavigator mUndoRedoNavigator) {
        this.mUndoRedoNavigator = mUndoRedoNavigator;
    }
    public void setHomeSliderNavigator(HomeSliderNavigator mHomeSliderNavigator) {
        this.mHomeSliderNavigator = mHomeSliderNavigator;
    }

    public void setStickerNavigator(StickerNavigator mStickerNavigator) {
        this.mStickerNavigator = mStickerNavigator;
    }

    public void setMaskNavigator(MaskNavigator mMaskNavigator) {
        this.mMaskNavigator = mMaskNavigator;
    }

    public void setPexelNavigator(PexelNavigator navigator) {
        this.mNavigator = navigator;
    }

    /**
     * Read straight from the data manager on each call, with no caching here.
     */
    public boolean isPaidUser() {
        return getDataManager().isPaidUser();
    }

    /**
     * Count comes from the data manager on each call.
     */
    public int getFreeProjectReminding() {
        return getDataManager().getNumberOfFreeProjects();
    }

    /**
     * Raises the loading flag before the query and clears it on both success and failure, so an
     * error never leaves loading set. The font list is kept in mData and passed to the text
     * navigator, which must have been set through setmTextNavigator. Errors are otherwise dropped.
     */
    public void loaddbFonts() {

        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().getAllFonts()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(fontResponseData -> {
                    mData = fontResponseData;
                    mTextNavigator.loadFonts(mData);
                    setIsLoading(false);
                }, throwable -> {
                    setIsLoading(false);
                }));

    }


    /**
     * Same pattern as loaddbFonts: loading is cleared on either outcome, and on success the stored
     * stickers go to the sticker navigator, which must already be set.
     */
    public void loaddbSticker() {
        setIsLoading(true);

        getCompositeDisposable().add(getDataManager().getAllStickers()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(categoryResponseDataList -> {
                    mStickerData = categoryResponseDataList;
                    mStickerNavigator.updateStickerRecentResponse(mStickerData);
                    setIsLoading(false);

                }, throwable -> {
                    setIsLoading(false);
                }));

    }

    /**
     * Loads the saved project row by id, rebuilds the ProjectCreateResponse from its stored JSON
     * and passes it to the canvas and slider navigators. No loading flag is used.
     */
    public void fetchProjectFromDb(long id) {
        getCompositeDisposable()
                .add(
                        getDataManager().returnProjectEntity(id)
                                .subscribeOn(getSchedulerProvider().io())
                                .observeOn(getSchedulerProvider().ui())
                                .subscribe(projectEntity -> {

                                    // The Uri deserializer is needed because the project JSON
                                    // holds Uri values; it reads back what UriSerializer writes in
                                    // the saveDraft methods.
                                    ProjectCreateResponse obj = new
                                            GsonBuilder().registerTypeAdapter(Uri.class, new UriDeserializer())
                                            .create()
                                            .fromJson(projectEntity.getProjectResponse(), ProjectCreateResponse.class);
                                    Log.e("fixT","project -->"+projectEntity.getProjectResponse());
                                    // Stored before the navigators are told, so that a later
                                    // saveDraftLocally(list, list) writes the edited lists back
                                    // into this same object.
                                    mProjectCreateResponse = obj;

                                    // Each navigator is optional here; a null one is skipped, so
                                    // either, both or neither may receive the project.
                                    if (mCanvasNavigator!=null)
                                    mCanvasNavigator.prepareCanvas(obj);

                                    if (mHomeSliderNavigator!=null)
                                    mHomeSliderNavigator.prepareCanvas(obj);

                                }, throwable -> {
                                    // Failures are only logged. mProjectCreateResponse keeps its
                                    // earlier value, which may still be null.
                                    Log.e("viewT","error"+throwable.getMessage());
                                    throwable.printStackTrace();


                                }));

    }

    /**
     * Loads the undo/redo history row for the id and hands it to the undo-redo navigator, which
     * must be set. The loading flag is cleared on both outcomes.
     */
    public void getUndoRedoHistory(long id) {
        setIsLoading(true);

        getCompositeDisposable().add(getDataManager().getUndoRedo(id)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(undoRedoEntity1 -> {
                    mUndoRedoNavigator.getUndoRedoHistory(undoRedoEntity1);
                    setIsLoading(false);

                }, throwable -> {
                    setIsLoading(false);
                }));

    }

    /**
     * Stores the history as an upsert: it first looks up the row for id, then updates it if a row
     * came back or inserts the given entity if not. The caller's entity is what gets written in
     * both branches; the looked-up row only chooses the branch.
     */
    public void saveUndoRedoLocally(UndoRedoEntity undoRedoEntity, long id) {

        getCompositeDisposable().add(getDataManager().getUndoRedo(id)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(undoRedoEntity1 -> {

                   // A non-null row means one already exists, so it is updated rather than
                   // inserted a second time.
                   if (undoRedoEntity1!=null)
                   {
                       updateUndoRedoHistoryData(undoRedoEntity);
                   }
                   else
                   {
                       insertUndoRedoHistoryData(undoRedoEntity);
                   }
                }, throwable -> {
                    // A failed lookup is treated the same as a missing row, so the entity is
                    // inserted.
                    insertUndoRedoHistoryData(undoRedoEntity);

                }));
    }

    /**
     * Fire-and-forget insert: the returned value and any error are both ignored, so callers get no
     * signal of success.
     */
    private void insertUndoRedoHistoryData(UndoRedoEntity undoRedoEntity) {
        getCompositeDisposable().add(getDataManager().insertUndoRedo(undoRedoEntity)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(aLong -> {

                }, throwable -> {

                }));
    }

    /**
     * Builds an UndoRedoEntity that carries only the id, with empty strings in the other two
     * fields, and passes it to delete. The outcome is ignored.
     */
    public void deleteUndoRedo(long id) {
        UndoRedoEntity undoRedoEntity = new UndoRedoEntity(id,"","");
        getCompositeDisposable().add(getDataManager().delete(undoRedoEntity)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(aLong -> {

                }, throwable -> {

                }));
    }
    /**
     * Fire-and-forget update; the result and errors are ignored, as in the insert.
     */
    private void updateUndoRedoHistoryData(UndoRedoEntity undoRedoEntity) {
        getCompositeDisposable().add(getDataManager().updateUndoRedo(undoRedoEntity)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(aLong -> {

                }, throwable -> {

                }));
    }

    /**
     * Inserts a single UndoEntity without waiting on or reporting the result. fetchAllUndoEntity
     * reads such rows back by id, and deleteAllUndoEntity removes them by id.
     */
    public void insertUndoEntity(UndoEntity undoEntity) {
        getCompositeDisposable().add(getDataManager().insert(undoEntity)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(aLong -> {

                }, throwable -> {

                }));
    }

    /**
     * Reads the UndoEntity list for the id and passes it to the undo-redo navigator only when one
     * is set. Errors and the loading flag are both left alone.
     */
    public void fetchAllUndoEntity(long id) {
        getCompositeDisposable().add(getDataManager().returnEntity(id)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(undoEntityList -> {
                    if (mUndoRedoNavigator!=null)
                        mUndoRedoNavigator.initWithAllUndoEntity(undoEntityList);
                }, throwable -> {

                }));
    }

    /**
     * Deletes every UndoEntity for the id; the count returned by the data manager is ignored.
     */
    public void deleteAllUndoEntity(long id) {
        getCompositeDisposable().add(getDataManager().deleteUndoEntity(id)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(integer -> {

                }, throwable -> {

                }));
    }

    /**
     * Same pattern as loaddbSticker, for masks: the result is stored in mMaskData and sent to the
     * mask navigator, and loading is cleared on either outcome.
     */
    public void loaddbMask() {
        setIsLoading(true);

        getCompositeDisposable().add(getDataManager().getAllMasks()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(maskResponseDataList -> {
                    mMaskData = maskResponseDataList;
                    mMaskNavigator.updateMaskRecentResponse(mMaskData);

                    setIsLoading(false);

                }, throwable -> {
                    setIsLoading(false);
                }));

    }
    /**
     * Fetches the mask catalogue with no loading flag, keeps it in mMaskResponse and sends it to
     * the mask navigator, which must be set. Errors are dropped.
     */
    public void fetchAllMask() {

        getCompositeDisposable().add(getDataManager().getAllMask()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(maskResponse -> {
                    mMaskResponse = maskResponse;
                    mMaskNavigator.updateMaskResponse(maskResponse);

                }, throwable -> {
                }));

    }
    /**
     * Sticker counterpart of fetchAllMask: the catalogue is stored for getStickerResponse and
     * passed to the sticker navigator, and errors are dropped.
     */
    public void fetchAllSticker() {

        getCompositeDisposable().add(getDataManager().getAllSticker()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(stickerResponse -> {
                    mStickerResponse = stickerResponse;
                    mStickerNavigator.updateStickerResposne(stickerResponse);

                }, throwable -> {
                }));

    }
    /**
     * Wraps the category name in a MaskCategoryResponse that serves as the request. The response
     * replaces mMaskCategoryResponse and goes to the mask navigator.
     */
    public void fetchCategoryMask(String maskCategory) {
        MaskCategoryResponse categoryResponse = new MaskCategoryResponse(maskCategory);
        getCompositeDisposable().add(getDataManager().getSpecificMask(categoryResponse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(maskCategoryResponse -> {
                    mMaskCategoryResponse = maskCategoryResponse;
                    mMaskNavigator.updateMaskCategoryResponse(maskCategoryResponse);

                }, throwable -> {
                }));

    }
    /**
     * Sticker counterpart of fetchCategoryMask: the category name becomes the request object, and
     * the response goes to the sticker navigator.
     */
    public void fetchCategorySticker(String stickerCategory) {
        StickerCategoryResponse stickerCategoryResponse = new StickerCategoryResponse(stickerCategory);
        getCompositeDisposable().add(getDataManager().getSpecificSticker(stickerCategoryResponse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(stickerCategoryResponse1 -> {
                    mStickerCategoryResponse = stickerCategoryResponse1;
                    mStickerNavigator.updateStickerSpecificResposne(stickerCategoryResponse1);

                }, throwable -> {
                }));

    }

    /**
     * Optional receiver for texture packs; fetchTexturePack checks it for null before calling it.
     */
    private BackgroundNavigator mBackgroundNavigator;

    public void setBackgroundNavigator(BackgroundNavigator mBackgroundNavigator) {
        this.mBackgroundNavigator = mBackgroundNavigator;
    }

    /**
     * Fetches the texture pack and stores it for getTextureUrl, even when no background navigator
     * is set to be told. Errors are dropped.
     */
    public void fetchTexturePack() {

        getCompositeDisposable()
                .add(getDataManager()
                        .getAllTexture()
                        .subscribeOn(getSchedulerProvider()
                                .io())
                        .observeOn(getSchedulerProvider()
                                .ui())
                        .subscribe(textureResponse -> {
                            mTextureResponse = textureResponse;
                            if (mBackgroundNavigator!=null)
                                mBackgroundNavigator.updateBackground(textureResponse);

                        }, throwable -> {

                        }));

    }

    /**
     * Flattens the stored texture pack into one list of 1x1 image URLs. It returns null before
     * fetchTexturePack has succeeded. Example: 2 metal, 3 wall, 0 paper and 1 wood groups give 6
     * URLs, the two metal ones first.
     */
    public List<String> getTextureUrl() {
        if (mTextureResponse==null)
            return null;

        List<String> textureList = new ArrayList<>();
        List<TextureImageGroup> textureImageGroupList1;
        List<TextureImageGroup> textureImageGroupList2;
        List<TextureImageGroup> textureImageGroupList3;
        List<TextureImageGroup> textureImageGroupList4;

        // The four categories are read in this fixed order, and the output keeps that order.
        textureImageGroupList1 = mTextureResponse.getData().getTexturesForCategory("metal");
        textureImageGroupList2 = mTextureResponse.getData().getTexturesForCategory("wall");
        textureImageGroupList3 = mTextureResponse.getData().getTexturesForCategory("paper");
        textureImageGroupList4 = mTextureResponse.getData().getTexturesForCategory("wood");


        for (TextureImageGroup imageGroup: textureImageGroupList1
             ) {
            // Only the 1x1 image of each group is taken; the group's other sizes are not used.
            textureList.add(imageGroup.getImages().get1x1());
        }
        for (TextureImageGroup imageGroup: textureImageGroupList2
        ) {
            textureList.add(imageGroup.getImages().get1x1());
        }
        for (TextureImageGroup imageGroup: textureImageGroupList3
        ) {
            textureList.add(imageGroup.getImages().get1x1());
        }
        for (TextureImageGroup imageGroup: textureImageGroupList4
        ) {
            textureList.add(imageGroup.getImages().get1x1());
        }


        return textureList;
    }

    /**
     * Requests a curated page with the given page number and page size. The response goes to
     * pexelResponse, and a failure goes to handleError on the same navigator.
     */
    public void getPexelPhotos(int page, int perpage) {
        PexelResponse pexelResponse = new PexelResponse(page,perpage);
        setIsLoading(true);

        getCompositeDisposable().add(getDataManager().getPexelCurated(pexelResponse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // Loading is cleared before the navigator is called, so any state the
                    // navigator sets on top of it comes last.
                    setIsLoading(false);

                    pexel_response = response;
                    mNavigator.pexelResponse(response);
                }, throwable -> {
                    setIsLoading(false);
                    mNavigator.handleError(throwable);

                }));

    }

    /**
     * Loads a following page, which the navigator adds through loadNextPage. As in
     * getPexelPhotos, a failure goes to handleError.
     */
    public void getPexelMorePhotos(int page, int perpage) {
        PexelResponse pexelResponse = new PexelResponse(page,perpage);
        setIsLoading(true);

        getCompositeDisposable().add(getDataManager().getPexelCurated(pexelResponse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    setIsLoading(false);

                    pexel_response = response;
                    mNavigator.loadNextPage(response);
                }, throwable -> {
                    setIsLoading(false);
                    mNavigator.handleError(throwable);
                }));

    }

    /**
     * Runs a photo search for the text with paging. On success the navigator first gets
     * pexelSearchResponse with the search text, then the same response through pexelResponse, in
     * that order.
     */
    public void getPexelSearchPhotos(String search,int page, int perpage) {
        PexelResponse pexelResponse = new PexelResponse(search,page,perpage);
        setIsLoading(true);

        getCompositeDisposable().add(getDataManager().getPexelSearch(pexelResponse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    setIsLoading(false);
                    pexel_response = response;
                    mNavigator.pexelSearchResponse(search,response);
                    mNavigator.pexelResponse(response);
                }, throwable -> {
                    setIsLoading(false);
                    mNavigator.handleError(throwable);
                }));

    }

    /**
     * Saves the current canvas items and backgrounds into the loaded project and inserts it as a
     * ProjectEntity. It does nothing while no project is loaded. Insert errors are only printed,
     * and no navigator is told.
     */
    public void saveDraftLocally(List<PanoCanvasModel> mPanoCanvasModelList, List<BackgroundModel> mBackgroundModelList) {

    if (mProjectCreateResponse!=null) {

        // These setters change the shared project object itself, so later saves and reads see the
        // new lists.
        mProjectCreateResponse.setBackgroundModelList(mBackgroundModelList);
        mProjectCreateResponse.setCanvasItemList(mPanoCanvasModelList);

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Uri.class, new UriSerializer())
                .create();

        // The entity takes the project's id and type, the Uri-aware JSON of the whole project, and
        // an empty image field.
        ProjectEntity projectEntity =
                new ProjectEntity(mProjectCreateResponse.getId(), gson.toJson(mProjectCreateResponse), "",mProjectCreateResponse.getProjectType());

        getCompositeDisposable()
                .add(getDataManager().insert(projectEntity)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(aLong -> {

                        }, throwable -> throwable.printStackTrace()));
    }
    }

    /**
     * Writes the lists into the given project, makes it the current project, and inserts it. Only
     * after a successful insert does it ask the canvas navigator, which must be set, to send that
     * project id to the server; insert errors are dropped.
     */
    public void saveDraftLocally(ProjectCreateResponse projectCreateResponse,List<PanoCanvasModel> mPanoCanvasModelList, List<BackgroundModel> mBackgroundModelList) {

        projectCreateResponse.setBackgroundModelList(mBackgroundModelList);
        projectCreateResponse.setCanvasItemList(mPanoCanvasModelList);

        mProjectCreateResponse = projectCreateResponse;
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Uri.class, new UriSerializer())
                .create();

        // mProjectCreateResponse is the same object as projectCreateResponse by this point, so the
        // type read from it belongs to this project.
        ProjectEntity projectEntity =
                new ProjectEntity(projectCreateResponse.getId(), gson.toJson(projectCreateResponse), "",mProjectCreateResponse.getProjectType());

        getCompositeDisposable()
                .add(getDataManager().insert(projectEntity)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(aLong -> mCanvasNavigator.sendToServer(projectCreateResponse.getId()), throwable -> {
                        }));




    }

    /**
     * Makes the given project current and saves it unchanged, without touching its canvas or
     * background lists. A successful insert then calls goToCanvasFragment on the canvas navigator;
     * a failure is dropped.
     */
    public void saveDraftLocallyAndNavigateToHome(ProjectCreateResponse projectCreateResponse) {

        mProjectCreateResponse = projectCreateResponse;
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Uri.class, new UriSerializer())
                .create();

        ProjectEntity projectEntity =
                new ProjectEntity(projectCreateResponse.getId(), gson.toJson(projectCreateResponse), "",mProjectCreateResponse.getProjectType());

        getCompositeDisposable()
                .add(getDataManager().insert(projectEntity)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(aLong -> mCanvasNavigator.goToCanvasFragment(), throwable -> {
                        }));




    }

    /**
     * Like the list overload, but the project is saved as given, and imageURL fills the entity's
     * image field in place of the empty string. A successful insert then triggers sendToServer for
     * the project id.
     */
    public void saveDraftLocally(ProjectCreateResponse projectCreateResponse, String imageURL) {

        mProjectCreateResponse = projectCreateResponse;
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Uri.class, new UriSerializer())
                .create();

        ProjectEntity projectEntity =
                new ProjectEntity(projectCreateResponse.getId(), gson.toJson(projectCreateResponse), imageURL,mProjectCreateResponse.getProjectType());

        getCompositeDisposable()
                .add(getDataManager().insert(projectEntity)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(aLong -> mCanvasNavigator.sendToServer(projectCreateResponse.getId()), throwable -> {
                        }));




    }

    /**
     * Builds a StickerResponseData from the name, image and pro flag and inserts it through
     * insertStickers on the io scheduler.
     */
    public void insertData(String name, String image, Boolean isPro){
        StickerResponseData responseData = new StickerResponseData(name,image,isPro);
        getCompositeDisposable().add(getDataManager().insertStickers(responseData)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(aLong -> {
                    getDataManager().insertStickers(responseData);
                }, throwable -> {

                }));

    }

    /**
     * Mask counterpart of insertData: builds a MaskResponseData and inserts it through
     * insertMasks. A failure here prints its stack trace instead of being dropped.
     */
    public void insertMaskData(String name, String image, Boolean isPro){
        MaskResponseData responseData = new MaskResponseData(name,image,isPro);
        getCompositeDisposable().add(getDataManager().insertMasks(responseData)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(aLong -> {
                    getDataManager().insertMasks(responseData);
                }, throwable -> {
                    throwable.printStackTrace();
                }));

    }

}
