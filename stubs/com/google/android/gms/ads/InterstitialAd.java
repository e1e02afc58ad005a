// Stand-in for com.google.android.gms.ads.InterstitialAd (old Google Mobile Ads API, no served version fits): an interstitial that never loads.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** No ad is ever fetched. */
    public void loadAd(AdRequest adRequest) {
    }
}
