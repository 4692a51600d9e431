package b.d.b.c.e.a;

/* Stand-in for Google Mobile Ads (no ad service here): an internal key type StringUtils names. */
public class vi1 {
}
