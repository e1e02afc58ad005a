package com.quarinia.panoslicepro.data.model.api;

/**
 * One home banner: its image and the action a tap starts (null for none, "payment" opens the
 * subscription screen).
 */
public class BanerResponse {

    private final String image;
    private final String action;

    public BanerResponse(String image, String action) {
        this.image = image;
        this.action = action;
    }

    public String getImage() {
        return image;
    }

    public String getAction() {
        return action;
    }
}
