/*
 * Shows the videos in StatusFiles.whatsAppVideos in a full-screen pager, opening at the index
 * passed in the launching intent, with back, save, share and repost buttons. Back and save don't
 * act at once. They store their name in pendingAction. Then, if mj.c is non-null and its a()
 * returns true, they call its f() and register a c_2 whose n() runs performPendingAction;
 * otherwise they run it directly. Save, share and repost all read the pager's current index, so
 * pager pages and list entries must stay aligned. Views are fetched through findCachedView, which
 * needs setContentView to have run first.
 */
package com.galvarix.statussaver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import app.ViewIds;
import app.adapter.PreviewPagerAdapter;
import app.ads.StatusFiles;
import app.listeners.AdActivity;

import b.d.b.c.a.c_2;
import b.d.b.c.a.l;
import b.d.b.c.e.a.mj;

import com.galvarix.statussaver.R;

import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;


public final class PreviewVideoActivity extends AdActivity {
    /**
     * Name of the button whose action is waiting; performPendingAction compares it with "btn_back"
     * and "btn_save", so the initial empty string matches neither branch.
     */
    public String pendingAction = "";

    /**
     * Page index to open first, taken from the "int_position" extra; it is 0 when the extra is
     * absent.
     */
    public int position;

    /**
     * Created on first use by findCachedView; maps a view id to the View found for it.
     */
    public HashMap viewCache;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        // Immersive sticky fullscreen; re-applied whenever the status bar comes back
        final int uiFlags = 5380;
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(uiFlags);
        Window listenerWindow = getWindow();
        final View listenerDecorView = listenerWindow.getDecorView();
        listenerDecorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public final void onSystemUiVisibilityChange(int i) {
                if ((i & 4) == 0) {
                    listenerDecorView.setSystemUiVisibility(uiFlags);
                }
            }
        });

        // Must be read before setCurrentItem below uses it.
        position = getIntent().getIntExtra("int_position", 0);

        ((AppCompatImageView) findCachedView(ViewIds.btn_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Set before the branch, so performPendingAction sees "btn_back" whether it runs
                // now or later from the listener.
                pendingAction = "btn_back";
                if (mj.c != null && mj.c.a()) {
                    l interstitialAd = mj.c;
                    if (interstitialAd != null) {
                        interstitialAd.f();
                        l interstitialAd2 = mj.c;
                        if (interstitialAd2 != null) {
                            // The n() callback delays the back navigation until that listener
                            // fires, instead of running it right after f().
                            interstitialAd2.c(new c_2() {
                                @Override
                                public void n() {
                                    performPendingAction();
                                }
                            });
                            return;
                        }
                        throw null;
                    }
                    throw null;
                }
                performPendingAction();
            }
        });


        ViewPager viewPager = (ViewPager) findCachedView(ViewIds.view_pager_preview);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The adapter and the save, share and repost handlers all index this same static list, so
        // a pager position maps straight to a file path.
        viewPager.setAdapter(new PreviewPagerAdapter(fragmentManager, 1, StatusFiles.whatsAppVideos));
        ViewPager currentPager = (ViewPager) findCachedView(ViewIds.view_pager_preview);
        currentPager.setCurrentItem(position);
        LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.btn_delete);
        // Delete is hidden on this screen.
        linearLayout.setVisibility(View.GONE);


        ((LinearLayout) findCachedView(ViewIds.btn_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Same deferral as the back button, here for saving the current video.
                pendingAction = "btn_save";
                if (mj.c != null && mj.c.a()) {
                    l interstitialAd = mj.c;
                    if (interstitialAd != null) {
                        interstitialAd.f();
                        l interstitialAd2 = mj.c;
                        if (interstitialAd2 != null) {
                            interstitialAd2.c(new c_2() {
                                @Override
                                public void n() {
                                    performPendingAction();
                                }
                            });
                            return;
                        }
                        throw null;
                    }
                    throw null;
                }
                performPendingAction();
            }
        });

        ((LinearLayout) findCachedView(ViewIds.btn_share_status)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/mp4");
                ArrayList<String> arrayList = StatusFiles.whatsAppVideos;
                ViewPager viewPager = (ViewPager) findCachedView(ViewIds.view_pager_preview);
                File file = new File(arrayList.get(viewPager.getCurrentItem()));
                // FileProvider builds a content URI under the authority packageName + ".provider".
                // It throws IllegalArgumentException if no provider with that authority covers the
                // file's path.
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(PreviewVideoActivity.this, getPackageName() + ".provider", file));
                startActivity(Intent.createChooser(intent, "Share Video"));
            }
        });

        ((LinearLayout) findCachedView(ViewIds.btn_repost)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/mp4");
                ArrayList<String> arrayList = StatusFiles.whatsAppVideos;
                ViewPager viewPager = (ViewPager) findCachedView(ViewIds.view_pager_preview);
                File file = new File(arrayList.get(viewPager.getCurrentItem()));
                intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(PreviewVideoActivity.this, getPackageName() + ".provider", file));
                // Same as share, except the intent is bound to one target package.
                intent.setPackage("com.whatsapp");
                startActivity(Intent.createChooser(intent, "Share Video"));
            }
        });
    }


    /**
     * Calls reloadAd, then runs the action named by pendingAction. For "btn_save" it copies the
     * current pager video into a "Status Saver" folder at the external storage root, keeping the
     * file name. For example, a source path ending in "/clip.mp4" is copied to "<storage
     * root>/Status Saver/clip.mp4".
     */
    public final void performPendingAction() {
        reloadAd();
        if (pendingAction.equals("btn_back")) {
            onBackPressed();
        } else if (pendingAction.equals("btn_save")) {
            ArrayList<String> arrayList = StatusFiles.whatsAppVideos;
            ViewPager viewPager = (ViewPager) findCachedView(ViewIds.view_pager_preview);
            String filePath = arrayList.get(viewPager.getCurrentItem());
            File file = new File(filePath);
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            String absolutePath = externalStorageDirectory.getAbsolutePath();
            StringBuilder dirBuilder = new StringBuilder();
            dirBuilder.append(absolutePath);
            dirBuilder.append("/Status Saver");
            String saveDirPath = dirBuilder.toString();
            File saveDir = new File(saveDirPath);
            // mkdir creates only this last folder level, not missing parents.
            if (!saveDir.exists()) {
                saveDir.mkdir();
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
            Calendar instance = Calendar.getInstance();
            simpleDateFormat.format(instance.getTime());
            StringBuilder targetBuilder = new StringBuilder();
            targetBuilder.append(saveDirPath);
            targetBuilder.append("/");
            targetBuilder.append(file.getName());
            String targetPath = targetBuilder.toString();
            PreviewVideoActivity previewVideoActivity = this;
            try {
                if (false) {
                    throw (IOException) null;
                }
                // The toast appears only when copyFile returns normally; on IOException the stack
                // trace is printed and the user sees nothing.
                mj.copyFile(previewVideoActivity, file, new File(targetPath));
                Toast.makeText(this, "Save Successfully!", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls findViewById only on the first request for an id and reuses the result afterwards. A
     * null result is stored as well, but get then returns null again, so a missing id is searched
     * for on every call.
     */
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }


}
