package b.d.b.b.q0;

import android.content.Context;

/* Stand-in for ExoPlayer (no video decoder here): the data source factory. */
public class n {
    public n(Context context, String userAgent, l bandwidthMeter) {
    }
}
