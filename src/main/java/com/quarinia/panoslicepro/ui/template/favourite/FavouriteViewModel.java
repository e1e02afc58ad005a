package com.quarinia.panoslicepro.ui.template.favourite;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.converters.UriSerializer;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateRequest;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.data.model.api.TemplateItem;
import com.quarinia.panoslicepro.data.model.db.ProjectEntity;
import com.quarinia.panoslicepro.ui.base.BaseViewModel;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * View model of FavouriteActivity's carousel and story tabs: favourite templates by ratio, page by
 * page, unfavouriting, and projects made from a template. The bodies are those of HomeViewModel's
 * favourite section, which serves the home favourites tab.
 */
public class FavouriteViewModel extends BaseViewModel<FavouriteNavigator> {

    public FavouriteViewModel(SchedulerProvider schedulerProvider, DataManager dataManager) {
        super(schedulerProvider, dataManager);
    }

    private FavouriteNavigator mFavouriteNavigator;

    public void setFavouriteNavigator(FavouriteNavigator favouriteNavigator) {
        this.mFavouriteNavigator = favouriteNavigator;
    }

    /**
     * Fetches favourite templates filtered by aspect ratio. The overload without it fetches all
     * favourites.
     */
    public void getAllFavouriteTemplateItem(String aspectRatio) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().
                getAllFavouriteTemplate(getAccessToken(),aspectRatio)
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
     * Paged variant filtered by aspect ratio. Results go to updateTemplateListForPage.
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
     * Paged variant without the aspect ratio filter.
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

    public void removeTemplateAsFavouriteItem(long templateId)
    {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().
                removeTemplateAsFavourite(getAccessToken(),templateId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(favouriteResponse -> {


                    // Unfavouriting reports its reply to the favourite navigator. Favouriting has
                    // no success callback.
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
     * Creates a dynamic template project from templateItem. projectType only feeds the generated
     * name.
     */
    public void createProject(TemplateItem templateItem,ProjectCreateRequest request,String projectType,boolean isRewarded) {
        setIsLoading(true);

            String[] arrayOfStrings=projectType.split("-");
            // The name joins the last "-" segment of projectType with the template's display
            // ratio. For example, "a-b-story" with "9:16" gives "Untitled.story9:16". A
            // projectType without "-" is used whole.
            String projectName="Untitled."+arrayOfStrings[arrayOfStrings.length-1]+templateItem.getAspectRatioDisplay();
            // The rewarded flag is only set here, never cleared, so a request already marked
            // rewarded stays marked.
            if(isRewarded)
                request.setRewarded(true);
            // The template supplies the aspect ratio and tile count, and watermarking is turned
            // off.
            request.setAspectRatio(templateItem.getAspectRatioValue());
            request.setProjectName(projectName);
            request.setTileCount(templateItem.getnSlides());
            request.setWatermarkEnabled(false);
            // Overwrites any type on the request. The one-argument insertProjectResponseLocally
            // stores the entity under this same type.
            request.setProjectType("template_dynamic_project");


        getCompositeDisposable().add(getDataManager().
                createProject(getDataManager().getAccessToken(), request)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(projectItem -> {
                        setIsLoading(false);
                        getDataManager().setFreeProjects(projectItem.getData().getFree_projects_remaining());
                        // The one-argument overload is used, so the new project opens the canvas
                        // through the favourite navigator instead of notifying the home navigator.
                        insertProjectResponseLocally(projectItem.getData());

                }, throwable -> {
                    setIsLoading(false);
                    {
                        if (throwable instanceof HttpException) {
                            try {
                                HttpException exception = (HttpException) throwable;
                                // Errors on this path go to the favourite navigator, not the home
                                // navigator.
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
     * Stores a dynamic template project under the fixed type "template_dynamic_project", whatever
     * the response's own type is, then opens its canvas.
     */
    public void insertProjectResponseLocally(ProjectCreateResponse projectCreateResponse) {
        Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create();


        final ProjectEntity projectEntity = new ProjectEntity(projectCreateResponse.getId(), gson.toJson(projectCreateResponse), "","template_dynamic_project");
        getCompositeDisposable().add(getDataManager().insert(projectEntity)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(action -> {


                    mFavouriteNavigator.openCanvasActivity(projectCreateResponse.getId());

                }, throwable -> {
                    throwable.printStackTrace();
                }));
    }


    /**
     * Works like the template createProject, but the aspect ratio, tile count and watermark stay
     * as the caller set them, and the type is "template_fixed_project".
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
     * Stores a fixed template project under "template_fixed_project" and opens its canvas through
     * the favourite navigator.
     */
    public void insertFiixedTemplateProjectResponseLocally(ProjectCreateResponse projectCreateResponse)
    {
        Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create();


        final ProjectEntity projectEntity = new ProjectEntity(projectCreateResponse.getId(), gson.toJson(projectCreateResponse), "","template_fixed_project");
        getCompositeDisposable().add(getDataManager().insert(projectEntity)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(action -> {


                    // The extra true argument marks a fixed-template canvas. Dynamic projects call
                    // openCanvasActivity with the id alone.
                    mFavouriteNavigator.openCanvasActivity(projectCreateResponse.getId(),true);

                }, throwable -> {
                    throwable.printStackTrace();
                }));
    }


    public String getAccessToken() {
        return getDataManager().getAccessToken();
    }

    public boolean isPaidUser() {
        return getDataManager().isPaidUser();
    }

    public int getFreeProjectReminding() {
        return getDataManager().getNumberOfFreeProjects();
    }
}
