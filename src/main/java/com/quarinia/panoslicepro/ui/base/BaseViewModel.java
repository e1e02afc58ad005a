/*
 * Base class for the app's view models, typed by the navigator interface N that its screen
 * implements. Subclasses reach the data manager and schedulers through the getters and add their
 * Rx subscriptions to the shared composite. They report progress through setIsLoading. onCleared
 * disposes every subscription together.
 */
package com.quarinia.panoslicepro.ui.base;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

import com.quarinia.panoslicepro.data.DataManager;
import com.quarinia.panoslicepro.utils.rx.SchedulerProvider;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds what every view model shares: the data manager, the schedulers, the subscriptions (disposed
 * when the view model is cleared), a loading flag and a weakly held navigator.
 */
public abstract class BaseViewModel<N> extends ViewModel {

    private final DataManager mDataManager;

    private final SchedulerProvider mSchedulerProvider;

    private final ObservableBoolean mIsLoading = new ObservableBoolean();

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Held weakly so a view model, which outlives configuration changes, does not keep a destroyed
     * screen reachable.
     */
    private WeakReference<N> mNavigator;

    public BaseViewModel(SchedulerProvider schedulerProvider, DataManager dataManager) {
        this.mSchedulerProvider = schedulerProvider;
        this.mDataManager = dataManager;
    }

    @Override
    protected void onCleared() {
        // Once disposed, the composite at once disposes anything added later, so no new work
        // survives clearing.
        mCompositeDisposable.dispose();
        super.onCleared();
    }

    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    public DataManager getDataManager() {
        return mDataManager;
    }

    public SchedulerProvider getSchedulerProvider() {
        return mSchedulerProvider;
    }

    public void setIsLoading(boolean isLoading) {
        mIsLoading.set(isLoading);
    }

    public N getNavigator() {
        // Null both before setNavigator has been called and after the screen has been collected,
        // so callers must check the result.
        return mNavigator == null ? null : mNavigator.get();
    }

    public void setNavigator(N navigator) {
        this.mNavigator = new WeakReference<>(navigator);
    }
}
