/*
 * Parses the sticker category list into a StickerResponse. Each entry in data gives one category
 * name and one icon URL, and these go into two parallel lists inside a StickerData. If anything
 * fails to parse, the method returns null instead of throwing.
 */
package com.quarinia.panoslicepro.data.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.quarinia.panoslicepro.data.model.api.StickerData;
import com.quarinia.panoslicepro.data.model.api.StickerResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses {"data": [{"name": ..., "icons": {"xhdpi": ...}}, ...]} into parallel lists of category
 * names and icons, as MaskDeSerializer does for masks.
 */
public class StickerDeSerializer implements JsonDeserializer<StickerResponse> {

    @Override
    public StickerResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            JSONArray stickerContents = new JSONObject(json.toString()).getJSONArray("data");
            ArrayList<String> categoryNameList = new ArrayList<>();
            ArrayList<String> categoryIconList = new ArrayList<>();
            // Both lists grow in the same step, so categoryNameList.get(i) and
            // categoryIconList.get(i) describe the same category.
            for (int index = 0; index < stickerContents.length(); index++) {
                categoryNameList.add(stickerContents.getJSONObject(index).getString("name"));
                // Only the xhdpi density is taken from icons; other densities are ignored, and a
                // missing xhdpi key throws for the whole list.
                categoryIconList.add(stickerContents.getJSONObject(index).getJSONObject("icons").getString("xhdpi"));
            }
            StickerData stickerData = new StickerData();
            stickerData.setStickerCategory(categoryNameList);
            stickerData.setCategoryIconList(categoryIconList);
            StickerResponse stickerResponse = new StickerResponse();
            stickerResponse.setData(stickerData);
            return stickerResponse;
        } catch (JSONException e) {
            // The exception is only printed and null is returned below, so Gson hands the caller a
            // null StickerResponse rather than an error.
            e.printStackTrace();
        }
        return null;
    }
}
