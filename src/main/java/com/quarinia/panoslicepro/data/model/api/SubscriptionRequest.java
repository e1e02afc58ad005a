package com.quarinia.panoslicepro.data.model.api;

/**
 * A bought plan and its Play purchase token.
 */
public class SubscriptionRequest {

    private String plan;
    private String token;

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
