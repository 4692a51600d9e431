package b.d.b.c.a;

/* Stand-in for Google Mobile Ads (no ad service here): the ad options' base. */
public final class r {
    public static class a {
    }
}
