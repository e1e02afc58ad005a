/*
 * Dagger members injector for CanvasActivity that holds one provider per @Inject field.
 * injectMembers takes an instance from each provider and writes it straight into the activity's
 * fields, which therefore must not be private. The static inject methods let each field be set on
 * its own.
 */
package com.quarinia.panoslicepro.ui.canvas.core;

import androidx.fragment.app.Fragment;

import com.quarinia.panoslicepro.ViewModelProviderFactory;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class CanvasActivity_MembersInjector implements MembersInjector<CanvasActivity> {
  /**
   * Provider.get runs on every injectMembers call, so the binding's scope decides whether
   * activities share an instance.
   */
  private final Provider<ViewModelProviderFactory> factoryProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>>
      fragmentDispatchingAndroidInjectorProvider;

  public CanvasActivity_MembersInjector(
      Provider<ViewModelProviderFactory> factoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentDispatchingAndroidInjectorProvider) {
    this.factoryProvider = factoryProvider;
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<CanvasActivity> create(
      Provider<ViewModelProviderFactory> factoryProvider,
      Provider<DispatchingAndroidInjector<Fragment>>
          fragmentDispatchingAndroidInjectorProvider) {
    return new CanvasActivity_MembersInjector(
        factoryProvider, fragmentDispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(CanvasActivity instance) {
    // The factory is written before the fragment injector.
    injectFactory(instance, factoryProvider.get());
    injectFragmentDispatchingAndroidInjector(
        instance, fragmentDispatchingAndroidInjectorProvider.get());
  }

  public static void injectFactory(CanvasActivity instance, ViewModelProviderFactory factory) {
    instance.factory = factory;
  }

  public static void injectFragmentDispatchingAndroidInjector(
      CanvasActivity instance,
      DispatchingAndroidInjector<Fragment> fragmentDispatchingAndroidInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentDispatchingAndroidInjector;
  }
}
