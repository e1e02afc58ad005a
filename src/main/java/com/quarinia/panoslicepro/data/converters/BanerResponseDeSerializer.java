/*
 * Gson deserializer that turns one banner element into a BanerResponse by re-parsing it with
 * org.json and reading its image and action fields.
 */
package com.quarinia.panoslicepro.data.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.quarinia.panoslicepro.data.model.api.BanerResponse;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one banner, {"image": ..., "action": ...}. A missing or null action is kept as null.
 */
public class BanerResponseDeSerializer implements JsonDeserializer<BanerResponse> {

    @Override
    public BanerResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // The Gson tree is written back to text and parsed by org.json so its typed getters
            // can be used; any org.json error is caught below.
            JSONObject banner = new JSONObject(json.toString());
            // Only action gets a null check; image has none, so a banner without image throws and
            // the whole element fails to parse.
            String action = banner.isNull("action") ? null : banner.getString("action");
            return new BanerResponse(banner.getString("image"), action);
        } catch (JSONException e) {
            // Wrapping in JsonParseException lets the failure travel through Gson's own error path
            // to the caller.
            throw new JsonParseException(e);
        }
    }
}
