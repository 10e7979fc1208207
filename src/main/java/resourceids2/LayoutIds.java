/*
 * Holds fixed integer resource identifiers for two layouts, referenced by name.
 */
package resourceids2;

public abstract class LayoutIds {
    public static final int layoutItem = 2131492878;
    public static final int layoutHeader = 2131492879;
}
