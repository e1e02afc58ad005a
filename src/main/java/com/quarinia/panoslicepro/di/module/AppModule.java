/*
 * Binds the app's shared services: the Context from the Application, a Room database named by a
 * qualified String, and interface-to-implementation bindings for the database, preferences, API
 * and data-manager helpers. It also supplies a Gson and a scheduler provider. @Singleton bindings
 * are created once per component, while the name Strings and the SchedulerProvider are produced
 * anew on each request.
 */
package com.quarinia.panoslicepro.di.module;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.google.gson.Gson;
import com.quarinia.panoslicepro.data.AppDataManager;
import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.data.local.db.AppDatabase;
import com.quarinia.panoslicepro.data.local.db.AppDbHelper;
import com.quarinia.panoslicepro.data.local.db.DbHelper;
import com.quarinia.panoslicepro.data.local.prefs.AppPreferencesHelper;
import com.quarinia.panoslicepro.data.local.prefs.PreferencesHelper;
import com.quarinia.panoslicepro.data.remote.ApiHelper;
import com.quarinia.panoslicepro.data.remote.AppApiHelper;
import com.quarinia.panoslicepro.utils.AppConstants;
import com.quarinia.panoslicepro.utils.rx.AppSchedulerProvider;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * App-wide bindings. Each String binding has its own name, which its consumer asks for.
 */
@Module
public class AppModule {

    /**
     * Context is the Application itself, so code asking for Context never receives an activity.
     */
    @Provides
    @Singleton
    Context provideContext(Application application) {
        return application;
    }

    @Provides
    @Named("databaseName")
    String provideDatabaseName() {
        return AppConstants.DB_NAME;
    }

    @Provides
    @Singleton
    AppDatabase provideAppDatabase(@Named("databaseName") String dbName, Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, dbName).build();
    }

    /**
     * The DbHelper key is cached, so all DbHelper consumers share the first AppDbHelper received.
     * Requests for AppDbHelper by its own type follow that class's own scoping.
     */
    @Provides
    @Singleton
    DbHelper provideDbHelper(AppDbHelper appDbHelper) {
        return appDbHelper;
    }

    @Provides
    @Named("preferenceName")
    String providePreferenceName() {
        return AppConstants.PREF_NAME;
    }

    @Provides
    @Singleton
    PreferencesHelper providePreferencesHelper(AppPreferencesHelper appPreferencesHelper) {
        return appPreferencesHelper;
    }

    /**
     * The source holds no key and nothing sends one: ApiHeader keeps it unread.
     */
    @Provides
    @Named("apiKey")
    String provideApiKey() {
        return "";
    }

    @Provides
    @Singleton
    ApiHelper provideApiHelper(AppApiHelper appApiHelper) {
        return appApiHelper;
    }

    /**
     * One Gson instance is shared per component.
     */
    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    DataManager provideDataManager(AppDataManager appDataManager) {
        return appDataManager;
    }

    /**
     * Unscoped, so each injection point gets a new AppSchedulerProvider.
     */
    @Provides
    SchedulerProvider provideSchedulerProvider() {
        return new AppSchedulerProvider();
    }
}
