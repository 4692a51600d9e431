package ads.internal;

/* Stand-in for Google Mobile Ads (no ad service here): the mediation adapter creator. */
public class AdapterCreator {
}
