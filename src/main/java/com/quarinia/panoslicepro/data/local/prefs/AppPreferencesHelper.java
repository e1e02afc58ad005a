/*
 * Keeps session and settings values in one private SharedPreferences file whose name is injected
 * under the name preferenceName. Each getter reads its own key and returns a fixed default when
 * that key was never written. Each setter writes one key through apply(), which updates the
 * in-memory values at once and saves to disk in the background, so a read right after a set
 * already sees the new value.
 */
package com.quarinia.panoslicepro.data.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.utils.AppConstants;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * PreferencesHelper on one SharedPreferences file named by the caller.
 */
public class AppPreferencesHelper implements PreferencesHelper {

    /**
     * These strings are the stored key names; renaming one makes values saved under the old name
     * unreadable, as if never set.
     */
    private static final String PREF_KEY_ACCESS_TOKEN = "PREF_KEY_ACCESS_TOKEN";
    private static final String PREF_KEY_CURRENT_USER_EMAIL = "PREF_KEY_CURRENT_USER_EMAIL";
    private static final String PREF_KEY_CURRENT_USER_ID = "PREF_KEY_CURRENT_USER_ID";
    private static final String PREF_KEY_USER_LOGGED_IN_MODE = "PREF_KEY_USER_LOGGED_IN_MODE";
    private static final String PREF_KEY_CURRENT_USER_NAME = "PREF_KEY_CURRENT_USER_NAME";
    private static final String PREF_KEY_CURRENT_USER_PROFILE_PIC_URL = "PREF_KEY_CURRENT_USER_PROFILE_PIC_URL";
    private static final String PREF_KEY_USER_VERIFIED = "PREF_KEY_USER_VERIFIED";
    private static final String PREF_KEY_PAID_USER = "PREF_KEY_PAID_USER";
    private static final String PREF_KEY_FREE_PROJECTS = "PREF_KEY_FREE_PROJECTS";
    private static final String PREF_KEY_LAST_CHECK_TIME = "PREF_KEY_LAST_CHECK_TIME";
    private static final String PREF_KEY_LAST_REVIEW_SHOWN = "PREF_KEY_LAST_REVIEW_SHOWN";
    private static final String PREF_KEY_REVIEW_GIVEN = "PREF_KEY_REVIEW_GIVEN";

    private final SharedPreferences mPrefs;

    @Inject
    public AppPreferencesHelper(Context context, @Named("preferenceName") String prefFileName) {
        // MODE_PRIVATE limits the file to this app, and the same file name gives the same shared
        // instance within the process.
        mPrefs = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
    }

    @Override
    public String getAccessToken() {
        // null when no token was stored.
        return mPrefs.getString(PREF_KEY_ACCESS_TOKEN, null);
    }

    @Override
    public void setAccessToken(String accessToken) {
        mPrefs.edit().putString(PREF_KEY_ACCESS_TOKEN, accessToken).apply();
    }

    @Override
    public String getCurrentUserEmail() {
        return mPrefs.getString(PREF_KEY_CURRENT_USER_EMAIL, null);
    }

    @Override
    public void setCurrentUserEmail(String email) {
        mPrefs.edit().putString(PREF_KEY_CURRENT_USER_EMAIL, email).apply();
    }

    @Override
    public Long getCurrentUserId() {
        // Never null: callers unbox it. NULL_INDEX stands for "no user".
        return mPrefs.getLong(PREF_KEY_CURRENT_USER_ID, AppConstants.NULL_INDEX);
    }

    @Override
    public void setCurrentUserId(Long userId) {
        // A null id is stored as NULL_INDEX, so after setCurrentUserId(null) the getter returns
        // NULL_INDEX, the same as when no id was ever saved.
        long id = userId == null ? AppConstants.NULL_INDEX : userId;
        mPrefs.edit().putLong(PREF_KEY_CURRENT_USER_ID, id).apply();
    }

    @Override
    public int getCurrentUserLoggedInMode() {
        // Stored as the mode's int type; with nothing stored, the logged-out mode's type is
        // returned.
        return mPrefs.getInt(PREF_KEY_USER_LOGGED_IN_MODE,
                DataManager.LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT.getType());
    }

    @Override
    public void setCurrentUserLoggedInMode(DataManager.LoggedInMode mode) {
        // Only the int from getType is saved, so those values must stay stable for stored modes to
        // read back correctly.
        mPrefs.edit().putInt(PREF_KEY_USER_LOGGED_IN_MODE, mode.getType()).apply();
    }

    @Override
    public String getCurrentUserName() {
        return mPrefs.getString(PREF_KEY_CURRENT_USER_NAME, null);
    }

    @Override
    public void setCurrentUserName(String userName) {
        mPrefs.edit().putString(PREF_KEY_CURRENT_USER_NAME, userName).apply();
    }

    @Override
    public String getCurrentUserProfilePicUrl() {
        return mPrefs.getString(PREF_KEY_CURRENT_USER_PROFILE_PIC_URL, null);
    }

    @Override
    public void setCurrentUserProfilePicUrl(String profilePicUrl) {
        mPrefs.edit().putString(PREF_KEY_CURRENT_USER_PROFILE_PIC_URL, profilePicUrl).apply();
    }

    @Override
    public void setUserVerificationStatus(boolean isVerified) {
        mPrefs.edit().putBoolean(PREF_KEY_USER_VERIFIED, isVerified).apply();
    }

    @Override
    public boolean isUserVerified() {
        // false by default, so a fresh install counts as unverified.
        return mPrefs.getBoolean(PREF_KEY_USER_VERIFIED, false);
    }

    @Override
    public boolean isPaidUser() {
        // false until setIsPaidUser(true) has been called.
        return mPrefs.getBoolean(PREF_KEY_PAID_USER, false);
    }

    @Override
    public void setIsPaidUser(boolean isPaidUser) {
        mPrefs.edit().putBoolean(PREF_KEY_PAID_USER, isPaidUser).apply();
    }

    @Override
    public int getNumberOfFreeProjects() {
        // 0 until setFreeProjects stores a count.
        return mPrefs.getInt(PREF_KEY_FREE_PROJECTS, 0);
    }

    @Override
    public void setFreeProjects(int numOfFreeProject) {
        mPrefs.edit().putInt(PREF_KEY_FREE_PROJECTS, numOfFreeProject).apply();
    }

    @Override
    public long getLastCheckTime() {
        // -1: the subscription has never been checked.
        return mPrefs.getLong(PREF_KEY_LAST_CHECK_TIME, -1);
    }

    @Override
    public void setLastCheckTime(long time) {
        mPrefs.edit().putLong(PREF_KEY_LAST_CHECK_TIME, time).apply();
    }

    @Override
    public void setLastShownReview(long time) {
        mPrefs.edit().putLong(PREF_KEY_LAST_REVIEW_SHOWN, time).apply();
    }

    @Override
    public long getLastReviewTimeShown() {
        // 0: no review asked yet.
        return mPrefs.getLong(PREF_KEY_LAST_REVIEW_SHOWN, 0);
    }

    @Override
    public boolean isReviewGiven() {
        // false until setReviewGiven(true) has been called.
        return mPrefs.getBoolean(PREF_KEY_REVIEW_GIVEN, false);
    }

    @Override
    public void setReviewGiven(boolean response) {
        mPrefs.edit().putBoolean(PREF_KEY_REVIEW_GIVEN, response).apply();
    }
}
