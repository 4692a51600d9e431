/*
 * Shows the business videos in StatusFiles.businessVideos in a full-screen ViewPager, opening on
 * the int_position extra, with back, save, share and repost actions. Back and save store their
 * name in clickedButton and pass through the gate on mj.c before handleButtonClick reads it, while
 * share and repost build their intent at once. Save copies the current pager item through
 * mj.copyFile into a Status Saver folder at the root of external storage. Views come from
 * findCachedView, a per-activity memo of findViewById.
 */
package com.galvarix.statussaver.activity;

import android.content.Intent;
import android.net.Uri;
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
import b.d.b.c.e.a.mj;

import com.galvarix.statussaver.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public final class BusinessPreviewVideoActivity extends AdActivity {


    public int position;
    /**
     * Empty until a gated button is pressed; handleButtonClick ignores any value other than
     * btn_back and btn_save.
     */
    public String clickedButton = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        final Window window = getWindow();
        final View decorView = window.getDecorView();
        final int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        // Re-apply full screen mode whenever the status bar comes back
        decorView.setOnSystemUiVisibilityChangeListener (new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(uiOptions);
                }
            }
        });

        // Defaults to 0 when the launching intent has no int_position extra.
        position = this.getIntent().getIntExtra("int_position", 0);

        ((AppCompatImageView) this.findCachedView(ViewIds.btn_back)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                clickedButton = "btn_back";
                // Show the interstitial first if one is ready and continue once it is closed
                if ((mj.c != null) && mj.c.a()) {
                    mj.c.f();
                    mj.c.c(new c_2() {
                        @Override
                        public void n() {
                            handleButtonClick();
                        }
                    });
                }
                else
                    handleButtonClick();
            }
        });
        ViewPager pager = (ViewPager)this.findCachedView(ViewIds.view_pager_preview);
        // Pager index n shows businessVideos entry n, and the share, repost and save actions each
        // read the path at the current index.
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(this.getSupportFragmentManager(), 1, StatusFiles.businessVideos);
        pager.setAdapter(adapter);
        pager = (ViewPager)this.findCachedView(ViewIds.view_pager_preview);
        pager.setCurrentItem(position);
        LinearLayout button = (LinearLayout)this.findCachedView(ViewIds.btn_delete);
        // 8 is View.GONE; this screen offers save and hides delete.
        button.setVisibility(8);
        ((LinearLayout)this.findCachedView(ViewIds.btn_save)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                clickedButton = "btn_save";
                if ((mj.c != null) && mj.c.a()) {
                    mj.c.f();
                    // The callback runs handleButtonClick after the gated call, and without a
                    // ready gate it runs at once, so clickedButton is set first.
                    mj.c.c(new c_2() {
                        @Override
                        public void n() {
                            handleButtonClick();
                        }
                    });
                }
                else
                    handleButtonClick();
            }
        });
        ((LinearLayout)this.findCachedView(ViewIds.btn_share_status)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                Intent intent = new Intent("android.intent.action.SEND");
                // Every entry is sent as video/mp4, with no suffix check on the path.
                intent.setType("video/mp4");
                // The authority, package name plus .provider, must match the app's FileProvider; a
                // path outside its configured roots makes getUriForFile throw
                // IllegalArgumentException.
                Uri videoUri = FileProvider.getUriForFile(BusinessPreviewVideoActivity.this, BusinessPreviewVideoActivity.this.getPackageName() + ".provider", new File(StatusFiles.businessVideos.get(((ViewPager)BusinessPreviewVideoActivity.this.findCachedView(ViewIds.view_pager_preview)).getCurrentItem())));
                intent.putExtra("android.intent.extra.STREAM", videoUri);
                BusinessPreviewVideoActivity.this.startActivity(Intent.createChooser(intent, "Share Video"));
            }
        });
        ((LinearLayout)this.findCachedView(ViewIds.btn_repost)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/mp4");
                Uri videoUri = FileProvider.getUriForFile(BusinessPreviewVideoActivity.this, BusinessPreviewVideoActivity.this.getPackageName() + ".provider", new File(StatusFiles.businessVideos.get(((ViewPager)BusinessPreviewVideoActivity.this.findCachedView(ViewIds.view_pager_preview)).getCurrentItem())));
                intent.putExtra("android.intent.extra.STREAM", videoUri);
                // Pins the send intent to one package, so only that app's activities are offered.
                intent.setPackage("com.whatsapp");
                BusinessPreviewVideoActivity.this.startActivity(Intent.createChooser(intent, "Share Video"));
            }
        });
    }

    public final void handleButtonClick()
    {
        // Runs on every path before the branch, whether reached through the gate callback or
        // directly.
        reloadAd();

        if(clickedButton.equals("btn_back"))
        {
            onBackPressed();
        }
        else if(clickedButton.equals("btn_save"))
        {
            // Reads the current index when this runs, so after a gated click the file saved is the
            // page on screen when the callback fires.
            File sourceFile = new File(StatusFiles.businessVideos.get(((ViewPager)this.findCachedView(ViewIds.view_pager_preview)).getCurrentItem()));
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Target folder; a storage root of /storage/emulated/0, for example, gives
            // /storage/emulated/0/Status Saver.
            path = path + "/" + "Status Saver";

            File folder = new File(path);
            if (!folder.exists()) {
                // mkdir creates only the last path level, whose parent here is the storage root.
                folder.mkdir();
            }

            SimpleDateFormat sdf_image = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
            Calendar c = Calendar.getInstance();
            sdf_image.format(c.getTime());
            // The copy keeps the source name, so .../abc.mp4 becomes Status Saver/abc.mp4, and
            // saving the same video again reuses that name.
            path = path + "/" + sourceFile.getName();
            File imageFile = new File(path);

            try {
                // Keeps the IOException handler valid whatever the copy helper declares
                if (false) {
                    throw (IOException) null;
                }
                mj.copyFile(this, sourceFile, imageFile);
                // Reached only if copyFile returns normally; an IOException skips the toast and
                // only prints the stack trace.
                Toast.makeText(this, "Save Successfully!", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Maps boxed view ids to views; built on first use.
     */
    public HashMap viewCache;

    /**
     * Creates the map lazily, returns a stored view or looks it up and stores it; a null lookup is
     * stored, but get returns null for it, so it is retried on every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            View foundView = this.findViewById(id);
            this.viewCache.put(id, foundView);
            view = foundView;
        }

        return view;
    }

}
