/*
 * Builds the compiled Apollo selection tree for a homepage layout: the root asks for one homepage
 * record, ordered by published_at descending, along with its body sections. body is a union list,
 * and six inline fragments, one per section type, each pick their own fields, with __typename
 * selected first so the parser can tell which fragment applies. The static block builds the leaf
 * lists first and the root last, because each builder is handed a list that must already be
 * assigned.
 */
package app.query;

import app.content.CmsAppHomepageBody;
import app.content.CmsAppHomepagesNpoluister;
import app.content.CmsAppHomepagesNpoluisterPagination;
import app.content.PodcastEpisodes;
import app.content.PodcastFeeds;
import app.content.PodcastSpotlights;
import app.content.StringType;
import app.graphql.selections.Podcast2;
import app.graphql.selections.PodcastFeed;
import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import kotlin.collections.CollectionsKt;

/** Compiled GraphQL selections for the latest published podcast homepage. */
public final class PodcastHomepageQuery {
   public static final PodcastHomepageQuery INSTANCE = new PodcastHomepageQuery();
   /**
    * spotlightPodcastFeeds and popularPodcastFeeds hold the same selections, as do
    * spotlightPodcastEpisodes and newEpisodesPodcastEpisodes; they are kept as separate lists, so
    * one section can change without touching the other.
    */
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
      spotlightPodcastFeeds = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("podcast_feeds", CollectionsKt.listOf("podcast_feeds")).selections(Podcast2.INSTANCE.getFields()).build()});
      spotlightPodcastEpisodes = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("podcast_episodes", CollectionsKt.listOf("podcast_episodes")).selections(PodcastFeed.INSTANCE.getFields()).build()});
      // A spotlight can carry a feeds list and an episodes list, and each entry is expanded only
      // when its __typename matches the fragment's type.
      podcastSpotlights = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("podcast_feeds", new CompiledListType(PodcastFeeds.Companion.getKey())).selections(spotlightPodcastFeeds).build(), new CompiledField.Builder("podcast_episodes", new CompiledListType(PodcastEpisodes.Companion.getKey())).selections(spotlightPodcastEpisodes).build()});
      // podcast_spotlights is filtered by a fixed category argument, and caption is read from the
      // spotlight section itself.
      onSpotlights = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("caption", StringType.Companion.getType()).build(), new CompiledField.Builder("podcast_spotlights", new CompiledListType(PodcastSpotlights.Companion.getKey())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("category", "npo-luister").build())).selections(podcastSpotlights).build()});
      // The continue-listening section selects only its caption; no episode data is requested for
      // it here.
      onContinueListening = CollectionsKt.listOf(new CompiledField.Builder("caption", StringType.Companion.getType()).build());
      newEpisodesPodcastEpisodes = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("podcast_episodes", CollectionsKt.listOf("podcast_episodes")).selections(PodcastFeed.INSTANCE.getFields()).build()});
      onNewEpisodes = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("caption", StringType.Companion.getType()).build(), new CompiledField.Builder("podcast_episodes", new CompiledListType(PodcastEpisodes.Companion.getKey())).selections(newEpisodesPodcastEpisodes).build()});
      // The recommended-feeds section, like the live section below, requests only a caption.
      onRecommendedFeeds = CollectionsKt.listOf(new CompiledField.Builder("caption", StringType.Companion.getType()).build());
      popularPodcastFeeds = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("podcast_feeds", CollectionsKt.listOf("podcast_feeds")).selections(Podcast2.INSTANCE.getFields()).build()});
      // Popular feeds are capped by a fixed limit of 3, while the spotlight feeds carry no limit
      // argument.
      onPopularFeeds = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("caption", StringType.Companion.getType()).build(), new CompiledField.Builder("podcast_feeds", new CompiledListType(PodcastFeeds.Companion.getKey())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("limit", 3).build())).selections(popularPodcastFeeds).build()});
      onLive = CollectionsKt.listOf(new CompiledField.Builder("caption", StringType.Companion.getType()).build());
      // A body entry whose type matches none of the six fragments comes back with __typename only.
      body = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("cms_app_homepage_npoluister_spotlights", CollectionsKt.listOf("cms_app_homepage_npoluister_spotlights")).selections(onSpotlights).build(), new CompiledFragment.Builder("cms_app_homepage_npoluister_continue_listening", CollectionsKt.listOf("cms_app_homepage_npoluister_continue_listening")).selections(onContinueListening).build(), new CompiledFragment.Builder("cms_app_homepage_npoluister_new_episodes", CollectionsKt.listOf("cms_app_homepage_npoluister_new_episodes")).selections(onNewEpisodes).build(), new CompiledFragment.Builder("cms_app_homepage_npoluister_recommended_feeds", CollectionsKt.listOf("cms_app_homepage_npoluister_recommended_feeds")).selections(onRecommendedFeeds).build(), new CompiledFragment.Builder("cms_app_homepage_npoluister_popular_feeds", CollectionsKt.listOf("cms_app_homepage_npoluister_popular_feeds")).selections(onPopularFeeds).build(), new CompiledFragment.Builder("cms_app_homepage_npoluister_live", CollectionsKt.listOf("cms_app_homepage_npoluister_live")).selections(onLive).build()});
      // published_at and unpublished_at are selected as plain strings, so any date parsing happens
      // wherever the response is read.
      data = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("title", StringType.Companion.getType()).build(), new CompiledField.Builder("slug", StringType.Companion.getType()).build(), new CompiledField.Builder("body", new CompiledListType(CmsAppHomepageBody.Companion.getKey())).selections(body).build(), new CompiledField.Builder("published_at", StringType.Companion.getType()).build(), new CompiledField.Builder("unpublished_at", StringType.Companion.getType()).build()});
      cmsAppHomepages = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(CmsAppHomepagesNpoluister.Companion.getTag())).selections(data).build());
      // limit 1 with order_by published_at and order_direction desc asks for the single most
      // recently published homepage. No argument is a CompiledVariable, so this selection needs no
      // operation variables.
      root = CollectionsKt.listOf(new CompiledField.Builder("cms_app_homepages_npoluister", CmsAppHomepagesNpoluisterPagination.Companion.getTag()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", "npo-luister").build(), new CompiledArgument.Builder("limit", 1).build(), new CompiledArgument.Builder("order_by", "published_at").build(), new CompiledArgument.Builder("order_direction", "desc").build()})).selections(cmsAppHomepages).build());
   }

   private PodcastHomepageQuery() {
   }

   public final List<CompiledSelection> getSelections() {
      // Returns the shared root list, whose one field is cms_app_homepages_npoluister.
      return root;
   }
}
