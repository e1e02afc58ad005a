/*
 * Dagger members injector for TemplateDyamicCanvasActivity. It holds a provider of
 * ViewModelProviderFactory, and on injectMembers it takes a factory from the provider and writes
 * it into the activity's package-visible factory field. This must happen before the activity
 * builds its view models.
 */
package com.quarinia.panoslicepro.ui.template.workspace.variable;

import com.quarinia.panoslicepro.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TemplateDyamicCanvasActivity_MembersInjector implements MembersInjector<TemplateDyamicCanvasActivity> {
  private final Provider<ViewModelProviderFactory> factoryProvider;

  public TemplateDyamicCanvasActivity_MembersInjector(
      Provider<ViewModelProviderFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<TemplateDyamicCanvasActivity> create(
      Provider<ViewModelProviderFactory> factoryProvider) {
    return new TemplateDyamicCanvasActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(TemplateDyamicCanvasActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Static, so a caller that already holds a factory can set the field directly.
   */
  public static void injectFactory(TemplateDyamicCanvasActivity instance,
      ViewModelProviderFactory factory) {
    instance.factory = factory;
  }
}
