/*
 * Sets PrivacyPolicyActivity's package-private factory field. injectMembers takes a value from the
 * provider on each call and passes it to the static injectFactory, which assigns it as given.
 * getViewModel passes this field to ViewModelProviders.of, so injection has to happen before that.
 */
package com.quarinia.panoslicepro.ui.settings;

import com.quarinia.panoslicepro.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrivacyPolicyActivity_MembersInjector implements MembersInjector<PrivacyPolicyActivity> {
  private final Provider<ViewModelProviderFactory> factoryProvider;

  public PrivacyPolicyActivity_MembersInjector(Provider<ViewModelProviderFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<PrivacyPolicyActivity> create(Provider<ViewModelProviderFactory> factoryProvider) {
    return new PrivacyPolicyActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(PrivacyPolicyActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(PrivacyPolicyActivity instance, ViewModelProviderFactory factory) {
    instance.factory = factory;
  }
}
