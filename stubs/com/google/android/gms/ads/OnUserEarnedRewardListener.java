// Stand-in for com.google.android.gms.ads.OnUserEarnedRewardListener (Google Mobile Ads, no served version fits): told when a rewarded ad grants its reward (never, here).
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(@NonNull RewardItem rewardItem);
}
