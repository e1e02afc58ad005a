/*
 * Sets the factory field of a TemplatePlatformCategoryActivity for Dagger. injectMembers pulls a
 * value from the held Provider on each call and hands it to the static injectFactory.
 */
package com.quarinia.panoslicepro.ui.template.platforms;

import com.quarinia.panoslicepro.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TemplatePlatformCategoryActivity_MembersInjector implements MembersInjector<TemplatePlatformCategoryActivity> {
  private final Provider<ViewModelProviderFactory> factoryProvider;

  public TemplatePlatformCategoryActivity_MembersInjector(Provider<ViewModelProviderFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<TemplatePlatformCategoryActivity> create(Provider<ViewModelProviderFactory> factoryProvider) {
    return new TemplatePlatformCategoryActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(TemplatePlatformCategoryActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(TemplatePlatformCategoryActivity instance, ViewModelProviderFactory factory) {
    // Writes the field directly, so the activity's factory field has to stay non-private and in
    // this package.
    instance.factory = factory;
  }
}
