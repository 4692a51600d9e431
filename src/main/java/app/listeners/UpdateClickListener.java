/*
 * Completes a downloaded update when its view is clicked by calling completeUpdate on the
 * activity's AppUpdateManager.
 */
package app.listeners;

import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateManager;

import com.galvarix.statussaver.activity.MainActivity;


public final class UpdateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public UpdateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUpdateManager updateManager = this.activity.updateManager;
        // With a null manager, the else branch reaches throw null, which raises
        // NullPointerException on the click.
        if (updateManager != null) {
            updateManager.completeUpdate();
        } else {
            throw null;
        }
    }
}
