/*
 * Handles confirmation of deleting the business file shown in the preview pager. It dismisses the
 * dialog, deletes the file at the pager's current index in StatusFiles.businessSavedFiles, and
 * removes matching MediaStore rows if the file was deleted. It then reports the outcome in a toast
 * and closes the activity. The list and the pager must share one order for the right file to be
 * removed.
 */
package app.listeners;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import app.ViewIds;
import app.ads.StatusFiles;

import com.galvarix.statussaver.activity.BusinessPreviewSaveActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

public final class DeleteBusinessListener implements DialogInterface.OnClickListener {
        public final BusinessPreviewSaveActivity activity;
        public final Ref.ObjectRef dialog;

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            ((AlertDialog) this.dialog.element).dismiss();
            ArrayList<String> savedPaths = StatusFiles.businessSavedFiles;
            ViewPager viewPager = (ViewPager) this.activity.findCachedView(ViewIds.view_pager_preview);
            // The pager's current item indexes businessSavedFiles directly; an index past the
            // list's end throws IndexOutOfBoundsException.
            File file = new File((String) savedPaths.get(viewPager.getCurrentItem()));
            if (file.delete()) {
                Activity activity = this.activity;
                ContentResolver contentResolver = activity.getContentResolver();
                // Remove the MediaStore entry by canonical path, then by absolute path if that differs
                Uri contentUri = MediaStore.Files.getContentUri("external");
                try {
                    String canonicalPath = file.getCanonicalPath();
                    // The canonical path resolves symbolic links and ".." parts; if no row matches
                    // it and the absolute path differs, the absolute path is tried as a second
                    // key.
                    if (contentResolver.delete(contentUri, "_data=?", new String[]{canonicalPath}) == 0) {
                        String absolutePath = file.getAbsolutePath();
                        if (!absolutePath.equals(canonicalPath)) {
                            contentResolver.delete(contentUri, "_data=?", new String[]{absolutePath});
                        }
                    }
                } catch (IOException e) {
                    // When the canonical path cannot be computed, the absolute path is the only
                    // key tried.
                    String absolutePath2 = file.getAbsolutePath();
                    contentResolver.delete(contentUri, "_data=?", new String[]{absolutePath2});
                }
            }
            // The message depends on whether the file still exists, not on the result of delete,
            // so a file that was already missing reads as "Deleted". The activity finishes in
            // either case.
            Toast.makeText(this.activity.getApplicationContext(), file.exists() ? "Delete failed" : "Deleted", Toast.LENGTH_LONG).show();
            this.activity.finish();
        }

        public DeleteBusinessListener(BusinessPreviewSaveActivity activity, Ref.ObjectRef dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

}
