package app.query;

import java.util.List;

import app.content.CoreBroadcasters;
import app.content.CoreChannels;
import app.content.IdType;
import app.content.IntType;
import app.content.PodcastEpisodes;
import app.content.PodcastFeeds;
import app.content.StringType;
import app.content.ThemeBody;
import app.content.ThemeData;
import app.content.Themes;

/**
 * Holds one prebuilt, static field selection for a themes query; the single instance only exposes
 * rootFields.
 */
public final class PodcastQuery {

    public static final PodcastQuery instance = new PodcastQuery();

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
     * Returns the shared static list, so every caller gets the same list object.
     */
    public List getRootFields() {
        return rootFields;
    }

    static {
        // Each list below is built from lists assigned above it, so these assignments must keep
        // their order.
        broadcasterNameFields = kotlin.collections.i_2.e(new y2.n_2.a_2("name", StringType.Companion.getType()).c());
        channelNameFields = kotlin.collections.i_2.e(new y2.n_2.a_2("name", StringType.Companion.getType()).c());
        // Full feed selection used when a theme body is a podcast feed; nested core_broadcasters
        // and core_channels request only name.
        podcastFeedFields = kotlin.collections.i_2.q(new y2.n_2[]{new y2.n_2.a_2("id", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("mid", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("name", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("urn", y2.p_2.b(IdType.Companion.getTag())).c(),
                new y2.n_2.a_2("author_name", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("fetch_url", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("core_broadcasters", y2.p_2.a(CoreBroadcasters.Companion.getTag())).e(broadcasterNameFields).c(),
                new y2.n_2.a_2("description", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("image_url", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("thumb_url", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("last_episode", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("popularity_rank", IntType.Companion.getTag()).c(),
                new y2.n_2.a_2("channel_id", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("core_channels", CoreChannels.Companion.getTag()).e(channelNameFields).c(),
                new y2.n_2.a_2("slug", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("popularity_rank", IntType.Companion.getTag()).c(),
                new y2.n_2.a_2("published_at", StringType.Companion.getType()).c()});
        // Wraps the feed fields under podcast_feed so they can serve as one type-specific branch
        // of the theme body.
        podcastFeedsSelection = kotlin.collections.i_2.e(new y2.n_2.a_2("podcast_feed", PodcastFeeds.Companion.getKey()).e(podcastFeedFields).c());
        episodeBroadcasterNameFields = kotlin.collections.i_2.e(new y2.n_2.a_2("name", StringType.Companion.getType()).c());
        episodeChannelNameFields = kotlin.collections.i_2.e(new y2.n_2.a_2("name", StringType.Companion.getType()).c());
        // Feed fields as nested inside an episode's podcast_feeds: the same names as
        // podcastFeedFields except urn.
        podcastFeedDetailFields = kotlin.collections.i_2.q(new y2.n_2[]{new y2.n_2.a_2("id", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("mid", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("name", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("author_name", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("fetch_url", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("core_broadcasters", y2.p_2.a(CoreBroadcasters.Companion.getTag())).e(episodeBroadcasterNameFields).c(),
                new y2.n_2.a_2("description", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("image_url", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("thumb_url", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("last_episode", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("popularity_rank", IntType.Companion.getTag()).c(),
                new y2.n_2.a_2("channel_id", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("core_channels", CoreChannels.Companion.getTag()).e(episodeChannelNameFields).c(),
                new y2.n_2.a_2("slug", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("published_at", StringType.Companion.getType()).c()});
        // Episode selection; podcast_feeds pulls the parent feed through podcastFeedDetailFields,
        // not podcastFeedFields.
        podcastEpisodeFields = kotlin.collections.i_2.q(new y2.n_2[]{new y2.n_2.a_2("mid", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("id", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("feed_id", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("name", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("urn", y2.p_2.b(IdType.Companion.getTag())).c(),
                new y2.n_2.a_2("guid", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("description", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("url", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("duration", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("podcast_feeds", PodcastFeeds.Companion.getKey()).e(podcastFeedDetailFields).c(),
                new y2.n_2.a_2("episode_number", IntType.Companion.getTag()).c(),
                new y2.n_2.a_2("name_clean", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("popularity_rank", IntType.Companion.getTag()).c(),
                new y2.n_2.a_2("at_theme1", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("at_theme2", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("at_content", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("published_at", StringType.Companion.getType()).c()});
        podcastEpisodeSelection = kotlin.collections.i_2.e(new y2.n_2.a_2("podcast_episode", PodcastEpisodes.Companion.getKey())
                .e(podcastEpisodeFields)
                .c());
        // A body can be either a podcast feed or a podcast episode; __typename is selected next to
        // both branches so the kind of each result can be told apart, and each branch's first
        // argument must equal the type name given with it.
        themeSubtypeFields = kotlin.collections.i_2.q(new y2.t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(StringType.Companion.getType())).c(),
                new y2.o_2.a_2("cms_theme_npoluister_podcast_feed", kotlin.collections.i_2.e("cms_theme_npoluister_podcast_feed"))
                        .b(podcastFeedsSelection).a(),
                new y2.o_2.a_2("cms_theme_npoluister_podcast_episode", kotlin.collections.i_2.e("cms_theme_npoluister_podcast_episode"))
                        .b(podcastEpisodeSelection).a()});
        // Each theme yields title, slug and the mixed-type body list.
        themeFields = kotlin.collections.i_2.q(new y2.n_2[]{new y2.n_2.a_2("title", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("slug", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("body", y2.p_2.a(ThemeBody.Companion.getType())).e(themeSubtypeFields).c()});
        dataSelection = kotlin.collections.i_2.e((new y2.n_2.a_2("data", y2.p_2.a(ThemeData.Companion.getType()))).e(themeFields).c());
        // The channel argument is fixed to the literal npo-luister, while slug is built from the
        // name slug via y2.v_2 rather than given as a literal.
        rootFields = kotlin.collections.i_2.e((new y2.n_2.a_2("cms_themes_npoluister", Themes.Companion.getType()))
                .b(kotlin.collections.i_2.q(new y2.l_2[]{new y2.l_2.a_2("channel", "npo-luister").a(), new y2.l_2.a_2("slug", new y2.v_2("slug")).a()}))
                .e(dataSelection).c());
    }
}
