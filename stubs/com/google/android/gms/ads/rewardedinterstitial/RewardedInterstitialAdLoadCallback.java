// Stand-in for com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback (Google Mobile Ads, no served version fits): result of a load.
package com.google.android.gms.ads.rewardedinterstitial;

public abstract class RewardedInterstitialAdLoadCallback {

    public void onRewardedInterstitialAdLoaded(RewardedInterstitialAd ad) {
    }

    public void onRewardedInterstitialAdFailedToLoad(int errorCode) {
    }
}
