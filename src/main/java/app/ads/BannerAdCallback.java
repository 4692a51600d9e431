/*
 * A subclass of c_2 that holds a LinearLayout and an h_2 view. s logs the error code it receives,
 * and H puts the stored view into the container as its only child and makes the container visible.
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import b.d.b.c.a.c_2;
import b.d.b.c.a.h_2;

public final class BannerAdCallback extends c_2 {
    public final LinearLayout adContainer;
    public final h_2 adView;

    public BannerAdCallback(LinearLayout container, h_2 bannerView) {
        this.adContainer = container;
        this.adView = bannerView;
    }

    @Override
    public void s(int errorCode) {
        Log.e("--------->>", "-----------googleAdaptiveBanner fail-----------" + errorCode);
    }

    @Override
    public void H() {
        // Clearing first leaves the view as the only child, and a repeat call does not add the
        // view a second time.
        this.adContainer.removeAllViews();
        this.adContainer.setVisibility(View.VISIBLE);
        this.adContainer.addView(this.adView);
    }
}
