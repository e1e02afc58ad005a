/*
 * Supplies the apiKey String by calling AppModule.provideApiKey on every get, holding only the
 * module reference.
 */
package com.quarinia.panoslicepro.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApiKeyFactory implements Factory<String> {
  private final AppModule module;

  public AppModule_ProvideApiKeyFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return proxyProvideApiKey(module);
  }

  public static AppModule_ProvideApiKeyFactory create(AppModule module) {
    return new AppModule_ProvideApiKeyFactory(module);
  }

  /**
   * Throws NullPointerException with the message below if the module method returns null.
   */
  public static String proxyProvideApiKey(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApiKey(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
