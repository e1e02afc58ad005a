/*
 * Runs the network and database work behind the sub-category tabs and reports through one
 * TemplateSubCategoryNavigator. Each operation raises the loading flag, subscribes on the io
 * scheduler, observes on the ui scheduler and adds its Disposable to the inherited composite. List
 * and favourite requests end in a single navigator callback. Each project path chains server
 * creation, saving the free-project count, a local ProjectEntity insert and opening the canvas.
 * Errors become a message: the body's "message" for 422, 401 and 403, otherwise fixed text, though
 * the paged and favourite calls stay silent on other failures.
 */
package com.quarinia.panoslicepro.ui.template.subcategory;

import android.net.Uri;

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
 * View model of TemplateSubCategoryActivity's carousel and story tabs: a category's templates for
 * one ratio, page by page, favouring, and projects made from a template, as FavouriteViewModel
 * makes them.
 */
public class TemplateSubCategoryViewModel extends BaseViewModel<TemplateSubCategoryNavigator> {

    /**
     * The single navigator every callback uses, and it must be set before any request starts.
     * Success callbacks skip a null navigator, while error and insert callbacks call it without a
     * check.
     */
    private TemplateSubCategoryNavigator mTemplateSubCategoryNavigator;

    public TemplateSubCategoryViewModel(SchedulerProvider schedulerProvider, DataManager dataManager) {
        super(schedulerProvider, dataManager);
    }

    public void setTemplateSubCategoryNavigator(TemplateSubCategoryNavigator templateSubCategoryNavigator) {
        // Replaces any earlier navigator, since only one is held.
        this.mTemplateSubCategoryNavigator = templateSubCategoryNavigator;
    }

    /**
     * First page of a category's templates for one ratio.
     */
    public void fetchTemplateUnderPlatformCategory(String platformType, String categorySlug, String ratio) {
        // The flag goes up before the request, and both callbacks lower it, so it stays up only
        // while the call is in flight.
        setIsLoading(true);
        // The token is read again for every request. The result arrives on the ui scheduler, so
        // the navigator may touch views directly.
        getCompositeDisposable().add(getDataManager().
                getAllTemplateForPlatformCategory(getAccessToken(), platformType, categorySlug, ratio)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    setIsLoading(false);
                    // With no navigator the page is dropped, but the loading flag has already been
                    // cleared.
                    if (mTemplateSubCategoryNavigator != null) {
                        mTemplateSubCategoryNavigator.updateTemplateResponse(response);
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    setIsLoading(false);
                    {
                        // For 422, 401 or 403 the body's "message" is shown, so a 401 whose body
                        // is {"message":"Token expired"} shows "Token expired". Any other HTTP
                        // code, and any non-HTTP failure such as a lost connection, shows
                        // "Something went wrong".
                        if (throwable instanceof HttpException) {
                            try {
                                HttpException exception = (HttpException) throwable;
                                if (exception.code() == 422 || exception.code() == 401 || exception.code() == 403) {
                                    // string() reads and consumes the error body, so it is read
                                    // once. A body that is not JSON throws and lands in the catch
                                    // below with the fixed text.
                                    JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());
                                    // optString returns an empty string for a missing field, so a
                                    // missing and an empty message both fall back to the fixed
                                    // text.
                                    if (!jsonObject.optString("message").isEmpty()) {
                                        mTemplateSubCategoryNavigator.showNetworkError(jsonObject.optString("message"));
                                    } else {
                                        mTemplateSubCategoryNavigator.showNetworkError("Something went wrong");
                                    }
                                } else {
                                    mTemplateSubCategoryNavigator.showNetworkError("Something went wrong");
                                }
                            } catch (Exception e) {
                                mTemplateSubCategoryNavigator.showNetworkError("Something went wrong");
                            }


                        } else {
                            mTemplateSubCategoryNavigator.showNetworkError("Something went wrong");
                        }
                    }
                }));
    }

    /**
     * Fetches a later page. page goes into the request and is echoed to
     * updateTemplateResponseForPage so the list knows which page arrived.
     */
    public void fetchTemplateUnderPlatformCategoryForPage(String platformType, String categorySlug, int page, String ratio) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().
                getAllTemplateForPlatformCategoryForPage(getAccessToken(), platformType, categorySlug, page, ratio)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    setIsLoading(false);
                    if (mTemplateSubCategoryNavigator != null) {
                        // The page is passed on unchanged, so a call for page 3 reports page 3
                        // even if the response holds no templates.
                        mTemplateSubCategoryNavigator.updateTemplateResponseForPage(response, page);
                    }

                }, throwable -> {
                    throwable.printStackTrace();
                    setIsLoading(false);
                    {
                        // Unlike the first-page fetch, only 422, 401 and 403 produce a message
                        // here. Other HTTP codes and non-HTTP failures are only logged, with the
                        // loading flag cleared.
                        if (throwable instanceof HttpException) {
                            try {
                                HttpException exception = (HttpException) throwable;
                                if (exception.code() == 422 || exception.code() == 401 || exception.code() == 403) {
                                    JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());
                                    if (!jsonObject.optString("message").isEmpty()) {
                                        mTemplateSubCategoryNavigator.showNetworkError(jsonObject.optString("message"));
                                    } else {
                                        mTemplateSubCategoryNavigator.showNetworkError("Something went wrong");
                                    }
                                }
                            } catch (Exception e) {
                                mTemplateSubCategoryNavigator.showNetworkError("Something went wrong");
                            }


                        }
                    }
                }));
    }

    /**
     * Asks the server to favour templateId and passes its reply to updateMessage. Errors follow
     * the same silent rule as the paged fetch.
     */
    public void markTemplateAsFavourite(long templateId) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().
                addTemplateAsFavourite(getAccessToken(), templateId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    setIsLoading(false);
                    if (mTemplateSubCategoryNavigator != null) {
                        mTemplateSubCategoryNavigator.updateMessage(response);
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
                                    if (!jsonObject.optString("message").isEmpty()) {
                                        mTemplateSubCategoryNavigator.showNetworkError(jsonObject.optString("message"));
                                    } else {
                                        mTemplateSubCategoryNavigator.showNetworkError("Something went wrong");
                                    }
                                }
                            } catch (Exception e) {
                                mTemplateSubCategoryNavigator.showNetworkError("Something went wrong");
                            }


                        }
                    }
                }));
    }

    /**
     * Removes the favourite flag for templateId. The reply also goes to updateMessage, and errors
     * follow the same silent rule.
     */
    public void deleteFavouriteFlagForTemplate(long templateId) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().
                removeTemplateAsFavourite(getAccessToken(), templateId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    setIsLoading(false);
                    if (mTemplateSubCategoryNavigator != null) {
                        mTemplateSubCategoryNavigator.updateMessage(response);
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
                                    if (!jsonObject.optString("message").isEmpty()) {
                                        mTemplateSubCategoryNavigator.showNetworkError(jsonObject.optString("message"));
                                    } else {
                                        mTemplateSubCategoryNavigator.showNetworkError("Something went wrong");
                                    }
                                }
                            } catch (Exception e) {
                                mTemplateSubCategoryNavigator.showNetworkError("Something went wrong");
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
        // The request is changed in place, so the caller's instance carries the name, type and
        // template values afterwards.
        setIsLoading(true);

            // String.split drops trailing empty strings, so "a-story-" still yields "story" as the
            // last segment.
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
                        // The loading flag drops here, before the local insert has finished.
                        setIsLoading(false);
                        // The server's remaining free-project count is saved before the local
                        // insert, so it is updated even if that insert later fails.
                        getDataManager().setFreeProjects(projectItem.getData().getFree_projects_remaining());
                        // The one-argument overload is used, so the new project opens the canvas
                        // through the sub-category navigator instead of notifying the home navigator.
                        insertProjectResponseLocally(projectItem.getData());

                }, throwable -> {
                    // Unlike the paged and favourite calls, every failure here ends in some
                    // message, either the server's or the fixed text.
                    throwable.printStackTrace();
                    setIsLoading(false);
                    {
                        if (throwable instanceof HttpException) {
                            try {
                                HttpException exception = (HttpException) throwable;
                                // Errors on this path go to the sub-category navigator, not the home
                                // navigator.
                                if (exception.code() == 422 || exception.code() == 401 || exception.code() == 403) {
                                    JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());
                                    if (!jsonObject.optString("message").isEmpty()) {
                                        mTemplateSubCategoryNavigator.showNetworkError(jsonObject.optString("message"));
                                    } else {
                                        mTemplateSubCategoryNavigator.showNetworkError("Something went wrong");
                                    }
                                } else {
                                    mTemplateSubCategoryNavigator.showNetworkError("Something went wrong");
                                }
                            } catch (Exception e) {
                                mTemplateSubCategoryNavigator.showNetworkError("Something went wrong");
                            }


                        } else {
                            mTemplateSubCategoryNavigator.showNetworkError("Something went wrong");
                        }
                    }
                }));
    }

    /**
     * Stores a dynamic template project under the fixed type "template_dynamic_project", whatever
     * the response's own type is, then opens its canvas.
     */
    public void insertProjectResponseLocally(ProjectCreateResponse projectCreateResponse) {
        // Gson is built with UriSerializer for Uri fields and serialises the whole create response
        // into the entity's JSON.
        Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create();


        final ProjectEntity projectEntity = new ProjectEntity(projectCreateResponse.getId(), gson.toJson(projectCreateResponse), "","template_dynamic_project");
        getCompositeDisposable().add(getDataManager().insert(projectEntity)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(action -> {


                    // Runs only after the insert completes, so the stored entity exists by the
                    // time the canvas is opened with this id.
                    mTemplateSubCategoryNavigator.openCanvasActivity(projectCreateResponse.getId());

                }, throwable -> {
                    // A failed insert is only logged. No canvas opens, no message shows, and the
                    // loading flag was already cleared when the create call succeeded.
                    throwable.printStackTrace();
                }));
    }


    /**
     * Works like the template createProject, but the aspect ratio, tile count and watermark stay
     * as the caller set them, and the type is "template_fixed_project".
     */
    public void createFixedTemplateProject(TemplateItem templateItem,ProjectCreateRequest request,String projectType,boolean isRewarded) {
        // Loading stays up until the create call answers. The local insert that follows does not
        // change it.
        setIsLoading(true);


        String [] arrayOfStrings=projectType.split("-");
        // Same naming rule as createProject: "x-square" with display "1:1" gives
        // "Untitled.square1:1".
        String  projectName="Untitled."+arrayOfStrings[arrayOfStrings.length-1]+templateItem.getAspectRatioDisplay();
        request.setProjectName(projectName);

        // Set unconditionally, so any type the caller put on the request is replaced.
        request.setProjectType("template_fixed_project");

        if(isRewarded)
            request.setRewarded(true);


        getCompositeDisposable().add(getDataManager().
                createProject(getDataManager().getAccessToken(), request)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(projectItem -> {
                        setIsLoading(false);
                        // The free-project count from the response is saved first, then the
                        // fixed-type insert runs.
                        getDataManager().setFreeProjects(projectItem.getData().getFree_projects_remaining());
                        insertFiixedTemplateProjectResponseLocally(projectItem.getData());


                }, throwable -> {
                    // Error mapping matches createProject: every failure ends in some message on
                    // the navigator.
                    throwable.printStackTrace();
                    setIsLoading(false);
                    {
                        if (throwable instanceof HttpException) {
                            try {
                                HttpException exception = (HttpException) throwable;
                                if (exception.code() == 422 || exception.code() == 401 || exception.code() == 403) {
                                    JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());
                                    if (!jsonObject.optString("message").isEmpty()) {
                                        mTemplateSubCategoryNavigator.showNetworkError(jsonObject.optString("message"));
                                    } else {
                                        mTemplateSubCategoryNavigator.showNetworkError("Something went wrong");
                                    }
                                } else {
                                    mTemplateSubCategoryNavigator.showNetworkError("Something went wrong");
                                }
                            } catch (Exception e) {
                                mTemplateSubCategoryNavigator.showNetworkError("Something went wrong");
                            }


                        } else {
                            mTemplateSubCategoryNavigator.showNetworkError("Something went wrong");
                        }
                    }
                }));
    }


    /**
     * Stores a fixed template project under "template_fixed_project" and opens its canvas through
     * the sub-category navigator.
     */
    public void insertFiixedTemplateProjectResponseLocally(ProjectCreateResponse projectCreateResponse)
    {
        Gson gson = new GsonBuilder().registerTypeAdapter(Uri.class, new UriSerializer()).create();


        // Same entity shape as the dynamic path. Only the stored type string differs.
        final ProjectEntity projectEntity = new ProjectEntity(projectCreateResponse.getId(), gson.toJson(projectCreateResponse), "","template_fixed_project");
        getCompositeDisposable().add(getDataManager().insert(projectEntity)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(action -> {


                    // The extra true argument marks a fixed-template canvas. Dynamic projects call
                    // openCanvasActivity with the id alone.
                    mTemplateSubCategoryNavigator.openCanvasActivity(projectCreateResponse.getId(),true);

                }, throwable -> {
                    // As on the dynamic path, a failed insert is only logged and no canvas opens.
                    throwable.printStackTrace();
                }));
    }


    /**
     * Read from DataManager on each call rather than cached, so the next request uses whatever
     * token is stored then.
     */
    public String getAccessToken() {
        return getDataManager().getAccessToken();
    }

    public boolean isPaidUser() {
        return getDataManager().isPaidUser();
    }

    /**
     * Read from DataManager on each call, with nothing cached in the view model.
     */
    public int getFreeProjectReminding() {
        return getDataManager().getNumberOfFreeProjects();
    }
}
