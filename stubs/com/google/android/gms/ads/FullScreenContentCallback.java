// Stand-in for com.google.android.gms.ads.FullScreenContentCallback (Google Mobile Ads, no served version fits): events of a shown full-screen ad (never called here, no ad loads).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
