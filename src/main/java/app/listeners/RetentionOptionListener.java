/*
 * Applies a retention choice from a radio group in a settings dialog. Each of three buttons
 * dismisses the dialog, stores 1, 2 or 3 through MyApp, and writes a matching label into the
 * activity's retention text view. An id outside these cases does nothing and leaves the dialog
 * open.
 */
package app.listeners;

import android.app.Dialog;
import android.util.Log;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.ViewIds;

import com.galvarix.statussaver.MyApp;
import com.galvarix.statussaver.R;
import com.galvarix.statussaver.activity.SettingActivity;

public final class RetentionOptionListener implements RadioGroup.OnCheckedChangeListener {
    public final SettingActivity activity;

    public final Dialog dialog;

    public RetentionOptionListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        TextView txt_time_retention;
        String str;


        // The stored number is the button's index: button 1 stores 1 but shows the default label,
        // while buttons 2 and 3 store 2 and 3 with labels naming that many days.
        switch (i) {
            case R.id.btn_radio1:
                Log.e("--------", "------btn_radio1--------");
                dialog.dismiss();
                // The value is saved before the label changes, so the text view shows what was
                // stored.
                MyApp.getInstance().setTimeRetention(1);
                txt_time_retention = (AppCompatTextView) activity.findCachedView(ViewIds.txt_time_retention);
                str = "WhatsApp Default";
                txt_time_retention.setText(str);
                break;

            case R.id.btn_radio2:
                Log.e("--------", "------btn_radio2--------");
                dialog.dismiss();
                MyApp.getInstance().setTimeRetention(2);
                txt_time_retention = (AppCompatTextView) activity.findCachedView(ViewIds.txt_time_retention);
                str = "2 days";
                txt_time_retention.setText(str);
                break;

            case R.id.btn_radio3:
                Log.e("--------", "------btn_radio3--------");
                dialog.dismiss();
                MyApp.getInstance().setTimeRetention(3);
                txt_time_retention = (AppCompatTextView) activity.findCachedView(ViewIds.txt_time_retention);
                str = "3 days";
                txt_time_retention.setText(str);
                break;
        }
    }

}
