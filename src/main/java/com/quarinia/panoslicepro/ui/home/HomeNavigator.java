/*
 * Covers failures (a network message or a server's error text) and project changes (created,
 * updated, or deleted by id). It also covers loaded data: banners, the profile, and fonts from the
 * server or from stored records. The last two carry moves to login or the canvas.
 */
package com.quarinia.panoslicepro.ui.home;

import com.quarinia.panoslicepro.data.model.api.BanerListResponse;
import com.quarinia.panoslicepro.data.model.api.DeleteProjectResponse;
import com.quarinia.panoslicepro.data.model.api.FontResponse;
import com.quarinia.panoslicepro.data.model.api.GetProfileResponse;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.data.model.db.FontResponseData;

import java.util.List;

/**
 * Callbacks from HomeViewModel to the home screen.
 */
public interface HomeNavigator {

    void showNetworkError(String message);

    void handleServerError(String errorMessage);

    void projectCreated(ProjectCreateResponse project);

    void projectUpdated(ProjectCreateResponse project);

    /**
     * The id comes with the response so the screen can tell which project was removed.
     */
    void projectDeleted(long id, DeleteProjectResponse projectResponse);

    void navigateToLogin();

    void openCanvas();

    void updateBanerResult(BanerListResponse banerListResponse);

    void getProfile(GetProfileResponse response);

    void getFontResponse(FontResponse response);

    void loadAllDbFonts(List<FontResponseData> fontResponseData);
}
