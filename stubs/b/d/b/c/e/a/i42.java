package b.d.b.c.e.a;

/* Stand-in for Google Mobile Ads (no ad service here): an internal value type StringUtils names. */
public class i42 {
}
