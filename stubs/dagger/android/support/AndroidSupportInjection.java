// Stands in for dagger-android-support's AndroidSupportInjection, on androidx Fragment (the served one is built on the old support library).
package dagger.android.support;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/**
 * Injects a fragment with the injector of the nearest host that has one: its parent fragments
 * first, then its activity, then the application.
 */
public final class AndroidSupportInjection {

    private AndroidSupportInjection() {
    }

    public static void inject(Fragment fragment) {
        if (fragment == null) {
            throw new NullPointerException("fragment");
        }
        HasSupportFragmentInjector host = findHost(fragment);
        AndroidInjector<Fragment> injector = host.supportFragmentInjector();
        if (injector == null) {
            throw new NullPointerException(
                    host.getClass().getName() + ".supportFragmentInjector() returned null");
        }
        injector.inject(fragment);
    }

    private static HasSupportFragmentInjector findHost(Fragment fragment) {
        for (Fragment parent = fragment.getParentFragment(); parent != null;
                parent = parent.getParentFragment()) {
            if (parent instanceof HasSupportFragmentInjector) {
                return (HasSupportFragmentInjector) parent;
            }
        }
        Activity activity = fragment.getActivity();
        if (activity instanceof HasSupportFragmentInjector) {
            return (HasSupportFragmentInjector) activity;
        }
        if (activity != null && activity.getApplication() instanceof HasSupportFragmentInjector) {
            return (HasSupportFragmentInjector) activity.getApplication();
        }
        throw new IllegalArgumentException(
                "No injector was found for " + fragment.getClass().getName());
    }
}
