package com.galvarix.statussaver;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.galvarix.statussaver.activity.MainActivity;
import com.galvarix.statussaver.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        dir.mkdirs();
        new File(dir, "a.jpg").createNewFile();
        new File(dir, "b.mp4").createNewFile();
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = Shadows.shadowOf(c.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> m = Robolectric.buildActivity(MainActivity.class, next).setup();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("MAIN " + m.get().getSupportFragmentManager().getFragments());
    }
}
