/*
 * Declares the single data contract used above the data layer. It inherits the database,
 * preferences and API contracts and adds session updates, project deletion and photo-search state
 * on top. LoggedInMode gives each login kind a fixed int code.
 */
package com.quarinia.panoslicepro.data;

import com.quarinia.panoslicepro.data.local.db.DbHelper;
import com.quarinia.panoslicepro.data.local.prefs.PreferencesHelper;
import com.quarinia.panoslicepro.data.model.api.PexelResponse;
import com.quarinia.panoslicepro.data.remote.ApiHelper;

import io.reactivex.Observable;

/**
 * The one entry point of the view models: database, preferences and REST API.
 */
public interface DataManager extends DbHelper, PreferencesHelper, ApiHelper {

    void updateApiHeader(Long userId, String accessToken);

    void setUserAsLoggedOut();

    void updateUserInfo(
            String accessToken,
            Long userId,
            LoggedInMode loggedInMode,
            String userName,
            String email,
            String profilePicPath);

    /**
     * Deletion is reported through an Observable of Boolean, so callers subscribe for the outcome
     * rather than getting it back directly.
     */
    Observable<Boolean> deleteProjectWithId(long projectId);

    PexelResponse getPhotos();

    PexelResponse.PexelData getPhotos(String query);

    void setPhotos(String query);

    void setPage(int page);

    void setPhotos(PexelResponse pexelResponse);

    /**
     * Each constant carries an explicit code from 0 to 3, so getType() stays the same if the
     * constants are reordered, unlike ordinal().
     */
    enum LoggedInMode {

        LOGGED_IN_MODE_LOGGED_OUT(0),
        LOGGED_IN_MODE_GOOGLE(1),
        LOGGED_IN_MODE_FB(2),
        LOGGED_IN_MODE_SERVER(3);

        private final int mType;

        LoggedInMode(int type) {
            mType = type;
        }

        /**
         * Returns the fixed code given in the constant's declaration, for example 2 for
         * LOGGED_IN_MODE_FB.
         */
        public int getType() {
            return mType;
        }
    }
}
