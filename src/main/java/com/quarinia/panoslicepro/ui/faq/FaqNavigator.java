package com.quarinia.panoslicepro.ui.faq;

/**
 * What FaqViewModel asks of its screen.
 */
public interface FaqNavigator {

    void navigateToCanvas();
}
