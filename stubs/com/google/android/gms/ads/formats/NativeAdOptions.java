package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/* Stand-in for Google Mobile Ads (no ad service here): the native ad options. */
public class NativeAdOptions {
    public static class Builder {
        public Builder setVideoOptions(VideoOptions options) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
