package b.d.b.b.m0;

import android.net.Uri;
import android.os.Handler;

import b.d.b.b.j0.c_2;
import b.d.b.b.q0.n;

/* Stand-in for ExoPlayer (no video decoder here): the media source of one file; it keeps the file's Uri. */
public class e_2 {
    public final Uri uri;

    public e_2(Uri uri, n dataSourceFactory, c_2 extractorsFactory, int minLoadableRetryCount, Handler eventHandler,
               int continueLoadingCheckIntervalBytes, Object eventListener, String customCacheKey) {
        this.uri = uri;
    }
}
