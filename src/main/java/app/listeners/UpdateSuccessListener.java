package app.listeners;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import com.galvarix.statussaver.activity.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateSuccessListener<ResultT> implements OnSuccessListener {
    public final MainActivity activity;

    public UpdateSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
        if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
            Log.e("------------ ", " ---Update ----");
            try {
                // Lets the catch below name the checked exception the update flow can raise
                if (false) {
                    throw (IntentSender.SendIntentException) null;
                }
                AppUpdateManager updateManager = activity.updateManager;
                if (updateManager != null) {
                    updateManager.startUpdateFlowForResult(updateInfo, 0, activity, activity.updateRequestCode);
                    return;
                }
                Intrinsics.throwNpe();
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
