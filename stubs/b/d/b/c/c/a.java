package b.d.b.c.c;

import android.os.IBinder;

/* Stand-in for Google Mobile Ads (no ad service here): a binder-backed callback and its wrapper. */
public interface a {
    abstract class a_2 {
        public static a z1(IBinder binder) {
            return binder == null ? null : new a() {
            };
        }
    }
}
