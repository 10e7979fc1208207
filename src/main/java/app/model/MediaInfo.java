package app.model;

import android.graphics.Bitmap;

import java.util.List;

import player.PlayerItem;

/**
 * Read-only description of a playable item: titles, URL, chapters, position and artwork.
 */
public interface MediaInfo extends Titled {
    List getChapters();

    @Override
    String getTitle();

    String getSubtitle();

    String getUrl();

    PlayerItem getPosition();

    Bitmap getArtwork();
}
