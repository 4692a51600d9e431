package com.google.android.gms.ads;

/* Stand-in for Google Mobile Ads (no ad service here): the ad listener. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
