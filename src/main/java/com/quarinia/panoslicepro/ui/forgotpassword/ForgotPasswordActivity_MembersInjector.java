/*
 * Puts a ViewModelProviderFactory into a ForgotPasswordActivity's factory field. create wraps a
 * provider, and injectMembers takes one factory from that provider on each call and passes it to
 * injectFactory, which writes the field directly on the instance.
 */
package com.quarinia.panoslicepro.ui.forgotpassword;

import com.quarinia.panoslicepro.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<ViewModelProviderFactory> factoryProvider;

  public ForgotPasswordActivity_MembersInjector(Provider<ViewModelProviderFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(Provider<ViewModelProviderFactory> factoryProvider) {
    return new ForgotPasswordActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    // get is called once per injection, so whether instances share one factory is up to the
    // provider.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(ForgotPasswordActivity instance, ViewModelProviderFactory factory) {
    instance.factory = factory;
  }
}
