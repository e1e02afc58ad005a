/*
 * Builds ProjectCreateRequest objects from a TemplateItem's JSON, either by reading the whole JSON
 * with Gson or by walking a fixed layout's arrays. For a layout, the first background's
 * layout_width sets a single scale factor. scaled() applies that factor in place to the size and
 * margin keys of every background, border image, mask, sticker and text before each becomes a
 * model. The tile count equals the number of backgrounds, and canvas items are ordered border
 * images, masks, stickers, then texts.
 */
package com.quarinia.panoslicepro.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quarinia.obscura.model.BackgroundModel;
import com.quarinia.obscura.model.BorderImageData;
import com.quarinia.obscura.model.MaskImageData;
import com.quarinia.obscura.model.PanoCanvasModel;
import com.quarinia.obscura.model.TextViewData;
import com.quarinia.obscura.utils.common.UriDeserializer;
import com.quarinia.panoslicepro.data.model.api.ProjectCreateRequest;
import com.quarinia.panoslicepro.data.model.api.TemplateItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a template into the request that creates a project from it. A dynamic template's JSON is
 * a whole project; a fixed template's JSON is a layout (see AppConstants.TEMPLATE_PORTRAIT and
 * FLORAL_MASK) whose slots become canvas items. Asset URLs stay remote here; the callers download
 * them afterwards.
 */
public class TemplateBuilderHelper {

    /**
     * The Uri adapter is registered so that Uri fields in the project JSON can be rebuilt.
     */
    public static ProjectCreateRequest createDynamicProjectRequest(TemplateItem templateItem) {
        return new GsonBuilder().registerTypeAdapter(Uri.class, new UriDeserializer()).create()
                .fromJson(templateItem.getTemplateJson(), ProjectCreateRequest.class);
    }

    /**
     * Throws JSONException when "background" or a required key is missing. The item arrays other
     * than backgrounds are optional and are skipped when absent.
     */
    public static ProjectCreateRequest returnProjectCreateRequestFromTemplate(TemplateItem templateItem, Context context) throws JSONException {
        JSONObject template = new JSONObject(templateItem.getTemplateJson());
        Gson gson = new Gson();

        // One background per slide, sized by its layout_width and layout_height. The layout is drawn
        // for its own slide width; every size and place in it is scaled to the device's slide width.
        List<BackgroundModel> backgroundModelList = new ArrayList<>();
        JSONArray backgrounds = template.getJSONArray("background");
        // Example: a 1080 px screen with "Instagram Portrait" gives a slide width of 864. A layout
        // drawn 720 wide then gives a scale of 1.2, so a 300-wide item becomes 360. Only the first
        // background's width is read, and an empty array throws here.
        float scale = AspectRatioUtils.returnTileDimenssionsTemplate(ScreenUtils.getScreenWidth(context),
                templateItem.getAspectRatioDisplay())[0] / (float) backgrounds.getJSONObject(0).getInt("layout_width");
        for (int i = 0; i < backgrounds.length(); i++) {
            // scaled rewrites the object inside backgrounds and returns that same object, so src
            // is read from the scaled copy.
            JSONObject background = scaled(backgrounds.getJSONObject(i), scale);
            BackgroundModel backgroundModel = gson.fromJson(background.toString(), BackgroundModel.class);
            // These setters run after Gson, so the texture URL, the aspect ratio type and the
            // white colour replace whatever the JSON mapped.
            backgroundModel.setmTextureUrl(background.getString("src"));
            backgroundModel.setmAspectRatioType(templateItem.getAspectRatioDisplay());
            backgroundModel.setmBackgroundColor(Color.WHITE);
            backgroundModel.resetGradiantArray();
            backgroundModelList.add(backgroundModel);
        }

        List<PanoCanvasModel> canvasItemList = new ArrayList<>();
        JSONArray borderImages = template.optJSONArray("BorderImageView");
        // optJSONArray gives null for an absent key, so the check in the loop condition skips the
        // whole section.
        for (int i = 0; borderImages != null && i < borderImages.length(); i++) {
            PanoCanvasModel model = new PanoCanvasModel();
            model.mItemType = "border_image";
            model.mBorderImageData = gson.fromJson(scaled(borderImages.getJSONObject(i), scale).toString(), BorderImageData.class);
            // mServerUrl keeps the remote src, which tells the callers which asset to download.
            model.mServerUrl = model.mBorderImageData.getSrc();
            canvasItemList.add(model);
        }
        JSONArray maskImages = template.optJSONArray("MaskImageLayout");
        for (int i = 0; maskImages != null && i < maskImages.length(); i++) {
            JSONObject mask = scaled(maskImages.getJSONObject(i), scale);
            PanoCanvasModel model = new PanoCanvasModel();
            model.mItemType = "mask_image";
            // A missing border_color becomes null, and a missing border width or margin becomes 0.
            // src, mask_url and both layout sizes are required.
            model.mMaskImageData = new MaskImageData(mask.optString("border_color", null), mask.getString("src"),
                    mask.getString("mask_url"), mask.optInt("border_width"), mask.getInt("layout_width"),
                    mask.getInt("layout_height"), mask.optInt("layout_marginTop"), mask.optInt("layout_marginStart"));
            model.mServerUrl = mask.getString("src");
            canvasItemList.add(model);
        }
        // PNG stickers keep their size, place and source in border image data.
        JSONArray stickers = template.optJSONArray("StickerView");
        for (int i = 0; stickers != null && i < stickers.length(); i++) {
            PanoCanvasModel model = new PanoCanvasModel();
            model.mItemType = "sticker_png";
            model.mBorderImageData = gson.fromJson(scaled(stickers.getJSONObject(i), scale).toString(), BorderImageData.class);
            // A sticker's source goes in mStickerURL rather than mServerUrl.
            model.mStickerURL = model.mBorderImageData.getSrc();
            canvasItemList.add(model);
        }
        JSONArray texts = template.optJSONArray("TextSticker");
        for (int i = 0; texts != null && i < texts.length(); i++) {
            JSONObject text = scaled(texts.getJSONObject(i), scale);
            TextViewData textViewData = new TextViewData();
            textViewData.setmContent(text.getString("text"));
            // The template's text size is in its own pixels; the text sticker takes sp.
            textViewData.setFonstSize((float) text.optDouble("textSize", 40) * scale / context.getResources().getDisplayMetrics().scaledDensity);
            textViewData.setBgColor(Color.BLACK);
            // The margins, already scaled, become the text's translation. The scale and distance
            // fields all start at 1.
            textViewData.mTransalteX = text.optInt("layout_marginStart");
            textViewData.mTransalteY = text.optInt("layout_marginTop");
            textViewData.mScale = 1f;
            textViewData.mXScale = 1f;
            textViewData.mYscale = 1f;
            textViewData.mXDistance = 1f;
            textViewData.mYDistance = 1f;
            PanoCanvasModel model = new PanoCanvasModel();
            model.mItemType = "text";
            model.mTextDataModel = textViewData;
            // optInt gives 0 when the layout leaves out a size.
            model.setLayout_width(text.optInt("layout_width"));
            model.setLayout_height(text.optInt("layout_height"));
            canvasItemList.add(model);
        }

        ProjectCreateRequest request = new ProjectCreateRequest();
        request.setAspectRatio(templateItem.getAspectRatioDisplay());
        request.setTransparent(false);
        request.setDefaultColor(Color.WHITE);
        // One tile is created per background entry.
        request.setTileCount(backgroundModelList.size());
        request.setWatermarkEnabled(false);
        request.setBackgroundModelList(backgroundModelList);
        request.setCanvasItemList(canvasItemList);
        return request;
    }

    /**
     * Multiplies each of the four keys present by scale and rounds the result: 25 at 1.2 gives 30.
     * Absent keys stay absent, and each value is read as an int.
     */
    private static JSONObject scaled(JSONObject item, float scale) throws JSONException {
        for (String key : new String[]{"layout_width", "layout_height", "layout_marginTop", "layout_marginStart"}) {
            if (item.has(key)) {
                item.put(key, Math.round(item.getInt(key) * scale));
            }
        }
        return item;
    }
}
