/*
 * Holds three named integer constants for use elsewhere; it has no behaviour.
 */
package resourceids;

public abstract class ResourceIds {
    public static final int firstId = 2131362311;

    public static final int secondId = 2131362855;

    public static final int thirdId = 2131363034;
}
