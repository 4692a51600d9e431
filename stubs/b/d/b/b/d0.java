package b.d.b.b;

import b.d.b.b.m0.e_2;

/* Stand-in for ExoPlayer (no video decoder here): the player. It keeps what it is given, so a run can read
   what the preview asked for; nothing is decoded. */
public class d0 {
    public final Internal b_4 = new Internal();
    public e_2 mediaSource;
    public boolean stopped;
    public boolean released;

    public d0(g_2 renderersFactory, b.d.b.b.o0.c_2 trackSelector, b.d.b.b.e_2 loadControl, Object drmSessionManager) {
    }

    // prepare
    public void b(e_2 source, boolean resetPosition, boolean resetState) {
        mediaSource = source;
        stopped = false;
    }

    // tells the listeners of the new state
    public void i0() {
    }

    // stop
    public void t0(boolean reset) {
        stopped = true;
    }

    // release
    public void a() {
        released = true;
    }

    public static class Internal {
        public int repeatMode;
        public boolean playWhenReady;

        public void w0(int mode) {
            repeatMode = mode;
        }

        public void k0(boolean play) {
            playWhenReady = play;
        }
    }
}
