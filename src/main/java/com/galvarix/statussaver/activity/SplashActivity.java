/*
 * Shows a full-screen splash, creates an l with this activity and configures it, then polls it
 * every 500 ms. When its a() returns true or eight checks have passed, it moves on to the main
 * screen or the permission screen. Alongside this, it keeps a per-day launch counter in the
 * "RATE_US" preferences. The counter sets the static ratePromptShown flag on the second launch of
 * a day, as long as "is_rate" is false. The handler, the polling runnable and waitTicks are shared
 * by onCreate, the runnable and onDestroy.
 */
package com.galvarix.statussaver.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;

import app.ads.StatusFiles;
import app.listeners.SplashAdListener;

import b.d.b.c.a.e_2;
import b.d.b.c.a.l;

import com.galvarix.statussaver.R;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import java.util.Objects;

public final class SplashActivity extends AppCompatActivity {
    /**
     * Static, so once a second same-day launch sets it, it stays set for the rest of the process.
     */
    public static boolean ratePromptShown;


    /**
     * Counts polling runs; starts at 1 and goes up by one after each run.
     */
    public int waitTicks = 1;

    public Handler handler = new Handler();
    public l interstitialAd;

    public final Runnable adWaitRunnable = new Runnable() {

        @Override
        public void run() {

            // Trace: the first run is at 500 ms with waitTicks 1. Runs with waitTicks 1 to 7
            // repost themselves, so the eighth run, at about 4000 ms, sees 8 and calls
            // openNextScreen.
            if (interstitialAd == null || !interstitialAd.a()) {
                // Poll every 500 ms until the ad is loaded, then give up and move on
                if (waitTicks < 8) {
                    handler.postDelayed(this, 500);
                } else {
                    openNextScreen();
                }
            } else {
                l interstitialAd = SplashActivity.this.interstitialAd;
                if (interstitialAd != null) {
                    // Once a() is true, f() is called and no further run is posted, so in that
                    // case this runnable never calls openNextScreen.
                    interstitialAd.f();
                } else {
                    throw null;
                }
            }
            waitTicks += 1;
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        Log.e("-------------","----------SplashActivity---------");

        // Immersive sticky fullscreen without navigation bar; re-applied whenever the status bar comes back
        final int uiFlags = 5894;
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(uiFlags);
        Window listenerWindow = getWindow();
        final View listenerDecorView = listenerWindow.getDecorView();
        listenerDecorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public final void onSystemUiVisibilityChange(int i) {
                if ((i & 4) == 0) {
                    listenerDecorView.setSystemUiVisibility(uiFlags);
                }
            }
        });

        Log.e("-------------","----------GoogleInterstial---------");

        interstitialAd = new l(this);
        l interstitialAd2 = interstitialAd;
        if (interstitialAd2 != null) {
            interstitialAd2.d("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            l interstitialAd3 = interstitialAd;
            if (interstitialAd3 != null) {
                e_2.a requestBuilder = new e_2.a();
                requestBuilder.a(getResources().getString(R.string.test_device));
                interstitialAd3.b(requestBuilder.b());
                l interstitialAd4 = interstitialAd;
                if (interstitialAd4 != null) {
                    interstitialAd4.c(new SplashAdListener(this));
                    // Polling starts only after the listener has been registered.
                    handler.postDelayed(adWaitRunnable, 500);
                        String str = "RATE_US";
                        SharedPreferences sharedPreferences = getSharedPreferences(str, 0);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                        Calendar instance = Calendar.getInstance();
                        String format = simpleDateFormat.format(instance.getTime());
                        // The first clause amounts to "no date stored", because a missing value is
                        // read as "" and never equals a formatted date. Either clause writes
                        // today's date with count 1. For example, the first launch of a day stores
                        // count 1, and the second launch that day goes to the next branch.
                        if ((sharedPreferences.getString("date", null) == null && !Objects.equals(sharedPreferences.getString("date", ""), format)) || (!Objects.equals(sharedPreferences.getString("date", ""), format) && !sharedPreferences.getBoolean("is_rate", false))) {
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putString("date", format);
                            edit.putInt("count", 1);
                            edit.apply();
                            return;
                        } else if (Objects.equals(sharedPreferences.getString("date", ""), format) && sharedPreferences.getInt("count", 0) == 1 && !sharedPreferences.getBoolean("is_rate", false)) {
                            SharedPreferences.Editor rateEdit = sharedPreferences.edit();
                            rateEdit.putString("date", format);
                            rateEdit.putInt("count", 0);
                            rateEdit.apply();
                            ratePromptShown = true;
                            return;
                        } else {
                            return;
                        }

                } else {
                    throw null;
                }
            } else {
                throw null;
            }
        } else {
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending polls, so openNextScreen can't start another screen after this activity
        // is destroyed.
        handler.removeCallbacks(adWaitRunnable);
    }

    public final void openNextScreen() {
        Intent intent;
        // The status lists are loaded here, before MainActivity starts, and only when both storage
        // permissions are held.
        if (StatusFiles.hasPermissions(this, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
            Log.e("----------","-------LoadMainActivity---------");
            StatusFiles.loadWhatsAppImages();
            StatusFiles.loadWhatsAppVideos();
            StatusFiles.loadSavedFiles();
            StatusFiles.loadBusinessVideos();
            StatusFiles.loadBusinessImages();
            StatusFiles.loadBusinessSavedFiles();
            intent = new Intent(this, MainActivity.class);
        } else {
            intent = new Intent(this, PermissionScreen.class);
        }
        startActivity(intent);
        // finish keeps the splash out of the back stack.
        finish();
    }

}
