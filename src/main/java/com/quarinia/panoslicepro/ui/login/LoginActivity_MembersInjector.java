/*
 * Dagger members injector for LoginActivity: each injectMembers call takes a
 * ViewModelProviderFactory from the provider and writes it straight into the activity's
 * package-private factory field.
 */
package com.quarinia.panoslicepro.ui.login;

import com.quarinia.panoslicepro.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<ViewModelProviderFactory> factoryProvider;

  public LoginActivity_MembersInjector(Provider<ViewModelProviderFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<ViewModelProviderFactory> factoryProvider) {
    return new LoginActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A new get() per call, so whether instances are shared is up to the provider's scope.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(LoginActivity instance, ViewModelProviderFactory factory) {
    instance.factory = factory;
  }
}
