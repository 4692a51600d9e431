package b.d.b.c.a;

import android.content.Context;
import android.widget.FrameLayout;

/* Stand-in for Google Mobile Ads (no ad service here): the banner view. No ad ever loads. */
public class h_2 extends FrameLayout {
    public h_2(Context context) {
        super(context);
    }

    public void d(String adUnitId) {
    }

    public void c(c_2 listener) {
    }

    public void b(e_2 request) {
    }
}
