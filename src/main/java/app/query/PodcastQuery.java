/*
 * Describes the selection set of one GraphQL query as Apollo compiled selections, assembled once
 * in the static initializer and exposed through the singleton's getRootFields. The root field
 * takes a fixed channel argument and a slug read from the query's variables. It returns theme data
 * whose body entries are resolved by __typename into either a podcast feed fragment or a podcast
 * episode fragment. Leaf lists are built first and passed into their parents' selections, so the
 * tree is built once and every call sees the same lists.
 */
package app.query;

import java.util.List;

import app.content.CoreBroadcasters;
import app.content.CoreChannels;
import app.content.IdType;
import app.content.IntType;
import app.content.PodcastEpisodes;
import app.content.PodcastFeeds;
import app.content.StringType;
import app.content.CmsThemeBody;
import app.content.CmsThemesData;
import app.content.CmsThemes;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledSelection;
import kotlin.collections.CollectionsKt;

public final class PodcastQuery {

    /**
     * Sole instance: the private constructor keeps other code from creating more, and the object
     * holds no per-call state.
     */
    public static final PodcastQuery instance = new PodcastQuery();

    /**
     * Each list holds one level of the selection tree, named after where that level is nested;
     * identical name-only lists are kept as separate objects for the feed path and the episode
     * path.
     */
    private static final List broadcasterNameFields;
    private static final List channelNameFields;
    private static final List podcastFeedFields;
    private static final List podcastFeedsSelection;
    private static final List episodeBroadcasterNameFields;
    private static final List episodeChannelNameFields;
    private static final List podcastFeedDetailFields;
    private static final List podcastEpisodeFields;
    private static final List podcastEpisodeSelection;
    private static final List themeSubtypeFields;
    private static final List themeFields;
    private static final List dataSelection;
    private static final List rootFields;

    private PodcastQuery() {
        super();
    }

    /**
     * Returns the shared static list itself rather than a copy, so every call yields the same
     * object.
     */
    public List<CompiledSelection> getRootFields() {
        return rootFields;
    }

    static {
        // Broadcaster and channel sub-selections ask only for name, a nullable string.
        broadcasterNameFields = CollectionsKt.listOf(new CompiledField.Builder("name", StringType.Companion.getType()).build());
        channelNameFields = CollectionsKt.listOf(new CompiledField.Builder("name", StringType.Companion.getType()).build());
        // Fields requested for a feed reached through the feed fragment. urn is the only field
        // wrapped as non-null, and core_broadcasters is declared as a list while core_channels is
        // a single object.
        podcastFeedFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(),
                new CompiledField.Builder("mid", StringType.Companion.getType()).build(),
                new CompiledField.Builder("name", StringType.Companion.getType()).build(),
                new CompiledField.Builder("urn", new CompiledNotNullType(IdType.Companion.getTag())).build(),
                new CompiledField.Builder("author_name", StringType.Companion.getType()).build(),
                new CompiledField.Builder("fetch_url", StringType.Companion.getType()).build(),
                new CompiledField.Builder("core_broadcasters", new CompiledListType(CoreBroadcasters.Companion.getTag())).selections(broadcasterNameFields).build(),
                new CompiledField.Builder("description", StringType.Companion.getType()).build(),
                new CompiledField.Builder("image_url", StringType.Companion.getType()).build(),
                new CompiledField.Builder("thumb_url", StringType.Companion.getType()).build(),
                new CompiledField.Builder("last_episode", StringType.Companion.getType()).build(),
                new CompiledField.Builder("popularity_rank", IntType.Companion.getTag()).build(),
                new CompiledField.Builder("channel_id", StringType.Companion.getType()).build(),
                new CompiledField.Builder("core_channels", CoreChannels.Companion.getTag()).selections(channelNameFields).build(),
                new CompiledField.Builder("slug", StringType.Companion.getType()).build(),
                new CompiledField.Builder("popularity_rank", IntType.Companion.getTag()).build(),
                new CompiledField.Builder("published_at", StringType.Companion.getType()).build()});
        // Wraps the feed fields under podcast_feed; this list becomes the selection of the feed
        // fragment below.
        podcastFeedsSelection = CollectionsKt.listOf(new CompiledField.Builder("podcast_feed", PodcastFeeds.Companion.getKey()).selections(podcastFeedFields).build());
        // Separate name-only lists for the feed nested inside an episode, identical in content to
        // the two above.
        episodeBroadcasterNameFields = CollectionsKt.listOf(new CompiledField.Builder("name", StringType.Companion.getType()).build());
        episodeChannelNameFields = CollectionsKt.listOf(new CompiledField.Builder("name", StringType.Companion.getType()).build());
        // Feed fields requested when the feed is reached from an episode. Compared with
        // podcastFeedFields this list omits urn, and a change to one feed shape does not carry
        // over to the other.
        podcastFeedDetailFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(),
                new CompiledField.Builder("mid", StringType.Companion.getType()).build(),
                new CompiledField.Builder("name", StringType.Companion.getType()).build(),
                new CompiledField.Builder("author_name", StringType.Companion.getType()).build(),
                new CompiledField.Builder("fetch_url", StringType.Companion.getType()).build(),
                new CompiledField.Builder("core_broadcasters", new CompiledListType(CoreBroadcasters.Companion.getTag())).selections(episodeBroadcasterNameFields).build(),
                new CompiledField.Builder("description", StringType.Companion.getType()).build(),
                new CompiledField.Builder("image_url", StringType.Companion.getType()).build(),
                new CompiledField.Builder("thumb_url", StringType.Companion.getType()).build(),
                new CompiledField.Builder("last_episode", StringType.Companion.getType()).build(),
                new CompiledField.Builder("popularity_rank", IntType.Companion.getTag()).build(),
                new CompiledField.Builder("channel_id", StringType.Companion.getType()).build(),
                new CompiledField.Builder("core_channels", CoreChannels.Companion.getTag()).selections(episodeChannelNameFields).build(),
                new CompiledField.Builder("slug", StringType.Companion.getType()).build(),
                new CompiledField.Builder("published_at", StringType.Companion.getType()).build()});
        // Episode fields: urn is again the only non-null field, and podcast_feeds nests the
        // episode-side feed shape built just above, so podcastFeedDetailFields must be assigned
        // before this line.
        podcastEpisodeFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("mid", StringType.Companion.getType()).build(),
                new CompiledField.Builder("id", StringType.Companion.getType()).build(),
                new CompiledField.Builder("feed_id", StringType.Companion.getType()).build(),
                new CompiledField.Builder("name", StringType.Companion.getType()).build(),
                new CompiledField.Builder("urn", new CompiledNotNullType(IdType.Companion.getTag())).build(),
                new CompiledField.Builder("guid", StringType.Companion.getType()).build(),
                new CompiledField.Builder("description", StringType.Companion.getType()).build(),
                new CompiledField.Builder("url", StringType.Companion.getType()).build(),
                new CompiledField.Builder("duration", StringType.Companion.getType()).build(),
                new CompiledField.Builder("podcast_feeds", PodcastFeeds.Companion.getKey()).selections(podcastFeedDetailFields).build(),
                new CompiledField.Builder("episode_number", IntType.Companion.getTag()).build(),
                new CompiledField.Builder("name_clean", StringType.Companion.getType()).build(),
                new CompiledField.Builder("popularity_rank", IntType.Companion.getTag()).build(),
                new CompiledField.Builder("at_theme1", StringType.Companion.getType()).build(),
                new CompiledField.Builder("at_theme2", StringType.Companion.getType()).build(),
                new CompiledField.Builder("at_content", StringType.Companion.getType()).build(),
                new CompiledField.Builder("published_at", StringType.Companion.getType()).build()});
        // Wraps the episode fields under podcast_episode, which becomes the selection of the
        // episode fragment.
        podcastEpisodeSelection = CollectionsKt.listOf(new CompiledField.Builder("podcast_episode", PodcastEpisodes.Companion.getKey())
                .selections(podcastEpisodeFields)
                .build());
        // Body entries are polymorphic. The non-null __typename is always requested, and each
        // inline fragment applies only when that name matches its single possible type, adding
        // either the podcast_feed or the podcast_episode selection.
        themeSubtypeFields = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(),
                new CompiledFragment.Builder("cms_theme_npoluister_podcast_feed", CollectionsKt.listOf("cms_theme_npoluister_podcast_feed"))
                        .selections(podcastFeedsSelection).build(),
                new CompiledFragment.Builder("cms_theme_npoluister_podcast_episode", CollectionsKt.listOf("cms_theme_npoluister_podcast_episode"))
                        .selections(podcastEpisodeSelection).build()});
        // Per-theme fields. body is a list, so each of its elements is matched against the
        // fragments on its own.
        themeFields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("title", StringType.Companion.getType()).build(),
                new CompiledField.Builder("slug", StringType.Companion.getType()).build(),
                new CompiledField.Builder("body", new CompiledListType(CmsThemeBody.Companion.getKey())).selections(themeSubtypeFields).build()});
        // The list-typed data field carries the theme fields and is the only selection of the root
        // field, which is defined right after with its channel and slug arguments.
        dataSelection = CollectionsKt.listOf((new CompiledField.Builder("data", new CompiledListType(CmsThemesData.Companion.getKey()))).selections(themeFields).build());
        // The channel argument is fixed to the literal npo-luister, while slug is built from the
        // name slug via CompiledVariable rather than given as a literal.
        rootFields = CollectionsKt.listOf((new CompiledField.Builder("cms_themes_npoluister", CmsThemes.Companion.getKey()))
                .arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", "npo-luister").build(), new CompiledArgument.Builder("slug", new CompiledVariable("slug")).build()}))
                .selections(dataSelection).build());
    }
}
