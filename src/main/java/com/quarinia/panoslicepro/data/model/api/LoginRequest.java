/*
 * Groups the sign-in bodies as static nested classes: e-mail with password, a Google user id with
 * its ID token, and a Facebook user id with its access token. Gson writes each one from its
 * fields. The Google and Facebook bodies take snake_case keys from @SerializedName, while the
 * e-mail body keeps its Java field names as keys.
 */
package com.quarinia.panoslicepro.data.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * The bodies of the three sign-in calls.
 */
public class LoginRequest {

    /**
     * The outer class serves only as a namespace, so the private constructor keeps it from being
     * built.
     */
    private LoginRequest() {
    }

    public static class LegacyLoginRequest {

        private final String email;
        private final String password;

        public LegacyLoginRequest(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }

    public static class GoogleLoginRequest {

        @SerializedName("google_user_id")
        private final String googleUserId;

        @SerializedName("id_token")
        private final String idToken;

        public GoogleLoginRequest(String googleUserId, String idToken) {
            this.googleUserId = googleUserId;
            this.idToken = idToken;
        }
    }

    public static class FacebookLoginRequest {

        @SerializedName("fb_user_id")
        private final String fbUserId;

        @SerializedName("fb_access_token")
        private final String fbAccessToken;

        public FacebookLoginRequest(String fbUserId, String fbAccessToken) {
            this.fbUserId = fbUserId;
            this.fbAccessToken = fbAccessToken;
        }
    }
}
