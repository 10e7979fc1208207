/*
 * Exposes three integer constants, each fixed once in a static initializer.
 */
package nl.prinerio.player;

public final class StringIds {
    public static final int stringId1;
    public static final int stringId2;
    public static final int stringId3;

    static {
        stringId1 = 2131034122;
        stringId2 = 2131034124;
        stringId3 = 2131034125;
    }
}
