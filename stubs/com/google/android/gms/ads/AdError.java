// Stand-in for com.google.android.gms.ads.AdError (Google Mobile Ads, no served version fits): why an ad could not be shown.
package com.google.android.gms.ads;

public class AdError {
}
