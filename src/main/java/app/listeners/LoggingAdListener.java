/*
 * Logs a fixed message from s and ignores its integer; AdActivity.loadAd attaches it.
 */
package app.listeners;

import android.util.Log;

public final class LoggingAdListener extends b.d.b.c.a.c_2 {
    @Override
    public void s(int i) {
        Log.e("------------>>> ", "onAdFailedToLoad");
    }
}
