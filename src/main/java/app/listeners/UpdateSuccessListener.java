/*
 * Receives the AppUpdateInfo from a Play Core update check. When an update is available and the
 * flexible type is allowed, it starts the flexible update flow on MainActivity using the
 * activity's request code, so the result returns to the activity under that code. In every other
 * case it only logs.
 */
package app.listeners;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import com.galvarix.statussaver.activity.MainActivity;


public final class UpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;

    public UpdateSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo updateInfo) {
        // Both conditions must hold; an available update that allows only immediate installs falls
        // to the else branch.
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
            Log.e("------------ ", " ---Update ----");
            try {
                AppUpdateManager updateManager = activity.updateManager;
                if (updateManager != null) {
                    updateManager.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, activity, activity.updateRequestCode);
                    return;
                }
                // Reached only when updateManager is null; throw null raises NullPointerException,
                // which the catch below does not handle.
                throw null;
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
                return;
            }
        } else {
            Log.e("------------ ", " -else--Update ----");
        }
    }

}
