/*
 * Handles the share and repost buttons of PreviewSaveActivity by sending the saved file on the
 * pager's current page through an ACTION_SEND chooser, passed as a FileProvider URI. The action
 * code decides whether the intent is limited to one package; the file name decides the MIME type
 * and chooser title.
 */
package com.galvarix.statussaver.activity;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.ViewIds;
import app.ads.StatusFiles;

import androidx.core.content.FileProvider;


import java.io.File;

public final class ShareClickListener implements View.OnClickListener {
   // 0 shares through any app, 1 reposts straight to WhatsApp
   public final int action;
   /**
    * Held as Object and cast to PreviewSaveActivity at each use; those casts sit inside the try
    * blocks, so a different type ends in the generic catch.
    */
   public final Object activity;

   public ShareClickListener(int action, Object activity) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      // Only codes 0 and 1 are handled; any other value reaches throw null and raises a
      // NullPointerException outside the try.
      if(action != 0) {
         if(action != 1) {
            throw null;
         }

         try {
            Intent shareIntent;
            ViewPager pager;
            if(StatusFiles.savedFiles.get(((ViewPager)((PreviewSaveActivity)this.activity)._$_findCachedViewById(ViewIds.view_pager_preview)).getCurrentItem()).endsWith(".mp4")) {
               shareIntent = new Intent("android.intent.action.SEND");
               shareIntent.setType("video/mp4");

               pager = (ViewPager)((PreviewSaveActivity)this.activity)._$_findCachedViewById(ViewIds.view_pager_preview);
               File file = new File(StatusFiles.savedFiles.get(pager.getCurrentItem()));
               // The authority is the app's package name plus ".provider";
               // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
               // outside the paths that provider is configured to serve.
               shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile((PreviewSaveActivity)this.activity, ((PreviewSaveActivity)this.activity).getPackageName() + ".provider", file));
               // Unlike the share branch, the intent is limited to this package, so only that app
               // can receive it.
               shareIntent.setPackage("com.whatsapp");
               ((PreviewSaveActivity)this.activity).startActivity(Intent.createChooser(shareIntent, "Share Video"));
            } else {
               shareIntent = new Intent("android.intent.action.SEND");
               shareIntent.setType("image/*");

               pager = (ViewPager)((PreviewSaveActivity)this.activity)._$_findCachedViewById(ViewIds.view_pager_preview);
               File file = new File(StatusFiles.savedFiles.get(pager.getCurrentItem()));
               shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile((PreviewSaveActivity)this.activity, ((PreviewSaveActivity)this.activity).getPackageName() + ".provider", file));
               shareIntent.setPackage("com.whatsapp");
               ((PreviewSaveActivity)this.activity).startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }
         } catch (IllegalArgumentException e) {
            e.printStackTrace();
         } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
         } catch (IllegalStateException e) {
            e.printStackTrace();
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else {
         try {
            Intent shareIntent;
            ViewPager pager = (ViewPager)((PreviewSaveActivity)this.activity)._$_findCachedViewById(ViewIds.view_pager_preview);
            // The path is read once here, so the type check and the shared file always refer to
            // the same entry.
            String path = StatusFiles.savedFiles.get(pager.getCurrentItem());
            if(path.endsWith(".mp4")) {
               shareIntent = new Intent("android.intent.action.SEND");
               shareIntent.setType("video/mp4");
               shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile((PreviewSaveActivity)this.activity, ((PreviewSaveActivity)this.activity).getPackageName() + ".provider", new File(path)));
               ((PreviewSaveActivity)this.activity).startActivity(Intent.createChooser(shareIntent, "Share Video"));
            } else {
               shareIntent = new Intent("android.intent.action.SEND");
               shareIntent.setType("image/*");
               File file = new File(path);
               shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile((PreviewSaveActivity)this.activity, ((PreviewSaveActivity)this.activity).getPackageName() + ".provider", file));
               ((PreviewSaveActivity)this.activity).startActivity(Intent.createChooser(shareIntent, "Share Image"));
            }
         } catch (IllegalArgumentException e) {
            e.printStackTrace();
         } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
         } catch (IllegalStateException e) {
            e.printStackTrace();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }
}
