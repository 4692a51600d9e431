package app.listeners;

import com.galvarix.statussaver.activity.MainActivity;

public final class InstallStateListener implements b.d.b.e.a.d.c_2 {
    public final MainActivity activity;

    public InstallStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object obj) {
        b.d.b.e.a.d.d_2 installState = (b.d.b.e.a.d.d_2) ((b.d.b.e.a.d.b_2) obj);
        if (installState.a == 11) {
            MainActivity.showUpdateSnackbar(activity);
        }
    }

}
