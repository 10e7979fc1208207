package nl.prinerio.player;

public class PlayerConstants {
    /**
     * This is a compile-time constant, so callers inline false and changing it needs a full
     * rebuild.
     */
    public static final boolean enabled = false;
    public static final m.d.a.q timeZone = m.d.a.q.q("Europe/Amsterdam");
}
