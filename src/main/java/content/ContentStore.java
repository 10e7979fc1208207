/*
 * Declares a keyed store of lists of content items: whole lists are set and read per ContentKey,
 * items are added or removed under a parent item, and getCount returns a List per key.
 */
package content;

import java.util.Collection;
import java.util.List;

import declarations.ContentKey;

import items.ContentItem;

import kotlin.collections.i_2;

public interface ContentStore {
    Holder HOLDER = Holder.INSTANCE;

    void setItems(ContentKey key, List items);
    List getItems(ContentKey key);

    void addAll(ContentKey key, ContentItem parent, Collection items);
    void removeAll(ContentKey key, ContentItem parent, Collection items);

    List getCount(ContentKey key);

    public final class Holder {
        static final Holder INSTANCE = new Holder();
        /**
         * Built once, when Holder is initialised, from the value of i_2.n(); getDefault hands back
         * this same instance on every call.
         */
        private static final ContentStoreImpl DEFAULT = new ContentStoreImpl(i_2.n());

        private Holder() {
        }

        public final ContentStoreImpl getDefault() {
            return DEFAULT;
        }
    }
}
