package com.quarinia.panoslicepro.ui.canvas.core;

import com.quarinia.panoslicepro.data.model.api.ProjectCreateResponse;

/**
 * Calls from the canvas view models to the slider fragment that draws the project.
 */
public interface HomeSliderNavigator {
    void prepareCanvas(ProjectCreateResponse response);

    void handleError(Throwable throwable);

    void dismissRural();
}
