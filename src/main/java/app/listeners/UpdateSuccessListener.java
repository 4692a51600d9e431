package app.listeners;

import android.content.IntentSender;
import android.util.Log;

import b.d.b.e.a.a.u;

import com.galvarix.statussaver.activity.MainActivity;

public final class UpdateSuccessListener<ResultT> implements b.d.b.e.a.h.b_2 {
    public final MainActivity activity;

    public UpdateSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object obj) {
        b.d.b.e.a.a.a updateInfo = (b.d.b.e.a.a.a) obj;
        if (((u) updateInfo).c == 2 && updateInfo.a(b.d.b.e.a.a.c_2.a(0)) != null) {
            Log.e("------------ ", " ---Update ----");
            try {
                // Lets the catch below name the checked exception the update flow can raise
                if (false) {
                    throw (IntentSender.SendIntentException) null;
                }
                b.d.b.e.a.a.b_2 updateManager = activity.updateManager;
                if (updateManager != null) {
                    updateManager.d(updateInfo, 0, activity, activity.updateRequestCode);
                    return;
                }
                g.f.a.a.d();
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
