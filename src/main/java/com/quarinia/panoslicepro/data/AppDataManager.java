/*
 * Acts as the app's single data entry point by forwarding each request to one of three injected
 * backends: server calls go to ApiHelper, local database reads and writes go to DbHelper, and
 * stored user settings go to PreferencesHelper. Server and database methods return the helper's
 * RxJava Observable unchanged, with no scheduler, retry or mapping added, so threading,
 * subscription and error handling belong to the caller. Preference accessors run synchronously and
 * return plain values. A few methods do more than forward one call: updateUserInfo writes several
 * preferences through this class's own setters, and changePassword and getProfile read the stored
 * access token themselves.
 */
package com.quarinia.panoslicepro.data;

import android.content.Context;

import com.google.gson.Gson;
import com.quarinia.panoslicepro.data.local.db.DbHelper;
import com.quarinia.panoslicepro.data.local.prefs.PreferencesHelper;
import com.quarinia.panoslicepro.data.model.api.BanerListResponse;
import com.quarinia.panoslicepro.data.model.api.ChangePasswordRequest;
import com.quarinia.panoslicepro.data.model.api.ChangePasswordResponse;
import com.quarinia.panoslicepro.data.model.api.ColorResponse;
import com.quarinia.panoslicepro.data.model.api.DeleteProjectResponse;
import com.quarinia.panoslicepro.data.model.api.FontResponse;
import com.quarinia.panoslicepro.data.model.api.GetProfileResponse;
import com.quarinia.panoslicepro.data.model.api.GradientResponse;
import com.quarinia.panoslicepro.data.model.api.LFPassword;
import com.quarinia.panoslicepro.data.model.api.LegacyForgotPasswordRequest;
import com.quarinia.panoslicepro.data.model.api.LegacySignUpRequest;
import com.quarinia.panoslicepro.data.model.api.LoginRequest;
import com.quarinia.panoslicepro.data.model.api.LoginResponse;
import com.quarinia.panoslicepro.data.model.api.MaskCategoryResponse;
import com.quarinia.panoslicepro.data.model.api.MaskResponse;
import com.quarinia.panoslicepro.data.model.api.OTPRequest;
import com.quarinia.panoslicepro.data.model.api.OTPResponse;
import com.quarinia.panoslicepro.data.model.api.PexelResponse;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateRequest;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.data.model.api.ProjectDataResponse;
import com.quarinia.panoslicepro.data.model.api.ProjectListResponse;
import com.quarinia.panoslicepro.data.model.api.ResendOTPResponse;
import com.quarinia.panoslicepro.data.model.api.StickerCategoryResponse;
import com.quarinia.panoslicepro.data.model.api.StickerResponse;
import com.quarinia.panoslicepro.data.model.api.SubscriptionRequest;
import com.quarinia.panoslicepro.data.model.api.SubscriptionResponse;
import com.quarinia.panoslicepro.data.model.api.TemplateCategoryResponse;
import com.quarinia.panoslicepro.data.model.api.TemplateListResponse;
import com.quarinia.panoslicepro.data.model.api.TemplateMessageResponse;
import com.quarinia.panoslicepro.data.model.api.TemplatePlatformResponse;
import com.quarinia.panoslicepro.data.model.api.TextureResponse;
import com.quarinia.panoslicepro.data.model.api.UpdateProfileRequest;
import com.quarinia.panoslicepro.data.model.api.UpdateProfileResponse;
import com.quarinia.panoslicepro.data.model.api.UploadFileResponse;
import com.quarinia.panoslicepro.data.model.db.FileEntity;
import com.quarinia.panoslicepro.data.model.db.FontResponseData;
import com.quarinia.panoslicepro.data.model.db.MaskResponseData;
import com.quarinia.panoslicepro.data.model.db.ProjectEntity;
import com.quarinia.panoslicepro.data.model.db.RecentBackgroundEntity;
import com.quarinia.panoslicepro.data.model.db.StickerResponseData;
import com.quarinia.panoslicepro.data.model.db.UndoEntity;
import com.quarinia.panoslicepro.data.model.db.UndoRedoEntity;
import com.quarinia.panoslicepro.data.remote.ApiHelper;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MultipartBody;

/**
 * Scoped as a singleton, so within the dependency graph that injects it every consumer shares one
 * instance and therefore the same database, preference store and API client.
 */
@Singleton
public class AppDataManager implements DataManager {

    private static final String TAG = "AppDataManager";

    /**
     * The three backends are final and assigned once in the constructor, so an instance cannot
     * switch to a different database, preference store or API client after injection.
     */
    private final DbHelper mDbHelper;
    private final PreferencesHelper mPreferencesHelper;
    private final ApiHelper mApiHelper;
    private final Gson mGson;
    private final Context mContext;

    /**
     * Built by the injector, which supplies all five dependencies; the constructor only stores
     * references and does no I/O, so nothing is fetched or read until a method is called.
     */
    @Inject
    public AppDataManager(Context context, DbHelper dbHelper, PreferencesHelper preferencesHelper, ApiHelper mApiHelper, Gson mGson) {
        this.mContext = context;
        this.mDbHelper = dbHelper;
        this.mPreferencesHelper = preferencesHelper;
        this.mApiHelper = mApiHelper;
        this.mGson = mGson;
    }


    /**
     * Fetches the sticker catalogue from the server; getAllStickers further down instead reads the
     * copies kept in the local database. The two names differ by a single letter, so check which
     * source a caller needs before changing either one.
     */
    @Override
    public Observable<StickerResponse> getAllSticker() {
        return mApiHelper.getAllSticker();
    }

    @Override
    public Observable<StickerCategoryResponse> getSpecificSticker(StickerCategoryResponse stickerCategoryResponse) {
        return mApiHelper.getSpecificSticker(stickerCategoryResponse);
    }

    /**
     * Server source for masks; getAllMasks further down reads the local database copy, with the
     * same one-letter difference in name as the sticker pair.
     */
    @Override
    public Observable<MaskResponse> getAllMask() {
        return mApiHelper.getAllMask();
    }

    @Override
    public Observable<MaskCategoryResponse> getSpecificMask(MaskCategoryResponse maskCategoryResponse) {
        return mApiHelper.getSpecificMask(maskCategoryResponse);
    }

    @Override
    public Observable<TextureResponse> getAllTexture() {
        return mApiHelper.getAllTexture();
    }

    @Override
    public Observable<ColorResponse> getColor() {
        return mApiHelper.getColor();

    }

    @Override
    public Observable<GradientResponse> getGradient() {
        return mApiHelper.getGradient();

    }

    /**
     * Nothing is cached in this class; each call asks PreferencesHelper again, so the value
     * returned is whatever the preference store currently holds after setAccessToken or
     * updateUserInfo.
     */
    @Override
    public String getAccessToken() {
        return mPreferencesHelper.getAccessToken();
    }

    @Override
    public void setAccessToken(String accessToken) {
        mPreferencesHelper.setAccessToken(accessToken);
    }

    @Override
    public String getCurrentUserEmail() {
        return mPreferencesHelper.getCurrentUserEmail();
    }

    @Override
    public void setCurrentUserEmail(String email) {
        mPreferencesHelper.setCurrentUserEmail(email);
    }

    /**
     * Returns a boxed Long, so a caller that unboxes it into a primitive long gets a
     * NullPointerException if the preference helper returns null.
     */
    @Override
    public Long getCurrentUserId() {
        return mPreferencesHelper.getCurrentUserId();
    }

    @Override
    public void setCurrentUserId(Long userId) {
        mPreferencesHelper.setCurrentUserId(userId);
    }

    @Override
    public void updateApiHeader(Long userId, String accessToken) {

    }

    /**
     * The setter below takes a LoggedInMode while this getter returns an int, so the conversion
     * between the two lives in PreferencesHelper, not here; compare against the stored int form
     * when reading it back.
     */
    @Override
    public int getCurrentUserLoggedInMode() {
        return mPreferencesHelper.getCurrentUserLoggedInMode();
    }

    @Override
    public void setCurrentUserLoggedInMode(LoggedInMode mode) {
        mPreferencesHelper.setCurrentUserLoggedInMode(mode);
    }

    @Override
    public String getCurrentUserName() {
        return mPreferencesHelper.getCurrentUserName();
    }

    @Override
    public void setCurrentUserName(String userName) {
        mPreferencesHelper.setCurrentUserName(userName);
    }

    @Override
    public String getCurrentUserProfilePicUrl() {
        return mPreferencesHelper.getCurrentUserProfilePicUrl();
    }

    @Override
    public void setCurrentUserProfilePicUrl(String profilePicUrl) {
        mPreferencesHelper.setCurrentUserProfilePicUrl(profilePicUrl);
    }

    @Override
    public void setUserAsLoggedOut() {

    }

    /**
     * Saves the whole signed-in profile in one call by going through this class's own setters in a
     * fixed order: token, id, login mode, name, email, then the picture path stored as the profile
     * picture URL. Each write is separate, so if one throws, the earlier values stay saved and the
     * later ones are never written.
     */
    @Override
    public void updateUserInfo(
            String accessToken,
            Long userId,
            LoggedInMode loggedInMode,
            String userName,
            String email,
            String profilePicPath) {
        setAccessToken(accessToken);
        setCurrentUserId(userId);
        setCurrentUserLoggedInMode(loggedInMode);
        setCurrentUserName(userName);
        setCurrentUserEmail(email);
        setCurrentUserProfilePicUrl(profilePicPath);
    }

    @Override
    public void setUserVerificationStatus(boolean isVerified) {
        mPreferencesHelper.setUserVerificationStatus(isVerified);
    }

    @Override
    public boolean isUserVerified() {
        return mPreferencesHelper.isUserVerified();
    }

    @Override
    public boolean isPaidUser() {
        return mPreferencesHelper.isPaidUser();
    }

    @Override
    public void setIsPaidUser(boolean isPaidUser) {
        mPreferencesHelper.setIsPaidUser(isPaidUser);
    }

    /**
     * This class only reads and writes the free project count; it does not decrement it or relate
     * it to isPaidUser.
     */
    @Override
    public int getNumberOfFreeProjects() {
        return mPreferencesHelper.getNumberOfFreeProjects();
    }

    @Override
    public void setFreeProjects(int numOfFreeProject) {
        mPreferencesHelper.setFreeProjects(numOfFreeProject);
    }

    @Override
    public long getLastCheckTime() {
        return mPreferencesHelper.getLastCheckTime();
    }

    @Override
    public void setLastCheckTime(long time) {
        mPreferencesHelper.setLastCheckTime(time);
    }

    @Override
    public void setLastShownReview(long time) {
        mPreferencesHelper.setLastShownReview(time);
    }

    @Override
    public long getLastReviewTimeShown() {
        return mPreferencesHelper.getLastReviewTimeShown();
    }

    @Override
    public boolean isReviewGiven() {
        return mPreferencesHelper.isReviewGiven();
    }

    @Override
    public void setReviewGiven(boolean response) {
        mPreferencesHelper.setReviewGiven(response);
    }

    ///////////////Font////////////////////////

    @Override
    public Observable<List<FontResponseData>> getAllFonts() {
        return mDbHelper.getAllFonts();
    }

    /**
     * Inserts one font record per call; the emitted Boolean comes from DbHelper.
     */
    @Override
    public Observable<Boolean> insertFonts(FontResponseData fontResponseData) {
       return mDbHelper.insertFonts(fontResponseData);
    }

    /**
     * Sign-up emits the same LoginResponse type as the three sign-in calls below, so one handler
     * can process any of them. Nothing is saved to preferences here; storing the token and profile
     * from the response is left to the caller, for example through updateUserInfo.
     */
    @Override
    public Observable<LoginResponse> legacySignUp(LegacySignUpRequest request) {
        return mApiHelper.legacySignUp(request);
    }

    /**
     * Each sign-in provider has its own request type nested in LoginRequest, which selects the
     * matching API helper call.
     */
    @Override
    public Observable<LoginResponse> legacySignIn(LoginRequest.LegacyLoginRequest request) {
        return mApiHelper.legacySignIn(request);
    }

    @Override
    public Observable<LoginResponse> googleSignIn(LoginRequest.GoogleLoginRequest request) {
        return mApiHelper.googleSignIn(request);
    }

    @Override
    public Observable<LoginResponse> facebookSignIn(LoginRequest.FacebookLoginRequest request) {
        return mApiHelper.facebookSignIn(request);
    }

    @Override
    public Observable<LFPassword> legacyForgotPassword(LegacyForgotPasswordRequest request) {
        return mApiHelper.legacyForgotPassword(request);
    }

    /**
     * Both Pexels calls use PexelResponse as the request as well as the emitted result; the
     * caller's object is passed through unchanged.
     */
    @Override
    public Observable<PexelResponse> getPexelCurated(PexelResponse request) {
        return mApiHelper.getPexelCurated(request);
    }

    @Override
    public Observable<PexelResponse> getPexelSearch(PexelResponse request) {
        return mApiHelper.getPexelSearch(request);
    }

    /**
     * Authorization is taken as an argument here, unlike changePassword and getProfile, so the
     * caller decides which token is sent. createProject and updateProject both emit
     * ProjectDataResponse.
     */
    @Override
    public Observable<ProjectDataResponse> createProject(String authorization, ProjectCreateRequest createProjectRequest) {
        return mApiHelper.createProject(authorization, createProjectRequest);
    }

    /**
     * The multipart part must be fully built by the caller; this method adds no fields or headers
     * of its own.
     */
    @Override
    public Observable<UploadFileResponse> uploadImage(String authorization, MultipartBody.Part file) {
        return mApiHelper.uploadImage(authorization, file);
    }

    @Override
    public Observable<ProjectListResponse> getProjectList(String authorization) {
        return mApiHelper.getProjectList(authorization);
    }

    @Override
    public Observable<ProjectListResponse> getProjectListForPage(String authorization, int page) {
        // The page number goes to the API helper as given, with no bounds check here, so zero or
        // negative values reach the helper unchanged.
        return mApiHelper.getProjectListForPage(authorization, page);
    }

    /**
     * Argument order is project id first, then authorization, matching updateProject and
     * deleteProject but reversed from createProject; swapping them is easy to miss because the
     * types differ.
     */
    @Override
    public Observable<ProjectCreateResponse> getSingleProject(long projectId, String authorization) {
        return mApiHelper.getSingleProject(projectId, authorization);
    }

    @Override
    public Observable<ProjectDataResponse> updateProject(long projectId, String authorization, ProjectCreateRequest createProjectRequest) {
        return mApiHelper.updateProject(projectId, authorization, createProjectRequest);
    }

    @Override
    public Observable<DeleteProjectResponse> deleteProject(long projectId, String authorization) {
        return mApiHelper.deleteProject(projectId, authorization);
    }

    /**
     * delete, insert and update are overloaded for ProjectEntity, FileEntity and UndoEntity, and
     * delete also for UndoRedoEntity; Java picks the overload from the argument's compile-time
     * type, so a bare null argument will not compile without a cast. UndoRedoEntity instead uses
     * insertUndoRedo and updateUndoRedo for writes.
     */
    @Override
    public Observable<Boolean> delete(ProjectEntity projectEntity) {
        return mDbHelper.delete(projectEntity);
    }

    @Override
    public Observable<Boolean> insert(ProjectEntity projectEntity) {
        return mDbHelper.insert(projectEntity);
    }

    @Override
    public Observable<Boolean> update(ProjectEntity projectEntity) {
        return mDbHelper.update(projectEntity);
    }

    @Override
    public Observable<BanerListResponse> getBanner() {
        return mApiHelper.getBanner();
    }

    @Override
    public Observable<UpdateProfileResponse> updateProfile(String accessToken, UpdateProfileRequest updateProfileRequest) {
        return mApiHelper.updateProfile(accessToken,updateProfileRequest);
    }

    /**
     * The accessToken argument is not forwarded; the request carries the token returned by
     * getAccessToken, which is the one held in preferences at call time.
     */
    @Override
    public Observable<ChangePasswordResponse> changePassword(String accessToken, ChangePasswordRequest changePassword) {
        return mApiHelper.changePassword(getAccessToken(),changePassword);
    }

    /**
     * As with changePassword, the token sent is the stored one from getAccessToken, not the
     * accessToken argument.
     */
    @Override
    public Observable<GetProfileResponse> getProfile(String accessToken) {
        return mApiHelper.getProfile(getAccessToken());
    }

    /**
     * Server font list; compare getAllFonts above, which reads the local database.
     */
    @Override
    public Observable<FontResponse> getFonts() {
        return mApiHelper.getFonts();
    }

    @Override
    public Observable<OTPResponse> verifyOTP(String accessToken, OTPRequest otpRequest) {
        return mApiHelper.verifyOTP(accessToken,otpRequest);
    }

    @Override
    public Observable<ResendOTPResponse> resendOTP(String accessToken) {
        return mApiHelper.resendOTP(accessToken);
    }

    /**
     * postSubscriptionToServer and putSubscriptionToServer accept the same arguments and emit the
     * same response type; which one applies is decided by the caller.
     */
    @Override
    public Observable<SubscriptionResponse> postSubscriptionToServer(String accessToken, SubscriptionRequest
            subscriptionRequest) {
        return mApiHelper.postSubscriptionToServer(accessToken, subscriptionRequest);
    }

    @Override
    public Observable<SubscriptionResponse> putSubscriptionToServer(String accessToken, SubscriptionRequest
            subscriptionRequest) {
        return mApiHelper.putSubscriptionToServer(accessToken, subscriptionRequest);
    }

    @Override
    public Observable<SubscriptionResponse> getSubscriptionToServer(String accessToken){
        return mApiHelper.getSubscriptionToServer(accessToken);
    }

    /**
     * The later template calls take platform, category and aspect ratio as plain strings; this
     * class does not check them against what this call or getCategoriesForPlatform returned.
     */
    @Override
    public Observable<TemplatePlatformResponse> getAllTemplatePlatformType(String accessToken) {
        return mApiHelper.getAllTemplatePlatformType(accessToken);
    }

    @Override
    public Observable<TemplateCategoryResponse> getCategoriesForPlatform(String accessToken, String platform) {
        return mApiHelper.getCategoriesForPlatform(accessToken, platform);
    }

    @Override
    public Observable<TemplateListResponse> getAllTemplateForPlatformCategory(String accessToken, String platform, String category,String aspectRatio) {
        return mApiHelper.getAllTemplateForPlatformCategory(accessToken, platform, category,aspectRatio);
    }

    /**
     * Two overloads exist, with and without an aspect ratio, and the paged variants below follow
     * the same split; each forwards to the matching API helper overload.
     */
    @Override
    public Observable<TemplateListResponse> getAllFavouriteTemplate(String accessToken, String aspectRatio) {
        return mApiHelper.getAllFavouriteTemplate(accessToken,aspectRatio);
    }

    @Override
    public Observable<TemplateListResponse> getAllFavouriteTemplate(String accessToken) {
        return mApiHelper.getAllFavouriteTemplate(accessToken);
    }


    @Override
    public Observable<TemplateListResponse> getAllTemplateForPlatformCategoryForPage(String accessToken, String platform, String category,int page, String aspectRatio) {
        return mApiHelper.getAllTemplateForPlatformCategoryForPage(accessToken, platform, category,page,aspectRatio);
    }

    @Override
    public Observable<TemplateListResponse> getAllFavouriteTemplateForPage(String accessToken, int page,String aspectRatio) {
        return mApiHelper.getAllFavouriteTemplateForPage(accessToken, page,aspectRatio);
    }

    @Override
    public Observable<TemplateListResponse> getAllFavouriteTemplateForPage(String accessToken, int page) {
        return mApiHelper.getAllFavouriteTemplateForPage(accessToken, page);
    }

    /**
     * Adding and removing a favourite both identify the template only by its id and emit a
     * TemplateMessageResponse.
     */
    @Override
    public Observable<TemplateMessageResponse> addTemplateAsFavourite(String accessToken, long templateId) {
        return mApiHelper.addTemplateAsFavourite(accessToken,templateId);
    }

    @Override
    public Observable<TemplateMessageResponse> removeTemplateAsFavourite(String accessToken, long templateId) {
        return mApiHelper.removeTemplateAsFavourite(accessToken,templateId);
    }

    @Override
    public Observable<List<ProjectEntity>> returnAllProject() {
        return mDbHelper.returnAllProject();
    }

    /**
     * Returns a plain List rather than an Observable, so whatever work DbHelper does to produce it
     * runs on the caller's thread before this method returns.
     */
    @Override
    public List<ProjectEntity> returnLocalProjectData() {
        return mDbHelper.returnLocalProjectData();
    }

    @Override
    public Observable<ProjectEntity> returnProjectEntity(long projectId) {
        return mDbHelper.returnProjectEntity(projectId);
    }

    @Override
    public Observable<Boolean> delete(FileEntity entity) {
        return mDbHelper.delete(entity);
    }

    @Override
    public Observable<Boolean> insert(FileEntity entity) {
        return mDbHelper.insert(entity);
    }

    @Override
    public Observable<Boolean> update(FileEntity entity) {
        return mDbHelper.update(entity);
    }

    /**
     * Removes file records by the owning project's id rather than by entity; the project row
     * itself is left to the delete methods for ProjectEntity.
     */
    @Override
    public Observable<Boolean> deleteAllFilesForProject(long id) {
        return mDbHelper.deleteAllFilesForProject(id);
    }

    /**
     * Only the id comes from the caller; the other three ProjectEntity constructor arguments are
     * fixed literals, and the entity goes to the same DbHelper delete used for full ProjectEntity
     * objects.
     */
    @Override
    public Observable<Boolean> deleteProjectWithId(long projectId) {
        return mDbHelper.delete(new ProjectEntity(projectId, "{}", "", "normal_project"));
    }

    @Override
    public Observable<Boolean> delete(UndoRedoEntity entity) {
       return mDbHelper.delete(entity);
    }

    @Override
    public Observable<List<FileEntity>> getAllFilesForTheProject(long id) {
        return mDbHelper.getAllFilesForTheProject(id);
    }

    /**
     * Emits a count rather than the records, so callers can test whether fonts are already stored
     * locally without loading them; stickers and masks have matching count methods.
     */
    @Override
    public Observable<Integer> returnFontCount() {
       return mDbHelper.returnFontCount();
    }

    @Override
    public Observable<Boolean> insertUndoRedo(UndoRedoEntity undoRedoEntity) {
        return mDbHelper.insertUndoRedo(undoRedoEntity);
    }

    @Override
    public Observable<Boolean> updateUndoRedo(UndoRedoEntity undoRedoEntity) {
       return mDbHelper.updateUndoRedo(undoRedoEntity);
    }

    @Override
    public Observable<UndoRedoEntity> getUndoRedo(long id) {
        return mDbHelper.getUndoRedo(id);
    }

    /**
     * Local database copy of stickers; getAllSticker above fetches from the server.
     */
    @Override
    public Observable<List<StickerResponseData>> getAllStickers() {
        return mDbHelper.getAllStickers();
    }

    @Override
    public Observable<Boolean> insertStickers(StickerResponseData stickerResponseData) {
        return mDbHelper.insertStickers(stickerResponseData);
    }

    @Override
    public Observable<Integer> returnStickerCount() {
        return mDbHelper.returnStickerCount();
    }

    /**
     * Local database copy of masks; getAllMask above fetches from the server.
     */
    @Override
    public Observable<List<MaskResponseData>> getAllMasks() {
        return mDbHelper.getAllMasks();
    }

    @Override
    public Observable<Boolean> insertMasks(MaskResponseData maskResponseData) {
        return mDbHelper.insertMasks(maskResponseData);
    }

    @Override
    public Observable<Integer> returnMaskCount() {
        return mDbHelper.returnMaskCount();
    }

    @Override
    public Observable<Boolean> isProjectPresent(long id) {
        return mDbHelper.isProjectPresent(id);
    }

    @Override
    public Observable<Boolean> delete(UndoEntity undoEntity) {
        return mDbHelper.delete(undoEntity);
    }

    @Override
    public Observable<Boolean> insert(UndoEntity undoEntity) {
        return mDbHelper.insert(undoEntity);
    }

    @Override
    public Observable<Boolean> update(UndoEntity undoEntity) {
        return mDbHelper.update(undoEntity);
    }

    /**
     * Emits all UndoEntity rows for one project as a list, keyed by project id rather than by
     * entity id.
     */
    @Override
    public Observable<List<UndoEntity>> returnEntity(long projectId) {
        return mDbHelper.returnEntity(projectId);
    }

    /**
     * Emits an Integer, unlike the Boolean of the other delete methods; its meaning comes from
     * DbHelper.
     */
    @Override
    public Observable<Integer> deleteUndoEntity(long projectId) {
        return mDbHelper.deleteUndoEntity(projectId);
    }

    /**
     * Recent backgrounds have dedicated insert, update, get and delete methods instead of sharing
     * the overloaded delete, insert and update names used for other entities.
     */
    @Override
    public Observable<Boolean> insertRecentBackground(RecentBackgroundEntity backgroundEntity) {
       return mDbHelper.insertRecentBackground(backgroundEntity);
    }

    @Override
    public Observable<Boolean> updateRecentBackground(RecentBackgroundEntity backgroundEntity) {
        return mDbHelper.updateRecentBackground(backgroundEntity);
    }

    @Override
    public Observable<RecentBackgroundEntity> getRecentBackground(long id) {
        return mDbHelper.getRecentBackground(id);
    }

    @Override
    public Observable<Boolean> deleteRecentBackground(RecentBackgroundEntity backgroundEntity) {
        return mDbHelper.deleteRecentBackground(backgroundEntity);
    }

    @Override
    public PexelResponse getPhotos() {
        return null;
    }

    @Override
    public PexelResponse.PexelData getPhotos(String query) {
        return null;
    }

    @Override
    public void setPhotos(String query) {

    }

    @Override
    public void setPage(int page) {

    }

    @Override
    public void setPhotos(PexelResponse pexelResponse) {

    }
}
