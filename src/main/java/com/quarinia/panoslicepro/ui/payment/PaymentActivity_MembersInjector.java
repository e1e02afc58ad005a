/*
 * Fills PaymentActivity's package-private factory field from a Provider. injectMembers takes one
 * value from the provider per call and hands it to the static injectFactory, which assigns it
 * directly. create only wraps the provider in a new injector.
 */
package com.quarinia.panoslicepro.ui.payment;

import com.quarinia.panoslicepro.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
  private final Provider<ViewModelProviderFactory> factoryProvider;

  public PaymentActivity_MembersInjector(Provider<ViewModelProviderFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<PaymentActivity> create(Provider<ViewModelProviderFactory> factoryProvider) {
    return new PaymentActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(PaymentActivity instance) {
    // The provider is asked again on each injection, because this injector caches no value.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(PaymentActivity instance, ViewModelProviderFactory factory) {
    instance.factory = factory;
  }
}
