/*
 * Sets the factory field of a TemplateSubCategoryActivity for Dagger. injectMembers fetches a
 * value from the Provider on each call and passes it to the static injectFactory.
 */
package com.quarinia.panoslicepro.ui.template.subcategory;

import com.quarinia.panoslicepro.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TemplateSubCategoryActivity_MembersInjector implements MembersInjector<TemplateSubCategoryActivity> {
  private final Provider<ViewModelProviderFactory> factoryProvider;

  public TemplateSubCategoryActivity_MembersInjector(Provider<ViewModelProviderFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<TemplateSubCategoryActivity> create(Provider<ViewModelProviderFactory> factoryProvider) {
    return new TemplateSubCategoryActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(TemplateSubCategoryActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(TemplateSubCategoryActivity instance, ViewModelProviderFactory factory) {
    // Direct field write, so factory must stay non-private within this package.
    instance.factory = factory;
  }
}
