package com.quarinia.panoslicepro.ui.home;

import android.net.Uri;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.utils.common.UriDeserializer;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.converters.UriSerializer;
import com.quarinia.panoslicepro.data.model.api.BanerListResponse;
import com.quarinia.panoslicepro.data.model.api.FontResponse;
import com.quarinia.panoslicepro.data.model.api.GetProfileResponse;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateRequest;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.data.model.api.SubscriptionResponse;
import com.quarinia.panoslicepro.data.model.api.TemplateItem;
import com.quarinia.panoslicepro.data.model.db.FontResponseData;
import com.quarinia.panoslicepro.data.model.db.ProjectEntity;
import com.quarinia.panoslicepro.ui.base.BaseViewModel;
import com.quarinia.panoslicepro.ui.home.project.ProjectControlNavigator;
import com.quarinia.panoslicepro.ui.home.project.ProjectNavigator;
import com.quarinia.panoslicepro.ui.home.templates.TemplateNavigator;
import com.quarinia.panoslicepro.ui.template.favourite.FavouriteNavigator;
import com.quarinia.panoslicepro.ui.template.platforms.TemplateCategoryNavigator;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Shared by several home screens at once: each screen registers its own navigator, and the loading
 * flag, composite disposable, scheduler provider and data manager come from the BaseViewModel
 * parent.
 */
public class HomeViewModel extends BaseViewModel<HomeNavigator> {

    /**
     * Receives full and paged project lists and list errors; every use is guarded by a null check,
     * so a screen without a project list can leave it unset.
     */
    private ProjectNavigator mProjectNavigator;
    /**
     * Receives the template platform list from getTemplateList; checked for null before use.
     */
    private TemplateNavigator mTemplateNavigator;
    /**
     * Set through its setter but never read by the methods shown here.
     */
    private ProjectControlNavigator mProjectControlNavigator;
    /**
     * Target for most success and error callbacks in the project, profile, banner, font and
     * subscription methods; many of those calls do not check it for null first.
     */
    private HomeNavigator mHomeNavigator;
    /**
     * Last banner response, kept after getBannerResult succeeds and passed straight on to
     * HomeNavigator.
     */
    BanerListResponse mBannerResponse;
    /**
     * Last profile response, replaced on each successful getProfile call.
     */
    GetProfileResponse mGetProfileResponse;
    /**
     * Last font list from the server; getFonts compares its size against the local font count.
     */
    FontResponse mFontResponse;
    /**
     * Every font row read from the local database by loadAllDbFonts, kept after the callback.
     */
    private List<FontResponseData> mAllFontData;
    /**
     * Last subscription response; getSubscriptionData assigns it through "this." because its
     * lambda parameter has the same name.
     */
    private SubscriptionResponse mSubscriptionResponse;

    public HomeViewModel(SchedulerProvider schedulerProvider, DataManager dataManager) {
        super(schedulerProvider, dataManager);
        // Runs the daily subscription check as soon as the view model exists, so that request can
        // finish before any navigator has been set.
        checkLastTime();
    }
    /**
     * Limits the subscription request to once per day, using the last-check time kept in
     * DataManager, where -1 means no time is stored. Example: with a stored time of 10:00
     * yesterday, a check at 09:00 today gives 23 hours, which is below DateUtils.DAY_IN_MILLIS
     * (86,400,000 ms), so nothing is sent. At 10:00 the difference equals the threshold, and ">="
     * lets the request go out.
     */
    public void checkLastTime() {

        // One timestamp is used both for the comparison and as the new stored value, so the next
        // 24-hour window starts exactly at this check.
        long mCurrentCheckTime= System.currentTimeMillis();
        if(getDataManager().getLastCheckTime()!=-1)
        {
           if((mCurrentCheckTime-getDataManager().getLastCheckTime())>=DateUtils.DAY_IN_MILLIS)
            {
                getSubscriptionData();
                // The time is stored as soon as the request is started, not when it succeeds, so a
                // failed request still waits a full day before the next automatic attempt.
                getDataManager().setLastCheckTime(mCurrentCheckTime);
            }
        }
        else
        {
                // With no stored time the request is sent, but no time is written here, so the
                // stored value stays -1 unless another part of the code sets it.
                getSubscriptionData();
        }
    }

    /**
     * Registered by the projects screen to receive list updates and list errors.
     */
    public void setmProjectNavigator(ProjectNavigator mProjectNavigator) {
        this.mProjectNavigator = mProjectNavigator;
    }

    public void setmTemplateNavigator(TemplateNavigator mTemplateNavigator) {
        this.mTemplateNavigator = mTemplateNavigator;
    }

    public void setmProjectControlNavigator(ProjectControlNavigator mProjectControlNavigator) {
        this.mProjectControlNavigator = mProjectControlNavigator;
    }

    /**
     * Needed before most callbacks in this class run, because they call mHomeNavigator directly.
     */
    public void setHomeNavigator(HomeNavigator mHomeNavigator) {
        this.mHomeNavigator = mHomeNavigator;
    }

    /**
     * Fetches one project by id with the token the caller supplies. Only the loading flag reacts:
     * the returned entity and any error are both ignored.
     */
    public void getProject(final long id, String accesstoken) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().
                getSingleProject(id,accesstoken)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(projectEntity -> {
                    setIsLoading(false);
                }, throwable -> {
                    setIsLoading(false);
                }));
    }

    /**
     * Loads the first page of projects with the stored access token. Projects missing from the
     * local database are stored, then the list and its paging meta are handed to ProjectNavigator.
     */
    public void getProjectList() {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().
                getProjectList(getDataManager().getAccessToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(projectResponse -> {
                    setIsLoading(false);

                    // Each project is saved only if absent, with type 0; type 0 matches no case in
                    // insertProjectResponseLocally, so saving here never triggers a navigator
                    // callback.
                    for (ProjectCreateResponse project : projectResponse.getData()) {

                        insertProjectLocallyIfNotUpdated(project,0);

                    }
                    if (mProjectNavigator != null) {
                        // Called right after the local inserts are started, not after they finish,
                        // so the screen may show projects before their rows are written.
                        mProjectNavigator.updateProjectList(projectResponse.getData(),projectResponse.getMeta());
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    setIsLoading(false);
                    if (mProjectNavigator != null) {
                        // ProjectNavigator gets the raw throwable for any failure type; the
                        // HTTP-specific message below is shown separately through HomeNavigator.
                        mProjectNavigator.showNavigator(throwable);
                    }
                    {
                        // Error handling used by most methods in this class: only HTTP 422, 401
                        // and 403 are read. The error body is parsed as JSON and its "message" is
                        // shown; any other status code, or a network failure that is not an
                        // HttpException, shows nothing here.
                        if (throwable instanceof HttpException) {
                            try {
                                HttpException exception = (HttpException) throwable;
                                if (exception.code() == 422 || exception.code() == 401 || exception.code() == 403) {
                                    // string() consumes the response body, so it can be read only
                                    // once; a body that is not valid JSON throws JSONException,
                                    // which the catch turns into the generic message.
                                    JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());
                                    // JSONObject.optString returns an empty string rather than
                                    // null for a missing key, so this check passes whenever the
                                    // body parses.
                                    if (jsonObject.optString("message") != null) {
                                        mHomeNavigator.showNetworkError(jsonObject.optString("message"));
                                    }
                                }
                            } catch (Exception e) {
                                mHomeNavigator.showNetworkError("Something went wrong");
                            }


                        }
                    }
                }));
    }


    /**
     * Fetches the template platform types and hands their data to TemplateNavigator; errors follow
     * the same 422/401/403 message handling as the project list.
     */
    public void getTemplateList() {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().
                getAllTemplatePlatformType(getAccessToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(templateMessage -> {
                    setIsLoading(false);
                    if (mTemplateNavigator != null) {
                        mTemplateNavigator.updateTemplateList(templateMessage.getData());
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    setIsLoading(false);
                    {
                        if (throwable instanceof HttpException) {
                            try {
                                HttpException exception = (HttpException) throwable;
                                if (exception.code() == 422 || exception.code() == 401 || exception.code() == 403) {
                                    JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());
                                    if (jsonObject.optString("message") != null) {
                                        mHomeNavigator.showNetworkError(jsonObject.optString("message"));
                                    }
                                }
                            } catch (Exception e) {
                                mHomeNavigator.showNetworkError("Something went wrong");
                            }


                        }
                    }
                }));
    }

    /**
     * Same flow as getProjectList for a given page number, but the navigator receives
     * updateNewPageProjectList, which keeps paging separate from a full reload.
     */
    public void getProjectListForPage(int page) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().
                getProjectListForPage(getDataManager().getAccessToken(),page)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(projectResponse -> {
                    setIsLoading(false);

                    for (ProjectCreateResponse project : projectResponse.getData()) {

                        insertProjectLocallyIfNotUpdated(project,0);

                    }
                    if (mProjectNavigator != null) {
                        mProjectNavigator.updateNewPageProjectList(projectResponse.getData(),projectResponse.getMeta());
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    setIsLoading(false);
                    if (mProjectNavigator != null) {
                        mProjectNavigator.showNavigator(throwable);
                    }
                    {
                        if (throwable instanceof HttpException) {
                            try {
                                HttpException exception = (HttpException) throwable;
                                if (exception.code() == 422 || exception.code() == 401 || exception.code() == 403) {
                                    JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());
                                    if (jsonObject.optString("message") != null) {
                                        mHomeNavigator.showNetworkError(jsonObject.optString("message"));
                                    }
                                }
                            } catch (Exception e) {
                                mHomeNavigator.showNetworkError("Something went wrong");
                            }


                        }
                    }
                }));
    }

    /**
     * Sends a project update in which the stored local copy supplies the layout fields. The local
     * row is read first, the caller's request is filled from it, and only then is the server call
     * made. The two calls are nested, so the update is never sent if the local read fails. Fields
     * not copied here, such as the name or project type, keep whatever value the caller already
     * put in the request.
     */
    public void updateProject(final long id, ProjectCreateRequest request) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().returnProjectEntity(id).
                subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(projectEntity -> {
                    // The stored JSON holds Uri fields, so a Gson instance with a UriDeserializer
                    // for Uri is needed to read it back into a ProjectCreateResponse.
                    ProjectCreateResponse response = new GsonBuilder().registerTypeAdapter(Uri.class, new UriDeserializer()).create().fromJson(projectEntity.getProjectResponse(), ProjectCreateResponse.class);
                    List<PanoCanvasModel> panoCanvasModelList = response.getCanvasItemList();
                    List<BackgroundModel> backgroundModelList = response.getBackgroundModelList();
                    // Background models go into a new list that holds the same objects, while
                    // canvas items below are cloned one by one; edits to a background model after
                    // this point still reach the stored response object.
                    List<BackgroundModel> backgroundModelList1 = new ArrayList<>();
                    if (backgroundModelList != null && backgroundModelList.size() > 0) {
                        for (BackgroundModel model : backgroundModelList) {
                            backgroundModelList1.add(model);
                        }

                    }
                    List<PanoCanvasModel> panoCanvasModelList1 = new ArrayList<>();
                    // Null or empty canvas lists both leave an empty list, so the request never
                    // carries a null canvas list.
                    if (panoCanvasModelList != null && panoCanvasModelList.size() > 0) {
                        for (PanoCanvasModel model : panoCanvasModelList) {
                            panoCanvasModelList1.add((PanoCanvasModel) model.clone());
                        }
                    }
                    // The values from the stored copy overwrite anything the caller set for these
                    // same fields in the request.
                    request.setAspectRatio(response.getAspectRatio());
                    request.setTransparent(response.isTransparent());
                    request.setBackgroundModelList(backgroundModelList1);
                    request.setCanvasItemList(panoCanvasModelList1);
                    request.setCreated(response.getCreated());
                    request.setDefaultColor(response.getDefaultColor());
                    request.setDraftSourceUrl(response.getDraftSourceUrl());
                    request.setSize(response.getSize());
                    request.setTileCount(response.getTileCount());
                    request.setCreated(response.getCreated());
                    request.setWatermarkEnabled(response.isWatermarkEnabled());

                    // Started only after the request has been filled, inside the local-read
                    // callback, so the server always receives the stored layout.
                    getCompositeDisposable().add(getDataManager().
                            updateProject(id, getDataManager().getAccessToken(), request)
                            .subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().ui())
                            .subscribe(projectResponse -> {
                                setIsLoading(false);

                                // Type 3 makes insertProjectResponseLocally call projectUpdated
                                // once the new row is written, so the screen is told only after
                                // the local copy matches the server.
                                insertProjectResponseLocally(projectResponse.getData(),3);


                            }, throwable -> {
                                setIsLoading(false);
                                if (throwable instanceof HttpException) {
                                    try {
                                        HttpException exception = (HttpException) throwable;
                                        // Unlike the other handlers, a 422 is ignored here, and
                                        // 401 or 403 sends the user to login rather than showing
                                        // the server message.
                                        if (exception.code() == 401 || exception.code() == 403) {
                                            // The body must parse as JSON for navigateToLogin to
                                            // run; if parsing throws, the catch shows the generic
                                            // message instead.
                                            new JSONObject(exception.response().errorBody().string());
                                            mHomeNavigator.navigateToLogin();
                                        }
                                    } catch (Exception e) {
                                        mHomeNavigator.showNetworkError("Something went wrong");
                                    }


                                }
                            }));

                }, throwable -> {

                        // A failed local read only clears the loading flag; no server call is made
                        // and no error reaches a navigator.
                        setIsLoading(false);
                }));

    }

    /**
     * Creates a plain project from the caller's request, filling in defaults the server call
     * needs. The aspect ratio defaults to "Square" when missing, and the type is always forced to
     * "normal_project", replacing any type already set.
     */
    public void createProject(ProjectCreateRequest request) {


      if(request.getAspectRatio()==null)
        {
            request.setAspectRatio("Square");
        }
        setIsLoading(true);
        request.setProjectType("normal_project");
        getCompositeDisposable().add(getDataManager().
                createProject(getDataManager().getAccessToken(), request)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(project -> {

                    setIsLoading(false);
                    // The server reports how many free projects remain; that number is stored so
                    // returnFreeProjectCount and getFreeProjectReminding reflect it without
                    // another request.
                    getDataManager().setFreeProjects(project.getData().getFree_projects_remaining());

                    // The new project is stored locally only when HomeNavigator is set; with no
                    // navigator the remaining free-project count is still saved, but no local row
                    // is written.
                    if (mHomeNavigator != null) {
                        // Type 1 makes the insert call projectCreated once the row exists.
                        insertProjectResponseLocally(project.getData(),1);
                    }
                }, throwable -> {
                    setIsLoading(false);
                    throwable.printStackTrace();

                    {
                        if (throwable instanceof HttpException) {
                            try {
                                HttpException exception = (HttpException) throwable;
                                if (exception.code() == 422 || exception.code() == 401 || exception.code() == 403) {
                                    JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());
                                    if (jsonObject.optString("message") != null) {
                                        mHomeNavigator.showNetworkError(jsonObject.optString("message"));
                                    }
                                }
                            } catch (Exception e) {
                                mHomeNavigator.showNetworkError("Something went wrong");
                            }


                        }
                    }
                }));
    }


    /**
     * Deletes on the server first. Only on success is HomeNavigator told and the local row
     * removed, so a failed server delete leaves the local copy in place.
     */
    public void deleteProject(final long id) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().deleteProject(id, getDataManager().getAccessToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                            setIsLoading(false);

                            if (mHomeNavigator != null) {
                                // The navigator is told before the local delete has even started;
                                // the local removal finishes later on its own subscription.
                                mHomeNavigator.projectDeleted(id, response);
                            }
                            deleteProjectLocally(id);
                        }
                        , throwable -> {
                            setIsLoading(false);
                            if (throwable instanceof HttpException) {
                                try {
                                    HttpException exception = (HttpException) throwable;
                                    if (exception.code() == 422 || exception.code() == 401 || exception.code() == 403) {
                                        JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());
                                        if (jsonObject.optString("message") != null) {
                                            mHomeNavigator.showNetworkError(jsonObject.optString("message"));
                                        }
                                    }
                                } catch (Exception e) {
                                    mHomeNavigator.showNetworkError("Something went wrong");
                                }


                            }
                        }));
    }


    /**
     * Removes the local row for a project id. Only the id carries meaning: the other fields are
     * filled with fixed values and the stored JSON is never read.
     */
    private void deleteProjectLocally(final long id) {

        ProjectEntity projectEntity = new ProjectEntity(id, "{}", "", "normal_project");
        getCompositeDisposable().add(getDataManager().delete(projectEntity)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(action -> {

                    Log.e("delete", "project deleted locally");

                }, throwable -> {
                    // Failures are only logged; no navigator hears about a failed local delete.
                    Log.e("delete", "project deleted locally error" + throwable.getMessage());
                    throwable.printStackTrace();
                }));
    }

    /**
     * Fetches the banner list, caches it and hands it to HomeNavigator; failures only clear the
     * loading flag, with no message shown.
     */
    public void getBannerResult() {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().
                getBanner()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(bannerResponse -> {


                    this.mBannerResponse = bannerResponse;

                    mHomeNavigator.updateBanerResult(mBannerResponse);

                    setIsLoading(false);
                }, throwable -> {


                    setIsLoading(false);


                }));
    }

    /**
     * Loads the current user's profile with the stored token and passes it to HomeNavigator.
     * Errors use the shared 422/401/403 message handling.
     */
    public void getProfile() {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().
                getProfile(getDataManager().getAccessToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(profileResponse -> {
                    setIsLoading(false);


                    this.mGetProfileResponse = profileResponse;

                    mHomeNavigator.getProfile(this.mGetProfileResponse);

                }, throwable -> {
                    setIsLoading(false);

                    if (throwable instanceof HttpException) {
                        try {
                            HttpException exception = (HttpException) throwable;
                            if (exception.code() == 422 || exception.code() == 401 || exception.code() == 403) {
                                JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());
                                if (jsonObject.optString("message") != null) {
                                    mHomeNavigator.showNetworkError(jsonObject.optString("message"));
                                }
                            }
                        } catch (Exception e) {
                            mHomeNavigator.showNetworkError("Something went wrong");
                        }


                    }

                }));
    }

    /**
     * Counts the fonts already in the local database, then passes that count to getFonts. The
     * server request therefore always starts after the local count is known. A failed count only
     * prints its stack trace and skips the server request.
     */
    public void checkFontDownload()
    {
        getCompositeDisposable().add(getDataManager().returnFontCount()
         .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::getFonts,Throwable::printStackTrace));
    }


    /**
     * Downloads the font catalogue and notifies HomeNavigator only when the server lists more
     * fonts than the local count passed in. Example: 12 local and 15 remote triggers
     * getFontResponse; 12 and 12, or 15 local and 12 remote, only clear the loading flag.
     */
    public void getFonts(int mCurentCount) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().
                getFonts()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(fontResponse -> {

                    this.mFontResponse = fontResponse;

                    if(this.mFontResponse!=null) {
                        // A strict greater-than, so removing or renaming fonts on the server
                        // without adding any produces no update.
                        if(this.mFontResponse.getData().size()>mCurentCount)
                        mHomeNavigator.getFontResponse(this.mFontResponse);

                    }
                    setIsLoading(false);

                }, throwable -> {
                    setIsLoading(false);

                    if (throwable instanceof HttpException) {
                        try {
                            HttpException exception = (HttpException) throwable;
                            if (exception.code() == 422 || exception.code() == 401 || exception.code() == 403) {
                                JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());
                                if (jsonObject.optString("message") != null) {
                                    mHomeNavigator.showNetworkError(jsonObject.optString("message"));
                                }
                            }
                        } catch (Exception e) {
                            mHomeNavigator.showNetworkError("Something went wrong");
                        }


                    }

                }));
    }

    /**
     * Reads every locally stored font, keeps the list in mAllFontData and hands it to
     * HomeNavigator; read errors only clear the loading flag.
     */
    public void loadAllDbFonts()
    {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().getAllFonts()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(allFonts->{
                    mAllFontData=allFonts;
                    mHomeNavigator.loadAllDbFonts(mAllFontData);
                    setIsLoading(false);

                },throwable -> {
                    setIsLoading(false);


                }));
    }

    /**
     * Copies a project into a new one on the server, starting from its stored local JSON. The
     * stored copy is deserialized, both layout lists are cloned element by element so the copy
     * shares no model objects with the original, and a fresh request is built with a prefixed
     * name. Example: a project named "Beach" is duplicated as "Duplicate Beach". The create call
     * runs inside the local-read callback, so nothing is sent if the read fails.
     */
    public void duplicateProject(final long id) {

        getCompositeDisposable().add(getDataManager().returnProjectEntity(id).
                subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(projectEntity -> {
                    ProjectCreateResponse response = new GsonBuilder().registerTypeAdapter(Uri.class, new UriDeserializer()).create().fromJson(projectEntity.getProjectResponse(), ProjectCreateResponse.class);
                    List<PanoCanvasModel> panoCanvasModelList = response.getCanvasItemList();
                    List<BackgroundModel> backgroundModelList = response.getBackgroundModelList();
                    List<BackgroundModel> backgroundModelList1 = new ArrayList<>();
                    if (backgroundModelList != null && backgroundModelList.size() > 0) {
                        for (BackgroundModel model : backgroundModelList) {
                            // Unlike updateProject, background models are cloned here too, because
                            // the new project must not share objects with the source.
                            backgroundModelList1.add((BackgroundModel) model.clone());
                        }

                    }
                    List<PanoCanvasModel> panoCanvasModelList1 = new ArrayList<>();
                    if (panoCanvasModelList != null && panoCanvasModelList.size() > 0) {
                        for (PanoCanvasModel model : panoCanvasModelList) {
                            panoCanvasModelList1.add((PanoCanvasModel) model.clone());
                        }
                    }
                    ProjectCreateRequest request=new ProjectCreateRequest();
                    request.setAspectRatio(response.getAspectRatio());
                    // Older stored projects may have no aspect ratio; the same "Square" default as
                    // createProject keeps the request complete.
                    if(request.getAspectRatio()==null)
                    {
                        request.setAspectRatio("Square");
                    }
                    request.setProjectName("Duplicate "+response.getProjectName());
                    request.setTransparent(response.isTransparent());
                    request.setBackgroundModelList(backgroundModelList1);
                    request.setCanvasItemList(panoCanvasModelList1);
                    request.setCreated(response.getCreated());
                    request.setDefaultColor(response.getDefaultColor());
                    request.setDraftSourceUrl(response.getDraftSourceUrl());
                    request.setSize(response.getSize());
                    request.setTileCount(response.getTileCount());
                    request.setCreated(response.getCreated());
                    request.setWatermarkEnabled(response.isWatermarkEnabled());
                    // The source's project type is kept, so duplicating a template project yields
                    // the same kind of project, not a "normal_project".
                    request.setProjectType(response.getProjectType());

                    getCompositeDisposable().add(getDataManager().
                            createProject(getDataManager().getAccessToken(), request)
                            .subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().ui())
                            .subscribe(project -> {



                                setIsLoading(false);


                                // Type 2 goes through the same projectCreated callback as a new
                                // project, once the copy is stored locally.
                                insertProjectResponseLocally(project.getData(),2);


                            }, throwable -> {
                                setIsLoading(false);
                                if (throwable instanceof HttpException) {
                                    try {
                                        HttpException exception = (HttpException) throwable;
                                        if (exception.code() == 422 || exception.code() == 401 || exception.code() == 403) {
                                            JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());
                                            if (jsonObject.optString("message") != null) {
                                                mHomeNavigator.showNetworkError(jsonObject.optString("message"));
                                            }
                                        }
                                    } catch (Exception e) {
                                        mHomeNavigator.showNetworkError("Something went wrong");
                                    }


                                }
                            }));

                }, throwable -> {

                    setIsLoading(false);
                }));
    }

    /**
     * Stores one font record, built from the given file name, family, path and full flag, in the
     * local database.
     */
    public void insertData(String fileName,String fontFamily,String path,Boolean isFull)
    {

        final FontResponseData fontFileData=new FontResponseData(fileName,fontFamily,path,isFull);
        // The insert runs on the io scheduler; a failure only prints its stack trace.
        getCompositeDisposable().add(getDataManager().insertFonts(fontFileData)
        .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(action->{
                    getDataManager().insertFonts(fontFileData);
                },throwable -> {throwable.printStackTrace();}));

    }

    /**
     * Writes a server project to the local database only if no row with its id exists yet. Rows
     * already present are left untouched, so local edits are not overwritten by a later list
     * refresh. Lookup errors are ignored and nothing is inserted.
     */
    public void insertProjectLocallyIfNotUpdated(ProjectCreateResponse projectCreateResponse,int mType) {

        getCompositeDisposable().add(getDataManager().isProjectPresent(projectCreateResponse.getId())

                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(isPresent -> {
                    if (!isPresent) {
                        insertProjectResponseLocally(projectCreateResponse,mType);
                    }
                }, throwable -> {

                }));
    }

    /**
     * Saves a server project response as JSON in a new ProjectEntity, then reports it according to
     * mType. Codes 1 and 2 call projectCreated, 3 calls projectUpdated, and any other value, such
     * as 0 from the list loaders, stores the row silently.
     */
    public void insertProjectResponseLocally(ProjectCreateResponse projectCreateResponse,int mType) {
        // A UriSerializer is registered so Uri fields turn into JSON that the
        // UriDeserializer-based readers in updateProject and duplicateProject can read back.
        Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create();
        String mProjectType;
        if(projectCreateResponse.getProjectType()==null)
        {
            // A response without a type is stored as "normal_project", so every row has a project
            // type.
            mProjectType="normal_project";
        }
        else
        {
            mProjectType=projectCreateResponse.getProjectType();
        }
        final ProjectEntity projectEntity = new ProjectEntity(projectCreateResponse.getId(), gson.toJson(projectCreateResponse), "",mProjectType);
        getCompositeDisposable().add(getDataManager().insert(projectEntity)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(action -> {

                    // 1: created, 2: duplicated, 3: updated
                    switch (mType)
                    {

                        case 1:
                            mHomeNavigator.projectCreated(projectCreateResponse);
                            break;

                        case 2:
                            mHomeNavigator.projectCreated(projectCreateResponse);
                            break;


                        case 3:
                            mHomeNavigator.projectUpdated(projectCreateResponse);
                            break;
                    }

                }, throwable -> {
                    // An insert failure is only printed; the navigator is never told, so the
                    // screen gets no created or updated callback.
                    throwable.printStackTrace();
                }));
    }





    /**
     * Requests the same template platform list as getTemplateList, but both the result and any
     * error are discarded and the loading flag is not touched.
     */
    private void getAllTemplatePlatform() {
        getCompositeDisposable().add(getDataManager().
                getAllTemplatePlatformType(getAccessToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(templateMessage -> {
                        }
                        , throwable -> {

                        }));
    }

    /**
     * Passes through the token DataManager holds; the request methods above read it at call time,
     * so they always use the current value.
     */
    public String getAccessToken() {
        return getDataManager().getAccessToken();
    }

    public String getName() {
        return getDataManager().getCurrentUserName();
    }

    public String getEmail() {
        return getDataManager().getCurrentUserEmail();
    }

    /**
     * Returns the free-project count last stored by a successful create; getFreeProjectReminding
     * returns the same value.
     */
    public int returnFreeProjectCount()
    {
        return getDataManager().getNumberOfFreeProjects();

    }

    /**
     * Reflects the flag last written by getSubscriptionData, or whatever DataManager held before
     * that ran.
     */
    public boolean isPaidUser() {
        return getDataManager().isPaidUser();

    }

    /**
     * Asks the server for the user's subscription and records whether the user is paid. The paid
     * flag is true only when the status is exactly "active" (case-sensitive). Example: "active"
     * gives true; "Active", "expired" or a null status gives false, as does a null response. A
     * failed request leaves the previous flag unchanged.
     */
    public void getSubscriptionData() {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().
                getSubscriptionToServer(getDataManager().getAccessToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(mSubscriptionResponse -> {
                    setIsLoading(false);



                   // The lambda parameter shadows the field, so "this." is what stores the
                   // response on the view model.
                   this.mSubscriptionResponse=mSubscriptionResponse;
                   if(mSubscriptionResponse!=null)
                   {
                       if(mSubscriptionResponse.getData().getStatus()!=null&&mSubscriptionResponse.getData().getStatus().equals("active"))
                       {

                           getDataManager().setIsPaidUser(true);

                       }
                       else
                       {

                           getDataManager().setIsPaidUser(false);
                       }

                   }
                   else
                   {

                       getDataManager().setIsPaidUser(false);
                   }

                }, throwable -> {
                    setIsLoading(false);
                    if (throwable instanceof HttpException) {
                        try {
                            HttpException exception = (HttpException) throwable;
                            if (exception.code() == 422 || exception.code() == 401 || exception.code() == 403) {
                                JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());
                                if (jsonObject.optString("message") != null) {
                                    mHomeNavigator.showNetworkError(jsonObject.optString("message"));
                                }
                            }
                        } catch (Exception e) {
                            mHomeNavigator.showNetworkError("Something went wrong");
                        }


                    }
                }));
    }


    /**
     * Reads the stored profile picture URL; no network call is made.
     */
    public String getProfilePic()
    {
        return getDataManager().getCurrentUserProfilePicUrl();
    }


/*Favourite Section*/

    private FavouriteNavigator mFavouriteNavigator;

    /**
     * Must be set before any favourite or template-project request completes, because their error
     * handlers and the canvas-opening callbacks call it without checking.
     */
    public void setFavouriteNavigator(FavouriteNavigator favouriteNavigator) {
        this.mFavouriteNavigator = favouriteNavigator;
    }

    /**
     * Loads the first page of favourite templates for one aspect ratio and hands the response to
     * FavouriteNavigator. Errors use the shared message handling, but go to FavouriteNavigator
     * instead of HomeNavigator.
     */
    public void getAllFavouriteTemplateItem(String aspectRatio) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().
                getAllFavouriteTemplate(getAccessToken(),aspectRatio)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(templatePlatformResponse -> {
                    // getData().size() is evaluated for the log before the navigator check, so a
                    // response whose data list is null throws inside this callback.
                    Log.d("FavouriteViewModel","templatePlatform Response = " + templatePlatformResponse.getData().size());
                    if (mFavouriteNavigator != null) {
                        mFavouriteNavigator.updateAllFavouriteTemplateItem(templatePlatformResponse);
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    setIsLoading(false);
                    {
                        if (throwable instanceof HttpException) {
                            try {
                                HttpException exception = (HttpException) throwable;
                                if (exception.code() == 422 || exception.code() == 401 || exception.code() == 403) {
                                    JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());
                                    if (jsonObject.optString("message") != null) {
                                        mFavouriteNavigator.showNetworkError(jsonObject.optString("message"));
                                    }
                                }
                            } catch (Exception e) {
                                mFavouriteNavigator.showNetworkError("Something went wrong");
                            }


                        }
                    }
                }));
    }

    /**
     * Paged form of the aspect-ratio filtered favourites; the result is given to
     * updateTemplateListForPage so it can be added to the pages already shown.
     */
    public void getAllFavouriteTemplateForPageItem(int page,String aspectRatio) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().
                getAllFavouriteTemplateForPage(getAccessToken(),page,aspectRatio)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(templatePlatformResponse -> {
                    Log.d("FavouriteViewModel","templatePlatform Response = " + templatePlatformResponse.getData().size());
                    if (mFavouriteNavigator != null) {
                        mFavouriteNavigator.updateTemplateListForPage(templatePlatformResponse);
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    setIsLoading(false);
                    {
                        if (throwable instanceof HttpException) {
                            try {
                                HttpException exception = (HttpException) throwable;
                                if (exception.code() == 422 || exception.code() == 401 || exception.code() == 403) {
                                    JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());
                                    if (jsonObject.optString("message") != null) {
                                        mFavouriteNavigator.showNetworkError(jsonObject.optString("message"));
                                    }
                                }
                            } catch (Exception e) {
                                mFavouriteNavigator.showNetworkError("Something went wrong");
                            }


                        }
                    }
                }));
    }

    /**
     * Same as the aspect-ratio overload, but without a filter, so favourites of every ratio are
     * returned.
     */
    public void getAllFavouriteTemplateItem() {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().
                getAllFavouriteTemplate(getAccessToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(templatePlatformResponse -> {
                    Log.d("FavouriteViewModel","templatePlatform Response = " + templatePlatformResponse.getData().size());
                    if (mFavouriteNavigator != null) {
                        mFavouriteNavigator.updateAllFavouriteTemplateItem(templatePlatformResponse);
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    setIsLoading(false);
                    {
                        if (throwable instanceof HttpException) {
                            try {
                                HttpException exception = (HttpException) throwable;
                                if (exception.code() == 422 || exception.code() == 401 || exception.code() == 403) {
                                    JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());
                                    if (jsonObject.optString("message") != null) {
                                        mFavouriteNavigator.showNetworkError(jsonObject.optString("message"));
                                    }
                                }
                            } catch (Exception e) {
                                mFavouriteNavigator.showNetworkError("Something went wrong");
                            }


                        }
                    }
                }));
    }

    /**
     * Unfiltered paged favourites, delivered through updateTemplateListForPage like the filtered
     * version.
     */
    public void getAllFavouriteTemplateForPageItem(int page) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().
                getAllFavouriteTemplateForPage(getAccessToken(),page)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(templatePlatformResponse -> {
                    Log.d("FavouriteViewModel","templatePlatform Response = " + templatePlatformResponse.getData().size());
                    if (mFavouriteNavigator != null) {
                        mFavouriteNavigator.updateTemplateListForPage(templatePlatformResponse);
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    setIsLoading(false);
                    {
                        if (throwable instanceof HttpException) {
                            try {
                                HttpException exception = (HttpException) throwable;
                                if (exception.code() == 422 || exception.code() == 401 || exception.code() == 403) {
                                    JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());
                                    if (jsonObject.optString("message") != null) {
                                        mFavouriteNavigator.showNetworkError(jsonObject.optString("message"));
                                    }
                                }
                            } catch (Exception e) {
                                mFavouriteNavigator.showNetworkError("Something went wrong");
                            }


                        }
                    }
                }));
    }

    /**
     * Marks a template as a favourite on the server; the response is discarded and only the
     * loading flag reacts on success.
     */
    public void addTemplateAsFavouriteItem(long templateId)
    {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().
                addTemplateAsFavourite(getAccessToken(),templateId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(favouriteResponse -> {
                    setIsLoading(false);


                }, throwable -> {
                    throwable.printStackTrace();
                    setIsLoading(false);
                    {
                        if (throwable instanceof HttpException) {
                            try {
                                HttpException exception = (HttpException) throwable;
                                if (exception.code() == 422 || exception.code() == 401 || exception.code() == 403) {
                                    JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());
                                    if (jsonObject.optString("message") != null) {
                                        mFavouriteNavigator.showNetworkError(jsonObject.optString("message"));
                                    }
                                }
                            } catch (Exception e) {
                                mFavouriteNavigator.showNetworkError("Something went wrong");
                            }


                        }
                    }
                }));
    }

    /**
     * Removes a template from favourites and passes the server response to FavouriteNavigator so
     * the screen can drop the item.
     */
    public void removeTemplateAsFavouriteItem(long templateId)
    {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().
                removeTemplateAsFavourite(getAccessToken(),templateId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(favouriteResponse -> {


                    if (mFavouriteNavigator != null) {
                        mFavouriteNavigator.afterUnfavouriteItem(favouriteResponse);
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    setIsLoading(false);
                    {
                        if (throwable instanceof HttpException) {
                            try {
                                HttpException exception = (HttpException) throwable;
                                if (exception.code() == 422 || exception.code() == 401 || exception.code() == 403) {
                                    JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());
                                    if (jsonObject.optString("message") != null) {
                                        mFavouriteNavigator.showNetworkError(jsonObject.optString("message"));
                                    }
                                }
                            } catch (Exception e) {
                                mFavouriteNavigator.showNetworkError("Something went wrong");
                            }


                        }
                    }
                }));
    }



    /**
     * Fills the caller's request from a template and creates a dynamic template project. The name
     * is "Untitled." plus the last "-"-separated part of projectType plus the template's
     * aspect-ratio display text. Example: "social-instagram" with display "1:1" gives
     * "Untitled.instagram1:1". With no "-", split returns the whole string. Aspect ratio and slide
     * count come from the template, and the watermark is always off.
     */
    public void createProject(TemplateItem templateItem,ProjectCreateRequest request,String projectType,boolean isRewarded) {
        setIsLoading(true);

            String[] arrayOfStrings=projectType.split("-");
            String projectName="Untitled."+arrayOfStrings[arrayOfStrings.length-1]+templateItem.getAspectRatioDisplay();
            // Only sets the rewarded flag to true; when isRewarded is false any value already in
            // the request is kept.
            if(isRewarded)
                request.setRewarded(true);
            request.setAspectRatio(templateItem.getAspectRatioValue());
            request.setProjectName(projectName);
            request.setTileCount(templateItem.getnSlides());
            request.setWatermarkEnabled(false);
            // This type, rather than the caller's projectType argument, is what the server and the
            // local row record; the argument is used only for the name.
            request.setProjectType("template_dynamic_project");


        getCompositeDisposable().add(getDataManager().
                createProject(getDataManager().getAccessToken(), request)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(projectItem -> {
                        setIsLoading(false);
                        // Same free-project bookkeeping as createProject, done before the local
                        // insert starts.
                        getDataManager().setFreeProjects(projectItem.getData().getFree_projects_remaining());
                        // The single-argument overload stores the row as
                        // "template_dynamic_project" and then opens the canvas.
                        insertProjectResponseLocally(projectItem.getData());

                }, throwable -> {
                    setIsLoading(false);
                    {
                        if (throwable instanceof HttpException) {
                            try {
                                HttpException exception = (HttpException) throwable;
                                if (exception.code() == 422 || exception.code() == 401 || exception.code() == 403) {
                                    JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());
                                    if (jsonObject.optString("message") != null) {
                                        // Errors for template project creation go to
                                        // FavouriteNavigator, so it must be set even when a
                                        // different screen started the request.
                                        mFavouriteNavigator.showNetworkError(jsonObject.optString("message"));
                                    }
                                }
                            } catch (Exception e) {
                                mFavouriteNavigator.showNetworkError("Something went wrong");
                            }


                        }
                    }
                }));
    }

    /**
     * Saves a dynamic template project locally, then opens it on the canvas through
     * FavouriteNavigator. The project type is always written as "template_dynamic_project",
     * whatever the response says.
     */
    public void insertProjectResponseLocally(ProjectCreateResponse projectCreateResponse) {
        Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create();


        final ProjectEntity projectEntity = new ProjectEntity(projectCreateResponse.getId(), gson.toJson(projectCreateResponse), "","template_dynamic_project");
        getCompositeDisposable().add(getDataManager().insert(projectEntity)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(action -> {


                    // Opening the canvas waits for the insert, so the canvas can load the project
                    // from the local database.
                    mFavouriteNavigator.openCanvasActivity(projectCreateResponse.getId());

                }, throwable -> {
                    throwable.printStackTrace();
                }));
    }


    /**
     * Creates a fixed template project. Unlike createProject with a template, only the name, the
     * type and the rewarded flag are set here. Aspect ratio, slide count and watermark stay
     * exactly as the caller put them in the request. The name uses the same rule: "Untitled." plus
     * the last "-" part of projectType plus the template's aspect display.
     */
    public void createFixedTemplateProject(TemplateItem templateItem,ProjectCreateRequest request,String projectType,boolean isRewarded) {
        setIsLoading(true);


        String [] arrayOfStrings=projectType.split("-");
        String  projectName="Untitled."+arrayOfStrings[arrayOfStrings.length-1]+templateItem.getAspectRatioDisplay();
        request.setProjectName(projectName);

        request.setProjectType("template_fixed_project");

        if(isRewarded)
            request.setRewarded(true);


        getCompositeDisposable().add(getDataManager().
                createProject(getDataManager().getAccessToken(), request)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(projectItem -> {
                        setIsLoading(false);
                        getDataManager().setFreeProjects(projectItem.getData().getFree_projects_remaining());
                        // Stores the row as "template_fixed_project" and then opens the canvas in
                        // fixed mode.
                        insertFiixedTemplateProjectResponseLocally(projectItem.getData());


                }, throwable -> {
                    setIsLoading(false);
                    {
                        if (throwable instanceof HttpException) {
                            try {
                                HttpException exception = (HttpException) throwable;
                                if (exception.code() == 422 || exception.code() == 401 || exception.code() == 403) {
                                    JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());
                                    if (jsonObject.optString("message") != null) {
                                        mFavouriteNavigator.showNetworkError(jsonObject.optString("message"));
                                    }
                                }
                            } catch (Exception e) {
                                mFavouriteNavigator.showNetworkError("Something went wrong");
                            }


                        }
                    }
                }));
    }


    /**
     * Saves a fixed template project locally with the type "template_fixed_project", then opens
     * the canvas with the extra true argument, which separates this path from the dynamic one.
     */
    public void insertFiixedTemplateProjectResponseLocally(ProjectCreateResponse projectCreateResponse)
    {
        Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create();


        final ProjectEntity projectEntity = new ProjectEntity(projectCreateResponse.getId(), gson.toJson(projectCreateResponse), "","template_fixed_project");
        getCompositeDisposable().add(getDataManager().insert(projectEntity)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(action -> {


                    // Runs only after the insert succeeds; an insert failure is printed and the
                    // canvas is not opened.
                    mFavouriteNavigator.openCanvasActivity(projectCreateResponse.getId(),true);

                }, throwable -> {
                    throwable.printStackTrace();
                }));
    }

    /**
     * Fetches the template categories for one platform type and hands their data to the category
     * navigator. That navigator is checked on success, but the error branch calls it without a
     * check.
     */
    public void fetchTemplateCategory(String platformType) {
        Log.e("catT","fetchTemplateCategory");
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().
                getCategoriesForPlatform(getDataManager().getAccessToken(),platformType)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(templateCategoryResponse -> {
                    Log.e("catT","fetchTemplateCategory response");
                    if (templateCategoryNavigator != null) {
                        templateCategoryNavigator.updatePlatformCategoryList(templateCategoryResponse.getData());
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    setIsLoading(false);
                    {
                        if (throwable instanceof HttpException) {
                            try {
                                HttpException exception = (HttpException) throwable;
                                if (exception.code() == 422 || exception.code() == 401 || exception.code() == 403) {
                                    JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());
                                    if (jsonObject.optString("message") != null) {
                                        templateCategoryNavigator.showNetworkError(jsonObject.optString("message"));
                                    }
                                }
                            } catch (Exception e) {
                                templateCategoryNavigator.showNetworkError("Something went wrong");
                            }


                        }
                    }
                }));
    }

    /**
     * Declared here, after the methods that use it; Java fields can be referenced anywhere in the
     * class.
     */
    private TemplateCategoryNavigator templateCategoryNavigator;

    public void setTemplateCategoryNavigator(TemplateCategoryNavigator templateCategoryNavigator) {
        this.templateCategoryNavigator = templateCategoryNavigator;
    }

    /**
     * Returns the same stored count as returnFreeProjectCount; both read DataManager directly.
     */
    public int getFreeProjectReminding() {
        return getDataManager().getNumberOfFreeProjects();

    }
}
