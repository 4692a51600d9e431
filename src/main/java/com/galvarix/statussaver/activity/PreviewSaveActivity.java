package com.galvarix.statussaver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import app.status.saver.ViewIds;
import app.adapter.PreviewPagerAdapter;
import app.ads.StatusFiles;
import app.listeners.AdActivity;
import app.listeners.DeleteStatusListener;
import app.listeners.DismissDialogListener;

import b.d.b.c.a.c_2;
import b.d.b.c.e.a.mj;

import com.galvarix.statussaver.R;

import d.b.k.g_2;
import d.m.a.j;

import g.f.a.b_2;

import java.util.HashMap;

public final class PreviewSaveActivity extends AdActivity {
   public HashMap _$_findViewCache;

   public PreviewPagerAdapter mAdapter;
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
      decorView.setOnSystemUiVisibilityChangeListener(new HideSystemUiListener(decorView, 5380));
      Intent intent = this.getIntent();
      this.position = intent.getIntExtra("int_position", 0);
      ((AppCompatImageView)this._$_findCachedViewById(ViewIds.btn_back)).setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            PreviewSaveActivity.this.pendingAction = "btn_back";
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
      j fragmentManager = this.m();
      this.mAdapter = new PreviewPagerAdapter(fragmentManager, 1, StatusFiles.savedFiles);
      ViewPager pager = (ViewPager)this._$_findCachedViewById(ViewIds.view_pager_preview);
      PreviewPagerAdapter adapter = this.mAdapter;

      pager.setAdapter(adapter);
      pager = (ViewPager)this._$_findCachedViewById(ViewIds.view_pager_preview);
      pager.setCurrentItem(this.position);
      LinearLayout layout = (LinearLayout)this._$_findCachedViewById(ViewIds.btn_save);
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

   public final void runPendingAction() {
      this.reloadAd();
      if(this.pendingAction.equals("btn_back")) {
         this.onBackPressed();
      } else if(this.pendingAction.equals("btn_delete")) {
         b_2 dialogRef = new b_2();
         dialogRef.b = null;
         g_2.a builder = new g_2.a(this);
         builder.a.f = "Delete";
         builder.a.h = "Are you sure you want to delete this?";
         builder.a.c = 17301543;
         builder.a.i = "Yes";
         builder.a.j = new DeleteStatusListener(this, dialogRef);
         builder.a.k = "No";
         builder.a.l = new DismissDialogListener(dialogRef);
         dialogRef.b = builder.a();
         ((g_2)dialogRef.b).setCancelable(true);
         ((g_2)dialogRef.b).show();
      }

   }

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
