package b.d.b.b.p0;

/* Stand-in for ExoPlayer (no video decoder here): the player's control view and its visibility listener. */
public class b_2 {
    public interface d_2 {
        void a(int visibility);
    }
}
