/*
 * Gives subclass activities a way to create and load an l object kept in the static field mj.c,
 * attaching a listener that logs load failures.
 */
package app.listeners;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import b.d.b.c.a.e_2;
import b.d.b.c.a.l;
import b.d.b.c.e.a.mj;

import com.galvarix.statussaver.R;

public class AdActivity extends AppCompatActivity {
    public final void reloadAd() {
        // Clears the shared slot first so loadAd starts from a new object.
        mj.c = null;
        loadAd();
    }

    public final void loadAd() {
        l interstitialAd = new l(this);
        mj.c = interstitialAd;
        interstitialAd.d("ca-app-pub-0000000000000000/0000000000");
        e_2.a builder = new e_2.a();
        builder.a(getResources().getString(R.string.test_device));
        e_2 request = builder.b();
        // Each use rereads the shared static field and skips the call when it is null.
        l currentAd = mj.c;
        if (currentAd != null) {
            currentAd.b(request);
        }
        l listenedAd = mj.c;
        if (listenedAd != null) {
            listenedAd.c(new LoggingAdListener());
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
