/*
 * Dagger factory that builds ApiHeader from a provider of its private API key header, asking that
 * provider once per get.
 */
package com.quarinia.panoslicepro.data.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiHeader_Factory implements Factory<ApiHeader> {
  private final Provider<ApiHeader.PrivateApiHeader> privateApiHeaderProvider;

  public ApiHeader_Factory(Provider<ApiHeader.PrivateApiHeader> privateApiHeaderProvider) {
    this.privateApiHeaderProvider = privateApiHeaderProvider;
  }

  @Override
  public ApiHeader get() {
    // The provider is asked on every get, so any single-instance behaviour comes from the
    // @Singleton scope, not from this factory.
    return new ApiHeader(privateApiHeaderProvider.get());
  }

  public static ApiHeader_Factory create(Provider<ApiHeader.PrivateApiHeader> privateApiHeaderProvider) {
    return new ApiHeader_Factory(privateApiHeaderProvider);
  }
}
