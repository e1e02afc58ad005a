package com.quarinia.panoslicepro;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.work.Configuration;

import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.di.component.DaggerAppComponent;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import javax.inject.Inject;

/**
 * The application: builds the injection graph once and serves the activity injector that
 * AndroidInjection asks it for.
 */
public class MvvMApp extends Application implements HasActivityInjector, Configuration.Provider {

    @Inject
    DispatchingAndroidInjector<Activity> activityDispatchingAndroidInjector;

    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Inject
    SchedulerProvider schedulerProvider;

    @Inject
    DataManager dataManager;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerAppComponent.builder()
                .application(this)
                .build()
                .inject(this);
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    /**
     * WorkManager's default settings, so it also starts on first use where the manifest's
     * start-up provider does not run (Robolectric).
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityDispatchingAndroidInjector;
    }
}
