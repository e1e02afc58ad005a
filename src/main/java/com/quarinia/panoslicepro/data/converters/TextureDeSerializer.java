/*
 * Parses texture categories into a TextureResponse. Each key under data becomes a category name,
 * and its array becomes a list of TextureImageGroup, each built from that item's four aspect-ratio
 * URLs. The names and the lists are kept in two parallel lists. readImages is package-private and
 * is also used by GradientDeserializer.
 */
package com.quarinia.panoslicepro.data.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.quarinia.panoslicepro.data.model.api.AspectRatioImages;
import com.quarinia.panoslicepro.data.model.api.TextureImageGroup;
import com.quarinia.panoslicepro.data.model.api.TextureResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads {"data": {"metal": [{"images": {"1x1", "4x5", "9x16", "16x9"}}, ...], "wall": [...]}}:
 * one key per category, in the order sent.
 */
public class TextureDeSerializer implements JsonDeserializer<TextureResponse> {

    @Override
    public TextureResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            JSONObject data = new JSONObject(json.toString()).getJSONObject("data");
            List<String> categories = new ArrayList<>();
            List<List<TextureImageGroup>> textures = new ArrayList<>();
            // The category names come from the object's keys, not from a fixed list, so a new
            // category on the server shows up without any change here.
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String category = keys.next();
                // Each key's value must be an array; a key holding any other type throws and the
                // whole response becomes null.
                JSONArray items = data.getJSONArray(category);
                List<TextureImageGroup> groups = new ArrayList<>();
                for (int index = 0; index < items.length(); index++) {
                    groups.add(new TextureImageGroup(readImages(items.getJSONObject(index).getJSONObject("images"))));
                }
                // The name and its groups are appended together, so categories.get(i) always names
                // textures.get(i).
                categories.add(category);
                textures.add(groups);
            }
            return new TextureResponse(new TextureResponse.TextureData(categories, textures));
        } catch (JSONException e) {
            // On failure the trace is printed and the method returns null instead of throwing.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the four fixed ratio keys and passes them to AspectRatioImages in the order 1x1, 4x5,
     * 9x16, 16x9; a missing key throws JSONException, which the caller handles.
     */
    static AspectRatioImages readImages(JSONObject images) throws JSONException {
        return new AspectRatioImages(images.getString("1x1"), images.getString("4x5"),
                images.getString("9x16"), images.getString("16x9"));
    }
}
