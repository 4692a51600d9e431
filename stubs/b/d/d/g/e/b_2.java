package b.d.d.g.e;

/* Stand-in for Firebase's internal log sink that StringUtils posts to. */
public class b_2 {
    public void b(String message) {
        android.util.Log.d("Firebase", message);
    }
}
