/*
 * Parses one sticker category response into a StickerCategoryResponse. It walks the stickers array
 * once and fills three parallel lists: sticker URL, display URL and premium flag. It stores these
 * in a StickerCategoryData, which is attached to a response named from the data object's name.
 */
package com.quarinia.panoslicepro.data.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.quarinia.panoslicepro.data.model.api.StickerCategoryData;
import com.quarinia.panoslicepro.data.model.api.StickerCategoryResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads {"data": {"name": ..., "stickers": [{"display_url", "sticker_url", "is_premium"}, ...]}}
 * into one category with three parallel lists, as MaskCategoryDeSerializer does for masks.
 */
public class StickerCategoryDeSerializer implements JsonDeserializer<StickerCategoryResponse> {

    @Override
    public StickerCategoryResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            JSONObject data = new JSONObject(json.toString()).getJSONObject("data");
            JSONArray stickers = data.getJSONArray("stickers");
            // The three lists are appended in the same loop step, so index i in each describes the
            // same sticker; for [{display_url: "a", sticker_url: "b", is_premium: true}] they
            // become url [b], display [a], premium [true].
            ArrayList<String> urlList = new ArrayList<>();
            ArrayList<String> displayUrlList = new ArrayList<>();
            ArrayList<Boolean> premiumList = new ArrayList<>();
            for (int index = 0; index < stickers.length(); index++) {
                displayUrlList.add(stickers.getJSONObject(index).getString("display_url"));
                urlList.add(stickers.getJSONObject(index).getString("sticker_url"));
                // org.json's getBoolean accepts a JSON boolean or the strings "true"/"false"; any
                // other value throws and ends the parse.
                premiumList.add(stickers.getJSONObject(index).getBoolean("is_premium"));
            }
            StickerCategoryData stickerCategoryData = new StickerCategoryData();
            stickerCategoryData.setStickerUrlList(urlList);
            stickerCategoryData.setStickerDisplayUrlList(displayUrlList);
            stickerCategoryData.setStickerPremiumList(premiumList);
            // The name is read only after the stickers loop, so a failure in the stickers stops
            // the parse before the name is touched.
            StickerCategoryResponse stickerCategoryResponse = new StickerCategoryResponse(data.getString("name"));
            stickerCategoryResponse.setCategoryData(stickerCategoryData);
            return stickerCategoryResponse;
        } catch (JSONException e) {
            // The stack trace is printed and the error is still passed on as JsonParseException,
            // so the caller sees the failure.
            e.printStackTrace();
            throw new JsonParseException(e);
        }
    }
}
