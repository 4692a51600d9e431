/*
 * Shows saved status files full-screen in a swipeable pager, starting at the position passed in
 * the intent, and offers back, share, repost and delete actions. Back and delete store their name
 * in pendingAction, then either wait for mj.c's c() callback or run at once; runPendingAction
 * reads that string, so it must be set before the call. Share and repost go straight to
 * ShareClickListener, which reads the pager's current page through the same view cache.
 */
package com.galvarix.statussaver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import app.ViewIds;
import app.adapter.PreviewPagerAdapter;
import app.ads.StatusFiles;
import app.listeners.AdActivity;
import app.listeners.DeleteStatusListener;
import app.listeners.DismissDialogListener;

import b.d.b.c.a.c_2;
import b.d.b.c.e.a.mj;

import com.galvarix.statussaver.R;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Ref;

import java.util.HashMap;

public final class PreviewSaveActivity extends AdActivity {
   /**
    * Created on first lookup and keyed by view id.
    */
   public HashMap _$_findViewCache;

   public PreviewPagerAdapter mAdapter;
   /**
    * Start page from the "int_position" extra, 0 when the extra is absent.
    */
   public int position;
   // button whose action runs once the interstitial ad is closed (or right away without an ad)
   public String pendingAction;

   public PreviewSaveActivity() {
      pendingAction = "";
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_preview);
      // immersive fullscreen, re-applied whenever the system bars come back
      Window window = this.getWindow();
      View decorView = window.getDecorView();
      decorView.setSystemUiVisibility(5380);
      window = this.getWindow();
      decorView = window.getDecorView();
      // The same flag value is handed to the listener, so it restores exactly the state set just
      // above.
      decorView.setOnSystemUiVisibilityChangeListener(new HideSystemUiListener(decorView, 5380));
      Intent intent = this.getIntent();
      this.position = intent.getIntExtra("int_position", 0);
      ((AppCompatImageView)this._$_findCachedViewById(ViewIds.btn_back)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            PreviewSaveActivity.this.pendingAction = "btn_back";
            // Only when mj.c is set and its a() returns true is the action deferred to the n()
            // callback registered through c(); otherwise it runs immediately, so the button never
            // depends on mj.c being present.
            if (mj.c != null && mj.c.a()) {
               mj.c.f();
               mj.c.c(new c_2() {
                  @Override
                  public void n() {
                     PreviewSaveActivity.this.runPendingAction();
                  }
               });
            } else {
               PreviewSaveActivity.this.runPendingAction();
            }

         }
      });
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      this.mAdapter = new PreviewPagerAdapter(fragmentManager, 1, StatusFiles.savedFiles);
      ViewPager pager = (ViewPager)this._$_findCachedViewById(ViewIds.view_pager_preview);
      PreviewPagerAdapter adapter = this.mAdapter;

      pager.setAdapter(adapter);
      pager = (ViewPager)this._$_findCachedViewById(ViewIds.view_pager_preview);
      // Must follow setAdapter, because the pager can only move to a page once it has an adapter
      // to count pages from.
      pager.setCurrentItem(this.position);
      LinearLayout layout = (LinearLayout)this._$_findCachedViewById(ViewIds.btn_save);
      // Save is hidden and delete shown because every page here comes from StatusFiles.savedFiles.
      layout.setVisibility(View.GONE);
      layout = (LinearLayout)this._$_findCachedViewById(ViewIds.btn_delete);
      layout.setVisibility(View.VISIBLE);
      ((LinearLayout)this._$_findCachedViewById(ViewIds.btn_share_status)).setOnClickListener(new ShareClickListener(0, this));
      ((LinearLayout)this._$_findCachedViewById(ViewIds.btn_repost)).setOnClickListener(new ShareClickListener(1, this));
      ((LinearLayout)this._$_findCachedViewById(ViewIds.btn_delete)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            PreviewSaveActivity.this.pendingAction = "btn_delete";
            if (mj.c != null && mj.c.a()) {
               mj.c.f();
               mj.c.c(new c_2() {
                  @Override
                  public void n() {
                     PreviewSaveActivity.this.runPendingAction();
                  }
               });
            } else {
               PreviewSaveActivity.this.runPendingAction();
            }

         }
      });
   }

   /**
    * Calls reloadAd first on every path, then dispatches on pendingAction; any other value, such
    * as the initial empty string, does nothing further.
    */
   public final void runPendingAction() {
      this.reloadAd();
      if(this.pendingAction.equals("btn_back")) {
         this.onBackPressed();
      } else if(this.pendingAction.equals("btn_delete")) {
         // The yes and no listeners need the dialog, which only exists after create(), so they
         // share this holder and read element when clicked, by which time it has been filled in.
         Ref.ObjectRef dialogRef = new Ref.ObjectRef();
         dialogRef.element = null;
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setTitle("Delete");
         builder.setMessage("Are you sure you want to delete this?");
         builder.setIcon(android.R.drawable.ic_dialog_alert);
         builder.setPositiveButton("Yes", new DeleteStatusListener(this, dialogRef));
         builder.setNegativeButton("No", new DismissDialogListener(dialogRef));
         dialogRef.element = builder.create();
         ((AlertDialog)dialogRef.element).setCancelable(true);
         ((AlertDialog)dialogRef.element).show();
      }

   }

   /**
    * Looks a view up once with findViewById and serves later calls from the map; a null result is
    * stored too, but since get then returns null again, a missing view is searched for on every
    * call.
    */
   public View _$_findCachedViewById(int viewId) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(viewId);
      if(view == null) {
         view = this.findViewById(viewId);
         this._$_findViewCache.put(Integer.valueOf(viewId), view);
      }

      return view;
   }


}
