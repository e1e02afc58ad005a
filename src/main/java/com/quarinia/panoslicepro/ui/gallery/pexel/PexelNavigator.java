package com.quarinia.panoslicepro.ui.gallery.pexel;

import com.quarinia.panoslicepro.data.model.api.PexelResponse;

/**
 * What the view models' Pexels calls hand back to the Pexels gallery.
 */
public interface PexelNavigator {

    void pexelResponse(PexelResponse response);

    void loadNextPage(PexelResponse response);

    void pexelSearchResponse(String query, PexelResponse response);

    void handleError(Throwable throwable);
}
