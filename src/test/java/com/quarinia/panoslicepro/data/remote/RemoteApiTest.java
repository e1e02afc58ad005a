/*
 * Drives the app's REST calls through AppDataManager against BackendServer, started once for the
 * class, and checks both parsed responses and the HTTP errors callers rely on. setUp builds a
 * fresh data manager for each test, while sign-ups share one static counter, so each account gets
 * its own e-mail address. Successes are read with blockingFirst and failures with test().errors(),
 * where the error is cast to Retrofit's HttpException to read its status code and JSON error body.
 */
package com.quarinia.panoslicepro.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.quarinia.backend.BackendServer;
import com.quarinia.panoslicepro.data.AppDataManager;
import com.quarinia.panoslicepro.data.local.prefs.AppPreferencesHelper;
import com.quarinia.panoslicepro.data.model.api.LegacySignUpRequest;
import com.quarinia.panoslicepro.data.model.api.LoginRequest;
import com.quarinia.panoslicepro.data.model.api.LoginResponse;
import com.quarinia.panoslicepro.data.model.api.OTPRequest;
import com.quarinia.panoslicepro.data.model.api.PexelResponse;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateRequest;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.data.model.api.ProjectListResponse;
import com.quarinia.panoslicepro.data.model.api.StickerCategoryResponse;
import com.quarinia.panoslicepro.data.model.api.StickerResponse;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;

/**
 * The REST jobs through AppDataManager and AppApiHelper against stubs/backend, started in-process
 * on a free port, with the base URLs set by the system properties AppApiHelper reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteApiTest {

    /**
     * Static because JUnit makes a new instance for each test; an instance field would restart at
     * zero and reuse e-mail addresses.
     */
    private static int sUsers;
    private AppDataManager mDataManager;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Port 0 lets the server take a free port, and the returned base URL is what both
        // properties are built from; they are set here, before setUp builds any AppApiHelper.
        String base = BackendServer.start(0);
        System.setProperty("panoslice.api.url", base);
        // Retrofit needs a base URL that ends in a slash.
        System.setProperty("panoslice.pexels.url", base + "/pexels/v1/");
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The preferences use their own name, remote_test, so the tokens stored here stay apart
        // from the app's PREF_NAME store.
        mDataManager = new AppDataManager(app, null, new AppPreferencesHelper(app, "remote_test"),
                new AppApiHelper(new ApiHeader(new ApiHeader.PrivateApiHeader("key"))), new Gson());
    }

    private String signUp() {
        String email = "user" + (++sUsers) + "@example.org";
        LoginResponse response = mDataManager.legacySignUp(new LegacySignUpRequest("Ann", email, "secret1")).blockingFirst();
        // Stored so the tests can read the token back through getAccessToken.
        mDataManager.setAccessToken(response.getAccessToken());
        return email;
    }

    private static JSONObject errorBody(Throwable t) throws Exception {
        // This works only for an HttpException; any other throwable fails the cast. The body is a
        // one-shot stream, so each throwable's body can be read once.
        return new JSONObject(((HttpException) t).response().errorBody().string());
    }

    @Test
    public void signUpVerifyOtpAndSignIn() throws Exception {
        String email = signUp();
        OTPRequest wrong = new OTPRequest();
        // The wrong code is sent first, so the correct one later shows that verification still
        // succeeds after a failed try.
        wrong.setOtp("abcdef");
        // OTPViewModel tells failure from success by this exact message.
        assertEquals("Email verification failed!", mDataManager.verifyOTP(mDataManager.getAccessToken(), wrong).blockingFirst().getMessage());
        OTPRequest right = new OTPRequest();
        right.setOtp(BackendServer.otpFor(email));
        assertNotEquals("Email verification failed!", mDataManager.verifyOTP(mDataManager.getAccessToken(), right).blockingFirst().getMessage());

        // After verification, sign-in must report the account as verified and echo the same
        // e-mail.
        LoginResponse login = mDataManager.legacySignIn(new LoginRequest.LegacyLoginRequest(email, "secret1")).blockingFirst();
        assertTrue(login.isVerified());
        assertEquals(email, login.getEmail());
        assertNotNull(login.getAccessToken());

        // A second sign-up with the same e-mail and a wrong password answer 422 with an "email" list.
        Throwable taken = mDataManager.legacySignUp(new LegacySignUpRequest("Ann", email, "secret1")).test().errors().get(0);
        // test() records the error instead of throwing it as blockingFirst would, so its code and
        // body can be inspected.
        assertEquals(422, ((HttpException) taken).code());
        assertEquals("The email has already been taken.", errorBody(taken).getJSONArray("email").getString(0));
        Throwable wrongPassword = mDataManager.legacySignIn(new LoginRequest.LegacyLoginRequest(email, "nope")).test().errors().get(0);
        assertEquals(422, ((HttpException) wrongPassword).code());
    }

    @Test
    public void projectsAreCreatedListedUpdatedAndDeleted() throws Exception {
        signUp();
        String token = mDataManager.getAccessToken();
        ProjectCreateRequest request = new ProjectCreateRequest();
        request.setAspectRatio("Instagram Square");
        request.setProjectName("untitled");
        request.setTileCount(3);
        request.setProjectType("normal_project");
        // With each create the free allowance drops by one: 2 after the first, 1 after the second.
        ProjectCreateResponse first = mDataManager.createProject(token, request).blockingFirst().getData();
        assertEquals(2, first.getFree_projects_remaining());
        ProjectCreateResponse second = mDataManager.createProject(token, request).blockingFirst().getData();
        assertEquals(1, second.getFree_projects_remaining());

        ProjectListResponse list = mDataManager.getProjectList(token).blockingFirst();
        assertEquals(2, list.getData().size());
        // The list is newest first, so the second project created is at index 0.
        assertEquals(second.getId(), list.getData().get(0).getId());
        assertEquals(Integer.valueOf(1), list.getMeta().getLastPage());

        // The same request object is reused, so the update resends the tile count and other fields
        // unchanged; the tile count check below relies on that.
        request.setProjectName("renamed");
        assertEquals("renamed", mDataManager.updateProject(first.getId(), token, request).blockingFirst().getData().getProjectName());
        assertEquals("renamed", mDataManager.getSingleProject(first.getId(), token).blockingFirst().getProjectName());
        assertEquals(3, mDataManager.getSingleProject(first.getId(), token).blockingFirst().getTileCount());

        // After the delete only the first project is listed, and reading the deleted one gives
        // 404, not an empty result.
        assertNotNull(mDataManager.deleteProject(second.getId(), token).blockingFirst().getMessage());
        assertEquals(1, mDataManager.getProjectList(token).blockingFirst().getData().size());
        assertEquals(404, ((HttpException) mDataManager.getSingleProject(second.getId(), token).test().errors().get(0)).code());
    }

    @Test
    public void missingOrUnknownTokenIsRefusedWith401() throws Exception {
        // No sign-up here: both an unknown token and a null one must be refused.
        Throwable unknown = mDataManager.getProjectList("not-a-token").test().errors().get(0);
        assertEquals(401, ((HttpException) unknown).code());
        assertEquals("Unauthenticated.", errorBody(unknown).getString("message"));
        Throwable missing = mDataManager.getSubscriptionToServer(null).test().errors().get(0);
        assertEquals(401, ((HttpException) missing).code());
    }

    @Test
    public void assetsAndPexelsComeFromTheDataFolder() {
        StickerResponse stickers = mDataManager.getAllSticker().blockingFirst();
        String category = stickers.getData().getStickerCategory().get(0);
        StickerCategoryResponse inCategory = mDataManager.getSpecificSticker(new StickerCategoryResponse(category)).blockingFirst();
        assertTrue(inCategory.getCategoryData().getStickerUrlList().get(0).endsWith(".xml"));
        assertFalse(mDataManager.getAllTexture().blockingFirst().getData().getTexturesForCategory("metal").isEmpty());
        assertFalse(mDataManager.getColor().blockingFirst().getData().getPalettes().isEmpty());

        // The search for "sky" must give exactly one photo, and "zebra" an empty list rather than
        // an error.
        assertEquals(1, mDataManager.getPexelSearch(new PexelResponse("sky", 1, 10)).blockingFirst().getPhotos().size());
        assertTrue(mDataManager.getPexelSearch(new PexelResponse("zebra", 1, 10)).blockingFirst().getPhotos().isEmpty());
        assertFalse(mDataManager.getPexelCurated(new PexelResponse(1, 52)).blockingFirst().getPhotos().isEmpty());
    }
}
