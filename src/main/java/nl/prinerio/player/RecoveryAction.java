/*
 * Recovery choices looked up by ordinal: ofInt(1) gives RETRY, while ofInt(4) or a negative index
 * gives null.
 */
package nl.prinerio.player;

public enum RecoveryAction {
    DEFAULT,
    RETRY,
    UPGRADE_SUBSCRIPTION,
    SWITCH_PROFILE;

    public static RecoveryAction ofInt(int ordinal) {
        try {
            return values()[ordinal];
        } catch (Exception unused) {
            return null;
        }
    }
}
