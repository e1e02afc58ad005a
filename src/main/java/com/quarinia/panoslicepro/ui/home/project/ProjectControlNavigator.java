package com.quarinia.panoslicepro.ui.home.project;

/**
 * Navigator slot HomeViewModel keeps for the project options sheet; the view model reports
 * through HomeNavigator, so it declares nothing.
 */
public interface ProjectControlNavigator {
}
