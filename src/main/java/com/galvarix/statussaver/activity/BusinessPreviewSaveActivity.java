/*
 * Shows the saved business statuses from StatusFiles.businessSavedFiles in a full-screen
 * ViewPager, opening on the index passed as the int_position extra, and lets the user share,
 * repost or delete the page on view. Back and delete store their name in clickedButton and pass
 * through the gate on mj.c before handleButtonClick acts on it, so that field carries the choice
 * from the click to the deferred action. Share and repost act at once, reading the current pager
 * item each time. Views are looked up through findCachedView, which memoises findViewById results.
 */
package com.galvarix.statussaver.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import app.ViewIds;
import app.adapter.PreviewPagerAdapter;
import app.ads.StatusFiles;
import app.listeners.AdActivity;
import app.listeners.CancelDialogListener;
import app.listeners.DeleteBusinessListener;

import b.d.b.c.a.c_2;
import b.d.b.c.e.a.mj;

import com.galvarix.statussaver.R;

import androidx.appcompat.app.AlertDialog;


import java.io.File;
import java.util.HashMap;

import kotlin.jvm.internal.Ref;

public final class BusinessPreviewSaveActivity extends AdActivity {


    /**
     * Index of the page to open first, read from the launching intent; 0 when the extra is absent,
     * and int_position 3, for example, opens the fourth file.
     */
    public int position;
    /**
     * Name of the last gated button; the empty start value matches no branch in handleButtonClick,
     * so a call before any click only runs reloadAd.
     */
    public String clickedButton = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        final Window window = getWindow();
        final View decorView = window.getDecorView();
        // Hides the status bar and lets the layout draw behind the system bars; the sticky
        // immersive flag lets the bars reappear only briefly after a swipe.
        final int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        // Re-apply full screen mode whenever the status bar comes back
        decorView.setOnSystemUiVisibilityChangeListener (new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Acts only when the fullscreen bit has been cleared; re-applying the flags sets
                // that bit again, so the next callback does nothing.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(uiOptions);
                }
            }
        });

        position = getIntent().getIntExtra("int_position", 0);

        ((AppCompatImageView) this.findCachedView(ViewIds.btn_back)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                clickedButton = "btn_back";

                // Show the interstitial first if one is ready and continue once it is closed
                if ((mj.c != null) && mj.c.a()) {
                    mj.c.f();
                    // The callback passed to c runs handleButtonClick later, so clickedButton has
                    // to be set before this point; when the gate is not ready the action runs
                    // right away.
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
        // Pages come from the shared static list, so pager index n is entry n of
        // businessSavedFiles, the same index the share, repost and delete paths read.
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(this.getSupportFragmentManager(), 1, StatusFiles.businessSavedFiles);
        pager.setAdapter(adapter);
        pager = (ViewPager)this.findCachedView(ViewIds.view_pager_preview);
        // Must follow setAdapter so the pager has pages to move to; the second lookup returns the
        // same cached view.
        pager.setCurrentItem(position);
        LinearLayout button = (LinearLayout)this.findCachedView(ViewIds.btn_save);
        // 8 is View.GONE, so the save button takes no space, while delete is made visible in its
        // place.
        button.setVisibility(8);
        button = (LinearLayout)this.findCachedView(ViewIds.btn_delete);
        button.setVisibility(View.VISIBLE);
        ((LinearLayout)this.findCachedView(ViewIds.btn_share_status)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                Intent intent;
                if (StatusFiles.businessSavedFiles.get(((ViewPager)BusinessPreviewSaveActivity.this.findCachedView(ViewIds.view_pager_preview)).getCurrentItem()).endsWith(".mp4")) {
                    intent = new Intent("android.intent.action.SEND");
                    intent.setType("video/mp4");
                    // The authority is the package name plus .provider and must match the app's
                    // FileProvider; getUriForFile throws IllegalArgumentException for a file
                    // outside its configured paths.
                    Uri videoUri = FileProvider.getUriForFile(BusinessPreviewSaveActivity.this, BusinessPreviewSaveActivity.this.getPackageName() + ".provider", new File(StatusFiles.businessSavedFiles.get(((ViewPager)BusinessPreviewSaveActivity.this.findCachedView(ViewIds.view_pager_preview)).getCurrentItem())));
                    intent.putExtra("android.intent.extra.STREAM", videoUri);
                    BusinessPreviewSaveActivity.this.startActivity(Intent.createChooser(intent, "Share Video"));
                } else {
                    intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    Uri imageUri = FileProvider.getUriForFile(BusinessPreviewSaveActivity.this, BusinessPreviewSaveActivity.this.getPackageName() + ".provider", new File(StatusFiles.businessSavedFiles.get(((ViewPager)BusinessPreviewSaveActivity.this.findCachedView(ViewIds.view_pager_preview)).getCurrentItem())));
                    intent.putExtra("android.intent.extra.STREAM", imageUri);
                    BusinessPreviewSaveActivity.this.startActivity(Intent.createChooser(intent, "Share Image"));
                }
            }
        });
        ((LinearLayout)this.findCachedView(ViewIds.btn_repost)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                Intent intent;
                // Same as share, except that setPackage pins the intent to a single target
                // package, so the chooser lists only that app's activities.
                if (StatusFiles.businessSavedFiles.get(((ViewPager)BusinessPreviewSaveActivity.this.findCachedView(ViewIds.view_pager_preview)).getCurrentItem()).endsWith(".mp4")) {
                    intent = new Intent("android.intent.action.SEND");
                    intent.setType("video/mp4");
                    Uri videoUri = FileProvider.getUriForFile(BusinessPreviewSaveActivity.this, BusinessPreviewSaveActivity.this.getPackageName() + ".provider", new File(StatusFiles.businessSavedFiles.get(((ViewPager)BusinessPreviewSaveActivity.this.findCachedView(ViewIds.view_pager_preview)).getCurrentItem())));
                    intent.putExtra("android.intent.extra.STREAM", videoUri);
                    intent.setPackage("com.whatsapp");
                    BusinessPreviewSaveActivity.this.startActivity(Intent.createChooser(intent, "Share Video"));
                } else {
                    intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    Uri imageUri = FileProvider.getUriForFile(BusinessPreviewSaveActivity.this, BusinessPreviewSaveActivity.this.getPackageName() + ".provider", new File(StatusFiles.businessSavedFiles.get(((ViewPager)BusinessPreviewSaveActivity.this.findCachedView(ViewIds.view_pager_preview)).getCurrentItem())));
                    intent.putExtra("android.intent.extra.STREAM", imageUri);
                    intent.setPackage("com.whatsapp");
                    BusinessPreviewSaveActivity.this.startActivity(Intent.createChooser(intent, "Share Image"));
                }
            }
        });
        ((LinearLayout)this.findCachedView(ViewIds.btn_delete)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                clickedButton = "btn_delete";
                // Same gate as the back button; the confirmation dialog is built only once
                // handleButtonClick runs.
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
    }

    public final void handleButtonClick()
    {
        // Runs on every path before the branch, whether this method was reached through the gate
        // callback or directly.
        reloadAd();

        if(clickedButton.equals("btn_back"))
        {
            onBackPressed();
        }
        else if(clickedButton.equals("btn_delete"))
        {
            // A Kotlin mutable holder shared with both listeners; they are built before the dialog
            // exists, so they get the holder and read the dialog from it when a button is pressed.
            final Ref.ObjectRef dialogRef = new Ref.ObjectRef();
            dialogRef.element = null;

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Delete");
            builder.setMessage("Are you sure you want to delete?");
            builder.setIcon(android.R.drawable.ic_dialog_alert);

            final DeleteBusinessListener deleteListener = new DeleteBusinessListener(this, dialogRef);
            builder.setPositiveButton("Yes", deleteListener);

            final CancelDialogListener cancelListener = new CancelDialogListener(dialogRef);
            builder.setNegativeButton("No", cancelListener);

            final Dialog createdDialog = builder.create();
            // The holder is filled before show, so a button press always finds the dialog in it.
            dialogRef.element = createdDialog;

            // The back key can also close the dialog, in which case neither listener runs.
            createdDialog.setCancelable(true);
            ((AlertDialog)dialogRef.element).show();
        }
    }


    /**
     * Maps boxed view ids to views; null until the first findCachedView call.
     */
    public HashMap viewCache;

    /**
     * Creates the cache lazily, then returns the stored view for id or looks it up and stores it;
     * a null lookup is stored too, but since get returns null for it, findViewById runs again on
     * the next call.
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
