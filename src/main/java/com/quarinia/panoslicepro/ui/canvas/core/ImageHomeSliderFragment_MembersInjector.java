/*
 * Dagger members injector for ImageHomeSliderFragment. injectMembers takes a
 * ViewModelProviderFactory from its provider and writes it straight into the fragment's factory
 * field. That field must therefore be reachable from this package, and it stays unset until
 * injection runs.
 */
package com.quarinia.panoslicepro.ui.canvas.core;

import com.quarinia.panoslicepro.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageHomeSliderFragment_MembersInjector implements MembersInjector<ImageHomeSliderFragment> {
  private final Provider<ViewModelProviderFactory> factoryProvider;

  public ImageHomeSliderFragment_MembersInjector(Provider<ViewModelProviderFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ImageHomeSliderFragment> create(Provider<ViewModelProviderFactory> factoryProvider) {
    return new ImageHomeSliderFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ImageHomeSliderFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(ImageHomeSliderFragment instance, ViewModelProviderFactory factory) {
    // A plain field write, so any earlier value is replaced.
    instance.factory = factory;
  }
}
