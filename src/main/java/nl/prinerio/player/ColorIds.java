/*
 * Exposes one integer constant, fixed in a static initializer.
 */
package nl.prinerio.player;

public final class ColorIds {
    public static final int colorId;

    static {
        colorId = 2131689490;
    }
}
