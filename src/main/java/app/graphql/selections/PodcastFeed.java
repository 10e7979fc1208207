package app.graphql.selections;

import java.util.List;

import app.content.CoreBroadcasters;
import app.content.IdType;
import app.content.PodcastFeeds;
import app.content.StringType;

import kotlin.collections.CollectionsKt;

import y2.n_2;
import y2.p_2;

/* Field selections of a podcast feed item. */
public final class PodcastFeed {

    public static final PodcastFeed INSTANCE = new PodcastFeed();

    private static final List broadcasterSelections;
    private static final List feedSelections;
    private static final List fields;

    private PodcastFeed() {
    }

    static {
        // Broadcasters of the feed are narrowed to their name alone.
        List listOf = CollectionsKt.listOf(new n_2.a_2("name", StringType.Companion.getType()).c());
        broadcasterSelections = listOf;
        List listOf2 = CollectionsKt.listOf(new n_2[]{new n_2.a_2("name", StringType.Companion.getType()).c(), new n_2.a_2("image_url", StringType.Companion.getType()).c(), new n_2.a_2("core_broadcasters", p_2.a(CoreBroadcasters.Companion.getTag())).e(listOf).c()});
        feedSelections = listOf2;
        // podcast_feeds comes first and nests the feed's name, image_url and broadcaster names.
        // urn uses the id type with the same wrapping as __typename elsewhere. duration is a
        // string here, unlike the integer duration in the radio and classical selections.
        fields = CollectionsKt.listOf(new n_2[]{new n_2.a_2("podcast_feeds", PodcastFeeds.Companion.getKey()).e(listOf2).c(), new n_2.a_2("id", StringType.Companion.getType()).c(), new n_2.a_2("mid", StringType.Companion.getType()).c(), new n_2.a_2("feed_id", StringType.Companion.getType()).c(), new n_2.a_2("name", StringType.Companion.getType()).c(), new n_2.a_2("slug", StringType.Companion.getType()).c(), new n_2.a_2("urn", p_2.b(IdType.Companion.getTag())).c(), new n_2.a_2("image_url", StringType.Companion.getType()).c(), new n_2.a_2("url", StringType.Companion.getType()).c(), new n_2.a_2("related_url", StringType.Companion.getType()).c(), new n_2.a_2("description_html", StringType.Companion.getType()).c(), new n_2.a_2("duration", StringType.Companion.getType()).c(), new n_2.a_2("published_at", StringType.Companion.getType()).c()});
    }

    public final List getFields() {
        return fields;
    }
}
