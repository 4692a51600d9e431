/*
 * Puts a stored system UI visibility value back on a view whenever the reported visibility has bit
 * 4 clear. PermissionScreen passes its decor view and the value it set in onCreate.
 */
package com.galvarix.statussaver.activity;

import android.view.View;

public final class PermissionSystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final View view;
    public final int visibility;
    @Override
    public final void onSystemUiVisibilityChange(int i) {
        // When bit 4 is still set, nothing is done, which keeps the listener from reapplying on
        // its own change.
        if ((i & 4) == 0) {
            view.setSystemUiVisibility(visibility);
        }
    }

    public PermissionSystemUiListener(View view, int visibility) {
        this.view = view;
        this.visibility = visibility;
    }
}
