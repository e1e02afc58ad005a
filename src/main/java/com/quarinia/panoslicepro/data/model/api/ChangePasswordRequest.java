/*
 * Request body holding the current and new password; the fields have no getters and carry the
 * names current_password and new_password when serialized by Gson.
 */
package com.quarinia.panoslicepro.data.model.api;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {

    @SerializedName("current_password")
    private final String currentPassword;

    @SerializedName("new_password")
    private final String newPassword;

    public ChangePasswordRequest(String currentPassword, String newPassword) {
        this.currentPassword = currentPassword;
        this.newPassword = newPassword;
    }
}
