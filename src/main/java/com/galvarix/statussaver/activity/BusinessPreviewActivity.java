/*
 * Shows the business images in a swipeable pager. Back and save go through afterAd, which may show
 * the shared interstitial first and then resumes in handleButtonClick; share and repost skip the
 * ad. The clicked button is kept in a field because the ad's close callback runs later and needs
 * to know which action to finish. Every action works on the page currently shown, not on the
 * opening position, because it reads the pager's current item.
 */
package com.galvarix.statussaver.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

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

/* Preview of the WhatsApp Business status images, opened at "int_position" of StatusFiles.businessImages. */
public final class BusinessPreviewActivity extends AdActivity {
    /**
     * Only the page the screen opens on; after a swipe the shown page is read from the pager
     * instead.
     */
    public int position;
    /**
     * Carries the button name across the ad's close callback; handleButtonClick compares it with
     * "btn_back" and "btn_save".
     */
    public String clickedButton = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(5380);
        // The listener gets the decor view and the same flag value, so it can set them again when
        // the system changes the UI visibility.
        decorView.setOnSystemUiVisibilityChangeListener(new HideSystemUiListener(decorView, 5380));

        position = getIntent().getIntExtra("int_position", 0);
        ViewPager pager = findViewById(ViewIds.view_pager_preview);
        pager.setAdapter(new PreviewPagerAdapter(getSupportFragmentManager(), 1, StatusFiles.businessImages));
        pager.setCurrentItem(position);
        // This screen shows WhatsApp Business statuses, not saved files, so the delete button is
        // hidden.
        findViewById(ViewIds.btn_delete).setVisibility(View.GONE);

        // The names passed here must match the strings tested in handleButtonClick, or the click
        // does nothing after the ad.
        findViewById(ViewIds.btn_back).setOnClickListener(v -> afterAd("btn_back"));
        findViewById(ViewIds.btn_save).setOnClickListener(v -> afterAd("btn_save"));
        ((LinearLayout) findViewById(ViewIds.btn_share_status)).setOnClickListener(v -> startActivity(Intent.createChooser(shareIntent(), "Share Image")));
        ((LinearLayout) findViewById(ViewIds.btn_repost)).setOnClickListener(v -> startActivity(Intent.createChooser(shareIntent().setPackage("com.whatsapp"), "Share Image")));
    }

    /**
     * The index must be in range of StatusFiles.businessImages; it follows swipes because it is
     * read from the pager on each call.
     */
    private String currentPath() {
        return StatusFiles.businessImages.get(((ViewPager) findViewById(ViewIds.view_pager_preview)).getCurrentItem());
    }

    /**
     * Builds a single-item ACTION_SEND with a FileProvider content URI; repost adds
     * setPackage("com.whatsapp") to the same intent.
     */
    private Intent shareIntent() {
        Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(currentPath()));
        return new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, imageUri);
    }

    // Shows the interstitial first if one is ready and continues once it is closed
    private void afterAd(String button) {
        clickedButton = button;
        if (mj.c != null && mj.c.a()) {
            mj.c.f();
            mj.c.c(new c_2() {
                @Override
                public void n() {
                    handleButtonClick();
                }
            });
        } else {
            handleButtonClick();
        }
    }

    public final void handleButtonClick() {
        reloadAd();
        if (clickedButton.equals("btn_back")) {
            onBackPressed();
        } else if (clickedButton.equals("btn_save")) {
            File sourceFile = new File(currentPath());
            // The copy goes into "Status Saver", the same folder as regular statuses; PreviewTest
            // expects a business image saved there.
            File folder = new File(Environment.getExternalStorageDirectory(), "Status Saver");
            if (!folder.exists()) {
                folder.mkdir();
            }
            try {
                mj.copyFile(this, sourceFile, new File(folder, sourceFile.getName()));
                // The toast is shown only when the copy didn't throw.
                Toast.makeText(this, "Save Successfully!", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
