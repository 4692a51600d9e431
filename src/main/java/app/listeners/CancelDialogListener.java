package app.listeners;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
        public final g.f.a.b_2 dialog;

        public CancelDialogListener(g.f.a.b_2 dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            ((d.b.k.g_2) this.dialog.b).dismiss();
        }
    }
