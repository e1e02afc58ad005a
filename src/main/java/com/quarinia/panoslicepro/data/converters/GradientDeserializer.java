/*
 * Converts the gradient catalogue into a GradientResponse. It walks each group in the data array
 * and, inside it, each gradient object. Each gradient's four aspect-ratio URLs are read through
 * TextureDeSerializer.readImages and wrapped as GradientData. Groups and gradients keep the order
 * of the server arrays.
 */
package com.quarinia.panoslicepro.data.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.quarinia.panoslicepro.data.model.api.GradientData;
import com.quarinia.panoslicepro.data.model.api.GradientResponse;
import com.quarinia.panoslicepro.data.model.api.GradientResponseData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads {"data": [{"name": ..., "gradients": [{"1x1", "4x5", "9x16", "16x9"}, ...]}, ...]}: groups
 * of gradients, each gradient an image per canvas shape.
 */
public class GradientDeserializer implements JsonDeserializer<GradientResponse> {

    @Override
    public GradientResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            JSONArray groups = new JSONObject(json.toString()).getJSONArray("data");
            List<GradientResponseData> data = new ArrayList<>();
            for (int index = 0; index < groups.length(); index++) {
                // Only the gradients array is read from a group; the group's name is not carried
                // into the result.
                JSONArray gradients = groups.getJSONObject(index).getJSONArray("gradients");
                List<GradientData> gradientData = new ArrayList<>();
                for (int item = 0; item < gradients.length(); item++) {
                    // readImages needs all four ratio keys; one missing key throws and aborts the
                    // whole response rather than skipping that gradient.
                    gradientData.add(new GradientData(TextureDeSerializer.readImages(gradients.getJSONObject(item))));
                }
                // A group with an empty gradients array still adds an entry with an empty list, so
                // group positions match the server array.
                data.add(new GradientResponseData(gradientData));
            }
            return new GradientResponse(data);
        } catch (JSONException e) {
            // Any parse error reaches Gson as JsonParseException, so callers never receive a
            // partly filled response.
            throw new JsonParseException(e);
        }
    }
}
