/*
 * Holds fixed integer resource identifiers for four icons, so they can be referenced by name
 * rather than by raw value.
 */
package resourceids2;

public abstract class IconIds {
    public static final int iconHome = 2131231378;
    public static final int iconPlay = 2131231380;
    public static final int iconPause = 2131231388;
    public static final int iconStop = 2131231389;
}
