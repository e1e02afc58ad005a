/*
 * Reads a list of mask categories into a MaskResponse: the Gson element is reparsed with org.json,
 * and data must be an array. Each element adds its name and its icons.xhdpi string to two parallel
 * lists stored on one MaskData. A JSONException leads to a printed trace and a null result.
 */
package com.quarinia.panoslicepro.data.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.quarinia.panoslicepro.data.model.api.MaskData;
import com.quarinia.panoslicepro.data.model.api.MaskResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaskDeSerializer implements JsonDeserializer<MaskResponse> {

    @Override
    public MaskResponse deserialize(JsonElement maskCategoryJsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
        try {
            JSONObject pathObject = new JSONObject(maskCategoryJsonElement.toString());
            MaskResponse maskResponse = new MaskResponse();
            JSONArray maskContents = pathObject.getJSONArray("data");
            MaskData maskData = new MaskData();

            ArrayList<String> categoryNameList = new ArrayList<>();
            ArrayList<String> categoryIconList = new ArrayList<>();

            for(int index = 0; index < maskContents.length(); index++) {
                categoryNameList.add(maskContents.getJSONObject(index).getString("name"));
                // Only the xhdpi icon is read; an entry without an icons object or without that
                // key throws JSONException, so one bad category makes the method return null.
                categoryIconList.add(maskContents.getJSONObject(index).getJSONObject("icons").getString("xhdpi"));
            }

            maskData.setMaskCategory(categoryNameList);
            maskData.setCategoryIconList(categoryIconList);
            maskResponse.setData(maskData);

            return maskResponse;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
