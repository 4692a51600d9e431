/*
 * Subclass of c_2 for the splash screen: n calls openNextScreen, s logs the integer it receives,
 * and H does nothing.
 */
package app.listeners;

import android.util.Log;

import com.galvarix.statussaver.activity.SplashActivity;

public final class SplashAdListener extends b.d.b.c.a.c_2 {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void H() {
    }

    @Override
    public void n() {
        activity.openNextScreen();
    }

    @Override
    public void s(int i) {
        // Only logs; openNextScreen is not called here.
        Log.e("-------------", "-----splash-----onAdFailedToLoad---------" + i);
    }

}
