package com.google.android.gms.ads;

import android.content.Context;

/* Stand-in for Google Mobile Ads (no ad service here): the native ad loader. No ad ever loads. */
public class AdLoader {
    public AdLoader(Context context, Object delegate) {
    }

    public void loadAd(AdRequest request) {
    }
}
