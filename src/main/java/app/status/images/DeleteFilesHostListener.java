/*
 * Does the same delete work as the business variant, but for a SavedFragment host. It dismisses
 * the held dialog, deletes each listed path and passes the removed files to
 * mj.deleteFromMediaStore. It then reports one combined result in a toast, clears the host's
 * selection and reloads the host.
 */
package app.status.images;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import b.d.b.c.e.a.mj;


import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Ref;

public final class DeleteFilesHostListener implements DialogInterface.OnClickListener {
  public final SavedFragment host;
  public final Ref.ObjectRef dialogHolder;
  public final ArrayList filePaths;

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The holder is read at click time; if it is still empty, throw null aborts the click with a
    // NullPointerException before anything is deleted.
    Dialog heldDialog = (AlertDialog) this.dialogHolder.element;
    if (heldDialog == null) {
      throw null;
    }
    heldDialog.dismiss();
    Iterable paths = this.filePaths;
    Iterator iterator = paths.iterator();
    boolean failed = false;
    while(iterator.hasNext()) {
      Object element = iterator.next();
      String path = (String)element;
      File file = new File(path);
      // Files that could not be deleted skip mj.deleteFromMediaStore.
      if (file.delete()) {
        Context context = this.host.requireContext();
        ContentResolver contentResolver = context.getContentResolver();
        mj.deleteFromMediaStore(contentResolver, file);
      }
      // Once true, failed stays true, so a single file still on disk makes the whole batch report
      // "Delete failed". A path that was already absent counts as deleted.
      failed |= file.exists();
    }

    Toast.makeText((Context)this.host.requireContext(), (CharSequence)(failed ? "Delete failed" : "Deleted Successfully..."), Toast.LENGTH_LONG).show();
    this.host.clearSelection();
    this.host.reloadFragment();

  }

  public DeleteFilesHostListener(SavedFragment host, Ref.ObjectRef dialogHolder, ArrayList filePaths) {
      super();
      this.host = host;
      this.dialogHolder = dialogHolder;
      this.filePaths = filePaths;
   }
}
