package b.d.b.c.a;

/* Stand-in for Google Mobile Ads (no ad service here): the ad listener: n closed, H loaded, s failed. */
public abstract class c_2 {
    public void n() {
    }

    public void H() {
    }

    public void s(int errorCode) {
    }
}
