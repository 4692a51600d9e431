package com.google.android.gms.ads;

/* Stand-in for Google Mobile Ads (no ad service here): the video options of native ads. */
public class VideoOptions {
    public static class Builder {
        public Builder setStartMuted(boolean muted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
