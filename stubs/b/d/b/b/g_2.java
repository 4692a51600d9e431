package b.d.b.b;

import android.content.Context;

/* Stand-in for ExoPlayer (no video decoder here): the renderers factory. */
public class g_2 {
    public g_2(Context context) {
    }
}
