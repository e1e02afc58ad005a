/*
 * Converts a Gson element holding a color response into a ColorResponse by re-reading its text
 * with org.json. The data object's colors array becomes a flat string list, and its palettes array
 * of arrays becomes a list of string lists. Both lists are set on one ColorResponseData, which is
 * then attached to the response.
 */
package com.quarinia.panoslicepro.data.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.quarinia.panoslicepro.data.model.api.ColorResponse;
import com.quarinia.panoslicepro.data.model.api.ColorResponseData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColorDeserializer implements JsonDeserializer<ColorResponse> {

    @Override
    public ColorResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // The Gson tree is rendered to JSON text and parsed again by org.json, whose getters
            // throw JSONException when a key is missing or has the wrong type; that exception is
            // printed and the method returns null.
            JSONObject responseObject = new JSONObject(json.toString());
            ColorResponse colorResponse = new ColorResponse();
            JSONObject data = responseObject.getJSONObject("data");
            ColorResponseData colorResponseData = new ColorResponseData();
            data.keys();
            List<String> colorList = new ArrayList<>();
            JSONArray colorsArray = data.getJSONArray("colors");
            for (int i = 0; i < colorsArray.length(); i++) {
                // Each entry is cast directly, so a color that is not a string raises
                // ClassCastException, which the JSONException handler below does not catch.
                colorList.add((String) colorsArray.get(i));
            }
            List<List<String>> paletteList = new ArrayList<>();
            JSONArray paletteArray = data.getJSONArray("palettes");
            for (int i = 0; i < paletteArray.length(); i++) {
                // Each palette must itself be an array; palettes [["#fff","#000"]] gives one inner
                // list of two strings, with their order kept.
                JSONArray tempArray = (JSONArray) paletteArray.get(i);
                List<String> tempPalleteList = new ArrayList<>();
                for (int j = 0; j < tempArray.length(); j++) {
                    tempPalleteList.add((String) tempArray.get(j));
                }
                paletteList.add(tempPalleteList);
            }
            colorResponseData.setColors(colorList);
            colorResponseData.setPalettes(paletteList);
            colorResponse.setData(colorResponseData);
            return colorResponse;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
