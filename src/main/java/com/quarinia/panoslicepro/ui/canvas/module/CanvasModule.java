package com.quarinia.panoslicepro.ui.canvas.module;

import com.quarinia.panoslicepro.ui.canvas.core.ImageHomeSliderFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Fragments that CanvasActivity injects through its own fragment injector.
 */
@Module
public abstract class CanvasModule {

    @ContributesAndroidInjector
    abstract ImageHomeSliderFragment provideImageHomeSliderFragment();
}
