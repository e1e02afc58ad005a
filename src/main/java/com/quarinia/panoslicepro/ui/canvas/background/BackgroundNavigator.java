/*
 * Callback interface that the background screen implements. BackgroundViewModel holds it as its
 * navigator and calls these methods with the fetched textures, colours and gradients, and with a
 * recent background entity.
 */
package com.quarinia.panoslicepro.ui.canvas.background;

import com.quarinia.panoslicepro.data.model.api.ColorResponse;
import com.quarinia.panoslicepro.data.model.api.GradientResponse;
import com.quarinia.panoslicepro.data.model.api.TextureResponse;
import com.quarinia.panoslicepro.data.model.db.RecentBackgroundEntity;

/**
 * Hands the fetched background choices (textures, colours, gradients, recents) to the canvas.
 */
public interface BackgroundNavigator {
    void updateBackground(TextureResponse response);

    void updateColors(ColorResponse response);

    void updateGradient(GradientResponse response);

    void updateRecentBackground(RecentBackgroundEntity recentBackgroundEntity);
}
