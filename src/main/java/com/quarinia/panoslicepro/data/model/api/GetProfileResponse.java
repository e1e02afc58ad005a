/*
 * Profile reply whose data object carries the name, the email and the image address read from
 * profile_image; getData returns null if the reply had no data object.
 */
package com.quarinia.panoslicepro.data.model.api;

import com.google.gson.annotations.SerializedName;

public class GetProfileResponse {

    private ProfileData data;

    public ProfileData getData() {
        return data;
    }

    public static class ProfileData {

        private String name;

        private String email;

        @SerializedName("profile_image")
        private String profileImage;

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getProfileImage() {
            return profileImage;
        }
    }
}
