/*
 * Dagger members injector that fills the activity's factory field with a ViewModelProviderFactory:
 * injectMembers takes one from the provider, while the static injectFactory lets a caller set it
 * directly.
 */
package com.quarinia.panoslicepro.ui.template.workspace.fixed;

import com.quarinia.panoslicepro.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TemplateFixedCanvasActivity_MembersInjector implements MembersInjector<TemplateFixedCanvasActivity> {
  private final Provider<ViewModelProviderFactory> factoryProvider;

  public TemplateFixedCanvasActivity_MembersInjector(
      Provider<ViewModelProviderFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<TemplateFixedCanvasActivity> create(
      Provider<ViewModelProviderFactory> factoryProvider) {
    return new TemplateFixedCanvasActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(TemplateFixedCanvasActivity instance) {
    // The provider is asked again on every injection, so its scoping decides whether activities
    // share one factory.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(TemplateFixedCanvasActivity instance,
      ViewModelProviderFactory factory) {
    // A direct field write, so factory must stay non-private and in this package.
    instance.factory = factory;
  }
}
