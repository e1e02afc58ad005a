/*
 * Retrofit declaration of every HTTP call the data layer makes, each returning an RxJava
 * Observable of a parsed response. Paths starting with "api/" belong to the app's server, while
 * "curated" and "search" belong to Pexels, so each group only works with a Retrofit instance built
 * on the matching base URL. Calls for content and sign-in carry no token, and calls for projects,
 * profile, OTP, subscription, templates and favourites take it as a header argument. Path values
 * are URL-encoded by Retrofit, and a null @Query value leaves that parameter out of the URL.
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

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit paths of the app's API (relative to the app base URL) and of Pexels (curated and
 * search, relative to the Pexels base URL). The access token goes unchanged in the Authorization
 * header; a null token sends no header.
 */
public interface APIInterface {

    /**
     * Returns the full sticker set; getSpecificSticker narrows it to one category named in the
     * path.
     */
    @GET("api/stickers")
    Observable<StickerResponse> getAllSticker();

    @GET("api/stickers/{category}")
    Observable<StickerCategoryResponse> getSpecificSticker(@Path("category") String category);

    /**
     * Masks follow the same pattern as stickers: one list call and one per-category call.
     */
    @GET("api/masks")
    Observable<MaskResponse> getAllMask();

    @GET("api/masks/{category}")
    Observable<MaskCategoryResponse> getSpecificMask(@Path("category") String category);

    /**
     * The texture, colour and gradient lists need no token.
     */
    @GET("api/textures")
    Observable<TextureResponse> getAllTexture();

    @GET("api/colors")
    Observable<ColorResponse> getColor();

    @GET("api/gradients")
    Observable<GradientResponse> getGradient();

    /**
     * The four sign-in calls and registration send only a body; each answers with a LoginResponse.
     */
    @POST("api/register")
    Observable<LoginResponse> legacySignUp(@Body LegacySignUpRequest request);

    @POST("api/login")
    Observable<LoginResponse> legacySignIn(@Body LoginRequest.LegacyLoginRequest request);

    @POST("api/login/google")
    Observable<LoginResponse> googleSignIn(@Body LoginRequest.GoogleLoginRequest request);

    @POST("api/login/facebook")
    Observable<LoginResponse> facebookSignIn(@Body LoginRequest.FacebookLoginRequest request);

    /**
     * The forgot-password call also sends no token and returns an LFPassword.
     */
    @POST("api/password/forgot")
    Observable<LFPassword> legacyForgotPassword(@Body LegacyForgotPasswordRequest request);

    /**
     * This relative path has no "api/" prefix, so it resolves against the Pexels base URL.
     * per_page and page are always sent because ints cannot be null.
     */
    @GET("curated")
    Observable<PexelResponse> getPexelCurated(@Query("per_page") int perPage, @Query("page") int page);

    /**
     * Retrofit encodes the search text, so spaces and symbols in the query are safe to pass as
     * typed.
     */
    @GET("search")
    Observable<PexelResponse> getPexelSearch(@Query("query") String query, @Query("per_page") int perPage, @Query("page") int page);

    /**
     * Creating and updating a project both send a ProjectCreateRequest body; the answer is a
     * ProjectDataResponse.
     */
    @POST("api/projects")
    Observable<ProjectDataResponse> createProject(@Header("Authorization") String authToken, @Body ProjectCreateRequest request);

    @Multipart
    @POST("api/upload")
    Observable<UploadFileResponse> uploadImage(@Header("Authorization") String authToken, @Part MultipartBody.Part part);

    /**
     * Unlike getProjectListForPage below, this sends no page parameter, so the page depends on the
     * server's default.
     */
    @GET("api/projects")
    Observable<ProjectListResponse> getProjectList(@Header("Authorization") String authToken);

    @GET("api/projects")
    Observable<ProjectListResponse> getProjectListForPage(@Header("Authorization") String authToken, @Query("page") int page);

    /**
     * In the project calls the id comes before the token, unlike the template calls where the
     * token comes first.
     */
    @GET("api/projects/{id}")
    Observable<ProjectCreateResponse> getSingleProject(@Path("id") long projectId, @Header("Authorization") String authToken);

    @PUT("api/projects/{id}")
    Observable<ProjectDataResponse> updateProject(@Path("id") long projectId, @Header("Authorization") String authToken, @Body ProjectCreateRequest request);

    /**
     * Same path as the fetch and update calls, told apart only by the HTTP verb.
     */
    @DELETE("api/projects/{id}")
    Observable<DeleteProjectResponse> deleteProject(@Path("id") long projectId, @Header("Authorization") String authToken);

    /**
     * Banners and fonts are fetched without a token.
     */
    @GET("api/banners")
    Observable<BanerListResponse> getBanner();

    /**
     * updateProfile and getProfile share the "api/profile" path and differ by verb and body.
     */
    @PUT("api/profile")
    Observable<UpdateProfileResponse> updateProfile(@Header("Authorization") String authToken, @Body UpdateProfileRequest request);

    @POST("api/password/change")
    Observable<ChangePasswordResponse> changePassword(@Header("Authorization") String authToken, @Body ChangePasswordRequest request);

    @GET("api/profile")
    Observable<GetProfileResponse> getProfile(@Header("Authorization") String authToken);

    @GET("api/fonts")
    Observable<FontResponse> getFonts();

    /**
     * The token sent here comes from sign-in, and the OTP body is checked against it.
     */
    @POST("api/otp/verify")
    Observable<OTPResponse> verifyOTP(@Header("Authorization") String token, @Body OTPRequest otpRequest);

    /**
     * Sends no body; only the token names whose code to resend.
     */
    @POST("api/otp/resend")
    Observable<ResendOTPResponse> resendOTP(@Header("Authorization") String token);

    /**
     * POST, PUT and GET share one path, so only the verb selects which subscription action runs.
     */
    @POST("api/subscription")
    Observable<SubscriptionResponse> postSubscriptionToServer(@Header("Authorization") String token, @Body SubscriptionRequest subscriptionRequest);

    @PUT("api/subscription")
    Observable<SubscriptionResponse> putSubscriptionToServer(@Header("Authorization") String token, @Body SubscriptionRequest subscriptionRequest);

    @GET("api/subscription")
    Observable<SubscriptionResponse> getSubscriptionToServer(@Header("Authorization") String token);

    @GET("api/platforms")
    Observable<TemplatePlatformResponse> getAllTemplatePlatformType(@Header("Authorization") String token);

    /**
     * The platform string becomes a path segment; use the values returned by
     * getAllTemplatePlatformType.
     */
    @GET("api/platforms/{platform}/categories")
    Observable<TemplateCategoryResponse> getCategoriesForPlatform(@Header("Authorization") String token, @Path("platform") String platType);

    /** The last argument filters by aspect ratio (a word the ratio value contains, any case). */
    @GET("api/templates/{platform}/{category}")
    Observable<TemplateListResponse> getAllTemplateForPlatformCategory(@Header("Authorization") String token, @Path("platform") String platform, @Path("category") String category, @Query("aspect_ratio") String aspectRatio);

    /**
     * A null aspectRatio drops the filter and behaves like the token-only overload further down.
     */
    @GET("api/favourites")
    Observable<TemplateListResponse> getAllFavouriteTemplate(@Header("Authorization") String token, @Query("aspect_ratio") String aspectRatio);

    /** Argument order as AppApiHelper forwards it: token, platform, category, page, aspect ratio (Retrofit wants paths first). */
    @GET("api/templates/{platform}/{category}")
    Observable<TemplateListResponse> getAllTemplateForPlatformCategoryForPage(@Header("Authorization") String token, @Path("platform") String platform, @Path("category") String category, @Query("page") int page, @Query("aspect_ratio") String aspectRatio);

    /**
     * Paged form of the aspect-ratio favourites call; page is always sent.
     */
    @GET("api/favourites")
    Observable<TemplateListResponse> getAllFavouriteTemplateForPage(@Header("Authorization") String token, @Query("page") int page, @Query("aspect_ratio") String aspectRatio);

    /**
     * Java overloads that share a name are fine here, since Retrofit reads each method's own
     * annotations.
     */
    @GET("api/favourites")
    Observable<TemplateListResponse> getAllFavouriteTemplate(@Header("Authorization") String token);

    @GET("api/favourites")
    Observable<TemplateListResponse> getAllFavouriteTemplateForPage(@Header("Authorization") String token, @Query("page") int page);

    /**
     * Adding and removing a favourite use the same path, and the template id alone picks the item;
     * neither call sends a body.
     */
    @POST("api/favourites/{id}")
    Observable<TemplateMessageResponse> addTemplateAsFavourite(@Header("Authorization") String token, @Path("id") long templateId);

    @DELETE("api/favourites/{id}")
    Observable<TemplateMessageResponse> removeTemplateAsFavourite(@Header("Authorization") String token, @Path("id") long templateId);
}
