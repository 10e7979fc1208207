/*
 * Stores a MetadataRepository in a BaseDetailActivity's bookmarkModel field, overwriting whatever
 * it held.
 */
package nl.obleria.npo.base;

import com.dratarel.esap.player.metadata.MetadataRepository;

public final class BaseActivityPlayerSetter {

    public static final void setBookmarkModel(final BaseDetailActivity instance, MetadataRepository bookmarkModel) {
        instance.bookmarkModel = bookmarkModel;
    }

}
