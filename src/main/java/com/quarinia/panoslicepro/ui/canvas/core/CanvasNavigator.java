package com.quarinia.panoslicepro.ui.canvas.core;

import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;
import com.quarinia.panoslicepro.data.model.api.TextureResponse;

/**
 * Calls from the canvas view models to the canvas activities.
 */
public interface CanvasNavigator {
    void prepareCanvas(ProjectCreateResponse projectCreateResponse);

    void sendToServer(long projectId);

    void goToCanvasFragment();

    void handleError(Throwable throwable);

    void updatedTextures(TextureResponse response);
}
