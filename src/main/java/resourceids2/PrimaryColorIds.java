/*
 * Holds the fixed integer resource identifier for the primary color.
 */
package resourceids2;

public abstract class PrimaryColorIds {
    public static final int colorPrimary = 2131034116;
}
