package com.galvarix.statussaver;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ads.StatusFiles;

import b.d.b.c.e.a.mj;

import com.galvarix.statussaver.activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/* Shared setup: status files in the emulated external storage, and the app's screens as a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Folders relative to the external storage root, as storage() resolves them.
     */
    protected static final String STATUSES = "WhatsApp/Media/.Statuses";
    protected static final String BUSINESS = "WhatsApp Business/Media/.Statuses";

    @Before
    public void resetStatics() throws Exception {
        // These statics outlive a single test; a leftover interstitial would make the preview
        // buttons wait for an ad close that never comes.
        mj.c = null;
        mj.updateManager = null;
        com.galvarix.statussaver.activity.SplashActivity.ratePromptShown = false;
        // FileProvider keeps the storage root it saw first; each test has a new one
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Registered under the media store authority "media", so ContentResolver.delete in
        // mj.deleteFromMediaStore reaches MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // AppCompat keeps the activities of earlier tests, and restarts them on a night mode change
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        // Sets the night mode back to the default, in case a test changed it.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /* The phone's media store, as far as the app uses it: it forgets deleted files. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static, so a test can read it after the delete ran; onCreate clears it each time the
         * provider is set up.
         */
        static final List<String> deleted = new ArrayList<>();

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // Records only the first selection argument, the file path passed with "_data=?".
            deleted.add(selectionArgs[0]);
            // Reporting one removed row means that mj never retries with the absolute path, so the
            // recorded path is the canonical one.
            return 1;
        }

        @Override
        public boolean onCreate() {
            deleted.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    protected static File storage(String path) {
        return new File(Environment.getExternalStorageDirectory(), path);
    }

    /**
     * Creates the folder chain if needed and writes the text "status " plus name, so each file is
     * non-empty and its content differs by name.
     */
    protected static File status(String folder, String name) throws IOException {
        File dir = storage(folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("status " + name).getBytes());
        }
        return file;
    }

    protected static void grantStorage() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Advances the paused main looper by millis of fake time, running the messages and delayed
     * posts that fall due in it.
     */
    protected static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * StatusFiles is filled from the files on disk at call time, so every test writes its files
     * before starting a screen.
     */
    protected static void loadAll() {
        StatusFiles.loadWhatsAppImages();
        StatusFiles.loadWhatsAppVideos();
        StatusFiles.loadSavedFiles();
        StatusFiles.loadBusinessImages();
        StatusFiles.loadBusinessVideos();
        StatusFiles.loadBusinessSavedFiles();
    }

    protected static MainActivity startMain() {
        loadAll();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> type, int position) {
        return launch(type, position).get();
    }

    /* The screen opened at position, with its controller to take it through its life cycle. */
    protected static <T extends Activity> ActivityController<T> launch(Class<T> type, int position) {
        loadAll();
        // "int_position" is the extra the preview screens read as their opening page.
        ActivityController<T> controller = Robolectric.buildActivity(type, new Intent().putExtra("int_position", position)).setup();
        idle(100);
        return controller;
    }

    protected static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /* The tab's grid on the main screen after selecting tab number index. */
    protected static RecyclerView grid(MainActivity activity, int index) {
        ViewPager pager = activity.findViewById(app.ViewIds.viewPager);
        // false skips the smooth scroll so that the page switch is done after one idle.
        pager.setCurrentItem(index, false);
        idle(100);
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(R.id.flContent);
        for (Fragment child : tabs.getChildFragmentManager().getFragments()) {
            // The pager adapter marks only its current page as menu-visible, which picks the
            // fragment of the selected tab among those kept alive.
            if (child.getView() != null && child.isMenuVisible()) {
                return child.getView().findViewById(app.ViewIds.rv_image);
            }
        }
        throw new AssertionError("no visible tab " + index);
    }

    /* The grid cell's image for the status at path, or null. */
    protected static View cell(RecyclerView grid, String path) {
        // A 1080 by 1920 layout makes the RecyclerView bind holders for the visible positions;
        // without it no holder exists to find.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        app.album.adapter.AlbumAdapter adapter = (app.album.adapter.AlbumAdapter) grid.getAdapter();
        int position = adapter.getDisplayList().indexOf(path);
        // A path not in the list gives index -1, and an unbound position gives no holder; both
        // yield null.
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView.findViewById(R.id.image);
    }
}
