package app.status.images;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Ref;

/**
 * Dismisses the dialog held in the shared holder on click; it does the same job as
 * DismissDialogListener. An empty holder makes the click throw a NullPointerException.
 */
public final class DismissHostDialogListener implements DialogInterface.OnClickListener {
  public final Ref.ObjectRef dialogHolder;

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Dialog heldDialog = (AlertDialog) this.dialogHolder.element;
    if (heldDialog == null) {
      throw null;
    }
    heldDialog.dismiss();
  }

  public DismissHostDialogListener(Ref.ObjectRef dialogHolder) {
      super();
      this.dialogHolder = dialogHolder;
   }
}
