package com.quarinia.panoslicepro.ui.result;

import com.quarinia.panoslicepro.ViewModelProviderFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the package-private factory field on the activity. This must happen before onCreate, which
 * builds its view model from factory.
 */
public final class ResultActivity_MembersInjector implements MembersInjector<ResultActivity> {
  private final Provider<ViewModelProviderFactory> factoryProvider;

  public ResultActivity_MembersInjector(
      Provider<ViewModelProviderFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<ResultActivity> create(
      Provider<ViewModelProviderFactory> factoryProvider) {
    return new ResultActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(ResultActivity instance) {
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * This is a direct field assignment. A null factory is stored as given.
   */
  public static void injectFactory(ResultActivity instance,
      ViewModelProviderFactory factory) {
    instance.factory = factory;
  }
}
