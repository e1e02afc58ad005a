/*
 * Reply with a message and the updated profile, reusing ProfileData nested in GetProfileResponse.
 */
package com.quarinia.panoslicepro.data.model.api;

public class UpdateProfileResponse {

    private String message;

    private GetProfileResponse.ProfileData data;

    public String getMessage() {
        return message;
    }

    public GetProfileResponse.ProfileData getData() {
        return data;
    }
}
