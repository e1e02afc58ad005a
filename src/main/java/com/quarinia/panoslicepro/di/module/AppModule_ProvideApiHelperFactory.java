/*
 * Provides ApiHelper by taking an AppApiHelper from its provider and passing it through
 * AppModule.provideApiHelper, which returns it unchanged. The factory keeps no instance, so any
 * sharing comes from scoping applied around it.
 */
package com.quarinia.panoslicepro.di.module;

import com.quarinia.panoslicepro.data.remote.ApiHelper;
import com.quarinia.panoslicepro.data.remote.AppApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideApiHelperFactory implements Factory<ApiHelper> {
  private final AppModule module;

  private final Provider<AppApiHelper> appApiHelperProvider;

  public AppModule_ProvideApiHelperFactory(AppModule module, Provider<AppApiHelper> appApiHelperProvider) {
    this.module = module;
    this.appApiHelperProvider = appApiHelperProvider;
  }

  @Override
  public ApiHelper get() {
    // Each call asks appApiHelperProvider again before delegating.
    return proxyProvideApiHelper(module, appApiHelperProvider.get());
  }

  public static AppModule_ProvideApiHelperFactory create(AppModule module, Provider<AppApiHelper> appApiHelperProvider) {
    return new AppModule_ProvideApiHelperFactory(module, appApiHelperProvider);
  }

  /**
   * Static, so it can run without a factory instance. A null from the module throws
   * NullPointerException with the message below.
   */
  public static ApiHelper proxyProvideApiHelper(AppModule instance, AppApiHelper appApiHelper) {
    return Preconditions.checkNotNull(
        instance.provideApiHelper(appApiHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
