/*
 * Builds AppDataManager objects through Dagger's Factory contract. The constructor only stores
 * five providers. Each get() call then pulls one value from every provider and passes the five
 * values to a new AppDataManager. This factory keeps no instance of its own, so it returns a fresh
 * manager on each call.
 */
package com.quarinia.panoslicepro.data;

import android.content.Context;

import com.google.gson.Gson;
import com.quarinia.panoslicepro.data.local.db.DbHelper;
import com.quarinia.panoslicepro.data.local.prefs.PreferencesHelper;
import com.quarinia.panoslicepro.data.remote.ApiHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds one provider per constructor parameter of AppDataManager and resolves none of them until
 * get() is called.
 */
public final class AppDataManager_Factory implements Factory<AppDataManager> {
  private final Provider<Context> contextProvider;

  private final Provider<DbHelper> dbHelperProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<ApiHelper> mApiHelperProvider;

  private final Provider<Gson> mGsonProvider;

  public AppDataManager_Factory(Provider<Context> contextProvider, Provider<DbHelper> dbHelperProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<ApiHelper> mApiHelperProvider, Provider<Gson> mGsonProvider) {
    this.contextProvider = contextProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.mApiHelperProvider = mApiHelperProvider;
    this.mGsonProvider = mGsonProvider;
  }

  @Override
  public AppDataManager get() {
    // Providers are read here, at call time, not when the factory is built, so a dependency is
    // only created when a manager is needed; the argument order must stay context, db, prefs, api,
    // gson to match the constructor.
    return new AppDataManager(contextProvider.get(), dbHelperProvider.get(), preferencesHelperProvider.get(), mApiHelperProvider.get(), mGsonProvider.get());
  }

  /**
   * Static equivalent of the constructor; it stores the same five providers and resolves nothing.
   */
  public static AppDataManager_Factory create(Provider<Context> contextProvider, Provider<DbHelper> dbHelperProvider, Provider<PreferencesHelper> preferencesHelperProvider, Provider<ApiHelper> mApiHelperProvider, Provider<Gson> mGsonProvider) {
    return new AppDataManager_Factory(contextProvider, dbHelperProvider, preferencesHelperProvider, mApiHelperProvider, mGsonProvider);
  }
}
