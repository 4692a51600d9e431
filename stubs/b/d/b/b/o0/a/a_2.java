package b.d.b.b.o0.a;

import b.d.b.b.q0.l;

/* Stand-in for ExoPlayer (no video decoder here): the adaptive track selection factory. */
public class a_2 {
    public a_2(l bandwidthMeter) {
    }
}
