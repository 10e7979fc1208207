/*
 * Describes the fields fetched for a podcast feed item and for the feed it belongs to. The
 * selection nests three levels deep: the item's own fields, the podcast_feeds object with name and
 * image_url, and that feed's core broadcasters with only their name. Each inner list is assigned
 * before the list that embeds it.
 */
package app.graphql.selections;

import java.util.List;

import app.content.CoreBroadcasters;
import app.content.IdType;
import app.content.PodcastFeeds;
import app.content.StringType;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;

/* Field selections of a podcast feed item. */
public final class PodcastFeed {

    public static final PodcastFeed INSTANCE = new PodcastFeed();

    private static final List broadcasterSelections;
    private static final List feedSelections;
    private static final List fields;

    private PodcastFeed() {
    }

    static {
        broadcasterSelections = CollectionsKt.listOf(new CompiledField.Builder("name", StringType.Companion.getType()).build());
        // The feed selection repeats two of the item's fields, name and image_url. Broadcasters
        // are reached only through the feed, not through the item itself.
        feedSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("name", StringType.Companion.getType()).build(), new CompiledField.Builder("image_url", StringType.Companion.getType()).build(), new CompiledField.Builder("core_broadcasters", new CompiledListType(CoreBroadcasters.Companion.getTag())).selections(broadcasterSelections).build()});
        // podcast_feeds comes first in this list and, unlike core_broadcasters, is not wrapped in
        // CompiledListType, so it is selected as a single object. urn is the only field declared
        // non-null; duration and published_at are plain strings.
        fields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("podcast_feeds", PodcastFeeds.Companion.getKey()).selections(feedSelections).build(), new CompiledField.Builder("id", StringType.Companion.getType()).build(), new CompiledField.Builder("mid", StringType.Companion.getType()).build(), new CompiledField.Builder("feed_id", StringType.Companion.getType()).build(), new CompiledField.Builder("name", StringType.Companion.getType()).build(), new CompiledField.Builder("slug", StringType.Companion.getType()).build(), new CompiledField.Builder("urn", new CompiledNotNullType(IdType.Companion.getTag())).build(), new CompiledField.Builder("image_url", StringType.Companion.getType()).build(), new CompiledField.Builder("url", StringType.Companion.getType()).build(), new CompiledField.Builder("related_url", StringType.Companion.getType()).build(), new CompiledField.Builder("description_html", StringType.Companion.getType()).build(), new CompiledField.Builder("duration", StringType.Companion.getType()).build(), new CompiledField.Builder("published_at", StringType.Companion.getType()).build()});
    }

    public final List getFields() {
        return fields;
    }
}
