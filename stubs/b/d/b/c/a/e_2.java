package b.d.b.c.a;

/* Stand-in for Google Mobile Ads (no ad service here): the ad request and its builder. */
public class e_2 {
    public static class a {
        public a a(String testDevice) {
            return this;
        }

        public e_2 b() {
            return new e_2();
        }
    }
}
