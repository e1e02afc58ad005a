/*
 * Backs the variable-template workspace screen. It loads and stores fonts, stickers, masks,
 * textures, photo pages, undo/redo records and project drafts through DataManager. The load,
 * fetch, save and delete methods each build an RxJava chain that runs on the io scheduler and
 * delivers on the ui scheduler. Each subscription goes into the base class's composite disposable.
 * Results are cached in fields and forwarded to the navigators registered through the setters, so
 * a setter must run before the matching load or fetch call. Projects travel to and from the
 * database as Gson JSON, with Uri adapters registered on both the read and write side.
 */
package com.quarinia.panoslicepro.ui.template.workspace.variable;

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
import com.quarinia.panoslicepro.ui.template.workspace.fixed.TemplateDynamicNavigator;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

import java.util.ArrayList;
import java.util.List;

public class TemplateDynamicViewModel extends BaseViewModel<TemplateDynamicNavigator> {
    /**
     * Receives the font list from loaddbFonts. The success callback calls it directly, so
     * setmTextNavigator must run before loaddbFonts.
     */
    TextNavigator mTextNavigator;
    private CanvasNavigator mCanvasNavigator;
    private UndoRedoNavigator mUndoRedoNavigator;
    private HomeSliderNavigator mHomeSliderNavigator;
    private StickerNavigator mStickerNavigator;
    private MaskNavigator mMaskNavigator;
    private PexelNavigator mNavigator;
    FontResponse mFontResponse;
    /**
     * Latest font rows from the local database, replaced on each successful loaddbFonts.
     */
    List<FontResponseData> mData;
    private StickerResponse mStickerResponse;
    private StickerCategoryResponse mStickerCategoryResponse;
    /**
     * Latest recent-sticker rows from loaddbSticker, replaced on each success.
     */
    List<StickerResponseData> mStickerData;
    /**
     * Latest recent-mask rows from loaddbMask, replaced on each success.
     */
    List<MaskResponseData> mMaskData;
    private MaskResponse mMaskResponse;
    private MaskCategoryResponse mMaskCategoryResponse;
    private BackgroundNavigator mBackgroundNavigator;
    /**
     * Texture pack from fetchTexturePack. It stays null until a fetch succeeds, and getTextureUrl
     * and getTextureResponse read it.
     */
    private TextureResponse mTextureResponse;
    /**
     * Most recent photo page from any of the three photo requests. Each success overwrites it,
     * whichever request produced it.
     */
    PexelResponse pexel_response;
    /**
     * Current project shared by the load and save methods. It is set by fetchProjectFromDb and by
     * every save overload that takes a ProjectCreateResponse. The two-list saveDraftLocally only
     * updates it and does nothing while it is null.
     */
    private ProjectCreateResponse mProjectCreateResponse;


    public TemplateDynamicViewModel(SchedulerProvider schedulerProvider, DataManager dataManager) {
        super(schedulerProvider, dataManager);
    }

    public void setmTextNavigator(TextNavigator textNavigator) {
        this.mTextNavigator = textNavigator;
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

    public void setPexelNavigator(PexelNavigator mNavigator) {
        this.mNavigator = mNavigator;
    }

    public boolean isPaidUser() {
        return getDataManager().isPaidUser();
    }

    public int getFreeProjectReminding() {
        return getDataManager().getNumberOfFreeProjects();
    }

    /**
     * Reads the stored fonts, caches them in mData and passes them to the text navigator. The
     * loading flag is cleared on both the success and the error path, so a failed read does not
     * leave it set.
     */
    public void loaddbFonts() {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager()
                .getAllFonts()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                            this.mData = data;
                            mTextNavigator.loadFonts(mData);
                            setIsLoading(false);
                        }, throwable -> {
                            setIsLoading(false);
                        }
                ));
    }

    /**
     * Reads the recent stickers and passes them to the sticker navigator. That navigator is called
     * without a check, so setStickerNavigator must come first. The loading flag is cleared on
     * either outcome.
     */
    public void loaddbSticker() {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager()
                .getAllStickers()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                            this.mStickerData = data;
                    mStickerNavigator.updateStickerRecentResponse(mStickerData);
                    setIsLoading(false);
                }, throwable -> {
            setIsLoading(false);
        }));
    }

    /* fetch project by id */
    public void fetchProjectFromDb(long projectId) {
        // Reads the stored ProjectEntity by id and parses its JSON into a ProjectCreateResponse,
        // which becomes the current project. It then hands the project to whichever of the canvas
        // and home-slider navigators are set. On a failure it only logs, leaving the previous
        // current project in place.
        Log.e("dynamicT", "fetchPrrojectFro");

        getCompositeDisposable().add(getDataManager()
                .returnProjectEntity(projectId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {

                    Log.e("dynamicT", "fetchProject entyty" + data.getProjectResponse());

                    // Uri is abstract, so Gson needs the registered UriDeserializer to rebuild the
                    // Uri fields that the save methods wrote with UriSerializer.
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapter(Uri.class, new UriDeserializer())
                            .create();

                    ProjectCreateResponse projectCreateResponse = gson.fromJson(data.getProjectResponse(), ProjectCreateResponse.class);
                    mProjectCreateResponse = projectCreateResponse;
                    // Each navigator is checked separately, so a screen that registered only one
                    // of them still receives the project.
                    if (mCanvasNavigator!= null) {
                        mCanvasNavigator.prepareCanvas(mProjectCreateResponse);
                    }
                    if (mHomeSliderNavigator != null) {
                        mHomeSliderNavigator.prepareCanvas(mProjectCreateResponse);
                    }
                }, throwable -> {
                    Log.e("dyJSON", "throwable -->" + throwable.getMessage());
                    throwable.printStackTrace();
                }));
    }

    public void getUndoRedoHistory(long projectId) {

        // Sends the stored undo/redo record for the project to mUndoRedoNavigator, which is called
        // without a check and must already be set.
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager()
                .getUndoRedo(projectId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    mUndoRedoNavigator.getUndoRedoHistory(data);
                    setIsLoading(false);
                }, throwable -> {
                    setIsLoading(false);
                }));
    }

    public void saveUndoRedoLocally(UndoRedoEntity undoRedoEntity, long projectId) {
        // Picks update or insert by reading the record for projectId first. A non-null record
        // leads to an update. A null result, or any read error, falls through to an insert. The
        // write is a separate subscription started from the read callback, so it begins only after
        // the read has answered.
        getCompositeDisposable().add(getDataManager()
                .getUndoRedo(projectId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    if (data != null) {
                        updateUndoRedoHistoryData(undoRedoEntity);
                    } else {
                        insertUndoRedoHistoryData(undoRedoEntity);
                    }
                }, throwable -> {
                    insertUndoRedoHistoryData(undoRedoEntity);
                }));
    }

    private void insertUndoRedoHistoryData(UndoRedoEntity undoRedoEntity) {
        // Both callbacks are empty, so neither completion nor failure of the insert is reported to
        // any navigator.
        getCompositeDisposable().add(getDataManager().insertUndoRedo(undoRedoEntity)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {

                }, throwable -> {

                }));
    }

    public void deleteUndoRedo(long projectId) {
        // Builds an entity that carries only the project id, with empty strings in the other two
        // fields, and passes that entity to delete instead of passing the id itself.
        UndoRedoEntity item = new UndoRedoEntity(projectId, "", "");
        getCompositeDisposable().add(getDataManager().delete(item).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {

                }, throwable -> {

                }));
    }

    private void updateUndoRedoHistoryData(UndoRedoEntity undoRedoEntity) {
        // Write-side counterpart of insertUndoRedoHistoryData, chosen by saveUndoRedoLocally when
        // a record already exists. Its outcome is also unreported.
        getCompositeDisposable().add(getDataManager().updateUndoRedo(undoRedoEntity)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {

                }, throwable -> {

                }));
    }

    public void insertUndoEntity(UndoEntity entity) {
        // Adds one undo step. The list of steps is read back by fetchAllUndoEntity and removed by
        // deleteAllUndoEntity using the project id.
        getCompositeDisposable().add(getDataManager().insert(entity).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {

                }, throwable -> {

                }));
    }

    public void fetchAllUndoEntity(long projectId) {
        // Loads every undo step for the project and forwards the list only when an undo/redo
        // navigator is registered. Read errors are dropped, so the navigator simply receives
        // nothing.
        getCompositeDisposable().add(getDataManager().returnEntity(projectId)
        .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(allData -> {
                    if (mUndoRedoNavigator != null) {
                        mUndoRedoNavigator.initWithAllUndoEntity(allData);
                    }
                }, throwable -> {

               }));
    }

    public void deleteAllUndoEntity(long projectId) {
        // Removes every undo step stored under the project id. Completion and failure are not
        // reported.
        getCompositeDisposable().add(getDataManager().deleteUndoEntity(projectId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {

                }, throwable -> {

                }));
    }

    public void loaddbMask() {
        // Mirrors loaddbSticker for masks. The recent masks go to mMaskNavigator, which must
        // already be set, and the loading flag is cleared on both paths.
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager()
                .getAllMasks()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    this.mMaskData = data;
                    mMaskNavigator.updateMaskRecentResponse(mMaskData);
                    setIsLoading(false);
                }, throwable -> {
                    setIsLoading(false);
                }));
    }

    /* fetch Masks */
    public void fetchAllMask() {
        // Only the success path notifies the mask navigator. An error leaves mMaskResponse at its
        // previous value and sends nothing, and this call never touches the loading flag.
        getCompositeDisposable().add(getDataManager().getAllMask()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    this.mMaskResponse = response;
                    mMaskNavigator.updateMaskResponse(mMaskResponse);
                }, throwable -> {

                }));
    }

    public void fetchAllSticker() {
        // Stores the full sticker response and forwards it to the sticker navigator. Errors are
        // dropped and the cached response keeps its old value.
        getCompositeDisposable().add(getDataManager().getAllSticker()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    this.mStickerResponse = response;
                    mStickerNavigator.updateStickerResposne(mStickerResponse);
                }, throwable -> {

                }));
    }

    public void fetchCategoryMask(String category) {
        // The category name is wrapped in a MaskCategoryResponse that serves as the request
        // object. The reply replaces mMaskCategoryResponse and goes to the mask navigator.
        MaskCategoryResponse categoryResponse = new MaskCategoryResponse(category);
        getCompositeDisposable().add(getDataManager().getSpecificMask(categoryResponse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    this.mMaskCategoryResponse = response;
                    mMaskNavigator.updateMaskCategoryResponse(mMaskCategoryResponse);
                }, throwable -> {

                }));

    }

    public void fetchCategorySticker(String category) {
        // Same flow as fetchCategoryMask, but for stickers. The reply is cached in
        // mStickerCategoryResponse and sent to the sticker navigator.
        StickerCategoryResponse categoryResponse = new StickerCategoryResponse(category);
        getCompositeDisposable().add(getDataManager().getSpecificSticker(categoryResponse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    this.mStickerCategoryResponse = response;
                    mStickerNavigator.updateStickerSpecificResposne(mStickerCategoryResponse);
                }, throwable -> {

                }));
    }

    public void setBackgroundNavigator(BackgroundNavigator mBackgroundNavigator) {
        this.mBackgroundNavigator = mBackgroundNavigator;
    }

    /* fetch TextureResponses */
    public void fetchTexturePack() {
        // The texture pack is cached before the navigator check. As a result, getTextureResponse
        // and getTextureUrl see the data even when no background navigator was registered.
        getCompositeDisposable().add(getDataManager().getAllTexture()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    this.mTextureResponse = response;
                    if (mBackgroundNavigator != null) {
                        mBackgroundNavigator.updateBackground(mTextureResponse);
                    }
                }, throwable -> {

                }));
    }

    /* gets the 1x1 urls of the metal, wall, paper and wood textures */
    public List<String> getTextureUrl() {
        // Returns null, not an empty list, until fetchTexturePack has succeeded, so callers must
        // handle null.
        if (mTextureResponse == null)  {
            return null;
        }
        List<String> customTextures = new ArrayList<>();

        List<TextureImageGroup> metals = mTextureResponse.getData().getTexturesForCategory("metal");
        List<TextureImageGroup> wall = mTextureResponse.getData().getTexturesForCategory("wall");
        List<TextureImageGroup> paper = mTextureResponse.getData().getTexturesForCategory("paper");
        List<TextureImageGroup> wood = mTextureResponse.getData().getTexturesForCategory("wood");

        // The result follows the order of the four loops: metal, then wall, then paper, then wood.
        // For example, 2 metal groups, no wall or paper groups and 3 wood groups give 5 URLs, with
        // the two metal ones first.
        for (TextureImageGroup item: metals) {
            customTextures.add(item.getImages().get1x1());
        }
        for (TextureImageGroup item: wall) {
            customTextures.add(item.getImages().get1x1());
        }
        for (TextureImageGroup item: paper) {
            customTextures.add(item.getImages().get1x1());
        }
        for (TextureImageGroup item: wood) {
            customTextures.add(item.getImages().get1x1());
        }

        return customTextures;
    }

    /* fetch all PexelPhotos */
    public void getPexelPhotos(int page, int perPage) {
        // The page and perPage values travel inside a PexelResponse used as the request. The reply
        // replaces pexel_response and goes to pexelResponse, and any error goes to handleError.
        // mNavigator is called without a check on both paths.
        PexelResponse pexelResponse = new PexelResponse(page, perPage);
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager()
                .getPexelCurated(pexelResponse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        response -> {
                            setIsLoading(false);
                            this.pexel_response = response;
                            mNavigator.pexelResponse(pexel_response);
                        }, throwable -> {
                            setIsLoading(false);
                            mNavigator.handleError(throwable);
                        }
                ));

    }

    /* fetch the next page of PexelPhotos */
    public void getPexelMorePhotos(int page, int perPage) {

        // Sends the same curated request as getPexelPhotos and differs only in delivering the
        // reply through loadNextPage instead of pexelResponse.
        PexelResponse pexelResponse = new PexelResponse(page, perPage);
        setIsLoading(true);

        getCompositeDisposable().add(getDataManager()
                .getPexelCurated(pexelResponse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        response -> {
                            setIsLoading(false);
                            this.pexel_response = response;
                            mNavigator.loadNextPage(pexel_response);
                        }, throwable -> {
                            setIsLoading(false);
                            mNavigator.handleError(throwable);
                        }
                ));

    }

    /* search PexelPhotos */
    public void getPexelSearchPhotos(String query, int page, int perPage) {

        // The query is added to the request object, and the search endpoint is used instead of the
        // curated one. On success, pexelSearchResponse receives the query and the page first, and
        // then pexelResponse receives the same page.
        PexelResponse pexelResponse = new PexelResponse(query, page, perPage);
        setIsLoading(true);

        getCompositeDisposable().add(getDataManager()
                .getPexelSearch(pexelResponse)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        response -> {
                            setIsLoading(false);
                            this.pexel_response = response;
                            mNavigator.pexelSearchResponse(query, pexel_response);
                            mNavigator.pexelResponse(pexel_response);


                        }, throwable -> {
                            setIsLoading(false);
                            mNavigator.handleError(throwable);
                        }
                ));

    }

    public TextureResponse getTextureResponse() {
        return mTextureResponse;
    }

    public  StickerResponse getStickerResponse() {
        return  mStickerResponse;
    }

    // saves locally
    public void saveDraftLocally(List<PanoCanvasModel> canvasItemModelList, List<BackgroundModel> backgroundModelList) {
        // Writes the given canvas items and backgrounds into the current project, then stores it
        // as JSON under its id with an empty name. Nothing happens if no project has been loaded
        // or saved before. The shared object itself is changed, so later saves see these lists.
        if (mProjectCreateResponse !=  null) {

            mProjectCreateResponse.setBackgroundModelList(backgroundModelList);
            mProjectCreateResponse.setCanvasItemList(canvasItemModelList);

            // UriSerializer is the write-side partner of the UriDeserializer in
            // fetchProjectFromDb. Both must agree on the Uri format for a saved draft to load
            // back.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Uri.class, new UriSerializer())
                    .create();

            ProjectEntity entity = new ProjectEntity(
                    mProjectCreateResponse.getId(),
                    gson.toJson(mProjectCreateResponse),
                    "",
                    mProjectCreateResponse.getProjectType()
            );

            getCompositeDisposable().add(getDataManager()
                    .insert(entity)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(entities -> {

                    }, throwable -> {
                        // A failed insert is only printed, and no navigator is told.
                        throwable.printStackTrace();
                    }));
        }
    }

    /* save draft and send it to the server */
    public void saveDraftLocally(ProjectCreateResponse projectCreateResponse, List<PanoCanvasModel> canvasItemModelList, List<BackgroundModel> backgroundModelList) {

            // Changes the passed project and makes it the current one before serializing, so later
            // two-list saves operate on this object. After a successful insert, the canvas
            // navigator is asked to send the project id to the server. A failure does nothing.
            projectCreateResponse.setBackgroundModelList(backgroundModelList);
            projectCreateResponse.setCanvasItemList(canvasItemModelList);
            mProjectCreateResponse = projectCreateResponse;
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Uri.class, new UriSerializer())
                    .create();

            ProjectEntity entity = new ProjectEntity(
                    projectCreateResponse.getId(),
                    gson.toJson(projectCreateResponse),
                    "",
                    mProjectCreateResponse.getProjectType()
            );
            getCompositeDisposable().add(getDataManager()
                    .insert(entity)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(entities -> {
                                mCanvasNavigator.sendToServer(projectCreateResponse.getId());
                    }, throwable -> {

                    }));
    }

    /* save draft and back to home */
    public void saveDraftLocallyAndNavigateToHome(ProjectCreateResponse projectCreateResponse) {

        // Stores the project unchanged with an empty name and makes it the current project. The
        // navigator's goToCanvasFragment runs only after the insert succeeds.
        mProjectCreateResponse = projectCreateResponse;
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Uri.class, new UriSerializer())
                .create();

        ProjectEntity entity = new ProjectEntity(
                projectCreateResponse.getId(),
                gson.toJson(projectCreateResponse),
                "",
                mProjectCreateResponse.getProjectType()
        );
        getCompositeDisposable().add(getDataManager()
                .insert(entity)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(entities -> {
                    mCanvasNavigator.goToCanvasFragment();
                }, throwable -> {

                }));
    }

    /* save draft with a name and send it to the server */
    public void saveDraftLocally(ProjectCreateResponse projectCreateResponse, String projectName) {

        // Like the three-argument saveDraftLocally, but it leaves the project's lists as they are
        // and stores projectName in place of the empty name. It calls sendToServer with the id
        // once the insert succeeds.
        mProjectCreateResponse = projectCreateResponse;
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Uri.class, new UriSerializer())
                .create();

        ProjectEntity entity = new ProjectEntity(
                projectCreateResponse.getId(),
                gson.toJson(projectCreateResponse),
                projectName,
                mProjectCreateResponse.getProjectType()
        );
        getCompositeDisposable().add(getDataManager()
                .insert(entity)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(entities -> {
                    mCanvasNavigator.sendToServer(projectCreateResponse.getId());
                }, throwable -> {

                }));
    }

    public void insertData(String name, String url, Boolean paid) {
        // Builds one recent-sticker row from the name, url and paid flag and writes it on the io
        // scheduler. Errors are ignored.
        StickerResponseData dataItem = new StickerResponseData(name, url, paid);
        getCompositeDisposable().add(getDataManager()
                .insertStickers(dataItem)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(entities -> {
                    getDataManager().insertStickers(dataItem);
                }, throwable -> {

                }));
    }

    public void insertMaskData(String name, String url, Boolean paid) {
        // Builds one recent-mask row from the same three values and writes it on the io scheduler.
        // A failure is printed to the stack trace.
        MaskResponseData dataItem = new MaskResponseData(name, url, paid);
        getCompositeDisposable().add(getDataManager()
                .insertMasks(dataItem)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(entities -> {
                    getDataManager().insertMasks(dataItem);
                }, throwable -> {
                    throwable.printStackTrace();
                }));
    }

}
