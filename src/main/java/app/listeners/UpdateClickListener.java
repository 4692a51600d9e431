package app.listeners;

import android.view.View;

import com.galvarix.statussaver.activity.MainActivity;

public final class UpdateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public UpdateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        b.d.b.e.a.a.b_2 updateManager = this.activity.updateManager;
        if (updateManager != null) {
            updateManager.a();
        } else {
            g.f.a.a.d();
            throw null;
        }
    }
}
