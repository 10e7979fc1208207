package nl.prinerio.player;

public enum RecoveryAction {
    DEFAULT,
    RETRY,
    UPGRADE_SUBSCRIPTION,
    SWITCH_PROFILE;

    /**
     * Maps an ordinal back to its constant. An out-of-range value, such as -1 or 4, gives null.
     */
    public static RecoveryAction ofInt(int i2) {
        try {
            return values()[i2];
        } catch (Exception unused) {
            return null;
        }
    }
}
