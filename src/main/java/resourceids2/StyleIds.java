/*
 * Holds fixed integer resource identifiers for four styles: theme, dialog, button and toolbar.
 */
package resourceids2;

public abstract class StyleIds {
    public static final int styleTheme = 2132083503;
    public static final int styleDialog = 2132083504;
    public static final int styleButton = 2132083506;
    public static final int styleToolbar = 2132083505;
}
