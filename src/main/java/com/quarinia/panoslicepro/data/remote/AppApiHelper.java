/*
 * Builds and caches two Retrofit clients and routes each ApiHelper call through one of them,
 * returning RxJava Observables that the caller subscribes to. getRetrofitInstance serves the app's
 * own backend, using a Gson with custom deserializers for the content response types.
 * getRetrofitService serves the photo API, using a Gson that has only a Date adapter. Each client
 * is created lazily once, guarded by double-checked locking on its own lock object, and gets an
 * OkHttpClient from getRequestHeader with long timeouts and basic logging. Every API method makes
 * an APIInterface proxy from one of these and forwards its arguments, so tokens travel as explicit
 * parameters rather than through a client interceptor.
 */
package com.quarinia.panoslicepro.data.remote;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.quarinia.panoslicepro.data.converters.BanerResponseDeSerializer;
import com.quarinia.panoslicepro.data.converters.ColorDeserializer;
import com.quarinia.panoslicepro.data.converters.GradientDeserializer;
import com.quarinia.panoslicepro.data.converters.MaskCategoryDeSerializer;
import com.quarinia.panoslicepro.data.converters.MaskDeSerializer;
import com.quarinia.panoslicepro.data.converters.StickerCategoryDeSerializer;
import com.quarinia.panoslicepro.data.converters.StickerDeSerializer;
import com.quarinia.panoslicepro.data.converters.TemplateItemDeSerializer;
import com.quarinia.panoslicepro.data.converters.TextureDeSerializer;
import com.quarinia.panoslicepro.data.model.api.BanerListResponse;
import com.quarinia.panoslicepro.data.model.api.BanerResponse;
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
import com.quarinia.panoslicepro.data.model.api.TemplateItem;
import com.quarinia.panoslicepro.data.model.api.TemplateListResponse;
import com.quarinia.panoslicepro.data.model.api.TemplateMessageResponse;
import com.quarinia.panoslicepro.data.model.api.TemplatePlatformResponse;
import com.quarinia.panoslicepro.data.model.api.TextureResponse;
import com.quarinia.panoslicepro.data.model.api.UpdateProfileRequest;
import com.quarinia.panoslicepro.data.model.api.UpdateProfileResponse;
import com.quarinia.panoslicepro.data.model.api.UploadFileResponse;

import io.reactivex.Observable;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton scope means the injector hands out one instance within its scope, so the two cached
 * Retrofit fields below are shared by every caller in that scope.
 */
@Singleton
public class AppApiHelper implements ApiHelper {

    private ApiHeader mApiHeader;
    /**
     * Volatile so a thread that sees a non-null value on the unsynchronized fast path also sees a
     * fully built Retrofit; it is only written while holding clientLocker.
     */
    public volatile Retrofit mRetrofit;
    /**
     * Same publication rule as mRetrofit, but written only while holding mClientLocker.
     */
    public volatile Retrofit mRetrofitService;
    HttpLoggingInterceptor interceptor;
    /**
     * Guards first creation of mRetrofit; it is kept separate from mClientLocker so building one
     * client never blocks building the other.
     */
    private Object clientLocker = new Object();
    private Object mClientLocker = new Object();

    @Inject
    public AppApiHelper(ApiHeader mApiHeader) {
        this.mApiHeader = mApiHeader;
    }

    /**
     * Returns the backend Retrofit, creating it on first use. A new Gson is assembled on every
     * call, but only the one built by the thread that actually creates mRetrofit is used; later
     * calls discard theirs, so adapter changes only matter at first creation.
     */
    public Retrofit getRetrofitInstance() {

        final GsonBuilder gsonBuilder = new GsonBuilder();

        // Dates arrive as JSON numbers read as epoch milliseconds, e.g. 1500 becomes a Date 1.5
        // seconds after the epoch. A non-numeric string throws NumberFormatException, and an
        // object or array throws IllegalStateException from getAsJsonPrimitive, which fails the
        // whole response parse.
        gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context) throws JsonParseException {
                return new Date(json.getAsJsonPrimitive().getAsLong());
            }
        });

        // registerTypeAdapter matches the exact class only, so each deserializer replaces
        // reflective parsing for that type but not for its subclasses; registering the same type
        // twice keeps the last adapter.
        gsonBuilder.registerTypeAdapter(TextureResponse.class, new TextureDeSerializer());
        gsonBuilder.registerTypeAdapter(StickerResponse.class, new StickerDeSerializer());
        gsonBuilder.registerTypeAdapter(StickerCategoryResponse.class, new StickerCategoryDeSerializer());
        gsonBuilder.registerTypeAdapter(MaskResponse.class, new MaskDeSerializer());
        gsonBuilder.registerTypeAdapter(MaskCategoryResponse.class, new MaskCategoryDeSerializer());
        gsonBuilder.registerTypeAdapter(BanerResponse.class, new BanerResponseDeSerializer());
        gsonBuilder.registerTypeAdapter(TemplateItem.class, new TemplateItemDeSerializer());
        gsonBuilder.registerTypeAdapter(ColorResponse.class, new ColorDeserializer());
        gsonBuilder.registerTypeAdapter(GradientResponse.class, new GradientDeserializer());

        Gson gson = gsonBuilder.create();

        // Fast path without locking; after the first creation every call returns here.
        if (mRetrofit == null) {
            synchronized (clientLocker) {
                // Re-checked inside the lock because another thread may have finished building
                // between the outer check and acquiring the lock; without this, a second Retrofit
                // and client would be built and overwrite the first.
                if (mRetrofit != null) {
                    return mRetrofit;
                } else {
                    // The system property "panoslice.api.url" overrides the built-in base URL when
                    // set. Retrofit rejects a base URL whose path does not end in a slash, so any
                    // override with a path must end in "/". The RxJava2 adapter lets APIInterface
                    // return Observables, and the Gson converter applies the adapters registered
                    // above.
                    mRetrofit = new Retrofit.Builder()
                            .baseUrl(System.getProperty("panoslice.api.url", "https://api.app.example"))
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .client(getRequestHeader())
                            .build();

                    return mRetrofit;
                }
            }
        } else {
            return mRetrofit;
        }
    }


    /**
     * Same lazy, double-checked creation as getRetrofitInstance, but for the photo API. Its Gson
     * carries only the Date adapter, so the content deserializers used by the backend client do
     * not apply to responses parsed here.
     */
    public Retrofit getRetrofitService() {
        final GsonBuilder gsonBuilder = new GsonBuilder();

        gsonBuilder.registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context) throws JsonParseException {
                return new Date(json.getAsJsonPrimitive().getAsLong());
            }
        });

        Gson gson = gsonBuilder.create();

        // Unlocked fast path; volatile on mRetrofitService makes returning a non-null value here
        // consistent.
        if (mRetrofitService == null) {
            synchronized (mClientLocker) {
                // Second check under the lock, for the same race as in getRetrofitInstance.
                if (mRetrofitService != null) {
                    return mRetrofitService;
                }
                // The system property "panoslice.pexels.url" overrides the default. The default
                // ends in "/" after its path segment, which Retrofit needs so that relative
                // endpoint paths resolve under that segment.
                mRetrofitService = new Retrofit.Builder()
                        .baseUrl(System.getProperty("panoslice.pexels.url", "https://api.pexels.com/v1/"))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .client(getRequestHeader())
                        .build();
                return mRetrofitService;
            }
        } else {
            return mRetrofitService;
        }
    }


    /**
     * Builds a fresh OkHttpClient on each call. Each Retrofit calls this once at creation, so the
     * two Retrofits end up with separate clients and connection pools. It is static and reads no
     * instance state.
     */
    private static OkHttpClient getRequestHeader() {

        final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // This builder is never built, so its header interceptor is not used by the returned client.
        new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request newRequest = chain.request().newBuilder()
                        .header("Content-Type", "application/json")
                        .header("Accept", "application/json")
                        .build();
                return chain.proceed(newRequest);
            }
        });

        // BASIC logs the request method and URL and the response code, duration and size, but no
        // headers or bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Each five-minute timeout bounds one stage (connecting, or a single read or write that
        // makes no progress), not the total call time, so long uploads keep going as long as bytes
        // keep moving.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.MINUTES)
                .writeTimeout(5, TimeUnit.MINUTES)
                .readTimeout(5, TimeUnit.MINUTES)
                .addInterceptor(interceptor)
                .build();

        return httpClient;


    }

    /**
     * Each method makes a new APIInterface proxy on the cached Retrofit and returns its Observable
     * unsubscribed. The HTTP request runs only on subscription, and again on each new
     * subscription. With a body return type, non-2xx statuses arrive as onError.
     */
    @Override
    public Observable<StickerResponse> getAllSticker() {
        return getRetrofitInstance().create(APIInterface.class)
                .getAllSticker();
    }

    @Override
    public Observable<StickerCategoryResponse> getSpecificSticker(StickerCategoryResponse response) {
        // Only the category field of the argument is sent; a null argument throws
        // NullPointerException here, before any Observable exists.
        return getRetrofitInstance().create(APIInterface.class)
                .getSpecificSticker(response.getCategory());
    }

    @Override
    public Observable<MaskResponse> getAllMask() {
        return getRetrofitInstance().create(APIInterface.class).getAllMask();
    }

    @Override
    public Observable<MaskCategoryResponse> getSpecificMask(MaskCategoryResponse response) {
        return getRetrofitInstance().create(APIInterface.class)
                .getSpecificMask(response.getCategory());
    }

    @Override
    public Observable<TextureResponse> getAllTexture() {
        return getRetrofitInstance().create(APIInterface.class)
                .getAllTexture();
    }

    @Override
    public Observable<ColorResponse> getColor() {
        return getRetrofitInstance().create(APIInterface.class)
                .getColor();
    }

    @Override
    public Observable<GradientResponse> getGradient() {
        return getRetrofitInstance().create(APIInterface.class)
                .getGradient();
    }

    @Override
    public Observable<LoginResponse> legacySignUp(LegacySignUpRequest request) {
        return getRetrofitInstance().create(APIInterface.class)
                .legacySignUp(request);
    }

    @Override
    public Observable<LoginResponse> legacySignIn(LoginRequest.LegacyLoginRequest request) {
        // The proxy is held in a local so the debug log can sit between creating it and building
        // the call.
        APIInterface apiInterface = getRetrofitInstance().create(APIInterface.class);
        // Logged when the Observable is built, not when the request is sent or answered.
        Log.d("TAG", "legacySignIn");
        return apiInterface.legacySignIn(request);
    }

    @Override
    public Observable<LoginResponse> googleSignIn(LoginRequest.GoogleLoginRequest request) {
        return getRetrofitInstance().create(APIInterface.class)
                .googleSignIn(request);
    }

    @Override
    public Observable<LoginResponse> facebookSignIn(LoginRequest.FacebookLoginRequest request) {
        return getRetrofitInstance().create(APIInterface.class)
        .facebookSignIn(request);
    }

    @Override
    public Observable<LFPassword> legacyForgotPassword(LegacyForgotPasswordRequest request) {
        return getRetrofitInstance().create(APIInterface.class)
                .legacyForgotPassword(request);
    }

    @Override
    public Observable<PexelResponse> getPexelCurated(PexelResponse request) {
        // Goes to the photo-API Retrofit; the first argument is fixed at 52 whatever the request
        // holds, and only the page is read from it.
        return getRetrofitService().create(APIInterface.class)
                .getPexelCurated(52, request.getPage());
    }


    @Override
    public Observable<PexelResponse> getPexelSearch(PexelResponse request) {
        // The response type doubles as the request carrier here: query, perPage and page are read
        // from it and passed as the three endpoint arguments in that order.
        return getRetrofitService().create(APIInterface.class)
                .getPexelSearch(request.getQuery(), request.getPerPage(), request.getPage());

    }

    @Override
    public Observable<ProjectDataResponse> createProject(String authToken, ProjectCreateRequest request) {
        // The auth token is passed per call; this class adds no authorization header of its own.
        return getRetrofitInstance().create(APIInterface.class)
                .createProject(authToken, request);
    }

    @Override
    public Observable<UploadFileResponse> uploadImage(String authToken, MultipartBody.Part part) {
        return getRetrofitInstance().create(APIInterface.class)
                .uploadImage(authToken, part);
    }

    @Override
    public Observable<ProjectListResponse> getProjectList(String authToken) {
        return getRetrofitInstance().create(APIInterface.class)
                .getProjectList(authToken);
    }

    @Override
    public Observable<ProjectListResponse> getProjectListForPage(String authToken, int page) {
        // The page number is forwarded unchanged; no range or sign check happens here.
        return getRetrofitInstance().create(APIInterface.class)
                .getProjectListForPage(authToken, page);
    }

    @Override
    public Observable<ProjectCreateResponse> getSingleProject(long projectId, String authToken) {
        // Note the argument order is project id first, then token, unlike createProject, which
        // takes the token first.
        return getRetrofitInstance().create(APIInterface.class)
                .getSingleProject(projectId, authToken);
    }

    @Override
    public Observable<ProjectDataResponse> updateProject(long projectId, String authToken, ProjectCreateRequest request) {
        // Sends the full ProjectCreateRequest body for an existing project id; it goes through the
        // same backend client as createProject.
        return getRetrofitInstance().create(APIInterface.class)
                .updateProject(projectId, authToken, request);
    }

    @Override
    public Observable<DeleteProjectResponse> deleteProject(long projectId, String authToken) {
        // Deletion is keyed by project id and token only, with no request body.
        return getRetrofitInstance().create(APIInterface.class)
                .deleteProject(projectId, authToken);
    }

    @Override
    public Observable<BanerListResponse> getBanner() {
        // Its response is a BanerListResponse, but only BanerResponse has a custom deserializer
        // registered, so the list wrapper itself is parsed reflectively.
        return getRetrofitInstance().create(APIInterface.class)
                .getBanner();
    }

    @Override
    public Observable<UpdateProfileResponse> updateProfile(String authToken, UpdateProfileRequest request) {
        return getRetrofitInstance().create(APIInterface.class)
                .updateProfile(authToken, request);
    }

    @Override
    public Observable<ChangePasswordResponse> changePassword(String authToken, ChangePasswordRequest request) {
        return getRetrofitInstance().create(APIInterface.class)
                .changePassword(authToken, request);
    }

    @Override
    public Observable<GetProfileResponse> getProfile(String authToken) {
        return getRetrofitInstance().create(APIInterface.class)
                .getProfile(authToken);
    }

    @Override
    public Observable<FontResponse> getFonts() {
        return getRetrofitInstance().create(APIInterface.class)
                .getFonts();
    }

    @Override
    public Observable<OTPResponse> verifyOTP(String token,OTPRequest otpRequest) {
        // The token and OTP body go to the backend in that order, matching APIInterface.
        return getRetrofitInstance().create(APIInterface.class)
                .verifyOTP(token,otpRequest);
    }

    @Override
    public Observable<ResendOTPResponse> resendOTP(String token) {
        // Takes only the token, so the server has to identify the pending verification from it.
        return getRetrofitInstance().create(APIInterface.class)
                .resendOTP(token);
    }

    @Override
    public Observable<SubscriptionResponse> postSubscriptionToServer(String token, SubscriptionRequest subscriptionRequest) {
        // The post, put and get subscription calls all share the backend client and return the
        // same SubscriptionResponse type.
        return getRetrofitInstance().create(APIInterface.class)
                .postSubscriptionToServer(token, subscriptionRequest);
    }

    @Override
    public Observable<SubscriptionResponse> putSubscriptionToServer(String token, SubscriptionRequest subscriptionRequest) {
        return getRetrofitInstance().create(APIInterface.class)
                .putSubscriptionToServer(token, subscriptionRequest);
    }

    @Override
    public Observable<SubscriptionResponse> getSubscriptionToServer(String token) {
        return getRetrofitInstance().create(APIInterface.class)
                .getSubscriptionToServer(token);
    }

    @Override
    public Observable<TemplatePlatformResponse> getAllTemplatePlatformType(String token) {
        return getRetrofitInstance().create(APIInterface.class)
                .getAllTemplatePlatformType(token);
    }

    @Override
    public Observable<TemplateCategoryResponse> getCategoriesForPlatform(String token, String platType) {
        // platType is passed as given; no check against the values returned by
        // getAllTemplatePlatformType happens here.
        return getRetrofitInstance().create(APIInterface.class)
                .getCategoriesForPlatform(token,platType);
    }

    @Override
    public Observable<TemplateListResponse> getAllTemplateForPlatformCategory(String token, String platform, String category, String aspectRatio) {
        // The four filter values are forwarded positionally, so swapping platform and category
        // strings at a call site would not be caught at compile time.
        return getRetrofitInstance().create(APIInterface.class)
                .getAllTemplateForPlatformCategory(token, platform,category,aspectRatio);
    }

    @Override
    public Observable<TemplateListResponse> getAllFavouriteTemplate(String token, String aspectRatio) {
        return getRetrofitInstance().create(APIInterface.class)
                .getAllFavouriteTemplate(token, aspectRatio);
    }

    @Override
    public Observable<TemplateListResponse> getAllTemplateForPlatformCategoryForPage(String token, String platform, String category, int page,String aspectRatio) {
        // Page sits between category and aspectRatio, in the same order that APIInterface receives
        // it.
        return getRetrofitInstance().create(APIInterface.class)
                .getAllTemplateForPlatformCategoryForPage(token, platform,category,page,aspectRatio);
    }

    @Override
    public Observable<TemplateListResponse> getAllFavouriteTemplateForPage(String token,int page ,String aspectRatio) {
        // Arguments are forwarded as token, page, aspect ratio, which matches this method's own
        // parameter order. The aspect-ratio-only overload above has no page.
        return getRetrofitInstance().create(APIInterface.class)
                .getAllFavouriteTemplateForPage(token,page,aspectRatio);
    }

    @Override
    public Observable<TemplateListResponse> getAllFavouriteTemplate(String token) {
        // Token-only overload with no aspect-ratio filter; Java picks between this and the
        // two-string overload by argument count.
        return getRetrofitInstance().create(APIInterface.class)
                .getAllFavouriteTemplate(token);
    }

    @Override
    public Observable<TemplateListResponse> getAllFavouriteTemplateForPage(String token, int page) {
        // Paged counterpart of the token-only overload, also without aspect ratio.
        return getRetrofitInstance().create(APIInterface.class)
                .getAllFavouriteTemplateForPage(token,page);
    }

    @Override
    public Observable<TemplateMessageResponse> addTemplateAsFavourite(String token, long templateId) {
        // The template id is a long and is forwarded as-is; add and remove share the
        // TemplateMessageResponse result type.
        return getRetrofitInstance().create(APIInterface.class)
                .addTemplateAsFavourite(token,templateId);
    }

    @Override
    public Observable<TemplateMessageResponse> removeTemplateAsFavourite(String token, long templateId) {
        // Mirrors addTemplateAsFavourite with the same arguments, so each toggle is one separate
        // request.
        return getRetrofitInstance().create(APIInterface.class)
                .removeTemplateAsFavourite(token,templateId);
    }
}
