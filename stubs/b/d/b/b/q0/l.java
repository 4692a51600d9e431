package b.d.b.b.q0;

/* Stand-in for ExoPlayer (no video decoder here): the bandwidth meter. */
public class l {
}
