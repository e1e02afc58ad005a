/*
 * Puts a ViewModelProviderFactory into a HomeActivity's factory field. create wraps a provider,
 * and injectMembers takes one factory from that provider on each call and passes it to
 * injectFactory, which writes the field directly.
 */
package com.quarinia.panoslicepro.ui.home;

import com.quarinia.panoslicepro.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<ViewModelProviderFactory> factoryProvider;

  public HomeActivity_MembersInjector(Provider<ViewModelProviderFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<ViewModelProviderFactory> factoryProvider) {
    return new HomeActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // get is called once per injection, so whether activities share one factory is up to the
    // provider.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(HomeActivity instance, ViewModelProviderFactory factory) {
    instance.factory = factory;
  }
}
