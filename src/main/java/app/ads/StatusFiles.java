/*
 * Keeps six static lists of absolute file paths, filled by scanning fixed folders under the
 * external storage root, and offers a runtime permission check. Each load method clears its list
 * first and then adds the matching entries of one folder, so calling it again replaces the list
 * rather than appending to it. The video and image loaders for a folder read the same directory
 * and split its entries by file-name ending, while the saved-files loaders take every entry. The
 * lists are shared mutable state, so callers read them after the matching load call.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;


public final class StatusFiles {
    /**
     * Filled only by loadWhatsAppVideos; it holds absolute paths in the order listFiles returned
     * them.
     */
    public static ArrayList<String> whatsAppVideos = new ArrayList();
    public static ArrayList<String> whatsAppImages = new ArrayList();
    public static ArrayList<String> savedFiles = new ArrayList();
    public static ArrayList<String> businessImages = new ArrayList();
    public static ArrayList<String> businessVideos = new ArrayList();
    public static ArrayList<String> businessSavedFiles = new ArrayList();

    // Runtime permissions are only checked from API 23 on
    public static final boolean hasPermissions(Context context, String... permissions) {
        // A null context, an SDK below 23 or an empty permissions array all return true without
        // any check.
        if (Build.VERSION.SDK_INT >= 23 && context != null) {
            for (String permission : permissions) {
                if (permission != null) {
                    // Returns on the first permission that is not granted, so later entries are
                    // not checked.
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                } else {
                    // A null entry ends the check by throwing NullPointerException.
                    throw null;
                }
            }
        }
        return true;
    }

    public static final void loadWhatsAppVideos() {
        whatsAppVideos.clear();

        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        // listFiles returns null when the folder is missing or unreadable, and the list then stays
        // empty after the clear.
        File[] fileList = dir.listFiles();
        if (fileList != null) {
            try {
                for (File file : fileList) {
                    String extension = ".mp4";
                    // The endsWith match is case-sensitive, so "clip.MP4" is skipped.
                    if (file.getAbsolutePath().endsWith(extension)) {
                        whatsAppVideos.add(file.getAbsolutePath());
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public static final void loadWhatsAppImages() {
        whatsAppImages.clear();
        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        File[] fileList = dir.listFiles();
        if (fileList != null) {
            try {
                for (File file : fileList) {
                    String jpgExtension = ".jpg";
                    // The endings are tried in the order .jpg, .jpeg, .png, and a file is added at
                    // most once.
                    if (file.getAbsolutePath().endsWith(jpgExtension)) {
                        whatsAppImages.add(file.getAbsolutePath());
                    } else {
                        String jpegExtension = ".jpeg";
                        if (file.getAbsolutePath().endsWith(jpegExtension)) {
                            whatsAppImages.add(file.getAbsolutePath());
                        } else {
                            String pngExtension = ".png";
                            if (file.getAbsolutePath().endsWith(pngExtension)) {
                                whatsAppImages.add(file.getAbsolutePath());
                            }
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public static final void loadSavedFiles() {
        savedFiles.clear();
        File dir = new File(Environment.getExternalStorageDirectory(), "Status Saver");
        File[] fileList = dir.listFiles();
        if (fileList != null) {
            try {
                for (File file : fileList) {
                    // No filter is applied, so subfolders and files of every type are added.
                    ArrayList list = savedFiles;
                    list.add(file.getAbsolutePath());
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public static final void loadBusinessVideos() {
        businessVideos.clear();
        // Same scan as loadWhatsAppVideos but over the business folder, filling businessVideos.
        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp Business/Media/.Statuses");
        File[] fileList = dir.listFiles();
        if (fileList != null) {
            try {
                for (File file : fileList) {
                    String extension = ".mp4";
                    if (file.getAbsolutePath().endsWith(extension)) {
                        businessVideos.add(file.getAbsolutePath());
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public static final void loadBusinessImages() {
        businessImages.clear();
        // Same ending checks as loadWhatsAppImages, applied to the business folder.
        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp Business/Media/.Statuses");
        File[] fileList = dir.listFiles();
        if (fileList != null) {
            try {
                for (File file : fileList) {
                    String jpgExtension = ".jpg";
                    if (file.getAbsolutePath().endsWith(jpgExtension)) {
                        businessImages.add(file.getAbsolutePath());
                    } else {
                        String jpegExtension = ".jpeg";
                        if (file.getAbsolutePath().endsWith(jpegExtension)) {
                            businessImages.add(file.getAbsolutePath());
                        } else {
                            String pngExtension = ".png";
                            if (file.getAbsolutePath().endsWith(pngExtension)) {
                                businessImages.add(file.getAbsolutePath());
                            }
                        }
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    public static final void loadBusinessSavedFiles() {
        businessSavedFiles.clear();
        // Every entry of this folder is added unfiltered, as in loadSavedFiles.
        File dir = new File(Environment.getExternalStorageDirectory(), "Business Status Saver");
        File[] fileList = dir.listFiles();
        if (fileList != null) {
            try {
                for (File file : fileList) {
                    ArrayList list = businessSavedFiles;
                    list.add(file.getAbsolutePath());
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}
