/*
 * Reapplies a fixed set of system UI flags to one view whenever a visibility change clears the
 * fullscreen bit, so the bars hide again after the user reveals them.
 */
package com.galvarix.statussaver.activity;

import android.view.View;

public final class HideSystemUiListener implements View.OnSystemUiVisibilityChangeListener {
   public final View decorView;
   public final int flags;

   public HideSystemUiListener(View decorView, int flags) {
      this.decorView = decorView;
      this.flags = flags;
   }

   @Override
   public final void onSystemUiVisibilityChange(int visibility) {
      // 4 is SYSTEM_UI_FLAG_FULLSCREEN: hide the bars again once they are shown
      if((visibility & 4) == 0) {
         this.decorView.setSystemUiVisibility(this.flags);
      }

   }
}
