/*
 * Fetches one platform's categories on the io scheduler and delivers them on the ui scheduler.
 * Results and errors go only to the navigator set through setTemplateCategoryNavigator, not the
 * base navigator. The subscription is added to the composite disposable, and the loading flag is
 * raised before the request and lowered on both success and failure.
 */
package com.quarinia.panoslicepro.ui.template.platforms;

import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.ui.base.BaseViewModel;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * View model of TemplatePlatformCategoryActivity: the categories of one platform, fetched as
 * HomeViewModel fetches them for the templates tab, and the back button.
 */
public class TemplateCategoryViewModel extends BaseViewModel<TemplateCategoryNavigator> {

    public TemplateCategoryViewModel(SchedulerProvider schedulerProvider, DataManager dataManager) {
        super(schedulerProvider, dataManager);
    }

    public void fetchTemplateCategory(String platformType) {
        // The loading flag set here is cleared in both the success and error branches.
        setIsLoading(true);
        // The access token is read at subscription time, so the request uses whichever token is
        // stored when fetchTemplateCategory runs.
        getCompositeDisposable().add(getDataManager().
                getCategoriesForPlatform(getDataManager().getAccessToken(),platformType)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(templateCategoryResponse -> {
                    setIsLoading(false);
                    // Category results are reported only to templateCategoryNavigator, which is
                    // set through setTemplateCategoryNavigator.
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
                                // A 422, 401 or 403 response's body is parsed as JSON, and its
                                // "message" is shown. For example, {"message":"Invalid token"}
                                // shows "Invalid token". A missing or empty message, any other
                                // status, a non-HTTP error, or a failure while reading or parsing
                                // the body all end in the generic text.
                                if (exception.code() == 422 || exception.code() == 401 || exception.code() == 403) {
                                    JSONObject jsonObject = new JSONObject(exception.response().errorBody().string());
                                    if (!jsonObject.optString("message").isEmpty()) {
                                        templateCategoryNavigator.showNetworkError(jsonObject.optString("message"));
                                    } else {
                                        templateCategoryNavigator.showNetworkError("Something went wrong");
                                    }
                                } else {
                                    templateCategoryNavigator.showNetworkError("Something went wrong");
                                }
                            } catch (Exception e) {
                                templateCategoryNavigator.showNetworkError("Something went wrong");
                            }


                        } else {
                            templateCategoryNavigator.showNetworkError("Something went wrong");
                        }
                    }
                }));
    }

    /**
     * The field is declared after its first use; Java allows this, and the setter must run before
     * a response or a back click arrives.
     */
    private TemplateCategoryNavigator templateCategoryNavigator;

    public void setTemplateCategoryNavigator(TemplateCategoryNavigator templateCategoryNavigator) {
        this.templateCategoryNavigator = templateCategoryNavigator;
    }

    public void onBackButtonClick() {
        templateCategoryNavigator.backButtonClick();
    }
}
