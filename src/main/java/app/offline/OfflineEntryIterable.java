package app.offline;

import ac.h_2;

import com.bitmovin.player.api.offline.options.OfflineOptionEntryState;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Wraps the list given to the constructor. b() iterates that list.
 */
public final class OfflineEntryIterable implements h_2 {
    public final Iterable source;

    public OfflineEntryIterable(ArrayList arraylist) {
        super();
        this.source = arraylist;
    }

    @Override
    public final Object a(Object element) {
        // Casts each element. Anything other than an OfflineOptionEntryState or null throws
        // ClassCastException.
        return (OfflineOptionEntryState) element;
    }

    @Override
    public final Iterator b() {
        return this.source.iterator();
    }
}
