/*
 * Holds a boolean flag set to false and the Amsterdam time zone.
 */
package nl.prinerio.player;

import org.threeten.bp.ZoneId;

public class PlayerConstants {
    public static final boolean enabled = false;
    public static final ZoneId timeZone = ZoneId.of("Europe/Amsterdam");
}
