/*
 * Sends the profile requests through the data manager with the stored access token, each
 * subscribed on the io scheduler with results observed on the ui scheduler. Results are reported
 * back through ProfileNavigator, and the subscriptions are kept in the composite disposable. Every
 * failure goes through handleFailure, which picks between the server-message and generic error
 * callbacks.
 */
package com.quarinia.panoslicepro.ui.profile;

import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.model.api.UpdateProfileRequest;
import com.quarinia.panoslicepro.ui.base.BaseViewModel;
import com.quarinia.panoslicepro.utils.CommonUtils;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Shows and updates the signed-in user's profile (name and picture); the layout's taps go to the
 * navigator.
 */
public class ProfileViewModel extends BaseViewModel<ProfileNavigator> {

    public ProfileViewModel(SchedulerProvider schedulerProvider, DataManager dataManager) {
        super(schedulerProvider, dataManager);
    }

    /**
     * Layout tap handler that only forwards to the navigator, as do the two below.
     */
    public void onUpdateClick() {
        getNavigator().onClickUpdateProfile();
    }

    public void onPictureClick() {
        getNavigator().onClickChangePicture();
    }

    public void onBackClick() {
        getNavigator().close();
    }

    public void getProfile() {
        // The token is read when the call is made and is not kept in this view model.
        getCompositeDisposable().add(getDataManager().getProfile(getDataManager().getAccessToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> getNavigator().getProfile(response), this::handleFailure));
    }

    /**
     * Uploads a picture; its URL comes back through imageUploaded.
     */
    public void uploadImage(File image) {
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", image.getName(),
                RequestBody.create(MediaType.parse("image/*"), image));
        getCompositeDisposable().add(getDataManager().uploadImage(getDataManager().getAccessToken(), part)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> getNavigator().imageUploaded(response.getUrl()), this::handleFailure));
    }

    /**
     * Saves the new name and picture on the server and in the session.
     */
    public void updateProfile(String name, String profileImage) {
        getCompositeDisposable().add(getDataManager().updateProfile(getDataManager().getAccessToken(),
                new UpdateProfileRequest(name, profileImage))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // The session keeps the name and picture URL the server returned, not the
                    // arguments, and is written before the screen is told.
                    getDataManager().setCurrentUserName(response.getData().getName());
                    getDataManager().setCurrentUserProfilePicUrl(response.getData().getProfileImage());
                    getNavigator().profileUpdated(response);
                }, this::handleFailure));
    }

    private void handleFailure(Throwable throwable) {
        String message = CommonUtils.getServerErrorMessage(throwable);
        // A non-null message from CommonUtils means the server gave a readable error; otherwise
        // the throwable goes to handleError.
        if (message != null) {
            getNavigator().handleServerError(message);
        } else {
            getNavigator().handleError(throwable);
        }
    }
}
