/*
 * Fills the four injected fields of MvvMApp: the activity and fragment
 * DispatchingAndroidInjectors, the SchedulerProvider and the DataManager. The injector keeps one
 * Provider per field, and injectMembers takes one instance from each and writes it straight into
 * the app object through the static inject methods. Because these writes come from another class,
 * the MvvMApp fields must not be private, and this class must stay in the same package as MvvMApp.
 */
package com.quarinia.panoslicepro;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Raw and unchecked warnings are silenced for the Provider generics used below.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MvvMApp_MembersInjector implements MembersInjector<MvvMApp> {
  // Each provider is asked again on every injectMembers call, so whether the same instance comes
  // back depends on how it is bound.
  private final Provider<DispatchingAndroidInjector<Activity>> activityDispatchingAndroidInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DataManager> dataManagerProvider;

  public MvvMApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<DataManager> dataManagerProvider) {
    this.activityDispatchingAndroidInjectorProvider = activityDispatchingAndroidInjectorProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.schedulerProvider = schedulerProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  // Static factory that does the same as the constructor and keeps the arguments in the same
  // order.
  public static MembersInjector<MvvMApp> create(
      Provider<DispatchingAndroidInjector<Activity>> activityDispatchingAndroidInjectorProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<DataManager> dataManagerProvider) {
    return new MvvMApp_MembersInjector(activityDispatchingAndroidInjectorProvider, fragmentInjectorProvider, schedulerProvider, dataManagerProvider);
  }

  // Fills the fields in a fixed order (activity injector, fragment injector, scheduler, data
  // manager), each from a single get() call.
  @Override
  public void injectMembers(MvvMApp instance) {
    injectActivityDispatchingAndroidInjector(instance, activityDispatchingAndroidInjectorProvider.get());
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  // The static setters let a caller set one field directly without going through a Provider.
  public static void injectActivityDispatchingAndroidInjector(MvvMApp instance,
      DispatchingAndroidInjector<Activity> activityDispatchingAndroidInjector) {
    instance.activityDispatchingAndroidInjector = activityDispatchingAndroidInjector;
  }

  public static void injectFragmentInjector(MvvMApp instance,
      DispatchingAndroidInjector<Fragment> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectSchedulerProvider(MvvMApp instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  // Writes the field directly; nothing here checks for null.
  public static void injectDataManager(MvvMApp instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
