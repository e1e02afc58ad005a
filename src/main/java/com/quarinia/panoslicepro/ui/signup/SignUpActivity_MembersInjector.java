/*
 * Sets SignUpActivity's package-private factory field. injectMembers takes a value from the
 * provider and passes it to the static injectFactory, which assigns it as given. getViewModel
 * hands this field to ViewModelProviders.of, so injection has to come before that call.
 */
package com.quarinia.panoslicepro.ui.signup;

import com.quarinia.panoslicepro.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<ViewModelProviderFactory> factoryProvider;

  public SignUpActivity_MembersInjector(Provider<ViewModelProviderFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<SignUpActivity> create(Provider<ViewModelProviderFactory> factoryProvider) {
    return new SignUpActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(SignUpActivity instance, ViewModelProviderFactory factory) {
    instance.factory = factory;
  }
}
