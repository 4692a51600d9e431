package app.status.images;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import b.d.b.c.e.a.mj;

import g.f.a.a;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class DeleteFilesDialogListener implements DialogInterface.OnClickListener {
  public final StatusImageFragment2 host;
  public final g.f.a.b_2 dialogHolder;
  public final ArrayList filePaths;

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Dialog heldDialog = (d.b.k.g_2) this.dialogHolder.b;
    if (heldDialog == null) {
      a.d();
      throw null;
    }
    heldDialog.dismiss();
    Iterable paths = this.filePaths;
    Iterator iterator = paths.iterator();
    while(iterator.hasNext()) {
      Object element = iterator.next();
      String path = (String)element;
      File file = new File(path);
      if (file.exists()) {
        file.delete();
        ContentResolver contentResolver = this.host.k().getContentResolver();
        a.b(contentResolver, "context!!.contentResolver");
        mj.C(contentResolver, file);
      }
    }

    Toast.makeText((Context)this.host.k(), (CharSequence)"Deleted Successfully...", Toast.LENGTH_LONG).show();
    this.host.resetSelection();
    this.host.reloadFragment();
  }

  public DeleteFilesDialogListener(StatusImageFragment2 host, g.f.a.b_2 dialogHolder, ArrayList filePaths) {
      super();
      this.host = host;
      this.dialogHolder = dialogHolder;
      this.filePaths = filePaths;
   }
}
