/*
 * Dagger factory for the private API key header. It pulls the key string from a provider bound
 * under the name "apiKey" and wraps it.
 */
package com.quarinia.panoslicepro.data.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiHeader_PrivateApiHeader_Factory implements Factory<ApiHeader.PrivateApiHeader> {
  private final Provider<String> apiKeyProvider;

  public ApiHeader_PrivateApiHeader_Factory(Provider<String> apiKeyProvider) {
    this.apiKeyProvider = apiKeyProvider;
  }

  @Override
  public ApiHeader.PrivateApiHeader get() {
    // Each call reads the key again and returns a new PrivateApiHeader around it.
    return new ApiHeader.PrivateApiHeader(apiKeyProvider.get());
  }

  public static ApiHeader_PrivateApiHeader_Factory create(Provider<String> apiKeyProvider) {
    return new ApiHeader_PrivateApiHeader_Factory(apiKeyProvider);
  }
}
