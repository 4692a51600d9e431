package app.listeners;

import com.galvarix.statussaver.activity.MainActivity;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class InstallStateListener implements InstallStateUpdatedListener {
    public final MainActivity activity;

    public InstallStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(InstallState obj) {
        InstallState installState = obj;
        if (installState.installStatus() == 11) {
            MainActivity.showUpdateSnackbar(activity);
        }
    }

}
