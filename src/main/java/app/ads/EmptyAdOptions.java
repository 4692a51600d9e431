/*
 * Declares no members, so it behaves exactly like its superclass r.a.
 */
package app.ads;

import b.d.b.c.a.r;

public final class EmptyAdOptions extends r.a {
}
