/*
 * Full-screen pager over the image paths in StatusFiles.whatsAppImages, opened at the index passed
 * as int_position. Back and save clicks store their name in action. When mj.c is non-null and its
 * a() returns true, f() is called on it and the stored action runs from the n() callback passed to
 * c(); otherwise it runs at once. performPendingAction calls reloadAd, then goes back or copies
 * the current image into a Status Saver folder. Share and repost clicks go to ShareRepostListener,
 * which reads the same list by the pager's current index.
 */
package com.galvarix.statussaver.activity;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.ViewIds;
import app.adapter.PreviewPagerAdapter;
import app.ads.StatusFiles;
import app.listeners.AdActivity;

import b.d.b.c.a.c_2;
import b.d.b.c.a.l;
import b.d.b.c.e.a.mj;

import com.galvarix.statussaver.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;


public final class PreviewActivity extends AdActivity {
    /**
     * Starting page index from the intent; 0 when int_position is absent.
     */
    public int position;
    /**
     * Name of the button whose action is waiting. It is empty until a back or save click. For any
     * value other than btn_back or btn_save, performPendingAction only calls reloadAd.
     */
    public String action = "";
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_img);

        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(5380);

        window = getWindow();
        decorView = window.getDecorView();
        // put the full-screen flags back whenever the system bars reappear
        decorView.setOnSystemUiVisibilityChangeListener(new PreviewSystemUiListener(decorView, 5380));

        position = getIntent().getIntExtra("int_position", 0);
        Log.e("---------", "-------------int_position-------" + position);

        LinearLayout adcontainer = (LinearLayout) findCachedView(ViewIds.banner_adcontainer);
        mj.loadBanner(this, "ca-app-pub-0000000000000000/0000000000", adcontainer);

        ViewPager preView_viewpager = (ViewPager) findCachedView(ViewIds.view_pager_preview);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        ArrayList<String> images = StatusFiles.whatsAppImages;
        // The adapter, the save path and ShareRepostListener all read this same list, so a pager
        // index is also an index into StatusFiles.whatsAppImages.
        preView_viewpager.setAdapter(new PreviewPagerAdapter(supportFragmentManager, 1, images));

        preView_viewpager = (ViewPager) findCachedView(ViewIds.view_pager_preview);
        preView_viewpager.setCurrentItem(position);

        LinearLayout deleteBtn = (LinearLayout) findCachedView(ViewIds.btn_delete);
        // The delete button is hidden on this screen.
        deleteBtn.setVisibility(View.GONE);

        ((AppCompatImageView) findCachedView(ViewIds.btn_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Stored before the branch, because on the callback path performPendingAction
                // reads the action later, not at click time.
                PreviewActivity.this.action = "btn_back";
                l lvInterstitialAdHolder = mj.c;
                if (lvInterstitialAdHolder != null && lvInterstitialAdHolder.a()) {
                    lvInterstitialAdHolder = mj.c;
                    if (lvInterstitialAdHolder == null) {
                        throw null;
                    }
                    lvInterstitialAdHolder.f();
                    lvInterstitialAdHolder = mj.c;
                    if (lvInterstitialAdHolder == null) {
                        throw null;
                    }
                    lvInterstitialAdHolder.c(new c_2() {
                        @Override
                        public void n() {
                            // The back action happens only when this callback fires.
                            PreviewActivity.this.performPendingAction();
                        }
                    });
                    return;
                }
                // No callback path: the back action runs immediately.
                performPendingAction();
            }
        });
        ((LinearLayout) findCachedView(ViewIds.btn_save)).setOnClickListener(new View.OnClickListener() {
            // Same flow as the back button, differing only in the stored action.
            public void onClick(View view) {
                PreviewActivity.this.action = "btn_save";
                l lvInterstitialAdHolder = mj.c;
                if (lvInterstitialAdHolder != null && lvInterstitialAdHolder.a()) {
                    lvInterstitialAdHolder = mj.c;
                    if (lvInterstitialAdHolder == null) {
                        throw null;
                    }
                    lvInterstitialAdHolder.f();
                    lvInterstitialAdHolder = mj.c;
                    if (lvInterstitialAdHolder == null) {
                        throw null;
                    }
                    lvInterstitialAdHolder.c(new c_2() {
                        @Override
                        public void n() {
                            PreviewActivity.this.performPendingAction();
                        }
                    });
                    return;
                }
                performPendingAction();
            }
        });

        ((LinearLayout) findCachedView(ViewIds.btn_share_status)).setOnClickListener(new ShareRepostListener(0, this));
        ((LinearLayout) findCachedView(ViewIds.btn_repost)).setOnClickListener(new ShareRepostListener(1, this));
    }

    public final void performPendingAction() {
        // reloadAd runs first on both the direct and the callback path.
        reloadAd();
        if (action.equals("btn_back")) {
            onBackPressed();
        }
        else if (action.equals("btn_save")) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                // The current page selects the path. An empty list or an out-of-range index throws
                // IndexOutOfBoundsException, which is caught below, so no toast is shown.
                String img = StatusFiles.whatsAppImages.get(((ViewPager) findCachedView(ViewIds.view_pager_preview)).getCurrentItem());
                File file = new File(img);

                File lvFile = Environment.getExternalStorageDirectory();

                // Example: with external storage at /storage/emulated/0 and a current path of
                // /a/b/img.jpg, savePath becomes /storage/emulated/0/Status Saver/img.jpg, keeping
                // the source file name.
                String dirPath = lvFile.getAbsolutePath()+"/Status Saver";
                File folder = new File(dirPath);
                if (!folder.exists()) {
                    // Created on the first save; mkdir creates only this last folder level.
                    folder.mkdir();
                }

                SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
                sdf.format(Calendar.getInstance().getTime());

                String savePath = dirPath+"/"+file.getName();
                mj.copyFile(PreviewActivity.this, file, new File(savePath));

                // Shown only when copyFile returns without throwing.
                Toast.makeText(PreviewActivity.this, "Save Successfully!", Toast.LENGTH_SHORT).show();
            } catch (IndexOutOfBoundsException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public View findCachedView(int id) {
        // Finds each view once per id and returns the cached one afterwards. A null result is
        // stored, but it counts as a miss, so findViewById runs again on the next call.
        if (viewCache == null)
            viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
