/*
 * Contract for values kept between launches: account session fields, verification and paid status,
 * a free-project count, and timestamps for checks and review prompts. Each value has a getter and
 * setter pair over one stored key in AppPreferencesHelper; the logged-in mode goes in as a
 * DataManager.LoggedInMode but comes back as its int type.
 */
package com.quarinia.panoslicepro.data.local.prefs;

import com.quarinia.panoslicepro.data.DataManager;

/**
 * Session and settings kept between launches.
 */
public interface PreferencesHelper {

    String getAccessToken();

    void setAccessToken(String accessToken);

    String getCurrentUserEmail();

    void setCurrentUserEmail(String email);

    Long getCurrentUserId();

    void setCurrentUserId(Long userId);

    int getCurrentUserLoggedInMode();

    void setCurrentUserLoggedInMode(DataManager.LoggedInMode mode);

    String getCurrentUserName();

    void setCurrentUserName(String userName);

    String getCurrentUserProfilePicUrl();

    void setCurrentUserProfilePicUrl(String profilePicUrl);

    void setUserVerificationStatus(boolean isVerified);

    boolean isUserVerified();

    boolean isPaidUser();

    void setIsPaidUser(boolean isPaidUser);

    int getNumberOfFreeProjects();

    void setFreeProjects(int numOfFreeProject);

    long getLastCheckTime();

    void setLastCheckTime(long time);

    void setLastShownReview(long time);

    long getLastReviewTimeShown();

    boolean isReviewGiven();

    void setReviewGiven(boolean response);
}
