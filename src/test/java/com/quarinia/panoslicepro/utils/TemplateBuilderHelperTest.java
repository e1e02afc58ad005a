/*
 * Checks TemplateBuilderHelper against templates served by an in-process backend that is started
 * once for the class. template() signs up a new user, fetches the instagram templates of a
 * category and picks the item with a given id. Fixed layouts go through
 * returnProjectCreateRequestFromTemplate, which scales them to the screen's slides and throws
 * JSONException when there are no slides. Dynamic templates go through
 * createDynamicProjectRequest, which takes the project the template carries. Results are checked
 * both as Java objects and as their Gson JSON trees.
 */
package com.quarinia.panoslicepro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quarinia.backend.BackendServer;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.panoslicepro.data.AppDataManager;
import com.quarinia.panoslicepro.data.local.prefs.AppPreferencesHelper;
import com.quarinia.panoslicepro.data.model.api.LegacySignUpRequest;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateRequest;
import com.quarinia.panoslicepro.data.model.api.TemplateItem;
import com.quarinia.panoslicepro.data.remote.ApiHeader;
import com.quarinia.panoslicepro.data.remote.AppApiHelper;

import org.json.JSONException;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Template to project request, on the templates stubs/backend serves: a fixed layout becomes
 * slides and slots, a dynamic template is the project it carries.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemplateBuilderHelperTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The returned base URL is published as a system property before any test builds an API
        // client; @BeforeClass runs this once for the whole class.
        System.setProperty("panoslice.api.url", BackendServer.start(0));
    }

    private static TemplateItem template(String category, long id) {
        Application app = RuntimeEnvironment.getApplication();
        AppDataManager dataManager = new AppDataManager(app, null, new AppPreferencesHelper(app, "builder_test"),
                new AppApiHelper(new ApiHeader(new ApiHeader.PrivateApiHeader("key"))), new Gson());
        // System.nanoTime makes each e-mail unique, so repeated sign-ups against one backend never
        // collide; the returned access token authorises the template fetch.
        String token = dataManager.legacySignUp(new LegacySignUpRequest("Ann", "builder" + System.nanoTime() + "@example.org",
                "secret1")).blockingFirst().getAccessToken();
        // Linear search by id over the category's templates; a missing id fails the test instead
        // of returning null.
        for (TemplateItem item : dataManager.getAllTemplateForPlatformCategory(token, "instagram", category, null).blockingFirst().getData()) {
            if (item.getId() == id) {
                return item;
            }
        }
        throw new AssertionError("no template " + id);
    }

    @Test
    public void aFixedLayoutBecomesSlidesAndSlots() throws Exception {
        TemplateItem portrait = template("floral", 101);
        ProjectCreateRequest request = TemplateBuilderHelper.returnProjectCreateRequestFromTemplate(portrait, RuntimeEnvironment.getApplication());
        JsonObject json = new Gson().toJsonTree(request).getAsJsonObject();
        assertEquals("Instagram Portrait", request.getAspectRatio());
        JsonArray slides = json.getAsJsonArray("backgroundModelList");
        // Three background entries and a matching tileCount of 3 for this portrait layout.
        assertEquals(3, slides.size());
        assertEquals(3, json.get("tileCount").getAsInt());
        assertTrue(slides.get(2).getAsJsonObject().get("mTextureUrl").getAsString().endsWith("floral-portrait-fixed/slide3.png"));

        List<PanoCanvasModel> items = request.getCanvasItemList();
        PanoCanvasModel slot = items.get(0);
        assertEquals("border_image", slot.mItemType);
        // A border slot starts with the frame's own image as its server URL and no local image.
        assertEquals(slot.mBorderImageData.getSrc(), slot.mServerUrl);
        assertNull(slot.mImageUri);
        // Text items must keep scale 1 and some content; mask items must point at a mask image.
        for (PanoCanvasModel item : items) {
            if (item.mItemType.equals("text")) {
                assertEquals(1f, item.mTextDataModel.mScale, 0f);
                assertTrue(item.mTextDataModel.getmContent().length() > 0);
            } else if (item.mItemType.equals("mask_image")) {
                assertTrue(item.mMaskImageData.getMaskUrl().endsWith("mask.png"));
            }
        }

        // A layout without slides cannot be built; the callers catch the JSONException.
        try {
            // An empty JSON object has no slides, so the helper throws JSONException; the test
            // passes a null Context with it.
            TemplateBuilderHelper.returnProjectCreateRequestFromTemplate(
                    new TemplateItem(1, null, "Instagram Square", "instagram_square", 1, true, false, false, "{}"), null);
            fail();
        } catch (JSONException expected) {
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aFixedLayoutIsScaledToTheSlidesOfTheScreen() throws Exception {
        // Floral's layout is drawn on 1080 x 1350 slides; a 720 px wide screen has 576 x 720 ones.
        ProjectCreateRequest request = TemplateBuilderHelper.returnProjectCreateRequestFromTemplate(template("floral", 101), RuntimeEnvironment.getApplication());
        JsonObject slide = new Gson().toJsonTree(request).getAsJsonObject().getAsJsonArray("backgroundModelList").get(0).getAsJsonObject();
        // The 720 px screen is 360 dp at xhdpi's factor of 2; 576/1080 and 720/1350 are both 8/15,
        // so lengths in the layout shrink by that factor.
        assertEquals(576, slide.get("layout_width").getAsInt());
        assertEquals(720, slide.get("layout_height").getAsInt());
        PanoCanvasModel secondSlot = request.getCanvasItemList().get(1);
        // The second slot's width and start margin are scaled the same way.
        assertEquals(432, secondSlot.mBorderImageData.getLayoutWidth());
        assertEquals(648, secondSlot.mBorderImageData.getLayoutMarginStart());
        PanoCanvasModel text = request.getCanvasItemList().get(request.getCanvasItemList().size() - 1);
        // The last item is the text, whose vertical offset and height are scaled as well.
        assertEquals(600, text.mTextDataModel.mTransalteY, 0f);
        assertEquals(60, text.getLayout_height());
    }

    @Test
    public void aDynamicTemplateIsTheProjectItCarries() {
        // Template 103 in the floral category is the dynamic one.
        ProjectCreateRequest request = TemplateBuilderHelper.createDynamicProjectRequest(template("floral", 103));
        assertEquals("Instagram Square", request.getAspectRatio());
        JsonObject json = new Gson().toJsonTree(request).getAsJsonObject();
        // The two slides come straight from the template's project.
        assertEquals(2, json.getAsJsonArray("backgroundModelList").size());
        // The dynamic workspace draws a slide from its texture only.
        assertTrue(json.getAsJsonArray("backgroundModelList").get(1).getAsJsonObject().get("mTextureUrl").getAsString().endsWith("/files/templates/floral-square-dynamic/background.png"));
        PanoCanvasModel image = request.getCanvasItemList().get(0);
        assertEquals("image", image.mItemType);
        // The image keeps only its server URL from the template.
        assertTrue(image.mServerUrl.endsWith("/files/templates/assets/photo.png"));
    }
}
