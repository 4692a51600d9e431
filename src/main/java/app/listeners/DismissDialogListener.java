/*
 * Closes the AlertDialog stored in a shared Ref when a dialog button is clicked.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Ref;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
        /**
         * The element is read only at click time, so the dialog may be placed in the Ref after
         * this listener is created.
         */
        public final Ref.ObjectRef dialog;

        public DismissDialogListener(Ref.ObjectRef dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            ((AlertDialog) this.dialog.element).dismiss();
        }

    }
