/*
 * Hosts the status screens: onCreate applies night mode, may run the status auto-save, builds the
 * custom action bar and drawer buttons, then shows the status list in flContent. Every drawer and
 * action-bar tap goes through ClickListener, whose number picks the action; two of those numbers
 * switch fragments through selectFragment. A Play in-app update check runs once per calendar date,
 * using an AppUpdateManager kept in a static field of mj so activity instances share it; the
 * install listener registered here is removed in onDestroy. Back presses either restore the status
 * list, call into the object held in interstitialAd, or show an exit overlay before closing the
 * task.
 */
package com.galvarix.statussaver.activity

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import app.ViewIds
import app.ads.StatusFiles
import app.status.images.BusinessStatusFragment
import app.status.images.StatusFragment
import app.listeners.AdActivity
import app.listeners.ExitAdListener
import app.listeners.InstallStateListener
import app.listeners.RateUsClickListener
import app.listeners.UpdateClickListener
import app.listeners.UpdateSuccessListener

import b.d.b.c.a.e_2
import b.d.b.c.a.l
import b.d.b.c.e.a.mj

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.material.snackbar.SnackbarContentLayout
import com.galvarix.statussaver.MyApp
import com.galvarix.statussaver.R


import java.text.SimpleDateFormat
import java.util.Calendar

@Suppress("DEPRECATION", "INACCESSIBLE_TYPE", "UNCHECKED_CAST")
class MainActivity : AdActivity() {

    /**
     * Assigned in onCreate from the inflated custom action bar; as a lateinit property, any read
     * before that assignment throws UninitializedPropertyAccessException, so selectFragment and
     * onBackPressed must not run earlier.
     */
    @get:JvmName("actionbarView")
    lateinit var actionbarView: View

    fun getActionbarView(): View = actionbarView

    companion object {
        /**
         * Static so a listener holding only the activity can call it. The duration -2 is
         * Snackbar.LENGTH_INDEFINITE, so the bar stays until its RESTART action, handled by
         * UpdateClickListener, is tapped.
         */
        @JvmStatic fun showUpdateSnackbar(mainActivity: MainActivity) {
            val mSnackbar = Snackbar.make(mainActivity.findViewById(R.id.flContent), "An update has just been downloaded.", -2).apply {
                val listener = UpdateClickListener(mainActivity)
                val acceptActionText: CharSequence = "RESTART"
                setAction(acceptActionText, listener)
            }
            val color = mainActivity.resources.getColor(R.color.white)
            ((mSnackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
            mSnackbar.show()
        }
    }

    /**
     * Shows one of two fragments in flContent. Number 1 sets the title to "Status" and uses
     * StatusFragment, 2 sets "Business Status" and uses BusinessStatusFragment, and any other
     * number falls back to StatusFragment without touching the title.
     */
    fun selectFragment(number: Int) {
        val fragmentClass: Class<*> = when (number) {
            1 -> {
                actionbarView.findViewById<AppCompatTextView>(ViewIds.txt_title_ac).text = "Status"
                StatusFragment::class.java
            }
            2 -> {
                actionbarView.findViewById<AppCompatTextView>(ViewIds.txt_title_ac).text = "Business Status"
                BusinessStatusFragment::class.java
            }
            else -> StatusFragment::class.java
        }
        var fragment3: Fragment? = null
        try {
            // Reflective creation needs a public no-argument constructor on the chosen fragment
            // class; a failure is only printed, leaving fragment3 null.
            val newInstance = fragmentClass.newInstance()
            fragment3 = newInstance as Fragment
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // Replacing rather than adding keeps at most one fragment in flContent; commit() is
        // asynchronous, so the new fragment is attached on a later main-thread pass, after the
        // drawers close.
        transaction.replace(R.id.flContent, fragment3!!)
        transaction.commit()
        findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawers()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        Log.e("-----------", "------------MainActivity--------")
        // Night mode is set before setContentView below, so the layout is inflated with the chosen
        // theme.
        if (MyApp.getInstance().isDarkMode()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        val app = MyApp.getInstance()
        // The flag is read from a private preferences file whose name and key are both
        // app.autoSaveKey, defaulting to false when never written.
        app.autoSaveEnabled = app.getSharedPreferences(app.autoSaveKey, 0).getBoolean(app.autoSaveKey, false)
        if (app.autoSaveEnabled) {
            // When auto-save is on, mj.saveStatuses is called once for each of the four
            // StatusFiles sources, before any view exists.
            mj.saveStatuses(this, StatusFiles.whatsAppImages)
            mj.saveStatuses(this, StatusFiles.whatsAppVideos)
            mj.saveStatuses(this, StatusFiles.businessImages)
            mj.saveStatuses(this, StatusFiles.businessVideos)
            Log.e("-----------", "-------true------------------")
        } else {
            Log.e("-----------", "-------false------------------")
        }
        // setContentView has to come before every findViewById below, and actionbarView must be
        // assigned before selectFragment(1), which writes the title inside it.
        setContentView(R.layout.activity_home)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_open_menu)
        val inflate = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null)
        actionbarView = inflate
        supportActionBar!!.setCustomView(actionbarView)
        actionbarView.findViewById<AppCompatImageView>(ViewIds.img_whatsapp).setOnClickListener(ClickListener(ClickListener.NUMBER_WHATSAPP, this))
        actionbarView.findViewById<AppCompatImageView>(ViewIds.img_setting).setOnClickListener(ClickListener(ClickListener.NUMBER_SETTING, this))
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, passed as both value and mask so
        // only that flag changes.
        window.setFlags(1024, 1024)
        interstitialAd = l(this).apply {
            d("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
            b(e_2.a().apply { a(resources.getString(R.string.test_device)) }.b())
            c(ExitAdListener(this@MainActivity))
        }
        loadAd()
        // Starts on the status list; this also sets the title to "Status" and closes the drawer.
        selectFragment(1)
        findViewById<LinearLayout>(ViewIds.btn_rate_us).setOnClickListener(ClickListener(ClickListener.NUMBER_RATE_US, this))
        findViewById<LinearLayout>(ViewIds.btn_share).setOnClickListener(ClickListener(ClickListener.NUMBER_SHARE, this))
        findViewById<LinearLayout>(ViewIds.btn_business_status).setOnClickListener(ClickListener(ClickListener.NUMBER_BUSINESS_STATUS, this))
        findViewById<LinearLayout>(ViewIds.btn_statuses).setOnClickListener(ClickListener(ClickListener.NUMBER_STATUS, this))
        findViewById<LinearLayout>(ViewIds.btn_privacy).setOnClickListener(ClickListener(ClickListener.NUMBER_PRIVACY, this))
        // Today's date as an MM/dd/yyyy string is the once-a-day marker; it is compared with the
        // "update" entry in the "StoreData" file.
        currentDate = SimpleDateFormat("MM/dd/yyyy").format(Calendar.getInstance().time)
        storeDataPrefs = getSharedPreferences("StoreData", Context.MODE_PRIVATE)
        storeDataEditor = storeDataPrefs!!.edit()
        // look for an app update at most once per day
        if (currentDate != storeDataPrefs!!.getString("update", "")) {
            Log.e("---------", "--------UpdateDialog------")
            // Locking on mj's class makes the null check and creation atomic, so concurrent
            // callers end up with one shared AppUpdateManager.
            updateManager = synchronized(mj::class.java) {
                if (mj.updateManager == null) {
                    mj.updateManager = AppUpdateManagerFactory.create(applicationContext ?: this)
                }
                mj.updateManager
            }
            // The update info result is delivered on the main thread to UpdateSuccessListener,
            // which receives this activity.
            updateManager!!.appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD, UpdateSuccessListener(this))
            val installStateListener = InstallStateListener(this)
            // Kept in a field so onDestroy can unregister this exact instance; the manager is
            // shared statically and would otherwise keep referencing a destroyed activity.
            installListener = installStateListener
            updateManager!!.registerListener(installStateListener)
            // Writing today's date here makes later launches on the same date skip the check;
            // commit() writes synchronously before onCreate goes on.
            storeDataEditor!!.putString("update", currentDate)
            storeDataEditor!!.putInt("updateVer", 8)
            storeDataEditor!!.commit()
        }
        // Runs one second after onCreate on the main thread's looper, giving the layout time to
        // show before the rate prompt.
        Handler().postDelayed({
            if (SplashActivity.ratePromptShown) {
                val context = this
                // Clearing the flag first means the prompt appears at most once per time
                // SplashActivity sets it.
                SplashActivity.ratePromptShown = false
                val dialog = Dialog(context)
                dialog.requestWindowFeature(1)
                dialog.setContentView(R.layout.dialog_rate_us)
                dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
                // Neither outside taps nor back close the dialog; its two text actions each get a
                // RateUsClickListener, with 0 for the rate action and 1 for the no action.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                dialog.window!!.clearFlags(8)
                dialog.findViewById<AppCompatTextView>(ViewIds.action_rate_us).setOnClickListener(RateUsClickListener(0, context, dialog))
                dialog.findViewById<AppCompatTextView>(ViewIds.action_no).setOnClickListener(RateUsClickListener(1, context, dialog))
                (context.getSystemService("window") as WindowManager).defaultDisplay.getMetrics(DisplayMetrics())
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height fitted to the
                // content.
                dialog.window!!.setLayout(-1, -2)
                // The delayed callback can fire after the activity began finishing; showing a
                // dialog on a finishing activity would fail to attach a window.
                if (!context.isFinishing) {
                    dialog.show()
                }
            }
        }, 1000L)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The home button shows the ic_open_menu indicator set in onCreate, so it opens the drawer
        // from the start edge instead of navigating up.
        if (menuItem.itemId == android.R.id.home) {
            val mDrawerLayout = findViewById<DrawerLayout>(ViewIds.drawer_layout)
            mDrawerLayout.openDrawer(GravityCompat.START, true)
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onResume() {
        super.onResume()
        // Re-checks on every resume, catching an update whose download finished while the activity
        // was in the background; the manager is null when today's check already ran before this
        // instance was created.
        if (updateManager != null) {
            updateManager!!.appUpdateInfo.addOnSuccessListener(TaskExecutors.MAIN_THREAD, object : OnSuccessListener<AppUpdateInfo> {
                override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
                    if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        showUpdateSnackbar(this@MainActivity)
                    }
                }
            })
        }
    }

    fun showExitPrompt() {
        // The overlay and delayed finish together give a short exit screen: after 1.5 seconds
        // finishAffinity closes this activity and those below it in the same task.
        window.decorView.systemUiVisibility = 2 // hide the navigation bar

        val layoutExit = findViewById<RelativeLayout>(ViewIds.layout_exit)
        layoutExit.visibility = View.VISIBLE

        Handler().postDelayed({
            try {
                finishAffinity()
            } catch (e: java.lang.NullPointerException) {
                e.printStackTrace()
            }
        }, 1500L)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // -1 is Activity.RESULT_OK, so any other result for updateRequestCode, including the user
        // cancelling, is logged.
        if (requestCode == updateRequestCode && resultCode != -1) {
            Log.e("00", "Update flow failed! Result code: $resultCode")
        }
    }

    override fun onBackPressed() {
        // A visible action-bar layout means the status list is the current screen, so back leaves
        // the app; when that layout is hidden, back returns to the status list and shows the
        // layout again.
        if (actionbarView.findViewById<RelativeLayout>(ViewIds.layout_actionbar).visibility == View.VISIBLE) {
            // f() is called only when a() on the same object returns true; otherwise the exit
            // overlay is shown directly.
            if (interstitialAd != null && interstitialAd!!.a()) {
                interstitialAd!!.f()
            } else {
                showExitPrompt()
            }
        } else {
            Log.e("----------", "--------ssssssssss------------")
            actionbarView.findViewById<AppCompatTextView>(ViewIds.txt_title_ac).text = "Status"
            selectFragment(1)
            actionbarView.findViewById<RelativeLayout>(ViewIds.layout_actionbar).visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both fields are set only by the once-a-day check in onCreate, so on other days there is
        // nothing to unregister.
        if (updateManager != null && installListener != null) {
            updateManager!!.unregisterListener(installListener!!)
        }
    }

    var interstitialAd: l? = null
    var currentDate: String = ""
    /**
     * Request code 111 that onActivityResult matches to recognise the update flow's result.
     */
    @JvmField val updateRequestCode = 111
    var installListener: InstallStateUpdatedListener? = null
    @JvmField var updateManager: AppUpdateManager? = null
    var storeDataPrefs: SharedPreferences? = null
    var storeDataEditor: SharedPreferences.Editor? = null

    /**
     * A single listener class for all drawer and action-bar buttons; number selects the action
     * from the constants below, and the activity reference is used to start intents or switch
     * fragments.
     */
    class ClickListener(val number: Int, val activity: MainActivity) : View.OnClickListener {
        companion object {
            /**
             * Values 0 to 6 are the only numbers onClick handles; any other number makes onClick
             * throw a NullPointerException.
             */
            const val NUMBER_WHATSAPP = 0
            const val NUMBER_SETTING = 1
            const val NUMBER_RATE_US = 2
            const val NUMBER_SHARE = 3
            const val NUMBER_BUSINESS_STATUS = 4
            const val NUMBER_STATUS = 5
            const val NUMBER_PRIVACY = 6
        }

        override fun onClick(view: View) {
            when (number) {
                NUMBER_WHATSAPP -> {
                    try {
                        // getLaunchIntentForPackage returns null when the named package is not
                        // installed; the resulting exception is caught and printed, so the tap
                        // just does nothing.
                        activity.startActivity(activity.packageManager.getLaunchIntentForPackage("com.whatsapp"))
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                NUMBER_SETTING -> {
                    activity.startActivity(Intent(activity, SettingActivity::class.java))
                }
                NUMBER_RATE_US -> {
                    try {
                        // Opens the Play Store details page for this app's package; a missing
                        // handler is caught by the general Exception branch.
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.galvarix.statussaver"))
                        activity.startActivity(browserIntent)
                    } catch (e: java.lang.NullPointerException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                NUMBER_SHARE -> {
                    // Sharing is skipped while the activity is finishing, such as during the exit
                    // overlay's delay.
                    if (!activity.isFinishing) {
                        //Share App
                        try {
                            // The shared text is a Play Store link built from the running package
                            // name, sent as text/plain through the system share chooser flow of
                            // ACTION_SEND.
                            val appPackageName = "http://play.google.com/store/apps/details?id=${activity.packageName}"
                            val intent = Intent()
                            intent.action = Intent.ACTION_SEND
                            intent.putExtra(Intent.EXTRA_TEXT, appPackageName)
                            intent.type = "text/plain"
                            activity.startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }
                NUMBER_BUSINESS_STATUS -> {
                    // Switches to the business status fragment; selectFragment also sets the title
                    // and closes the drawer.
                    activity.selectFragment(2)
                }
                NUMBER_STATUS -> {
                    activity.selectFragment(1)
                }
                NUMBER_PRIVACY -> {
                    try {
                        // Opens the privacy page in a browser; a device with no handler for
                        // ACTION_VIEW ends up in the Exception branch.
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/home"))
                        activity.startActivity(browserIntent)
                    } catch (e: java.lang.NullPointerException) {
                        e.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> throw java.lang.NullPointerException()
            }
        }
    }
}
