package ads.internal;

import com.google.android.gms.ads.AdListener;

/* Stand-in for Google Mobile Ads (no ad service here): the wrapper of an ad listener. */
public class AdListenerWrapper {
    public AdListenerWrapper(AdListener listener) {
    }
}
