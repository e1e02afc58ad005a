// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (Google Mobile Ads, no served version fits): a granted reward (never granted here).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
