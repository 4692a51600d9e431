/*
 * Confirms deletion of the status file shown in the preview pager. After dismissing the dialog it
 * deletes the file at the pager's current index in StatusFiles.savedFiles, passes it to
 * mj.deleteFromMediaStore only when File.delete succeeds, shows a toast, hands the path to
 * mj.scanFile and finishes the activity.
 */
package app.listeners;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import app.ViewIds;
import app.ads.StatusFiles;

import b.d.b.c.e.a.mj;

import com.galvarix.statussaver.activity.PreviewSaveActivity;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

public final class DeleteStatusListener implements DialogInterface.OnClickListener {
        public final PreviewSaveActivity activity;
        public final Ref.ObjectRef dialog;

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            ((AlertDialog) this.dialog.element).dismiss();

            ArrayList<String> savedPaths = StatusFiles.savedFiles;
            ViewPager viewPager = (ViewPager) this.activity._$_findCachedViewById(ViewIds.view_pager_preview);
            // The pager position must match the index in savedFiles; an index past the list's end
            // throws IndexOutOfBoundsException.
            String path = (String) savedPaths.get(viewPager.getCurrentItem());
            File file = new File(path);
            if (file.delete()) {
                ContentResolver contentResolver = this.activity.getContentResolver();
                mj.deleteFromMediaStore(contentResolver, file);
            }
            // The outcome text depends on whether the file still exists afterwards.
            Toast.makeText(this.activity.getApplicationContext(), file.exists() ? "Delete failed" : "Deleted", Toast.LENGTH_LONG).show();
            // Runs whether or not the delete worked.
            mj.scanFile(this.activity, path);
            this.activity.finish();
        }

        public DeleteStatusListener(PreviewSaveActivity activity, Ref.ObjectRef dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }
    }
