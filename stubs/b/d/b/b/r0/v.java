package b.d.b.b.r0;

import android.content.Context;

/* Stand-in for ExoPlayer (no video decoder here): its util: the user agent. */
public final class v {
    public static String w(Context context, String applicationName) {
        // ExoPlayer also adds the app's version name and its own library version; this stub leaves
        // both out.
        return applicationName + " (Linux;Android " + android.os.Build.VERSION.RELEASE + ") ExoPlayerLib";
    }
}
