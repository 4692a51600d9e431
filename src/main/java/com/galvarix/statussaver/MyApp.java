package com.galvarix.statussaver;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentManager;

/* The application: keeps the settings screen's choices (dark mode, auto-save, retention time). */
public final class MyApp extends Application {
    private static MyApp instance;

    public final String autoSaveKey = "auto_save";
    public boolean autoSaveEnabled;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this has run.
        instance = this;
        // The status tabs reload with a detach and an attach in one transaction; only the fragment
        // library's earlier state manager, which this code was written against, rebuilds the view for it
        FragmentManager.enableNewStateManager(false);
    }

    private SharedPreferences settings() {
        return getSharedPreferences("settings", MODE_PRIVATE);
    }

    public boolean isDarkMode() {
        return settings().getBoolean("dark_mode", false);
    }

    public void updateDarkMode(boolean on) {
        settings().edit().putBoolean("dark_mode", on).apply();
    }

    public void updateAutoSave(boolean on) {
        autoSaveEnabled = on;
        // Auto-save lives in its own preferences file named "auto_save", not in "settings", so it
        // must be read back from that file.
        getSharedPreferences(autoSaveKey, MODE_PRIVATE).edit().putBoolean(autoSaveKey, on).apply();
    }

    // 1 = WhatsApp default, else the number of days
    public void setTimeRetention(int days) {
        settings().edit().putInt("retention_days", days).apply();
    }

    public int getRetentionDays() {
        // 1 when nothing was ever stored.
        return settings().getInt("retention_days", 1);
    }
}
