package app.ads;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;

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
                    if (d.h.e.a.a(context, permission) != 0) {
                        return false;
                    }
                } else {
                    g.f.a.a.d();
                    throw null;
                }
            }
        }
        return true;
    }

    public static final void loadWhatsAppVideos() {
        whatsAppVideos.clear();

        File dir = new File("/storage/emulated/0/WhatsApp/Media/.Statuses");
        File[] fileList = dir.listFiles();
        if (fileList != null) {
            try {
                for (File file : fileList) {
                    String extension = ".mp4";
                    if (g.h.e_2.a(file.getAbsolutePath(), extension, false, 2)) {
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
        File dir = new File("/storage/emulated/0/WhatsApp/Media/.Statuses");
        File[] fileList = dir.listFiles();
        if (fileList != null) {
            try {
                for (File file : fileList) {
                    String jpgExtension = ".jpg";
                    if (g.h.e_2.a(file.getAbsolutePath(), jpgExtension, false, 2)) {
                        whatsAppImages.add(file.getAbsolutePath());
                    } else {
                        String jpegExtension = ".jpeg";
                        if (g.h.e_2.a(file.getAbsolutePath(), jpegExtension, false, 2)) {
                            whatsAppImages.add(file.getAbsolutePath());
                        } else {
                            String pngExtension = ".png";
                            if (g.h.e_2.a(file.getAbsolutePath(), pngExtension, false, 2)) {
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
        File dir = new File("/storage/emulated/0/Status Saver");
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
        File dir = new File("/storage/emulated/0/WhatsApp Business/Media/.Statuses");
        File[] fileList = dir.listFiles();
        if (fileList != null) {
            try {
                for (File file : fileList) {
                    String extension = ".mp4";
                    if (g.h.e_2.a(file.getAbsolutePath(), extension, false, 2)) {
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
        File dir = new File("/storage/emulated/0/WhatsApp Business/Media/.Statuses");
        File[] fileList = dir.listFiles();
        if (fileList != null) {
            try {
                for (File file : fileList) {
                    String jpgExtension = ".jpg";
                    if (g.h.e_2.a(file.getAbsolutePath(), jpgExtension, false, 2)) {
                        businessImages.add(file.getAbsolutePath());
                    } else {
                        String jpegExtension = ".jpeg";
                        if (g.h.e_2.a(file.getAbsolutePath(), jpegExtension, false, 2)) {
                            businessImages.add(file.getAbsolutePath());
                        } else {
                            String pngExtension = ".png";
                            if (g.h.e_2.a(file.getAbsolutePath(), pngExtension, false, 2)) {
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
        File dir = new File("/storage/emulated/0/Business Status Saver");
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
