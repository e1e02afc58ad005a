package com.quarinia.panoslicepro;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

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
public class MvvMApp extends Application implements HasActivityInjector {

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

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityDispatchingAndroidInjector;
    }
}
