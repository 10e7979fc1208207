/*
 * Read-only view of one playable entry: its type, identifiers, stream address, display text,
 * image, chapter list and duration, each exposed through its own getter.
 */
package player;

import java.util.List;

import nl.obleria.npo.luister.data.model.PlayerItemType;

public interface PlayerItem {
    PlayerItemType getType();

    String getId();

    String getGuid();

    String getStreamUrl();

    String getTitle();

    String getSubtitle();

    String getDescription2();

    String getCategory();

    String getImageUrl2();

    List getChapters();

    long getDuration();
}
