package ads.internal;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/* Stand-in for Google Mobile Ads (no ad service here): the wrapper of a native ad listener. */
public class UnifiedNativeAdListenerWrapper {
    public UnifiedNativeAdListenerWrapper(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
    }
}
