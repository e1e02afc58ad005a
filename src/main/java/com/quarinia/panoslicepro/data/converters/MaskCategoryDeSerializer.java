package com.quarinia.panoslicepro.data.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.quarinia.panoslicepro.data.model.api.MaskCategoryData;
import com.quarinia.panoslicepro.data.model.api.MaskCategoryResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaskCategoryDeSerializer implements JsonDeserializer<MaskCategoryResponse> {
    @Override
    public MaskCategoryResponse deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        try {
            JSONObject pathObject = new JSONObject(jsonElement.toString());
            JSONArray maskContents = pathObject.getJSONObject("data").getJSONArray("masks");
            String maskCategoryName = pathObject.getJSONObject("data").getString("name");
            MaskCategoryResponse maskCategoryResponse = new MaskCategoryResponse(maskCategoryName);
            MaskCategoryData maskCategoryData = new MaskCategoryData();

            ArrayList<String> urlList = new ArrayList<>();
            ArrayList<String> displayUrlList = new ArrayList<>();
            ArrayList<Boolean> premiumList = new ArrayList<>();

            // The three lists grow in step, so index i in each one refers to the same mask; a mask
            // lacking any of the three keys aborts the whole parse, not just that entry.
            for(int index = 0; index < maskContents.length(); index++) {
                displayUrlList.add(maskContents.getJSONObject(index).getString("display_url"));
                urlList.add(maskContents.getJSONObject(index).getString("mask_url"));
                premiumList.add(maskContents.getJSONObject(index).getBoolean("is_premium"));
            }

            maskCategoryData.setMaskUrlList(urlList);
            maskCategoryData.setMaskDisplayUrlList(displayUrlList);
            maskCategoryData.setMaskPremiumList(premiumList);

            maskCategoryResponse.setCategoryData(maskCategoryData);
            return maskCategoryResponse;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, so callers get null rather than a partly filled
        // response.
        return null;
    }
}
