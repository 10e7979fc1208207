/*
 * Exposes one integer constant, fixed in a static initializer.
 */
package nl.prinerio.player;

public final class LayoutIds {
    public static final int layoutId;

    static {
        layoutId = 2130968831;
    }
}
