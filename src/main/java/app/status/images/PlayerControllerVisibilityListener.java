/*
 * A single stateless instance is shared through INSTANCE, so the player view can be given this
 * callback without creating a new object each time.
 */
package app.status.images;

/* Ignores visibility changes of the player controls. */
public final class PlayerControllerVisibilityListener implements b.d.b.b.p0.b_2.d_2 {
    public static final PlayerControllerVisibilityListener INSTANCE = new PlayerControllerVisibilityListener();

    public PlayerControllerVisibilityListener() {
    }

    @Override
    public final void a(int visibility) {
    }
}
