/*
 * Contract for the network layer that the rest of the app calls instead of Retrofit directly. It
 * mirrors APIInterface almost name for name, but a few calls take whole response objects where the
 * Retrofit methods take plain strings or numbers, so an implementation has to turn those objects
 * into path and query values. Methods with a token argument expect it in the exact form the
 * Authorization header should carry.
 */
package com.quarinia.panoslicepro.data.remote;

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

import io.reactivex.Observable;

import okhttp3.MultipartBody;

/**
 * The app's REST calls and the Pexels calls. Each returns a cold Observable: the request is sent
 * when it is subscribed.
 */
public interface ApiHelper {

    /**
     * Needs no token. Each emission is the parsed body of one request.
     */
    Observable<StickerResponse> getAllSticker();

    /**
     * Takes a StickerCategoryResponse, while the Retrofit call it matches takes the category
     * string placed in the path.
     */
    Observable<StickerCategoryResponse> getSpecificSticker(StickerCategoryResponse response);

    Observable<MaskResponse> getAllMask();

    /**
     * Likewise takes a MaskCategoryResponse rather than the category string that the mask path
     * needs.
     */
    Observable<MaskCategoryResponse> getSpecificMask(MaskCategoryResponse response);

    Observable<TextureResponse> getAllTexture();

    Observable<ColorResponse> getColor();

    Observable<GradientResponse> getGradient();

    /**
     * Registration and the three sign-in flows need no token and all yield a LoginResponse.
     */
    Observable<LoginResponse> legacySignUp(LegacySignUpRequest request);

    Observable<LoginResponse> legacySignIn(LoginRequest.LegacyLoginRequest request);

    Observable<LoginResponse> googleSignIn(LoginRequest.GoogleLoginRequest request);

    Observable<LoginResponse> facebookSignIn(LoginRequest.FacebookLoginRequest request);

    Observable<LFPassword> legacyForgotPassword(LegacyForgotPasswordRequest request);

    /**
     * Both Pexels calls take a PexelResponse here, while the Retrofit methods take the page size,
     * page number and, for search, the query text as separate values.
     */
    Observable<PexelResponse> getPexelCurated(PexelResponse request);

    Observable<PexelResponse> getPexelSearch(PexelResponse request);

    /**
     * Token first, then body; the upload call below follows the same order.
     */
    Observable<ProjectDataResponse> createProject(String authToken, ProjectCreateRequest request);

    Observable<UploadFileResponse> uploadImage(String authToken, MultipartBody.Part part);

    Observable<ProjectListResponse> getProjectList(String authToken);

    /**
     * The page number goes out as a query parameter on the same path as getProjectList.
     */
    Observable<ProjectListResponse> getProjectListForPage(String authToken, int page);

    /**
     * In the single-project, update and delete calls the project id comes before the token,
     * matching APIInterface.
     */
    Observable<ProjectCreateResponse> getSingleProject(long projectId, String authToken);

    Observable<ProjectDataResponse> updateProject(long projectId, String authToken, ProjectCreateRequest request);

    Observable<DeleteProjectResponse> deleteProject(long projectId, String authToken);

    /**
     * Banners and fonts are the remaining calls that take no token.
     */
    Observable<BanerListResponse> getBanner();

    Observable<UpdateProfileResponse> updateProfile(String authToken, UpdateProfileRequest request);

    Observable<ChangePasswordResponse> changePassword(String authToken, ChangePasswordRequest request);

    Observable<GetProfileResponse> getProfile(String authToken);

    Observable<FontResponse> getFonts();

    /**
     * Verifying and resending an OTP both need the token from sign-in.
     */
    Observable<OTPResponse> verifyOTP(String token,OTPRequest otpRequest);

    Observable<ResendOTPResponse> resendOTP(String token);

    /**
     * Post, put and get for a subscription reach the same endpoint, each with the same token.
     */
    Observable<SubscriptionResponse> postSubscriptionToServer(String token, SubscriptionRequest subscriptionRequest);

    Observable<SubscriptionResponse> putSubscriptionToServer(String token, SubscriptionRequest subscriptionRequest);

    Observable<SubscriptionResponse> getSubscriptionToServer(String token);

    Observable<TemplatePlatformResponse> getAllTemplatePlatformType(String token);

    Observable<TemplateCategoryResponse> getCategoriesForPlatform(String token, String platType);

    /**
     * A null aspectRatio sends no aspect_ratio parameter, so every ratio comes back.
     */
    Observable<TemplateListResponse> getAllTemplateForPlatformCategory(String token, String platform, String category, String aspectRatio);

    Observable<TemplateListResponse> getAllFavouriteTemplate(String token, String aspectRatio);

    /**
     * Order is token, platform, category, page, aspect ratio, and implementations must forward it
     * unchanged.
     */
    Observable<TemplateListResponse> getAllTemplateForPlatformCategoryForPage(String token, String platform, String category, int page,String aspectRatio);

    Observable<TemplateListResponse> getAllFavouriteTemplateForPage(String token,int page ,String aspectRatio);

    /**
     * These two favourites overloads send no aspect-ratio filter at all.
     */
    Observable<TemplateListResponse> getAllFavouriteTemplate(String token);

    Observable<TemplateListResponse> getAllFavouriteTemplateForPage(String token, int page);

    /**
     * Both favourite toggles take the template's numeric id and answer with a
     * TemplateMessageResponse.
     */
    Observable<TemplateMessageResponse> addTemplateAsFavourite(String token, long templateId);

    Observable<TemplateMessageResponse> removeTemplateAsFavourite(String token, long templateId);
}
