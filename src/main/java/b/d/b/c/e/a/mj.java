/*
 * Two static fields hold app-wide state: c is the interstitial that the preview screens check
 * before acting, and updateManager; the tests reset both before each run. Saving goes through
 * saveInto, which copies each path with copyFile, and copyFile then asks the media scanner to
 * index the copy. Sharing and reposting go through send, which turns paths into FileProvider
 * content URIs and fires one ACTION_SEND_MULTIPLE intent, either aimed at a package or shown
 * through a chooser. deleteFromMediaStore removes a deleted file's row from the media store.
 */
package b.d.b.c.e.a;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.ads.BannerAdCallback;
import app.ads.MediaScanListener;

import b.d.b.c.a.e_2;
import b.d.b.c.a.h_2;
import b.d.b.c.a.l;

import com.galvarix.statussaver.R;
import com.google.android.play.core.appupdate.AppUpdateManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/* The app's shared helpers: the current interstitial, the update manager, and saving, sharing,
   reposting and deleting status files. */
public final class mj {
    // the interstitial ad shown before a preview's action
    public static l c;
    // the Play update manager, made once
    public static AppUpdateManager updateManager;

    // Saves the statuses into "Status Saver"
    public static void saveStatuses(Context context, List<String> paths) {
        saveInto(context, paths, "Status Saver");
    }

    // Saves the business statuses into "Business Status Saver"
    public static void saveBusinessStatuses(Context context, List<String> paths) {
        saveInto(context, paths, "Business Status Saver");
    }

    /**
     * Keeps each file's name in the target folder, so saving a status a second time overwrites the
     * earlier copy of the same name.
     */
    private static void saveInto(Context context, List<String> paths, String folderName) {
        File folder = new File(Environment.getExternalStorageDirectory(), folderName);
        if (!folder.exists()) {
            // mkdir makes only the last folder level, under the external storage root; if it
            // fails, the first FileOutputStream throws and the catch below ends the save.
            folder.mkdir();
        }
        try {
            // The loop walks a copy of the list, so a caller that changes its own list while the
            // loop runs doesn't affect it; the first IOException stops the remaining copies, and
            // the copies already made stay in place.
            for (String path : new ArrayList<>(paths)) {
                File file = new File(path);
                copyFile(context, file, new File(folder, file.getName()));
            }
            // The toast is shown only when every copy succeeded, and it is also shown for an empty
            // list.
            Toast.makeText(context, "Save Successfully!", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Copies one file and lets the media scanner know of the copy
    public static void copyFile(Context context, File from, File to) throws IOException {
        // try-with-resources closes both streams even if a write fails; the target is truncated
        // and rewritten if it already exists.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, so the test for a value above zero ends
            // the loop; a file of 0 bytes yields an empty copy.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        // The scan starts only after the streams are closed, so the scanner sees the finished
        // file.
        MediaScannerConnection.scanFile(context, new String[]{to.getAbsolutePath()}, null, MediaScanListener.INSTANCE);
    }

    // Drops a deleted file from the media store, by canonical path, else by absolute path
    public static void deleteFromMediaStore(ContentResolver contentResolver, File file) {
        Uri contentUri = MediaStore.Files.getContentUri("external");
        try {
            String canonicalPath = file.getCanonicalPath();
            // delete returns the number of rows it removed; only when the canonical path matched
            // no row, and the absolute path is a different string, is a second attempt made with
            // the absolute path.
            if (contentResolver.delete(contentUri, "_data=?", new String[]{canonicalPath}) == 0
                    && !file.getAbsolutePath().equals(canonicalPath)) {
                contentResolver.delete(contentUri, "_data=?", new String[]{file.getAbsolutePath()});
            }
        } catch (IOException e) {
            // getCanonicalPath can throw because it touches the file system; in that case the
            // absolute path is the only one tried.
            contentResolver.delete(contentUri, "_data=?", new String[]{file.getAbsolutePath()});
        }
    }

    // Lets the media scanner know of a file
    public static void scanFile(Activity activity, String path) {
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, MediaScanListener.INSTANCE);
    }

    // Reposts straight to WhatsApp
    public static void repostToWhatsApp(Activity activity, List<String> paths) {
        send(activity, paths, "*/*", "com.whatsapp");
    }

    // Reposts straight to WhatsApp Business
    public static void repostToWhatsAppBusiness(Activity activity, List<String> paths) {
        send(activity, paths, "*/*", "com.whatsapp.w4b");
    }

    // Shares through any app
    public static void share(Activity activity, List<String> paths) {
        send(activity, paths, "*/*", null);
    }

    // Shares images through any app
    public static void shareImages(Activity activity, List<String> paths) {
        send(activity, paths, "image/*", null);
    }

    /**
     * packageName null means that the user picks the target app from a chooser; otherwise the
     * intent goes straight to that package.
     */
    private static void send(Activity activity, List<String> paths, String type, String packageName) {
        try {
            ArrayList<Uri> uris = new ArrayList<>();
            for (String path : paths) {
                // The authority must match a FileProvider declared for this app; getUriForFile
                // throws IllegalArgumentException for a file outside its configured paths, which
                // the catch below absorbs, and then nothing is sent.
                uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path)));
            }
            // SEND_MULTIPLE is used even for one path, so every caller builds the same intent
            // shape.
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType(type);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            if (packageName != null) {
                intent.setPackage(packageName);
                // ActivityNotFoundException comes from here when the named package is not
                // installed; it is caught and only printed.
                activity.startActivity(intent);
            } else {
                activity.startActivity(Intent.createChooser(intent, "Share"));
            }
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    // Loads a banner into the container; it is shown once loaded
    public static void loadBanner(Activity activity, String unitId, LinearLayout container) {
        h_2 adView = new h_2(activity);
        adView.d(unitId);
        adView.c(new BannerAdCallback(container, adView));
        e_2.a builder = new e_2.a();
        builder.a(activity.getResources().getString(R.string.test_device));
        adView.b(builder.b());
    }

    /**
     * Kotlin's Intrinsics throws when value is null, naming name in the message.
     */
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void logError(String message, Throwable error) {
        // Logs under the tag "Ads" with the throwable's stack trace.
        Log.e("Ads", message, error);
    }
}
