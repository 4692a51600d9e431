package com.galvarix.statussaver.activity;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import app.ViewIds;
import app.ads.StatusFiles;

import java.io.File;

public final class ShareRepostListener implements View.OnClickListener {
    /**
     * 0 means share and 1 means repost; any other value throws a NullPointerException on click.
     */
    public final int mode;
    /**
     * Cast to PreviewActivity on every click.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");

                    // Uses the same list as PreviewActivity's adapter, so the current page index
                    // maps directly to a list index.
                    File fileWithinMyDir = new File(StatusFiles.whatsAppImages.get(((ViewPager) ((PreviewActivity) target).findCachedView(ViewIds.view_pager_preview)).getCurrentItem()));
                    // The authority is the package name plus .provider; for a package
                    // com.galvarix.statussaver it is com.galvarix.statussaver.provider.
                    // getUriForFile throws if no provider with that authority covers the file.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile((PreviewActivity)target, ((PreviewActivity)target).getPackageName() + ".provider", fileWithinMyDir));
                    ((PreviewActivity)target).startActivity(Intent.createChooser(shareIntent, "Share Image"));

                } catch (Exception ex) {
                    // Any failure is printed and the click does nothing more: an index outside the
                    // list, or a path the provider does not cover.
                    ex.printStackTrace();
                }
                return;
            case 1:
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");

                    File fileWithinMyDir = new File(StatusFiles.whatsAppImages.get(((ViewPager) ((PreviewActivity)target).findCachedView(ViewIds.view_pager_preview)).getCurrentItem()));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile((PreviewActivity)target, ((PreviewActivity)target).getPackageName() + ".provider", fileWithinMyDir));
                    // Unlike mode 0, the intent is limited to a single package.
                    shareIntent.setPackage("com.whatsapp");
                    ((PreviewActivity)target).startActivity(Intent.createChooser(shareIntent, "Share Image"));

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return;
            default:
                throw null;
        }
    }

    public ShareRepostListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
