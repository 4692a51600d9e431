/*
 * Subclass of c_2 for the exit flow: n shows the main activity's exit prompt, s logs the integer
 * it receives, and H does nothing.
 */
package app.listeners;

import android.util.Log;

import com.galvarix.statussaver.activity.MainActivity;

public final class ExitAdListener extends b.d.b.c.a.c_2 {
    public final MainActivity activity;

    public ExitAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void H() {
    }

    @Override
    public void n() {
        activity.showExitPrompt();
    }

    @Override
    public void s(int i) {
        // Only logs; no prompt is shown on this path.
        Log.e("-------------", "-----exit-----onAdFailedToLoad---------" + i);
    }

}
