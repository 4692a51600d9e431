/*
 * Handles a click on a rate-us dialog button. Both actions dismiss the dialog and store is_rate as
 * true in the private RATE_US preferences, and action 0 then opens the store page. The activity
 * and dialog arrive as plain Objects and are cast on each click.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.galvarix.statussaver.activity.MainActivity;

public final class RateUsClickListener implements View.OnClickListener {
  // 0: rate now and open the store page, 1: only remember the choice
  public final int action;
  public final Object activity;
  public final Object dialog;

  @Override
  public final void onClick(View view) {
    // Any action other than 0 or 1 throws before the dialog is dismissed or anything is saved.
    if (action != 0) {
      if (action != 1) {
        throw null;
      }
      ((Dialog) dialog).dismiss();
      SharedPreferences.Editor editor;
      editor = ((MainActivity) activity).getSharedPreferences(
              "RATE_US", MainActivity.MODE_PRIVATE).edit();
      editor.putBoolean("is_rate", true);
      editor.apply();
      return;
    }
    ((Dialog) dialog).dismiss();
    SharedPreferences.Editor editor;
    editor = ((MainActivity) activity).getSharedPreferences(
            "RATE_US", MainActivity.MODE_PRIVATE).edit();
    editor.putBoolean("is_rate", true);
    editor.apply();
    Activity mainActivity = (MainActivity) activity;
    // If starting the view intent fails, the exception is printed and swallowed, so the click does
    // not crash.
    try {
    mainActivity.startActivity(new Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=com.example.statussaver")));
    } catch (NullPointerException exception) {
      exception.printStackTrace();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }

  public RateUsClickListener(int action, Object activity, Object dialog) {
    this.action = action;
    this.activity = activity;
    this.dialog = dialog;
  }
}
