// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads, no served version fits): an ad request; no ad ever loads.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
