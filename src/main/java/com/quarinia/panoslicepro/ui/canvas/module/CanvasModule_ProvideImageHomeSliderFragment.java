/*
 * Dagger module that declares a subcomponent for injecting ImageHomeSliderFragment and registers
 * that subcomponent's builder as the fragment's injector factory, so ImageHomeSliderFragment
 * instances are injected through it.
 */
package com.quarinia.panoslicepro.ui.canvas.module;

import androidx.fragment.app.Fragment;

import com.quarinia.panoslicepro.ui.canvas.core.ImageHomeSliderFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents =
    CanvasModule_ProvideImageHomeSliderFragment.ImageHomeSliderFragmentSubcomponent.class)
public abstract class CanvasModule_ProvideImageHomeSliderFragment {
  private CanvasModule_ProvideImageHomeSliderFragment() {}

  /**
   * Puts the builder into the map keyed by fragment class, so a fragment injector looking up
   * ImageHomeSliderFragment.class gets this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(ImageHomeSliderFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      ImageHomeSliderFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ImageHomeSliderFragmentSubcomponent
      extends AndroidInjector<ImageHomeSliderFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ImageHomeSliderFragment> {}
  }
}
