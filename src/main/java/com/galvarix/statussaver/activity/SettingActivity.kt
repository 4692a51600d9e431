/*
 * Builds the settings screen: a custom action bar, immersive full screen, a banner, a version
 * label, and switches for dark mode and auto-save plus three action rows. Each switch is set from
 * the stored state in MyApp before its listener is attached, so showing the saved value does not
 * write it back. Toggling dark mode stores the choice through MyApp and then restartActivity
 * applies the night mode and relaunches this screen without animation. The action rows share one
 * click listener class that picks its behaviour from an index and needs the owning SettingActivity
 * to open a dialog or start a view intent.
 */
package com.galvarix.statussaver.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import app.listeners.RetentionOptionListener
import b.d.b.c.e.a.mj
import com.galvarix.statussaver.MyApp
import com.galvarix.statussaver.R

class SettingActivity : AppCompatActivity() {
    lateinit var actionbarView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        // The toolbar must be set as the support action bar before the custom view and up
        // indicator below can be configured, and supportActionBar is asserted non-null from here
        // on.
        setSupportActionBar(findViewById( R.id.toolbar))
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        actionbarView = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null)
        supportActionBar!!.setCustomView(actionbarView)

        // The shared action bar layout has icons that other screens use; both are hidden here so
        // only the title shows.
        val imgWhatsapp: AppCompatImageView = actionbarView.findViewById<AppCompatImageView>(R.id.img_whatsapp)
        imgWhatsapp.visibility = View.GONE
        val imgSetting: AppCompatImageView = actionbarView.findViewById<AppCompatImageView>(R.id.img_setting)
        imgSetting.visibility = View.GONE
        val txtTitle: AppCompatTextView = actionbarView.findViewById<AppCompatTextView>(R.id.txt_title_ac)
        txtTitle.setText("Settings")



        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN // immersive full screen

        // The listener gets the same flag set so it can put it back when the system drops full
        // screen.
        window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(window.decorView, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN))

        val linearLayout: LinearLayout = findViewById<LinearLayout>(R.id.lauout_banner)
        mj.loadBanner(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            linearLayout
        )

        val lblVersion: AppCompatTextView = findViewById(R.id.txt_version)
        lblVersion.setText("8")


        // 2 means the night theme is active
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            findViewById<SwitchCompat>(R.id.switch_compat).isChecked = true
            findViewById<AppCompatTextView>(R.id.txt_theme).setText("On")
        } else {
            findViewById<AppCompatTextView>(R.id.txt_theme).setText("Off")
        }

        findViewById<SwitchCompat>(R.id.switch_compat).setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                Log.e("---------","---1---startActivity-----MainActivity------")
                MyApp.getInstance().updateDarkMode(true)

            } else {
                Log.e("---------","----2--startActivity-----MainActivity------")
                MyApp.getInstance().updateDarkMode(false)

            }
            restartActivity()
        }

        // Mode 0 is Context.MODE_PRIVATE; the same key names both the preferences file and the
        // boolean, and a missing value reads as false, so auto-save starts off on a fresh install.
        MyApp.getInstance().autoSaveEnabled = MyApp.getInstance().getSharedPreferences(MyApp.getInstance().autoSaveKey, 0).getBoolean(MyApp.getInstance().autoSaveKey, false)

        if(MyApp.getInstance().autoSaveEnabled){
            findViewById<SwitchCompat>(R.id.switch_compat_auto_save).isChecked = true
            Log.e("-----------","-------true------------------")
        }else{
            findViewById<SwitchCompat>(R.id.switch_compat_auto_save).isChecked = false
            Log.e("-----------","-------false------------------")
        }

        // Attached only after isChecked is set above, so loading the saved state does not call
        // updateAutoSave.
        findViewById<SwitchCompat>(R.id.switch_compat_auto_save).setOnCheckedChangeListener(AutoSaveCheckedListener())

        // Indices 0, 1 and 2 choose the retention dialog, the first store link and the second
        // store link in SettingButtonClickListener.
        findViewById<LinearLayout>(R.id.btn_retention_time).setOnClickListener(SettingButtonClickListener(0, this))

        findViewById<LinearLayout>(R.id.btn_check_update).setOnClickListener(SettingButtonClickListener(1, this))

        findViewById<AppCompatButton>(R.id.btn_install).setOnClickListener(SettingButtonClickListener(2, this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            // Up navigation behaves like the back button; the call still falls through to the
            // super result below.
            android.R.id.home ->
                super.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    fun findCachedView(id: Int): View? = findViewById(id)

    /**
     * Sets the default night mode from the value MyApp now holds, then finishes and starts this
     * same intent; passing 0, 0 to overridePendingTransition after each step removes the exit and
     * enter animations so the theme change looks instant. Any exception is only printed, which
     * leaves the screen as it was.
     */
    fun restartActivity() {
        try {
            // night mode: 2 = on, 1 = off
            if (MyApp.getInstance().isDarkMode()) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            finish()
            overridePendingTransition(0, 0)
            startActivity(getIntent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
            overridePendingTransition(0, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Restores the stored immersive flags each time the system changes UI visibility.
     */
    class SystemUiVisibilityListener(val decor: View, val flags: Int) :
        View.OnSystemUiVisibilityChangeListener {
        override fun onSystemUiVisibilityChange(i: Int) {
            // Flag value 4 is View.SYSTEM_UI_FLAG_FULLSCREEN; when it is cleared, for example
            // after the user swipes the bars in, the full flag set is applied again, while other
            // changes that keep full screen are left alone.
            if (i and 4 == 0) {
                decor.systemUiVisibility = flags
            }
        }
    }

    /**
     * Writes the auto-save switch state to MyApp on every toggle; it holds no reference to the
     * activity.
     */
    class AutoSaveCheckedListener() :
        CompoundButton.OnCheckedChangeListener {
        override  fun onCheckedChanged(compoundButton:CompoundButton, b:Boolean){
            if (b) {
                Log.e("---------","---1---startActivity-----MainActivity------")
                MyApp.getInstance().updateAutoSave(true)
            } else {
                Log.e("---------","----2--startActivity-----MainActivity------")
                MyApp.getInstance().updateAutoSave(false)
            }

        }
    }

    /**
     * owner must be a SettingActivity, because every branch casts it; buttonIndex selects the
     * action.
     */
    class SettingButtonClickListener(val buttonIndex: Int, val owner: Any) :
        View.OnClickListener {
        override fun onClick(view: View) {
            when (buttonIndex) {
                0-> {
                    var settingActivity: SettingActivity = owner as SettingActivity
                    SplashActivity.ratePromptShown = false
                    val dialog = Dialog(settingActivity)
                    // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before
                    // setContentView.
                    dialog.requestWindowFeature(1)
                    dialog.setContentView(R.layout.dialog_retention)
                    // A ColorDrawable of 0 is fully transparent, so only the layout's own
                    // background shows.
                    dialog.window!!.setBackgroundDrawable(
                        ColorDrawable(0)
                    )
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.setCancelable(true)
                    // Flag 8 is WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; clearing it lets
                    // the dialog take focus and input.
                    dialog.window!!.clearFlags(8)
                    val radioGroup: RadioGroup = dialog.findViewById(R.id.radio_group)
                    // Maps the stored retention days to a radio button and the label on the
                    // settings row: 2 selects the second option and shows "2 days", 3 selects the
                    // third, and any other value, 0 for example, falls back to the first, default
                    // option.
                    if (MyApp.getInstance().getRetentionDays() == 2) {
                        radioGroup.check(R.id.btn_radio2)

                        settingActivity.findViewById<AppCompatTextView>(R.id.txt_time_retention).setText("2 days")


                    } else if (MyApp.getInstance().getRetentionDays() == 3) {
                        radioGroup.check(R.id.btn_radio3)


                        settingActivity.findViewById<AppCompatTextView>(R.id.txt_time_retention).setText("3 days")


                    } else {
                        radioGroup.check(R.id.btn_radio1)
                        settingActivity.findViewById<AppCompatTextView>(R.id.txt_time_retention).setText("WhatsApp Default")

                    }
                    // The radio listener is attached only after check() above, so preselecting the
                    // current value is not taken as a new choice.
                    radioGroup.setOnCheckedChangeListener(RetentionOptionListener(settingActivity, dialog))

                    settingActivity.getSystemService(Context.WINDOW_SERVICE).let {
                        it as WindowManager
                    }.defaultDisplay.getMetrics(DisplayMetrics())
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the dialog spans the screen
                    // width and is as tall as its content.
                    dialog.window!!.setLayout(-1, -2)
                    // Showing a dialog on a finishing activity can fail with a bad window token,
                    // so it is skipped then.
                    if (!settingActivity.isFinishing()) {
                        dialog.show()
                    }
                }
                1 -> {
                    try {
                        var settingActivity: SettingActivity = owner as SettingActivity
                        // Opens the store listing through an ACTION_VIEW intent; if no app can
                        // handle it, the exception is caught and printed and nothing else happens.
                        settingActivity.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.statussaver")))
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                }
                2 -> {
                    try {
                        var settingActivity: SettingActivity = owner as SettingActivity
                        // Same pattern as index 1, with a different store listing.
                        settingActivity.startActivity(Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.example.mbitmaster")))
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

}
