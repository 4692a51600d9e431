package b.d.b.c.a;

import android.content.Context;

/* Stand-in for Google Mobile Ads (no ad service here): the interstitial ad. No ad ever loads. */
public class l {
    public l(Context context) {
    }

    public void d(String adUnitId) {
    }

    public void b(e_2 request) {
    }

    public void c(c_2 listener) {
    }

    // is loaded
    public boolean a() {
        return false;
    }

    // show
    public void f() {
    }
}
