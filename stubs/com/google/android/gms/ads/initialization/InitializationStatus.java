// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads, no served version fits): result of MobileAds.initialize.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
