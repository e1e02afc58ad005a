/*
 * Gson reads the reply's data object into SubscriptionData, whose one value is a status string.
 */
package com.quarinia.panoslicepro.data.model.api;

/**
 * The user's subscription; status "active" means paid.
 */
public class SubscriptionResponse {

    private SubscriptionData data;

    public SubscriptionData getData() {
        return data;
    }

    /**
     * The status stays null when the reply's data omits it, and data itself is null when the reply
     * has no data object.
     */
    public static class SubscriptionData {

        private String status;

        public String getStatus() {
            return status;
        }
    }
}
