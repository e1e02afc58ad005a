/*
 * Dagger members injector for FavouriteActivity. create wraps a provider, and injectMembers asks
 * it for a ViewModelProviderFactory on every call. injectFactory then writes that factory straight
 * into the activity's package-private factory field.
 */
package com.quarinia.panoslicepro.ui.template.favourite;

import com.quarinia.panoslicepro.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavouriteActivity_MembersInjector implements MembersInjector<FavouriteActivity> {
  private final Provider<ViewModelProviderFactory> factoryProvider;

  public FavouriteActivity_MembersInjector(Provider<ViewModelProviderFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<FavouriteActivity> create(Provider<ViewModelProviderFactory> factoryProvider) {
    return new FavouriteActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(FavouriteActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(FavouriteActivity instance, ViewModelProviderFactory factory) {
    instance.factory = factory;
  }
}
