package app.query;

import app.content.CmsAppHomepageBody;
import app.content.CmsAppHomepages;
import app.content.CmsAppHomepagesPagination;
import app.content.PodcastEpisodes;
import app.content.PodcastFeeds;
import app.content.PodcastSpotlights;
import app.content.StringType;
import app.graphql.selections.Podcast2;
import app.graphql.selections.PodcastFeed;
import java.util.List;

/** Compiled GraphQL selections for the latest published podcast homepage. */
public final class PodcastHomepageQuery {
   public static final PodcastHomepageQuery INSTANCE = new PodcastHomepageQuery();
   private static final List spotlightPodcastFeeds;
   private static final List spotlightPodcastEpisodes;
   private static final List podcastSpotlights;
   private static final List onSpotlights;
   private static final List onContinueListening;
   private static final List newEpisodesPodcastEpisodes;
   private static final List onNewEpisodes;
   private static final List onRecommendedFeeds;
   private static final List popularPodcastFeeds;
   private static final List onPopularFeeds;
   private static final List onLive;
   private static final List body;
   private static final List data;
   private static final List cmsAppHomepages;
   private static final List root;

   static {
      // Spotlight and popular feeds both take Podcast2 fields, and spotlight and new-episode
      // entries both take PodcastFeed fields. Each section still has its own list, so one can
      // change without touching the other.
      spotlightPodcastFeeds = kotlin.collections.i_2.q(new y2.t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(StringType.Companion.getType())).c(), new y2.o_2.a_2("podcast_feeds", kotlin.collections.i_2.e("podcast_feeds")).b(Podcast2.INSTANCE.getFields()).a()});
      spotlightPodcastEpisodes = kotlin.collections.i_2.q(new y2.t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(StringType.Companion.getType())).c(), new y2.o_2.a_2("podcast_episodes", kotlin.collections.i_2.e("podcast_episodes")).b(PodcastFeed.INSTANCE.getFields()).a()});
      podcastSpotlights = kotlin.collections.i_2.q(new y2.n_2[]{new y2.n_2.a_2("podcast_feeds", y2.p_2.a(PodcastFeeds.Companion.getKey())).e(spotlightPodcastFeeds).c(), new y2.n_2.a_2("podcast_episodes", y2.p_2.a(PodcastEpisodes.Companion.getKey())).e(spotlightPodcastEpisodes).c()});
      // Spotlights are asked for with category fixed to "npo-luister".
      onSpotlights = kotlin.collections.i_2.q(new y2.n_2[]{new y2.n_2.a_2("caption", StringType.Companion.getType()).c(), new y2.n_2.a_2("podcast_spotlights", y2.p_2.a(PodcastSpotlights.Companion.getKey())).b(kotlin.collections.i_2.e(new y2.l_2.a_2("category", "npo-luister").a())).e(podcastSpotlights).c()});
      // continue_listening, recommended_feeds and live select only caption, so no feed or episode
      // data comes back for them.
      onContinueListening = kotlin.collections.i_2.e(new y2.n_2.a_2("caption", StringType.Companion.getType()).c());
      newEpisodesPodcastEpisodes = kotlin.collections.i_2.q(new y2.t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(StringType.Companion.getType())).c(), new y2.o_2.a_2("podcast_episodes", kotlin.collections.i_2.e("podcast_episodes")).b(PodcastFeed.INSTANCE.getFields()).a()});
      onNewEpisodes = kotlin.collections.i_2.q(new y2.n_2[]{new y2.n_2.a_2("caption", StringType.Companion.getType()).c(), new y2.n_2.a_2("podcast_episodes", y2.p_2.a(PodcastEpisodes.Companion.getKey())).e(newEpisodesPodcastEpisodes).c()});
      onRecommendedFeeds = kotlin.collections.i_2.e(new y2.n_2.a_2("caption", StringType.Companion.getType()).c());
      popularPodcastFeeds = kotlin.collections.i_2.q(new y2.t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(StringType.Companion.getType())).c(), new y2.o_2.a_2("podcast_feeds", kotlin.collections.i_2.e("podcast_feeds")).b(Podcast2.INSTANCE.getFields()).a()});
      // limit 3 is fixed, so at most three popular feeds are requested.
      onPopularFeeds = kotlin.collections.i_2.q(new y2.n_2[]{new y2.n_2.a_2("caption", StringType.Companion.getType()).c(), new y2.n_2.a_2("podcast_feeds", y2.p_2.a(PodcastFeeds.Companion.getKey())).b(kotlin.collections.i_2.e(new y2.l_2.a_2("limit", 3).a())).e(popularPodcastFeeds).c()});
      onLive = kotlin.collections.i_2.e(new y2.n_2.a_2("caption", StringType.Companion.getType()).c());
      // __typename is selected together with six section entries, each with its own list above.
      // All of those lists must already be assigned here.
      body = kotlin.collections.i_2.q(new y2.t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(StringType.Companion.getType())).c(), new y2.o_2.a_2("cms_app_homepage_npoluister_spotlights", kotlin.collections.i_2.e("cms_app_homepage_npoluister_spotlights")).b(onSpotlights).a(), new y2.o_2.a_2("cms_app_homepage_npoluister_continue_listening", kotlin.collections.i_2.e("cms_app_homepage_npoluister_continue_listening")).b(onContinueListening).a(), new y2.o_2.a_2("cms_app_homepage_npoluister_new_episodes", kotlin.collections.i_2.e("cms_app_homepage_npoluister_new_episodes")).b(onNewEpisodes).a(), new y2.o_2.a_2("cms_app_homepage_npoluister_recommended_feeds", kotlin.collections.i_2.e("cms_app_homepage_npoluister_recommended_feeds")).b(onRecommendedFeeds).a(), new y2.o_2.a_2("cms_app_homepage_npoluister_popular_feeds", kotlin.collections.i_2.e("cms_app_homepage_npoluister_popular_feeds")).b(onPopularFeeds).a(), new y2.o_2.a_2("cms_app_homepage_npoluister_live", kotlin.collections.i_2.e("cms_app_homepage_npoluister_live")).b(onLive).a()});
      // published_at and unpublished_at are only selected; neither is passed as an argument.
      data = kotlin.collections.i_2.q(new y2.n_2[]{new y2.n_2.a_2("title", StringType.Companion.getType()).c(), new y2.n_2.a_2("slug", StringType.Companion.getType()).c(), new y2.n_2.a_2("body", y2.p_2.a(CmsAppHomepageBody.Companion.getKey())).e(body).c(), new y2.n_2.a_2("published_at", StringType.Companion.getType()).c(), new y2.n_2.a_2("unpublished_at", StringType.Companion.getType()).c()});
      cmsAppHomepages = kotlin.collections.i_2.e(new y2.n_2.a_2("data", y2.p_2.a(CmsAppHomepages.Companion.getTag())).e(data).c());
      // With limit 1, ordered by published_at descending, only the most recently published
      // homepage of channel "npo-luister" is requested.
      root = kotlin.collections.i_2.e(new y2.n_2.a_2("cms_app_homepages_npoluister", CmsAppHomepagesPagination.Companion.getTag()).b(kotlin.collections.i_2.q(new y2.l_2[]{new y2.l_2.a_2("channel", "npo-luister").a(), new y2.l_2.a_2("limit", 1).a(), new y2.l_2.a_2("order_by", "published_at").a(), new y2.l_2.a_2("order_direction", "desc").a()})).e(cmsAppHomepages).c());
   }

   private PodcastHomepageQuery() {
   }

   /**
    * Every call returns the same root list, shared by all callers.
    */
   public final List getSelections() {
      return root;
   }
}
