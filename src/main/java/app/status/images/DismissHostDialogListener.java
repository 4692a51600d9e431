package app.status.images;

import android.app.Dialog;
import android.content.DialogInterface;

import g.f.a.a;

public final class DismissHostDialogListener implements DialogInterface.OnClickListener {
  public final g.f.a.b_2 dialogHolder;

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Dialog heldDialog = (d.b.k.g_2) this.dialogHolder.b;
    if (heldDialog == null) {
      a.d();
      throw null;
    }
    heldDialog.dismiss();
  }

  public DismissHostDialogListener(g.f.a.b_2 dialogHolder) {
      super();
      this.dialogHolder = dialogHolder;
   }
}
