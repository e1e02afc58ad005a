/*
 * Runs each of the app's Gson deserializers on a JSON literal shaped like its response and reads
 * the result back through the response getters. Most tests use read, which registers one adapter
 * for the type being parsed; the banner and template tests register an adapter only for the
 * element type, so Gson fills the outer object reflectively and hands each element to the adapter.
 * A missing field is checked both ways: some deserializers return null for the whole response,
 * others throw JsonParseException. The gradient test also round-trips values through plain Gson to
 * check that equality survives serialisation.
 */
package com.quarinia.panoslicepro.data.converters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.quarinia.obscura.utils.common.UriDeserializer;
import com.quarinia.panoslicepro.data.model.api.BanerListResponse;
import com.quarinia.panoslicepro.data.model.api.BanerResponse;
import com.quarinia.panoslicepro.data.model.api.ColorResponse;
import com.quarinia.panoslicepro.data.model.api.GradientData;
import com.quarinia.panoslicepro.data.model.api.GradientResponse;
import com.quarinia.panoslicepro.data.model.api.MaskCategoryResponse;
import com.quarinia.panoslicepro.data.model.api.MaskResponse;
import com.quarinia.panoslicepro.data.model.api.StickerCategoryResponse;
import com.quarinia.panoslicepro.data.model.api.StickerResponse;
import com.quarinia.panoslicepro.data.model.api.TemplateItem;
import com.quarinia.panoslicepro.data.model.api.TemplateListResponse;
import com.quarinia.panoslicepro.data.model.api.TextureImageGroup;
import com.quarinia.panoslicepro.data.model.api.TextureResponse;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Each converter on JSON of the shape it documents, registered as AppApiHelper registers it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataConvertersTest {

    /**
     * One image set keyed by aspect ratio; textures and gradients both use this shape, read back
     * through getters such as get4x5 and get9x16.
     */
    private static final String IMAGES = "{\"1x1\":\"a/1x1.png\",\"4x5\":\"a/4x5.png\",\"9x16\":\"a/9x16.png\",\"16x9\":\"a/16x9.png\"}";

    /**
     * The adapter is registered for the same class that is parsed, so it handles the top-level
     * object.
     */
    private static <T> T read(String json, Class<T> type, Object adapter) {
        return new GsonBuilder().registerTypeAdapter(type, adapter).create().fromJson(json, type);
    }

    @Test
    public void colorsAndPalettes() {
        // Colours come back as a flat list and each palette as its own list, both in JSON order.
        ColorResponse response = read("{\"data\":{\"colors\":[\"#FFFFFF\",\"#000000\"],\"palettes\":[[\"#111111\",\"#222222\"]]}}",
                ColorResponse.class, new ColorDeserializer());
        assertEquals(Arrays.asList("#FFFFFF", "#000000"), response.getData().getColors());
        assertEquals(Arrays.asList("#111111", "#222222"), response.getData().getPalettes().get(0));
    }

    @Test
    public void maskCategoriesAndMissingIconDropsResponse() {
        MaskResponse response = read("{\"data\":[{\"name\":\"Shapes\",\"icons\":{\"xhdpi\":\"i/shapes.png\"}}]}",
                MaskResponse.class, new MaskDeSerializer());
        assertEquals(Arrays.asList("Shapes"), response.getData().getMaskCategory());
        assertEquals(Arrays.asList("i/shapes.png"), response.getData().getCategoryIconList());
        // A category without its icons object makes the deserializer return null for the whole
        // response, not a partial list.
        assertNull(read("{\"data\":[{\"name\":\"Shapes\"}]}", MaskResponse.class, new MaskDeSerializer()));
    }

    @Test
    public void masksOfACategory() {
        // Each mask's three fields are split into parallel lists, so index 0 of each list belongs
        // to the same mask.
        MaskCategoryResponse response = read("{\"data\":{\"name\":\"Shapes\",\"masks\":[{\"display_url\":\"d/heart.png\",\"mask_url\":\"m/heart.png\",\"is_premium\":true}]}}",
                MaskCategoryResponse.class, new MaskCategoryDeSerializer());
        assertEquals("Shapes", response.getCategory());
        assertEquals("m/heart.png", response.getCategoryData().getMaskUrlList().get(0));
        assertEquals("d/heart.png", response.getCategoryData().getMaskDisplayUrlList().get(0));
        assertTrue(response.getCategoryData().getMaskPremiumList().get(0));
    }

    @Test
    public void stickerCategories() {
        StickerResponse response = read("{\"data\":[{\"name\":\"Arrows\",\"icons\":{\"xhdpi\":\"i/arrows.png\"}},{\"name\":\"Stars\",\"icons\":{\"xhdpi\":\"i/stars.png\"}}]}",
                StickerResponse.class, new StickerDeSerializer());
        assertEquals(Arrays.asList("Arrows", "Stars"), response.getData().getStickerCategory());
        // Index 1 of the icon list belongs to the second category, Stars.
        assertEquals("i/stars.png", response.getData().getCategoryIconList().get(1));
    }

    @Test
    public void stickersOfACategory() {
        StickerCategoryResponse response = read("{\"data\":{\"name\":\"Arrows\",\"stickers\":[{\"display_url\":\"d/a.png\",\"sticker_url\":\"s/a.svg\",\"is_premium\":false}]}}",
                StickerCategoryResponse.class, new StickerCategoryDeSerializer());
        assertEquals("Arrows", response.getCategory());
        assertEquals("s/a.svg", response.getCategoryData().getStickerUrlList().get(0));
        assertEquals("d/a.png", response.getCategoryData().getStickerDisplayUrlList().get(0));
        // is_premium false arrives as false, not null.
        assertFalse(response.getCategoryData().getStickerPremiumList().get(0));
    }

    @Test
    public void texturesByCategoryInAnyCase() {
        // Textures are grouped under their category keys; "wood" has an empty array yet still
        // counts as a category.
        TextureResponse response = read("{\"data\":{\"metal\":[{\"images\":" + IMAGES + "}],\"wood\":[]}}",
                TextureResponse.class, new TextureDeSerializer());
        assertEquals(Arrays.asList("metal", "wood"), response.getData().getStringCategories());
        // CanvasViewmodel asks for "Metal", the template view models for "metal".
        assertEquals("a/4x5.png", response.getData().getTexturesForCategory("Metal").get(0).getImages().get4x5());
        // The collection holds one list per category in the same order, so the "metal" lookup
        // equals entry 0.
        assertEquals(response.getData().getTexturesForCategory("metal"), response.getData().getTextureCollection().get(0));
        // A category that is not in the data gives an empty list, not null.
        assertTrue(response.getData().getTexturesForCategory("paper").isEmpty());
    }

    @Test
    public void gradientsAndRecentListFindsAStoredGradient() {
        // Each gradient is an image set of the IMAGES shape inside a named group.
        GradientResponse response = read("{\"data\":[{\"name\":\"Warm\",\"gradients\":[" + IMAGES + "]}]}",
                GradientResponse.class, new GradientDeserializer());
        GradientData gradient = response.getData().get(0).getGradientData().get(0);
        assertEquals("a/9x16.png", gradient.getGradientImageData().get9x16());

        // The recent list is stored as JSON and read back; contains() must still find the gradient.
        Gson gson = new Gson();
        // After the JSON round trip the stored copy is a new object, so contains passes only if
        // GradientData compares by value.
        List<GradientData> stored = gson.fromJson(gson.toJson(Arrays.asList(gradient)), new TypeToken<List<GradientData>>() {
        }.getType());
        assertTrue(stored.contains(gradient));
        // TextureImageGroup is checked the same way, wrapping the gradient's image set.
        List<TextureImageGroup> textures = gson.fromJson(gson.toJson(Arrays.asList(new TextureImageGroup(gradient.getGradientImageData()))),
                new TypeToken<List<TextureImageGroup>>() {
                }.getType());
        assertTrue(textures.contains(new TextureImageGroup(gradient.getGradientImageData())));
    }

    @Test
    public void bannersKeepANullAction() {
        // Only BanerResponse has an adapter; BanerListResponse is filled reflectively and each
        // list element goes through that adapter.
        BanerListResponse response = new GsonBuilder().registerTypeAdapter(BanerResponse.class, new BanerResponseDeSerializer()).create()
                .fromJson("{\"data\":[{\"image\":\"b/1.png\",\"action\":\"payment\"},{\"image\":\"b/2.png\",\"action\":null}]}", BanerListResponse.class);
        assertEquals("payment", response.banerList.get(0).getAction());
        assertEquals("b/2.png", response.banerList.get(1).getImage());
        // A JSON null action stays null.
        assertNull(response.banerList.get(1).getAction());
    }

    @Test
    public void aBannerGradientOrStickerWithoutItsImageFailsTheParse() {
        // In the banner list the second item has no image, the gradient has only its 1x1 image,
        // and the sticker lacks display_url.
        String[] jsons = {"{\"data\":[{\"image\":\"b/1.png\"},{\"action\":\"payment\"}]}",
                "{\"data\":[{\"name\":\"Warm\",\"gradients\":[{\"1x1\":\"a/1x1.png\"}]}]}",
                "{\"data\":{\"name\":\"Arrows\",\"stickers\":[{\"sticker_url\":\"s/a.svg\",\"is_premium\":false}]}}"};
        Gson gson = new GsonBuilder().registerTypeAdapter(BanerResponse.class, new BanerResponseDeSerializer())
                .registerTypeAdapter(GradientResponse.class, new GradientDeserializer())
                .registerTypeAdapter(StickerCategoryResponse.class, new StickerCategoryDeSerializer()).create();
        // types runs parallel to jsons, one target type per input.
        Class<?>[] types = {BanerListResponse.class, GradientResponse.class, StickerCategoryResponse.class};
        for (int i = 0; i < jsons.length; i++) {
            try {
                gson.fromJson(jsons[i], types[i]);
                // Reaching this line means the parse succeeded, so the test fails and names the
                // type.
                fail(types[i].getSimpleName());
            } catch (JsonParseException expected) {
            }
        }
    }

    @Test
    public void templateItemsOfAPageKeepTheirTemplateJson() throws Exception {
        // The template field is a nested object, and the item keeps it as JSON text.
        String json = "{\"data\":[{\"id\":12,\"thumbnail\":\"t/12.png\",\"aspect_ratio_display\":\"4:5\","
                + "\"aspect_ratio_value\":\"instagram_portrait\",\"n_slides\":3,\"is_fixed\":true,\"is_premium\":false,"
                + "\"is_favourite\":true,\"template\":{\"parent\":{\"type\":\"RelativeLayout\"}}}],"
                + "\"meta\":{\"current_page\":1,\"last_page\":2},\"links\":{\"next\":\"?page=2\"}}";
        TemplateListResponse response = new GsonBuilder().registerTypeAdapter(TemplateItem.class, new TemplateItemDeSerializer())
                .create().fromJson(json, TemplateListResponse.class);
        TemplateItem item = response.getData().get(0);
        assertEquals(12, item.getId());
        assertEquals(3, item.getnSlides());
        assertTrue(item.isFixed());
        // The kept text parses as JSON and still holds parent.type.
        assertEquals("RelativeLayout", new org.json.JSONObject(item.getTemplateJson()).optJSONObject("parent").optString("type"));
        // last_page comes back from the meta block as the boxed Integer 2.
        assertEquals(Integer.valueOf(2), response.getMeta().getLastPage());
    }

    @Test
    public void uriRoundTrip() {
        // The serializer and the deserializer are registered for the same type, one for each
        // direction.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Uri.class, new UriSerializer())
                .registerTypeAdapter(Uri.class, new UriDeserializer())
                .create();
        Uri uri = Uri.parse("content://com.quarinia.panoslicepro.provider/images/canvas.png");
        String json = gson.toJson(uri, Uri.class);
        // A Uri is written as a plain JSON string of its full text.
        assertEquals("\"content://com.quarinia.panoslicepro.provider/images/canvas.png\"", json);
        // Uri equality compares that text, so the parsed Uri equals the original.
        assertEquals(uri, gson.fromJson(json, Uri.class));
    }
}
