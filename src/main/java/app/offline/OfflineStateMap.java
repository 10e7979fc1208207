/*
 * Maps each OfflineOptionEntryState ordinal to a case number from 1 to 6, filled once when the
 * class loads.
 */
package app.offline;

import com.bitmovin.player.api.offline.options.OfflineOptionEntryState;

// Lookup table for switch statements over OfflineOptionEntryState.
public abstract class OfflineStateMap {
    public static final int[] $SwitchMap$com$bitmovin$player$api$offline$options$OfflineOptionEntryState;

    static {
        // The table is sized by the enum's constant count at run time, so any constant not named
        // below keeps the default 0, which matches no case.
        int[] map = new int[OfflineOptionEntryState.values().length];
        // Each assignment has its own try, so a constant that is absent from the enum at run time
        // raises NoSuchFieldError and skips only that one entry. For example, Downloading maps to
        // 2 whatever its ordinal is.
        try {
            map[OfflineOptionEntryState.Downloaded.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[OfflineOptionEntryState.Downloading.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[OfflineOptionEntryState.Deleting.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[OfflineOptionEntryState.Suspended.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[OfflineOptionEntryState.NotDownloaded.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[OfflineOptionEntryState.Failed.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        // The field is assigned only after every entry has been written.
        $SwitchMap$com$bitmovin$player$api$offline$options$OfflineOptionEntryState = map;
    }
}
