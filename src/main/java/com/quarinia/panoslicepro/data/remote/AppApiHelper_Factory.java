/*
 * Dagger factory that builds AppApiHelper from an ApiHeader provider. Since ApiHeader is a
 * @Singleton, each helper built in one component gets the same header object.
 */
package com.quarinia.panoslicepro.data.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppApiHelper_Factory implements Factory<AppApiHelper> {
  private final Provider<ApiHeader> mApiHeaderProvider;

  public AppApiHelper_Factory(Provider<ApiHeader> mApiHeaderProvider) {
    this.mApiHeaderProvider = mApiHeaderProvider;
  }

  @Override
  public AppApiHelper get() {
    // Every call builds a new AppApiHelper; nothing in this factory caches the instance.
    return new AppApiHelper(mApiHeaderProvider.get());
  }

  public static AppApiHelper_Factory create(Provider<ApiHeader> mApiHeaderProvider) {
    return new AppApiHelper_Factory(mApiHeaderProvider);
  }
}
