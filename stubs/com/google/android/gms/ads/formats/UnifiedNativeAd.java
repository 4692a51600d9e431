package com.google.android.gms.ads.formats;

/* Stand-in for Google Mobile Ads (no ad service here): a loaded native ad. */
public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
