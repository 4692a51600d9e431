package ads.internal;

/* Stand-in for Google Mobile Ads (no ad service here): the registry of the ad client. */
public final class AdClientRegistry {
    public static final AdClientRegistry instance = new AdClientRegistry();

    public final Object clientApi = new Object();
}
