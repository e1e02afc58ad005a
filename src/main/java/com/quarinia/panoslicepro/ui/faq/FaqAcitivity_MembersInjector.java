/*
 * Puts a ViewModelProviderFactory into a FaqAcitivity's factory field. create wraps a provider,
 * and injectMembers takes one factory from that provider on each call and passes it to
 * injectFactory, which writes the field directly.
 */
package com.quarinia.panoslicepro.ui.faq;

import com.quarinia.panoslicepro.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FaqAcitivity_MembersInjector implements MembersInjector<FaqAcitivity> {
  private final Provider<ViewModelProviderFactory> factoryProvider;

  public FaqAcitivity_MembersInjector(Provider<ViewModelProviderFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<FaqAcitivity> create(Provider<ViewModelProviderFactory> factoryProvider) {
    return new FaqAcitivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(FaqAcitivity instance) {
    // get is called once per injection, so whether activities share one factory is up to the
    // provider.
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(FaqAcitivity instance, ViewModelProviderFactory factory) {
    instance.factory = factory;
  }
}
