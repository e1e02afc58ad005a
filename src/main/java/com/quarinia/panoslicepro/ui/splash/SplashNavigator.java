package com.quarinia.panoslicepro.ui.splash;

/**
 * Where the splash screen goes on to.
 */
public interface SplashNavigator {

    void openLoginActivity();

    void openHomeActivity();
}
