package b.d.b.b;

/* Stand-in for ExoPlayer (no video decoder here): the load control. */
public class e_2 {
}
