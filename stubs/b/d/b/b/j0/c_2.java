package b.d.b.b.j0;

/* Stand-in for ExoPlayer (no video decoder here): the extractors factory. */
public class c_2 {
}
