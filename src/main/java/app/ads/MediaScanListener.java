/*
 * A scan-completion listener with no state that logs the scanned path under the tag "TAG" at error
 * level.
 */
package app.ads;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * One shared instance is enough because the listener keeps no fields.
     */
    public static final MediaScanListener INSTANCE = new MediaScanListener();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        StringBuilder sb = new StringBuilder();
        sb.append("Finished scanning ");
        sb.append(path);
        Log.e("TAG", sb.toString());
    }
}
