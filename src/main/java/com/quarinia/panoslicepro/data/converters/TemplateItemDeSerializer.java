/*
 * Maps one template JSON object onto TemplateItem's constructor, reading each field by a fixed key
 * and type. If any key is missing or has the wrong type, the method returns null.
 */
package com.quarinia.panoslicepro.data.converters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.quarinia.panoslicepro.data.model.api.TemplateItem;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one template: {"id", "thumbnail", "aspect_ratio_display", "aspect_ratio_value",
 * "n_slides", "is_fixed", "is_premium", "is_favourite", "template"}. The template's own JSON
 * (an object, or a string holding one) is kept as text.
 */
public class TemplateItemDeSerializer implements JsonDeserializer<TemplateItem> {

    @Override
    public TemplateItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            JSONObject item = new JSONObject(json.toString());
            // Arguments are positional, so their order must match TemplateItem's constructor; the
            // last one uses get() because "template" may be an object or a string: an object's
            // toString gives its compact JSON text, and a string comes back unchanged.
            return new TemplateItem(item.getLong("id"),
                    item.getString("thumbnail"),
                    item.getString("aspect_ratio_display"),
                    item.getString("aspect_ratio_value"),
                    item.getInt("n_slides"),
                    item.getBoolean("is_fixed"),
                    item.getBoolean("is_premium"),
                    item.getBoolean("is_favourite"),
                    item.get("template").toString());
        } catch (JSONException e) {
            // On failure the trace is printed and null is returned, so Gson gives the caller a
            // null item instead of an exception.
            e.printStackTrace();
        }
        return null;
    }
}
