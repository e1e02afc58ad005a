package com.quarinia.panoslicepro.ui.settings;

/**
 * What PrivacyPolicyViewModel asks of its screen.
 */
public interface PrivacyPolicyNavigator {

    void close();
}
