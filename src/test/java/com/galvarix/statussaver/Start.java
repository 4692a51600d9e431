/*
 * Runs as a JUnit test from its own main method, which passes the folder argument in through the
 * statuses system property and turns the result into the exit code. The one test copies the
 * folder's files, builds SplashActivity, and follows the intent it starts. That path goes through
 * PermissionScreen when storage is not granted yet, and ends by building MainActivity. It then
 * prints each tab's status count, waits for the first grid's pictures and draws the window into a
 * PNG.
 */
package com.galvarix.statussaver;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarix.statussaver.activity.MainActivity;
import com.galvarix.statussaver.activity.PermissionScreen;
import com.galvarix.statussaver.activity.SplashActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;

/* The start: runs the app in Robolectric, its host here, as Android starts it from the launcher.
   mvn -B -q test-compile exec:exec@start [-Dstatuses=FOLDER] copies FOLDER's files into the emulated
   WhatsApp status folder first, reports the screen reached with its tabs, and saves target/start-screen.png. */
public class Start extends AppTestBase {
    public static void main(String[] args) {
        // An empty string stands for no folder, because System.setProperty rejects a null value.
        System.setProperty("statuses", args.length > 0 ? args[0] : "");
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void start() throws Exception {
        String folder = System.getProperty("statuses", "");
        File[] files = folder.isEmpty() ? new File[0] : new File(folder).listFiles();
        // listFiles returns null for a missing path or a non-directory, so that case is treated as
        // an empty folder.
        for (File file : files == null ? new File[0] : files) {
            File target = storage(STATUSES + "/" + file.getName());
            target.getParentFile().mkdirs();
            // Files.copy is called without a replace option, so it throws if the target already
            // exists.
            Files.copy(file.toPath(), target.toPath());
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 5000 ms is past the point where the splash hands over; StartTest shows the hand-over
        // happens between 3000 and 4500 ms.
        idle(5000);
        Intent next = nextStarted(splash);
        System.out.println("Splash handed over to " + next.getComponent().getShortClassName());
        // PermissionScreen is reached only without storage permission. The allow tap, the grant
        // and a result of 0 (granted) for both permissions play the user agreeing, with the same
        // request code 118 the screen asks with.
        if (next.getComponent().getClassName().equals(PermissionScreen.class.getName())) {
            PermissionScreen screen = Robolectric.buildActivity(PermissionScreen.class, next).setup().get();
            screen.findViewById(app.ViewIds.btn_allow).performClick();
            grantStorage();
            screen.onRequestPermissionsResult(118, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0, 0});
            next = nextStarted(screen);
            System.out.println("Allow tapped: " + next.getComponent().getShortClassName());
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(1500);
        TabLayout tabs = main.findViewById(app.ViewIds.tabLayout);
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            RecyclerView grid = grid(main, i);
            // Placeholder AdsView entries are subtracted so only real statuses are counted; seven
            // statuses give eight entries and one placeholder, printing 7.
            int statuses = ((app.album.adapter.AlbumAdapter) grid.getAdapter()).getDisplayList().size()
                    - Collections.frequency(((app.album.adapter.AlbumAdapter) grid.getAdapter()).getDisplayList(), "AdsView");
            System.out.println("Tab " + tabs.getTabAt(i).getText() + ": " + statuses + " statuses");
        }
        System.out.println("Screen: " + main.getClass().getSimpleName() + ", title " + ((android.widget.TextView) main.getActionbarView().findViewById(app.ViewIds.txt_title_ac)).getText());
        RecyclerView images = grid(main, 0);
        // Polls at most 250 times, each with 20 ms of real sleep plus 20 ms of idling, and saves
        // the picture even if some cells are still empty.
        for (int wait = 0; wait < 250 && !loaded(images); wait++) {
            Thread.sleep(20);
            idle(20);
        }
        save(main, new File("target/start-screen.png"));
    }

    /* Whether each shown cell of the grid holds its picture: Glide decodes them on its own threads. */
    private static boolean loaded(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Cells with no R.id.image view are skipped rather than counted as unloaded.
            android.widget.ImageView image = grid.getChildAt(i).findViewById(R.id.image);
            if (image != null && image.getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    private static void save(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getPath());
    }
}
