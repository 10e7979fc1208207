/*
 * Exposes one integer constant, fixed in a static initializer.
 */
package nl.prinerio.player;

public final class DimenIds {
    public static final int dimenId;

    static {
        dimenId = 2131165817;
    }
}
