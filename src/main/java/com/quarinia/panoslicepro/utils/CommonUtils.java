package com.quarinia.panoslicepro.utils;

import android.util.Patterns;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import retrofit2.HttpException;

/**
 * Small checks shared by the screens.
 */
public class CommonUtils {

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isColorExist(List<Integer> colorList, int color) {
        return colorList.contains(color);
    }

    /**
     * The server's text for a refused call (422, 401 or 403): the first "email" error, else
     * "message"; "Something went wrong" when that body can't be read. Null for any other failure.
     */
    public static String getServerErrorMessage(Throwable throwable) {
        if (!(throwable instanceof HttpException)) {
            return null;
        }
        int code = ((HttpException) throwable).code();
        if (code != 422 && code != 401 && code != 403) {
            return null;
        }
        try {
            JSONObject body = new JSONObject(((HttpException) throwable).response().errorBody().string());
            JSONArray emailErrors = body.optJSONArray("email");
            return emailErrors != null ? emailErrors.getString(0) : body.optString("message");
        } catch (Exception e) {
            return "Something went wrong";
        }
    }
}
