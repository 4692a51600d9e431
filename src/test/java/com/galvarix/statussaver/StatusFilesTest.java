/*
 * Checks that StatusFiles' loaders sort a folder's files into image and video lists by extension,
 * and that loading a folder where nothing was placed leaves an empty list. Each test fills folders
 * through status, calls the loaders, then reads the public static lists.
 */
package com.galvarix.statussaver;

import app.ads.StatusFiles;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.*;

public class StatusFilesTest extends AppTestBase {
    /**
     * Keeps only the text after the last slash, so the checks compare bare file names in any
     * order.
     */
    private static HashSet<String> names(java.util.List<String> paths) {
        HashSet<String> names = new HashSet<>();
        for (String path : paths) {
            names.add(path.substring(path.lastIndexOf('/') + 1));
        }
        return names;
    }

    @Test
    public void foldersAreSortedIntoImagesAndVideosByExtension() throws Exception {
        for (String name : Arrays.asList("a.jpg", "b.jpeg", "c.png", "d.mp4", "e.gif", ".nomedia")) {
            status(BUSINESS, name);
        }
        StatusFiles.loadBusinessImages();
        StatusFiles.loadBusinessVideos();
        assertEquals(new HashSet<>(Arrays.asList("a.jpg", "b.jpeg", "c.png")), names(StatusFiles.businessImages));
        assertEquals(new HashSet<>(Arrays.asList("d.mp4")), names(StatusFiles.businessVideos));
    }

    @Test
    public void aMissingFolderLeavesAnEmptyList() {
        // The stale entries show that a load clears each list before it fills it.
        StatusFiles.whatsAppImages.add("stale.jpg");
        StatusFiles.savedFiles.add("stale.jpg");
        StatusFiles.loadWhatsAppImages();
        StatusFiles.loadSavedFiles();
        assertTrue(StatusFiles.whatsAppImages.isEmpty());
        assertTrue(StatusFiles.savedFiles.isEmpty());
    }
}
