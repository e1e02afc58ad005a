// Stands in for dagger-android-support's HasSupportFragmentInjector, on androidx Fragment (the served one is built on the old support library).
package dagger.android.support;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;

/**
 * Implemented by a fragment, activity or application that can inject the fragments it hosts.
 */
public interface HasSupportFragmentInjector {

    AndroidInjector<Fragment> supportFragmentInjector();
}
