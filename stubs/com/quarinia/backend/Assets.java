// Part of the stand-in for the app's REST backend and the Pexels API: answers built from the files of its data folder.
package com.quarinia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static com.quarinia.backend.BackendServer.Reply;

/**
 * Reads the data folder on every call. Layout: stickers|masks/&lt;Category&gt;/icon.png and
 * {free,premium}/&lt;name&gt;.(xml|png); textures/&lt;Category&gt;/{free,premium}/&lt;group&gt;/&lt;ratio&gt;.png;
 * gradients/&lt;Group&gt;/&lt;name&gt;/&lt;ratio&gt;.png; colors.json; fonts/[premium/]*.ttf;
 * banners/&lt;action&gt;.png; pexels/&lt;search-words&gt;.png; templates/templates.json ("{base}" in it is
 * this server's URL). Every file named in an answer is served at /files/&lt;path&gt;.
 */
class Assets {

    private static final String[] RATIOS = {"1x1", "4x5", "9x16", "16x9"};
    private static final int TEMPLATES_PER_PAGE = 4;

    private final Path mRoot;
    private final String mBase;

    Assets(Path root, String base) {
        mRoot = root;
        mBase = base;
    }

    Path file(String relative) {
        Path file = mRoot.resolve(relative).normalize();
        return file.startsWith(mRoot.normalize()) && Files.isRegularFile(file) ? file : null;
    }

    /** {"data": [{"name", "icons": {"xhdpi"}}]} for stickers or masks. */
    JsonObject categories(String kind) {
        JsonArray list = new JsonArray();
        for (Path dir : children(mRoot.resolve(kind))) {
            JsonObject icons = new JsonObject();
            icons.addProperty("xhdpi", url(dir.resolve("icon.png")));
            JsonObject c = new JsonObject();
            c.addProperty("name", dir.getFileName().toString());
            c.add("icons", icons);
            list.add(c);
        }
        return data(list);
    }

    /** {"data": {"name", "stickers"|"masks": [{"display_url", urlKey, "is_premium"}]}}; 404 for no such category. */
    Reply category(String kind, String name, String urlKey, String extension) {
        Path dir = mRoot.resolve(kind).resolve(name).normalize();
        if (!dir.getParent().equals(mRoot.resolve(kind)) || !Files.isDirectory(dir)) {
            return Reply.error(404, "No such category: " + name);
        }
        JsonArray items = new JsonArray();
        for (String tier : new String[]{"free", "premium"}) {
            for (Path f : children(dir.resolve(tier))) {
                if (!f.toString().endsWith(extension)) continue;
                String base = f.getFileName().toString().replaceAll("\\.[^.]+$", "");
                JsonObject o = new JsonObject();
                o.addProperty("display_url", url(f.resolveSibling(base + ".png")));
                o.addProperty(urlKey, url(f));
                o.addProperty("is_premium", tier.equals("premium"));
                items.add(o);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("name", name);
        d.add(kind, items);
        return Reply.ok(data(d));
    }

    /** {"data": {"&lt;Category&gt;": [{"images": {ratio: url}, "is_premium"}]}}. */
    JsonObject textures() {
        JsonObject d = new JsonObject();
        for (Path cat : children(mRoot.resolve("textures"))) {
            JsonArray groups = new JsonArray();
            for (String tier : new String[]{"free", "premium"}) {
                for (Path g : children(cat.resolve(tier))) {
                    JsonObject o = new JsonObject();
                    o.add("images", ratioImages(g));
                    o.addProperty("is_premium", tier.equals("premium"));
                    groups.add(o);
                }
            }
            d.add(cat.getFileName().toString(), groups);
        }
        return data(d);
    }

    /** {"data": [{"name", "gradients": [{ratio: url}]}]}. */
    JsonObject gradients() {
        JsonArray list = new JsonArray();
        for (Path group : children(mRoot.resolve("gradients"))) {
            JsonArray gradients = new JsonArray();
            for (Path g : children(group)) {
                gradients.add(ratioImages(g));
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", group.getFileName().toString());
            o.add("gradients", gradients);
            list.add(o);
        }
        return data(list);
    }

    JsonObject colors() {
        return data(JsonParser.parseString(read(mRoot.resolve("colors.json"))));
    }

    /** {"data": [{"name", "url", "is_premium"}]}: fonts/*.ttf free, fonts/premium/*.ttf premium. */
    JsonObject fonts() {
        JsonArray list = new JsonArray();
        for (String tier : new String[]{"", "premium"}) {
            for (Path f : children(mRoot.resolve("fonts").resolve(tier))) {
                if (!f.toString().endsWith(".ttf")) continue;
                JsonObject o = new JsonObject();
                o.addProperty("name", f.getFileName().toString());
                o.addProperty("url", url(f));
                o.addProperty("is_premium", !tier.isEmpty());
                list.add(o);
            }
        }
        return data(list);
    }

    /** {"data": [{"image", "action"}]}: the file name is the action. */
    JsonObject banners() {
        JsonArray list = new JsonArray();
        for (Path f : children(mRoot.resolve("banners"))) {
            JsonObject o = new JsonObject();
            o.addProperty("image", url(f));
            o.addProperty("action", f.getFileName().toString().replaceAll("\\.[^.]+$", ""));
            list.add(o);
        }
        return data(list);
    }

    /** Pexels' page of photos: all of them (query null), or those whose file name holds every query word. */
    JsonObject pexels(String query, BackendServer.Call call) {
        List<Path> all = children(mRoot.resolve("pexels"));
        List<JsonElement> photos = new ArrayList<>();
        String[] words = query == null ? new String[0] : query.toLowerCase(Locale.ROOT).split("[^a-z0-9]+");
        for (int i = 0; i < all.size(); i++) {
            Path f = all.get(i);
            String name = f.getFileName().toString().toLowerCase(Locale.ROOT);
            boolean hit = query == null || !query.trim().isEmpty();
            for (String w : words) {
                hit &= w.isEmpty() || name.contains(w);
            }
            if (!hit) continue;
            byte[] png = readBytes(f);
            String u = url(f);
            JsonObject src = new JsonObject();
            for (String size : new String[]{"original", "large2x", "large", "medium", "small", "portrait", "landscape", "tiny"}) {
                src.addProperty(size, u);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", i + 1);
            o.addProperty("width", readInt(png, 16));
            o.addProperty("height", readInt(png, 20));
            o.addProperty("url", u);
            o.addProperty("photographer", "Panoslice stand-in");
            o.add("src", src);
            photos.add(o);
        }
        int perPage = Math.max(1, parse(call.query.get("per_page"), 15));
        int page = call.page();
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.addProperty("per_page", perPage);
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(photos.size(), page * perPage); i++) {
            slice.add(photos.get(i));
        }
        o.add("photos", slice);
        o.addProperty("total_results", photos.size());
        if (page * perPage < photos.size()) {
            o.addProperty("next_page", mBase + call.path + "?page=" + (page + 1) + "&per_page=" + perPage
                    + (query == null ? "" : "&query=" + URLEncoder.encode(query, StandardCharsets.UTF_8)));
        }
        return o;
    }

    JsonObject platforms() {
        return data(templateData().get("platforms"));
    }

    JsonObject templateCategories(String platform) {
        JsonArray list = new JsonArray();
        for (JsonElement c : templateData().getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("platform_type").getAsString().equals(platform)) list.add(c);
        }
        return data(list);
    }

    boolean hasTemplate(long id) {
        for (JsonElement t : templateData().getAsJsonArray("templates")) {
            if (t.getAsJsonObject().get("id").getAsLong() == id) return true;
        }
        return false;
    }

    /** A page of templates of a platform and category, or of the favourites; aspectRatio (any case) filters by ratio value. */
    JsonObject templates(String platform, String category, String aspectRatio, int page, Set<Long> favourites, boolean onlyFavourites) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : templateData().getAsJsonArray("templates")) {
            JsonObject t = e.getAsJsonObject();
            boolean favourite = favourites.contains(t.get("id").getAsLong());
            if (onlyFavourites ? !favourite : !(t.get("platform").getAsString().equals(platform)
                    && t.get("category").getAsString().equals(category))) continue;
            if (aspectRatio != null && !t.get("aspect_ratio_value").getAsString().toLowerCase(Locale.ROOT)
                    .contains(aspectRatio.toLowerCase(Locale.ROOT))) continue;
            t.addProperty("is_favourite", favourite);
            list.add(t);
        }
        String path = onlyFavourites ? "/api/favourites" : "/api/templates/" + platform + "/" + category;
        return page(list, page, TEMPLATES_PER_PAGE, mBase + path);
    }

    /** {"data": [...], "meta": {current_page, last_page, per_page, total}, "links": {first, last, prev, next}}. */
    static JsonObject page(List<? extends JsonElement> all, int page, int perPage, String url) {
        int last = Math.max(1, (all.size() + perPage - 1) / perPage);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(all.size(), page * perPage); i++) {
            data.add(all.get(i));
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("current_page", page);
        meta.addProperty("last_page", last);
        meta.addProperty("per_page", perPage);
        meta.addProperty("total", all.size());
        JsonObject links = new JsonObject();
        links.addProperty("first", url + "?page=1");
        links.addProperty("last", url + "?page=" + last);
        links.addProperty("prev", page > 1 ? url + "?page=" + (page - 1) : null);
        links.addProperty("next", page < last ? url + "?page=" + (page + 1) : null);
        JsonObject o = data(data);
        o.add("meta", meta);
        o.add("links", links);
        return o;
    }

    private JsonObject templateData() {
        return JsonParser.parseString(read(mRoot.resolve("templates/templates.json")).replace("{base}", mBase)).getAsJsonObject();
    }

    private JsonObject ratioImages(Path dir) {
        JsonObject images = new JsonObject();
        for (String r : RATIOS) {
            images.addProperty(r, url(dir.resolve(r + ".png")));
        }
        return images;
    }

    private String url(Path file) {
        StringBuilder sb = new StringBuilder(mBase).append("/files");
        for (Path part : mRoot.relativize(file)) {
            sb.append('/').append(URLEncoder.encode(part.toString(), StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return sb.toString();
    }

    private static JsonObject data(JsonElement value) {
        JsonObject o = new JsonObject();
        o.add("data", value);
        return o;
    }

    private static List<Path> children(Path dir) {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> !p.getFileName().toString().equals("icon.png")).sorted().collect(Collectors.toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String read(Path file) {
        return new String(readBytes(file), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(Path file) {
        try {
            return Files.readAllBytes(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static int readInt(byte[] b, int at) {
        return ((b[at] & 0xff) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff);
    }

    private static int parse(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
