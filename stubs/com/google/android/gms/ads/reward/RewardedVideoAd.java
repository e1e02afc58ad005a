// Stand-in for com.google.android.gms.ads.reward.RewardedVideoAd (old Google Mobile Ads API, no served version fits): a rewarded video whose every load fails.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    /** The code the SDK gives when it has no ad to serve. */
    static final int ERROR_CODE_NO_FILL = 3;

    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Reports onRewardedVideoAdFailedToLoad on the main thread; no ad loads. */
    public void loadAd(String adUnitId, AdRequest adRequest) {
        RewardedVideoAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL));
        }
    }
}
