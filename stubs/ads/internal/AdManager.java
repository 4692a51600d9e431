package ads.internal;

import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/* Stand-in for Google Mobile Ads (no ad service here): fills a native ad view and logs. */
public final class AdManager {
    public static void populateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView view) {
    }

    public static void logWarning(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
