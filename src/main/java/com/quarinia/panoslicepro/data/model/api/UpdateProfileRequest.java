package com.quarinia.panoslicepro.data.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * New name and profile image URL (from uploadImage) of the signed-in user.
 */
public class UpdateProfileRequest {

    private final String name;

    @SerializedName("profile_image")
    private final String profileImage;

    public UpdateProfileRequest(String name, String profileImage) {
        this.name = name;
        this.profileImage = profileImage;
    }
}
