package util;

/* Stand-in for Google Mobile Ads (no ad service here): its null check. */
public final class NullChecks {
    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
