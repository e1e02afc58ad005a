/*
 * Read-only view of a sign-up or sign-in reply. Gson fills it from the JSON, and @SerializedName
 * maps the snake_case keys onto the camelCase fields.
 */
package com.quarinia.panoslicepro.data.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to sign-up and sign-in: the access token and the signed-in user.
 */
public class LoginResponse {

    private String message;

    @SerializedName("access_token")
    private String accessToken;

    /**
     * Boxed, so a reply without an id leaves it null rather than 0.
     */
    private Long id;

    private String name;

    private String email;

    @SerializedName("profile_image")
    private String profileImage;

    /**
     * A primitive, so a reply without this key reads as false.
     */
    @SerializedName("is_verified")
    private boolean isVerified;

    /**
     * A primitive, so a reply without this key reads as 0.
     */
    @SerializedName("free_projects_remaining")
    private int freeProjectsRemaining;

    public String getMessage() {
        return message;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public int getFreeProjectsRemaining() {
        return freeProjectsRemaining;
    }
}
