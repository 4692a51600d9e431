package b.d.b.b.o0;

/* Stand-in for ExoPlayer (no video decoder here): the track selector. */
public class c_2 {
    public c_2(b.d.b.b.o0.a.a_2 trackSelectionFactory) {
    }
}
