/*
 * Backs the canvas editor screens with data from DataManager. Most public methods start one Rx
 * stream that runs on the io scheduler, is observed on the ui scheduler and is added to the base
 * class's composite disposable, so callbacks touch navigators on the ui thread. Results go to
 * whichever navigator owns that panel (text, sticker, mask, background, Pexel, undo/redo, home
 * slider or canvas), and most are also cached in a field. The current project is shared state:
 * fetchProjectFromDb and three of the save methods replace mProjectCreateResponse, and the
 * two-list saveDraftLocally writes only after one of them has run. Undo/redo history and recent
 * backgrounds are saved by reading the row first, then updating or inserting.
 */
package com.quarinia.panoslicepro.ui.canvas.core;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.utils.common.UriDeserializer;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.converters.UriSerializer;
import com.quarinia.panoslicepro.data.model.api.ColorResponse;
import com.quarinia.panoslicepro.data.model.api.FontResponse;
import com.quarinia.panoslicepro.data.model.api.GradientResponse;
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
import com.quarinia.panoslicepro.data.model.db.RecentBackgroundEntity;
import com.quarinia.panoslicepro.data.model.db.StickerResponseData;
import com.quarinia.panoslicepro.data.model.db.UndoEntity;
import com.quarinia.panoslicepro.data.model.db.UndoRedoEntity;
import com.quarinia.panoslicepro.ui.base.BaseViewModel;
import com.quarinia.panoslicepro.ui.canvas.background.BackgroundNavigator;
import com.quarinia.panoslicepro.ui.canvas.mask.MaskNavigator;
import com.quarinia.panoslicepro.ui.canvas.sticker.StickerNavigator;
import com.quarinia.panoslicepro.ui.canvas.textcontainer.TextNavigator;
import com.quarinia.panoslicepro.ui.gallery.pexel.PexelNavigator;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigators are plain fields filled by the setters below. Callbacks that call a navigator without
 * a null check (fonts, stickers, masks, undo/redo history, Pexel, recent background, the
 * sendToServer and goToCanvasFragment paths) need that setter called before the stream delivers.
 */
public class CanvasViewmodel extends BaseViewModel<CanvasNavigator> {
    FontResponse mFontResponse;
    /**
     * Last font list loaded from the database by loaddbFonts.
     */
    List<FontResponseData> mData;

    public void setmTextNavigator(TextNavigator mTextNavigator) {
        this.mTextNavigator = mTextNavigator;
    }

    /**
     * Package-private, so code in the same package can also reach it; loaddbFonts uses it without
     * a null check.
     */
    TextNavigator mTextNavigator;
    private CanvasNavigator mCanvasNavigator;
    private PexelNavigator mNavigator;
    private HomeSliderNavigator mHomeSliderNavigator;
    private MaskNavigator mMaskNavigator;
    private MaskResponse mMaskResponse;
    private MaskCategoryResponse mMaskCategoryResponse;
    private StickerNavigator mStickerNavigator;
    private UndoRedoNavigator mUndoRedoNavigator;
    private StickerResponse mStickerResponse;
    private StickerCategoryResponse mStickerCategoryResponse;
    private BackgroundNavigator mBackgroundNavigator;
    private TextureResponse mTextureResponse;
    private ColorResponse mColorResponse;
    private GradientResponse mGradientResponse;
    /**
     * Last recent-mask list from loaddbMask.
     */
    List<MaskResponseData> mMaskData;
    /**
     * Last recent-sticker list from loaddbSticker.
     */
    List<StickerResponseData> mStickerData;
    /**
     * Most recent Pexel page, overwritten by each curated, next-page or search result.
     */
    PexelResponse pexel_response;
    /**
     * Project currently being edited: set by fetchProjectFromDb and by the save methods that take
     * a ProjectCreateResponse, and read by the two-list saveDraftLocally.
     */
    private ProjectCreateResponse mProjectCreateResponse;

    public CanvasViewmodel(SchedulerProvider schedulerProvider, DataManager dataManager) {
        super(schedulerProvider, dataManager);
    }

    public void setCanvasNavigator(CanvasNavigator CanvasNavigator) {
        mCanvasNavigator = CanvasNavigator;
    }

    public void setUndoRedoNavigator(UndoRedoNavigator CanvasNavigator) {
        mUndoRedoNavigator = CanvasNavigator;
    }

    public void setHomeSliderNavigator(HomeSliderNavigator CanvasNavigator) {
        mHomeSliderNavigator = CanvasNavigator;
    }


    public void setStickerNavigator(StickerNavigator StickerNavigator) {
        mStickerNavigator = StickerNavigator;
    }

    public void setMaskNavigator(MaskNavigator mMaskNavigator) {
        this.mMaskNavigator = mMaskNavigator;
    }

    public void setPexelNavigator(PexelNavigator mNavigator) {
        this.mNavigator = mNavigator;
    }


    public boolean isPaidUser(){
        return getDataManager().isPaidUser();
    }


    public int getFreeProjectReminding(){
        return getDataManager().getNumberOfFreeProjects();
    }


    /**
     * Loads the saved fonts, caches them in mData and hands them to the text navigator. The
     * loading flag is set first and cleared on both success and error, so a failed read does not
     * leave it on.
     */
    public void loaddbFonts() {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().getAllFonts()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    mData = data;
                    mTextNavigator.loadFonts(mData);
                    setIsLoading(false);
                }, throwable -> {
                    setIsLoading(false);
                }));
    }

    /**
     * Same pattern as loaddbFonts for stickers: cache in mStickerData, pass to the sticker
     * navigator as the recent list, clear the loading flag either way.
     */
    public void loaddbSticker() {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().getAllStickers()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    mStickerData = data;
                    mStickerNavigator.updateStickerRecentResponse(mStickerData);
                    setIsLoading(false);
                }, throwable -> {
                    setIsLoading(false);
                }));
    }
    /**
     * Reads the stored project row by id and rebuilds the ProjectCreateResponse from the JSON in
     * its project response field. Errors are swallowed, so on a failed read neither navigator is
     * called and the cached project keeps its previous value.
     */
    public void fetchProjectFromDb(long id) {
        getCompositeDisposable().add(getDataManager().returnProjectEntity(id)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    String json = response.getProjectResponse();
                    // Uri needs its own adapter here. The save methods register UriSerializer for
                    // writing, and this read side registers UriDeserializer, so Uri fields in the
                    // project JSON pass through these adapters in both directions.
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapter(Uri.class, new UriDeserializer())
                            .create();
                    ProjectCreateResponse mResponse = gson.fromJson(json, ProjectCreateResponse.class);
                    // Cached before the navigators run, so a later two-list saveDraftLocally
                    // writes back this same instance.
                    mProjectCreateResponse = mResponse;
                    // Either navigator may be absent; each one that is set receives the same
                    // deserialized instance.
                    if(mCanvasNavigator != null)
                        mCanvasNavigator.prepareCanvas(mResponse);

                    if(mHomeSliderNavigator != null)
                        mHomeSliderNavigator.prepareCanvas(mResponse);
                }, throwable -> {

                }));
    }

    /**
     * Loads the undo/redo row for a project id and passes it to the undo/redo navigator, with the
     * loading flag cleared on both outcomes.
     */
    public void getUndoRedoHistory(long id){
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().getUndoRedo(id)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    mUndoRedoNavigator.getUndoRedoHistory(response);
                    setIsLoading(false);
                }, throwable -> {
                    setIsLoading(false);
                }));
    }

    /**
     * Upsert done by reading first: an existing row for the id leads to an update, a null result
     * to an insert. The write runs in a second stream started from the ui-thread callback, so it
     * begins only after the read finishes.
     */
    public void saveUndoRedoLocally(UndoRedoEntity mProjectCreateResponse, long id) {

        getCompositeDisposable().add(getDataManager().getUndoRedo(id)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if(response != null)
                        updateUndoRedoHistoryData(mProjectCreateResponse);
                    else insertUndoRedoHistoryData(mProjectCreateResponse);
                }, throwable -> {
                    // A failed read is handled like a missing row, so the entity is inserted.
                    insertUndoRedoHistoryData(mProjectCreateResponse);
                }));


    }

    private void insertUndoRedoHistoryData(UndoRedoEntity mProjectCreateResponse) {

        getCompositeDisposable().add(getDataManager().insertUndoRedo(mProjectCreateResponse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {

                }, throwable -> {
                }));
    }

    public void deleteUndoRedo(long id){
        // Builds an entity from the id with empty text fields and passes it to the data manager's
        // delete; results and errors are ignored.
        UndoRedoEntity mProjectCreateResponse = new UndoRedoEntity(id, "", "");
        getCompositeDisposable().add(getDataManager().delete(mProjectCreateResponse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                }, throwable -> {
                }));
    }

    private void updateUndoRedoHistoryData(UndoRedoEntity mProjectCreateResponse) {

        getCompositeDisposable().add(getDataManager().updateUndoRedo(mProjectCreateResponse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                }, throwable -> {
                }));
    }

    /**
     * Stores one undo entity; the outcome is not reported to any navigator.
     */
    public void insertUndoEntity(UndoEntity undoEntity){
        getCompositeDisposable().add(getDataManager().insert(undoEntity)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                }, throwable -> {
                }));
    }

    /**
     * Loads every undo entity for the id and gives them to the undo/redo navigator when one is
     * set; errors are dropped silently.
     */
    public void fetchAllUndoEntity(long id) {
        getCompositeDisposable().add(getDataManager().returnEntity(id)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if(mUndoRedoNavigator != null)
                    mUndoRedoNavigator.initWithAllUndoEntity(response);
                }, throwable -> {
                }));
    }

    /**
     * Removes the undo entities for the id; nothing is reported back.
     */
    public void deleteAllUndoEntity(long id) {
        getCompositeDisposable().add(getDataManager().deleteUndoEntity(id)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                }, throwable -> {
                }));
    }


    /**
     * Same pattern as loaddbSticker for masks: cache in mMaskData, pass to the mask navigator as
     * the recent list, clear the loading flag either way.
     */
    public void loaddbMask() {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().getAllMasks()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    mMaskData = data;
                    mMaskNavigator.updateMaskRecentResponse(mMaskData);
                    setIsLoading(false);
                }, throwable -> {
                    setIsLoading(false);
                }));
    }

    /**
     * Fetches the full mask list, caches it and passes it to the mask navigator; errors leave the
     * cache unchanged.
     */
    public void fetchAllMask() {
        getCompositeDisposable().add(getDataManager().getAllMask()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    mMaskResponse = response;
                    mMaskNavigator.updateMaskResponse(response);
                }, throwable -> {
                }));
    }


    /**
     * Fetches the full sticker list. The cached value is what getStickerResponse returns, and it
     * stays null until a fetch succeeds.
     */
    public void fetchAllSticker() {
        getCompositeDisposable().add(getDataManager().getAllSticker()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    mStickerResponse = response;
                    mStickerNavigator.updateStickerResposne(response);
                }, throwable -> {
                }));
    }

    /**
     * The category name is wrapped in a MaskCategoryResponse that serves as the request object;
     * the reply replaces mMaskCategoryResponse.
     */
    public void fetchCategoryMask(String name) {
        MaskCategoryResponse mResponse = new MaskCategoryResponse(name);
        getCompositeDisposable().add(getDataManager().getSpecificMask(mResponse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    mMaskCategoryResponse = response;
                    mMaskNavigator.updateMaskCategoryResponse(response);
                }, throwable -> {
                }));
    }


    /**
     * Same as fetchCategoryMask, for stickers keyed by tag.
     */
    public void fetchCategorySticker(String tag) {
        StickerCategoryResponse mResponse = new StickerCategoryResponse(tag);
        getCompositeDisposable().add(getDataManager().getSpecificSticker(mResponse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    mStickerCategoryResponse = response;
                    mStickerNavigator.updateStickerSpecificResposne(response);
                }, throwable -> {
                }));
    }

    public void setBackgroundNavigator(BackgroundNavigator mBackgroundNavigator) {
        this.mBackgroundNavigator = mBackgroundNavigator;
    }

    /**
     * The response is cached before the navigator check, so getTextureUrl and getTextureResponse
     * work even when no background navigator is set.
     */
    public void fetchTexturePack() {
        getCompositeDisposable().add(getDataManager().getAllTexture()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    mTextureResponse = response;
                    if (mBackgroundNavigator != null)
                        mBackgroundNavigator.updateBackground(response);
                }, throwable -> {
                    throwable.printStackTrace();
                }));
    }

    /**
     * Caches the color data and forwards it to the background navigator when one is set; errors
     * are ignored.
     */
    public void fetchColorData() {
        getCompositeDisposable().add(getDataManager().getColor()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    Log.d("CanvasViewmodel", "fetchColorData getColor() = " + response);
                    mColorResponse = response;
                    if (mBackgroundNavigator != null)
                        mBackgroundNavigator.updateColors(response);
                }, throwable -> {
                }));
    }

    /**
     * Same as fetchColorData for gradients, except that errors print their stack trace.
     */
    public void fetchBackgroundGradient() {
        getCompositeDisposable().add(getDataManager().getGradient()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    mGradientResponse = response;
                    if (mBackgroundNavigator != null)
                        mBackgroundNavigator.updateGradient(response);
                }, throwable -> {
                    throwable.printStackTrace();
                }));
    }

    /**
     * Flattens the cached texture pack into one list of 1x1 image URLs, in the order Metal, Wall,
     * Paper, Wood, with one entry per image group. Returns null, not an empty list, until
     * fetchTexturePack has succeeded.
     */
    public List<String> getTextureUrl() {
        if (mTextureResponse == null)
            return null;
        List<String> textureList = new ArrayList<>();
        // Example: 2 Metal groups, 3 Wall, 0 Paper and 1 Wood give a list of 6 URLs, entries 0 to
        // 1 from Metal, 2 to 4 from Wall and 5 from Wood.
        List<TextureImageGroup> metalTexture = mTextureResponse.getData().getTexturesForCategory("Metal");
        List<TextureImageGroup> wallTexture = mTextureResponse.getData().getTexturesForCategory("Wall");
        List<TextureImageGroup> paperTexture = mTextureResponse.getData().getTexturesForCategory("Paper");
        List<TextureImageGroup> woodTexture = mTextureResponse.getData().getTexturesForCategory("Wood");
        for (TextureImageGroup group : metalTexture) {
            textureList.add(group.getImages().get1x1());
        }

        for (TextureImageGroup group : wallTexture) {
            textureList.add(group.getImages().get1x1());
        }

        for (TextureImageGroup group : paperTexture) {
            textureList.add(group.getImages().get1x1());
        }

        for (TextureImageGroup group : woodTexture) {
            textureList.add(group.getImages().get1x1());
        }

        return textureList;
    }


    /**
     * First curated page. A failure here, as in the next-page call, is passed to the navigator
     * through handleError. The Pexel navigator must be set before calling.
     */
    public void getPexelPhotos(int page, int size) {
        // The page and size go into a PexelResponse that is used as the request.
        PexelResponse mResponse = new PexelResponse(page, size);
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().getPexelCurated(mResponse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    setIsLoading(false);
                    // Stored before the navigator call, so pexel_response holds this page even if
                    // the navigator throws.
                    pexel_response = response;
                    mNavigator.pexelResponse(pexel_response);
                }, throwable -> {
                    setIsLoading(false);
                    mNavigator.handleError(throwable);
                }));
    }


    /**
     * Same request as getPexelPhotos, but the result goes to loadNextPage so the navigator can
     * append it instead of replacing the first page.
     */
    public void getPexelMorePhotos(int page, int size) {
        PexelResponse mResponse = new PexelResponse(page, size);
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().getPexelCurated(mResponse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    setIsLoading(false);
                    pexel_response = response;
                    mNavigator.loadNextPage(pexel_response);
                }, throwable -> {
                    setIsLoading(false);
                    mNavigator.handleError(throwable);
                }));
    }

    /**
     * Search variant: the query travels in the request object. On success the navigator gets the
     * result twice, first with the query through pexelSearchResponse and then through
     * pexelResponse.
     */
    public void getPexelSearchPhotos(String query, int page, int size) {
        PexelResponse mResponse = new PexelResponse(query, page, size);
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().getPexelSearch(mResponse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    setIsLoading(false);
                    pexel_response = response;
                    mNavigator.pexelSearchResponse(query, pexel_response);

                    mNavigator.pexelResponse(pexel_response);
                }, throwable -> {
                    setIsLoading(false);
                    mNavigator.handleError(throwable);
                }));
    }

    public TextureResponse getTextureResponse() {
        return mTextureResponse;
    }

    public StickerResponse getStickerResponse() {
        return mStickerResponse;
    }

    /**
     * Re-saves the cached project with the given canvas items and backgrounds. Does nothing when
     * no project has been loaded or saved yet. The lists are set on the cached object itself, so
     * they stay in memory after the write, and the stored path is empty.
     */
    public void saveDraftLocally(List<PanoCanvasModel> mAllCanvas, List<BackgroundModel> mBackgroundModels) {
        if (mProjectCreateResponse != null) {
            mProjectCreateResponse.setBackgroundModelList(mBackgroundModels);
            mProjectCreateResponse.setCanvasItemList(mAllCanvas);
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Uri.class, new UriSerializer())
                    .create();
            // The local ProjectEntity shadows the field of the same name; the this. qualifiers
            // here still read the cached ProjectCreateResponse for id, JSON and project type.
            ProjectEntity mProjectCreateResponse = new ProjectEntity(this.mProjectCreateResponse.getId(), gson.toJson(this.mProjectCreateResponse), "", this.mProjectCreateResponse.getProjectType());
            getCompositeDisposable().add(getDataManager().insert(mProjectCreateResponse)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(response -> {
                    }, throwable -> {
                        throwable.printStackTrace();
                    }));
        }
    }

    /**
     * Attaches the lists to the given project, makes it the cached project and stores it with an
     * empty path. Only after the insert succeeds is sendToServer called with the project id; a
     * failed insert is silent and nothing is sent.
     */
    public void saveDraftLocally(ProjectCreateResponse mProjectCreateResponse, List<PanoCanvasModel> mAllCanvas, List<BackgroundModel> mBackgroundModels) {

        mProjectCreateResponse.setBackgroundModelList(mBackgroundModels);
        mProjectCreateResponse.setCanvasItemList(mAllCanvas);
        // Cached before serializing, so later two-list saves and the project-type read below use
        // this instance.
        this.mProjectCreateResponse = mProjectCreateResponse;

        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Uri.class, new UriSerializer())
                .create();
        ProjectEntity mProjectEntity = new ProjectEntity(mProjectCreateResponse.getId(), gson.toJson(mProjectCreateResponse), "", this.mProjectCreateResponse.getProjectType());
        getCompositeDisposable().add(getDataManager().insert(mProjectEntity)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    mCanvasNavigator.sendToServer(mProjectCreateResponse.getId());
                }, throwable -> {
                }));
    }

    /**
     * Caches the project and stores it without changing its lists. Only a successful insert moves
     * the canvas navigator on through goToCanvasFragment.
     */
    public void saveDraftLocallyAndNavigateToHome(ProjectCreateResponse mProjectCreateResponse) {
        this.mProjectCreateResponse = mProjectCreateResponse;
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Uri.class, new UriSerializer())
                .create();
        ProjectEntity mProjectCreateEntity = new ProjectEntity(mProjectCreateResponse.getId(), gson.toJson(mProjectCreateResponse), "", this.mProjectCreateResponse.getProjectType());
        getCompositeDisposable().add(getDataManager().insert(mProjectCreateEntity)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    mCanvasNavigator.goToCanvasFragment();
                }, throwable -> {
                }));
    }

    /**
     * Like the list-taking saveDraftLocally, but it keeps the project's current lists and stores
     * the given path in the entity. sendToServer again runs only after a successful insert.
     */
    public void saveDraftLocally(ProjectCreateResponse mProjectCreateResponse, String path) {
        this.mProjectCreateResponse =  mProjectCreateResponse;
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Uri.class, new UriSerializer())
                .create();
        ProjectEntity mProjectCreateEntity = new ProjectEntity(mProjectCreateResponse.getId(), gson.toJson(mProjectCreateResponse), path, this.mProjectCreateResponse.getProjectType());
        getCompositeDisposable().add(getDataManager().insert(mProjectCreateEntity)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    mCanvasNavigator.sendToServer(mProjectCreateResponse.getId());
                }, throwable -> {
                }));
    }


    /**
     * Stores a sticker record built from name, path and favourite flag through insertStickers.
     */
    public void insertData(String name, String path, Boolean isfav) {
        StickerResponseData mResponse = new StickerResponseData(name, path, isfav);
        getCompositeDisposable().add(getDataManager().insertStickers(mResponse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    getDataManager().insertStickers(mResponse);
                }, throwable -> {
                }));
    }

    /**
     * Mask counterpart of insertData, built from name, path and favourite flag; errors print their
     * stack trace.
     */
    public void insertMaskData(String name, String path, Boolean isFav) {
        MaskResponseData mResponse = new MaskResponseData(name, path, isFav);
        getCompositeDisposable().add(getDataManager().insertMasks(mResponse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    getDataManager().insertMasks(mResponse);
                }, throwable -> {
                    throwable.printStackTrace();
                }));
    }

    /**
     * Loads recent backgrounds for the id and passes them to the background navigator, which must
     * be set; the loading flag is cleared on both outcomes and errors are logged.
     */
    public void getRecentBackground(long id) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().getRecentBackground(id)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    mBackgroundNavigator.updateRecentBackground(response);
                    setIsLoading(false);
                }, throwable -> {
                    Log.d("CanvasViewModel", "getRecentBackground throwable = " + throwable.getMessage());
                    setIsLoading(false);
                }));
    }

    /**
     * Same read-then-write upsert as saveUndoRedoLocally: an existing row leads to an update, a
     * null result or a failed read leads to an insert.
     */
    public void saveRecentBackgroundLocally(RecentBackgroundEntity mProjectCreateResponse, long id) {

        getCompositeDisposable().add(getDataManager().getRecentBackground(id)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if(response != null)
                        updateRecentBackgroundData(mProjectCreateResponse);
                    else insertRecentBackgroundData(mProjectCreateResponse);
                }, throwable -> {
                    insertRecentBackgroundData(mProjectCreateResponse);
                }));


    }

    private void insertRecentBackgroundData(RecentBackgroundEntity mProjectCreateResponse) {

        getCompositeDisposable().add(getDataManager().insertRecentBackground(mProjectCreateResponse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                }, throwable -> {
                }));
    }

    public void deleteRecentBackground(long id) {
        // Builds an entity from the id with three empty text fields and passes it to
        // deleteRecentBackground; results are ignored.
        RecentBackgroundEntity mProjectCreateResponse = new RecentBackgroundEntity(id, "", "", "");
        getCompositeDisposable().add(getDataManager().deleteRecentBackground(mProjectCreateResponse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                }, throwable -> {
                }));
    }

    /**
     * Update branch of saveRecentBackgroundLocally; its outcome is not reported anywhere.
     */
    private void updateRecentBackgroundData(RecentBackgroundEntity mProjectCreateResponse) {

        getCompositeDisposable().add(getDataManager().updateRecentBackground(mProjectCreateResponse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                }, throwable -> {
                }));
    }
}
