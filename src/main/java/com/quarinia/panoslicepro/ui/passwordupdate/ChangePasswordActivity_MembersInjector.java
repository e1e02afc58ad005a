/*
 * Dagger members injector for ChangePasswordActivity: injectMembers takes one
 * ViewModelProviderFactory from the provider per call and assigns it to the activity's factory
 * field through injectFactory.
 */
package com.quarinia.panoslicepro.ui.passwordupdate;

import com.quarinia.panoslicepro.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector implements MembersInjector<ChangePasswordActivity> {
  private final Provider<ViewModelProviderFactory> factoryProvider;

  public ChangePasswordActivity_MembersInjector(Provider<ViewModelProviderFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(Provider<ViewModelProviderFactory> factoryProvider) {
    return new ChangePasswordActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    // Each call asks the provider anew, so whether two activities share a factory is decided by
    // the provider's scope.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(ChangePasswordActivity instance, ViewModelProviderFactory factory) {
    instance.factory = factory;
  }
}
