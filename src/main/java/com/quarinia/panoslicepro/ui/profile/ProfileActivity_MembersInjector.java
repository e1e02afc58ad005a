/*
 * Sets ProfileActivity's package-private factory field. injectMembers takes a value from the
 * provider and passes it to the static injectFactory, which assigns it as given. The activity's
 * getViewModel hands this field to ViewModelProviders.of, so injection has to come before that
 * call.
 */
package com.quarinia.panoslicepro.ui.profile;

import com.quarinia.panoslicepro.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<ViewModelProviderFactory> factoryProvider;

  public ProfileActivity_MembersInjector(Provider<ViewModelProviderFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ProfileActivity> create(Provider<ViewModelProviderFactory> factoryProvider) {
    return new ProfileActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(ProfileActivity instance, ViewModelProviderFactory factory) {
    instance.factory = factory;
  }
}
