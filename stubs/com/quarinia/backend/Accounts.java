// Part of the stand-in for the app's REST backend: users, tokens, OTPs, profiles, uploads, projects, favourites and subscriptions, kept in memory.
package com.quarinia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static com.quarinia.backend.BackendServer.Reply;

/**
 * The backend's mutable state. A sign-up or sign-in issues a token; calls carry it in the
 * Authorization header ("Bearer " in front is allowed). OTPs and reset passwords go to the log in
 * place of an e-mail. Each user may create FREE_PROJECTS projects; rewarded ones are not counted.
 * Purchases cannot be checked against Play here, so a recorded subscription stays "unverified".
 */
class Accounts {

    static final int FREE_PROJECTS = 3;
    private static final int PROJECTS_PER_PAGE = 10;
    private static final SecureRandom RANDOM = new SecureRandom();

    static final class User {
        long id;
        String name;
        String email;
        String password;
        String otp;
        boolean verified;
        // No picture is answered as "", the app reads the field as a string.
        String profileImage = "";
        int freeProjectsUsed;
        JsonObject subscription;
        final Set<Long> favourites = new LinkedHashSet<>();
    }

    private final String mBase;
    private final Path mUploads;
    private final Map<String, User> mUsersByEmail = new HashMap<>();
    private final Map<String, User> mTokens = new HashMap<>();
    private final TreeMap<Long, JsonObject> mProjects = new TreeMap<>();
    private final Map<Long, User> mProjectOwners = new HashMap<>();
    private long mNextUserId = 1;
    private long mNextProjectId = 1;

    Accounts(String base, Path uploads) {
        mBase = base;
        mUploads = uploads;
    }

    synchronized User user(String authorization) {
        if (authorization == null) return null;
        String token = authorization.startsWith("Bearer ") ? authorization.substring(7) : authorization;
        return mTokens.get(token.trim());
    }

    synchronized String otpFor(String email) {
        User user = mUsersByEmail.get(email.toLowerCase());
        return user == null ? null : user.otp;
    }

    synchronized Reply signUp(JsonObject body) {
        String name = str(body, "name");
        String email = str(body, "email");
        String password = str(body, "password");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return invalid("email", "The email must be a valid email address.");
        }
        if (mUsersByEmail.containsKey(email.toLowerCase())) {
            return invalid("email", "The email has already been taken.");
        }
        if (password == null || password.length() < 6) {
            return invalid("password", "The password must be at least 6 characters.");
        }
        User user = new User();
        user.id = mNextUserId++;
        user.name = name == null || name.isEmpty() ? email.substring(0, email.indexOf('@')) : name;
        user.email = email;
        user.password = password;
        mUsersByEmail.put(email.toLowerCase(), user);
        sendOtp(user);
        return Reply.ok(login(user, "Registered successfully. Enter the code sent to your e-mail."));
    }

    synchronized Reply signIn(JsonObject body) {
        String email = str(body, "email");
        User user = email == null ? null : mUsersByEmail.get(email.toLowerCase());
        if (user == null || !user.password.equals(str(body, "password"))) {
            return invalid("email", "These credentials do not match our records.");
        }
        return Reply.ok(login(user, "Signed in successfully."));
    }

    synchronized Reply forgotPassword(JsonObject body) {
        String email = str(body, "email");
        User user = email == null ? null : mUsersByEmail.get(email.toLowerCase());
        if (user == null) {
            return invalid("email", "We can't find a user with that email address.");
        }
        user.password = Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36);
        BackendServer.log("e-mail to " + user.email + ": your password was reset, sign in with " + user.password);
        return message(200, "We have emailed your password reset link!");
    }

    synchronized Reply verifyOtp(User user, JsonObject body) {
        if (user.verified) return message(200, "Email already verified.");
        String otp = str(body, "otp");
        if (otp == null || !otp.equals(user.otp)) return message(200, "Email verification failed!");
        user.verified = true;
        user.otp = null;
        return message(200, "Email verified successfully.");
    }

    synchronized Reply resendOtp(User user) {
        if (user.verified) return invalid("email", "Email already verified.");
        sendOtp(user);
        return message(200, "A new code has been sent to " + user.email + ".");
    }

    synchronized Reply changePassword(User user, JsonObject body) {
        if (!user.password.equals(str(body, "current_password"))) {
            return invalid("current_password", "The current password is incorrect.");
        }
        String password = str(body, "new_password");
        if (password == null || password.length() < 6) {
            return invalid("new_password", "The new password must be at least 6 characters.");
        }
        user.password = password;
        return message(200, "Password changed successfully.");
    }

    synchronized Reply profile(User user) {
        JsonObject o = new JsonObject();
        o.add("data", profileData(user));
        return Reply.ok(o);
    }

    synchronized Reply updateProfile(User user, JsonObject body) {
        if (str(body, "name") != null) user.name = str(body, "name");
        if (str(body, "profile_image") != null) user.profileImage = str(body, "profile_image");
        JsonObject o = new JsonObject();
        o.addProperty("message", "Profile updated successfully.");
        o.add("data", profileData(user));
        return Reply.ok(o);
    }

    /** Stores the first file part of a multipart body and answers its URL. */
    Reply storeUpload(String contentType, byte[] body) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return invalid("file", "The file must be sent as multipart/form-data.");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").trim();
        int start = text.indexOf(boundary);
        int headerEnd = start < 0 ? -1 : text.indexOf("\r\n\r\n", start);
        int end = headerEnd < 0 ? -1 : text.indexOf("\r\n" + boundary, headerEnd);
        if (end < 0) return invalid("file", "The file is missing.");
        String headers = text.substring(start, headerEnd);
        int fn = headers.indexOf("filename=\"");
        String original = fn < 0 ? "" : headers.substring(fn + 10, headers.indexOf('"', fn + 10));
        int dot = original.lastIndexOf('.');
        String name = Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36)
                + (dot >= 0 ? original.substring(dot).replaceAll("[^.A-Za-z0-9]", "") : "");
        try {
            Files.write(mUploads.resolve(name), text.substring(headerEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonObject o = new JsonObject();
        o.addProperty("url", mBase + "/uploads/" + name);
        return Reply.ok(o);
    }

    Path upload(String name) {
        Path file = mUploads.resolve(name).normalize();
        return file.getParent().equals(mUploads) && Files.isRegularFile(file) ? file : null;
    }

    synchronized Reply subscription(User user) {
        JsonObject data = user.subscription != null ? user.subscription.deepCopy() : new JsonObject();
        if (user.subscription == null) data.addProperty("status", "none");
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.ok(o);
    }

    synchronized Reply recordSubscription(User user, JsonObject body) {
        if (str(body, "plan") == null || str(body, "token") == null) {
            return invalid("plan", "The plan and the purchase token are required.");
        }
        JsonObject s = new JsonObject();
        s.addProperty("plan", str(body, "plan"));
        s.addProperty("token", str(body, "token"));
        s.addProperty("status", "unverified");
        s.addProperty("updated_at", Instant.now().toString());
        user.subscription = s;
        BackendServer.log("subscription of " + user.email + " recorded as unverified (no Play check here)");
        return subscription(user);
    }

    synchronized Reply createProject(User user, JsonObject body) {
        boolean rewarded = body.has("isRewarded") && body.get("isRewarded").getAsBoolean();
        if (!rewarded && user.freeProjectsUsed >= FREE_PROJECTS) {
            return message(403, "You have used all your free projects.");
        }
        if (!rewarded) user.freeProjectsUsed++;
        JsonObject project = new JsonObject();
        project.addProperty("id", mNextProjectId++);
        project.addProperty("created_at", Instant.now().toString());
        copyFields(body, project);
        mProjects.put(project.get("id").getAsLong(), project);
        mProjectOwners.put(project.get("id").getAsLong(), user);
        return dataReply(withQuota(user, project));
    }

    synchronized Reply projects(User user, int page) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject p : mProjects.descendingMap().values()) {
            if (mProjectOwners.get(p.get("id").getAsLong()) == user) mine.add(withQuota(user, p));
        }
        return Reply.ok(Assets.page(new ArrayList<>(mine), page, PROJECTS_PER_PAGE, mBase + "/api/projects"));
    }

    synchronized Reply project(User user, long id) {
        JsonObject p = mProjects.get(id);
        if (p == null || mProjectOwners.get(id) != user) return message(404, "Project not found.");
        return Reply.ok(withQuota(user, p));
    }

    synchronized Reply updateProject(User user, long id, JsonObject body) {
        JsonObject p = mProjects.get(id);
        if (p == null || mProjectOwners.get(id) != user) return message(404, "Project not found.");
        copyFields(body, p);
        return dataReply(withQuota(user, p));
    }

    synchronized Reply deleteProject(User user, long id) {
        if (!mProjects.containsKey(id) || mProjectOwners.get(id) != user) return message(404, "Project not found.");
        mProjects.remove(id);
        mProjectOwners.remove(id);
        return message(200, "Project deleted successfully.");
    }

    synchronized Reply favourite(User user, long templateId, boolean add) {
        if (add) {
            user.favourites.add(templateId);
            return message(200, "Template added to favourites.");
        }
        user.favourites.remove(templateId);
        return message(200, "Template removed from favourites.");
    }

    private void sendOtp(User user) {
        user.otp = String.format("%06d", RANDOM.nextInt(1000000));
        BackendServer.log("e-mail to " + user.email + ": your verification code is " + user.otp);
    }

    private JsonObject login(User user, String message) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        mTokens.put(token, user);
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("access_token", token);
        o.addProperty("id", user.id);
        o.addProperty("name", user.name);
        o.addProperty("email", user.email);
        o.addProperty("profile_image", user.profileImage);
        o.addProperty("is_verified", user.verified);
        o.addProperty("free_projects_remaining", FREE_PROJECTS - user.freeProjectsUsed);
        return o;
    }

    private static JsonObject profileData(User user) {
        JsonObject d = new JsonObject();
        d.addProperty("name", user.name);
        d.addProperty("email", user.email);
        d.addProperty("profile_image", user.profileImage);
        return d;
    }

    /** Copies the request's project fields; id, dates, quota and the reward flag stay the server's, tileCount counts the backgrounds. */
    private static void copyFields(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            String k = e.getKey();
            if (!k.equals("id") && !k.equals("created_at") && !k.equals("isRewarded") && !k.equals("free_projects_remaining")) {
                to.add(k, e.getValue().deepCopy());
            }
        }
        if (to.get("backgroundModelList") instanceof JsonArray) {
            to.addProperty("tileCount", to.getAsJsonArray("backgroundModelList").size()); // one slide a background
        }
        to.addProperty("updated_at", Instant.now().toString());
    }

    private static JsonObject withQuota(User user, JsonObject project) {
        JsonObject copy = project.deepCopy();
        copy.addProperty("free_projects_remaining", FREE_PROJECTS - user.freeProjectsUsed);
        return copy;
    }

    private static Reply dataReply(JsonObject data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return Reply.ok(o);
    }

    private static Reply message(int code, String text) {
        return Reply.error(code, text);
    }

    /** 422 with the message, and the same text under the field's name (as the callers read "email"). */
    private static Reply invalid(String field, String text) {
        Reply r = Reply.error(422, text);
        JsonArray list = new JsonArray();
        list.add(text);
        ((JsonObject) r.body).add(field, list);
        return r;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
