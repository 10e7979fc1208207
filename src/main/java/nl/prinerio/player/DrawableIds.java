/*
 * Exposes one integer constant, fixed in a static initializer.
 */
package nl.prinerio.player;

public final class DrawableIds {
    public static final int drawableId;

    static {
        drawableId = 2130837536;
    }
}
