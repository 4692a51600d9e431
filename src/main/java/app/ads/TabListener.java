/*
 * A callback interface for three tab events, each of which receives an int argument.
 */
package app.ads;

public interface TabListener {
    void onTabReselected(int i);

    void onTabSelected(int i);

    void onTabUnselected(int i);
}
