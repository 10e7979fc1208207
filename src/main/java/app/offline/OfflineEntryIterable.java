/*
 * Kotlin Grouping over a list of offline entry states in which each element is its own key, so
 * grouping operations such as eachCount tally the entries in each state.
 */
package app.offline;

import kotlin.collections.Grouping;

import com.bitmovin.player.api.offline.options.OfflineOptionEntryState;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Wraps the list given to the constructor. sourceIterator() iterates that list.
 */
public final class OfflineEntryIterable implements Grouping {
    public final Iterable source;

    public OfflineEntryIterable(ArrayList arraylist) {
        super();
        this.source = arraylist;
    }

    @Override
    public final Object keyOf(Object element) {
        // The cast throws ClassCastException for any element that is not an
        // OfflineOptionEntryState.
        return (OfflineOptionEntryState) element;
    }

    @Override
    public final Iterator sourceIterator() {
        return this.source.iterator();
    }
}
