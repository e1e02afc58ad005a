// Stand-in for com.google.android.gms.ads.reward.RewardItem (old Google Mobile Ads API, no served version fits): a granted reward (never granted here).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
