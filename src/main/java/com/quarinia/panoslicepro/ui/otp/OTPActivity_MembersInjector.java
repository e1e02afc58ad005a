/*
 * Dagger members injector for OTPActivity: injectMembers takes one ViewModelProviderFactory from
 * the provider per call and assigns it to the activity's factory field through injectFactory.
 */
package com.quarinia.panoslicepro.ui.otp;

import com.quarinia.panoslicepro.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OTPActivity_MembersInjector implements MembersInjector<OTPActivity> {
  private final Provider<ViewModelProviderFactory> factoryProvider;

  public OTPActivity_MembersInjector(Provider<ViewModelProviderFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<OTPActivity> create(Provider<ViewModelProviderFactory> factoryProvider) {
    return new OTPActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(OTPActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Static so the factory can also be set on an activity without an injector instance.
   */
  public static void injectFactory(OTPActivity instance, ViewModelProviderFactory factory) {
    instance.factory = factory;
  }
}
