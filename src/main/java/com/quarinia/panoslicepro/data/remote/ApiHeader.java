package com.quarinia.panoslicepro.data.remote;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Holds the headers of the app's API. AppApiHelper keeps it; only the private API key part is
 * present.
 */
@Singleton
public class ApiHeader {

    private PrivateApiHeader mPrivateApiHeader;

    @Inject
    public ApiHeader(PrivateApiHeader privateApiHeader) {
        mPrivateApiHeader = privateApiHeader;
    }

    public static final class PrivateApiHeader {

        private String mApiKey;

        @Inject
        public PrivateApiHeader(@Named("apiKey") String apiKey) {
            mApiKey = apiKey;
        }
    }
}
