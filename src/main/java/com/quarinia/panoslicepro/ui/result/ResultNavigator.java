package com.quarinia.panoslicepro.ui.result;

/**
 * Actions of the result screen, started by its buttons through ResultViewmodel.
 */
public interface ResultNavigator {

    void navigateToSplashScreen();

    void navigateToInstagaram();

    void shareImages();

    void initiateSavingImages();

    void navigateToCanvas();

    void navigateToFaceBook();

    void navigateToLinkedIn();

    void showSharedOptions();

    void showExportPopUp();

    void initiateSharingPics();
}
