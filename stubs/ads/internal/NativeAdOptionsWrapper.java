package ads.internal;

import com.google.android.gms.ads.formats.NativeAdOptions;

/* Stand-in for Google Mobile Ads (no ad service here): the wrapper of native ad options. */
public class NativeAdOptionsWrapper {
    public NativeAdOptionsWrapper(NativeAdOptions options) {
    }
}
