package app.ads;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StatusFiles {
    public static ArrayList<String> whatsAppVideos = new ArrayList();
    public static ArrayList<String> whatsAppImages = new ArrayList();
    public static ArrayList<String> savedFiles = new ArrayList();
    public static ArrayList<String> businessImages = new ArrayList();
    public static ArrayList<String> businessVideos = new ArrayList();
    public static ArrayList<String> businessSavedFiles = new ArrayList();

    // Runtime permissions are only checked from API 23 on
    public static final boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= 23 && context != null) {
            for (String permission : permissions) {
                if (permission != null) {
                    if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                        return false;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        }
        return true;
    }

    public static final void loadWhatsAppVideos() {
        whatsAppVideos.clear();

        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        File[] fileList = dir.listFiles();
        if (fileList != null) {
            try {
                for (File file : fileList) {
                    String extension = ".mp4";
                    if (StringsKt.endsWith(file.getAbsolutePath(), extension, false)) {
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
                    if (StringsKt.endsWith(file.getAbsolutePath(), jpgExtension, false)) {
                        whatsAppImages.add(file.getAbsolutePath());
                    } else {
                        String jpegExtension = ".jpeg";
                        if (StringsKt.endsWith(file.getAbsolutePath(), jpegExtension, false)) {
                            whatsAppImages.add(file.getAbsolutePath());
                        } else {
                            String pngExtension = ".png";
                            if (StringsKt.endsWith(file.getAbsolutePath(), pngExtension, false)) {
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
        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp Business/Media/.Statuses");
        File[] fileList = dir.listFiles();
        if (fileList != null) {
            try {
                for (File file : fileList) {
                    String extension = ".mp4";
                    if (StringsKt.endsWith(file.getAbsolutePath(), extension, false)) {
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
        File dir = new File(Environment.getExternalStorageDirectory(), "WhatsApp Business/Media/.Statuses");
        File[] fileList = dir.listFiles();
        if (fileList != null) {
            try {
                for (File file : fileList) {
                    String jpgExtension = ".jpg";
                    if (StringsKt.endsWith(file.getAbsolutePath(), jpgExtension, false)) {
                        businessImages.add(file.getAbsolutePath());
                    } else {
                        String jpegExtension = ".jpeg";
                        if (StringsKt.endsWith(file.getAbsolutePath(), jpegExtension, false)) {
                            businessImages.add(file.getAbsolutePath());
                        } else {
                            String pngExtension = ".png";
                            if (StringsKt.endsWith(file.getAbsolutePath(), pngExtension, false)) {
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
