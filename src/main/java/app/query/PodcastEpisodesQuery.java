package app.query;

import app.content.IntType;
import app.content.PodcastEpisodes;
import app.content.PodcastEpisodesPagination;
import app.content.StringType;
import app.graphql.selections.PodcastFeed;
import java.util.List;

/** Compiled GraphQL selections for the paged podcast_episodes query of a feed. */
public final class PodcastEpisodesQuery {
   public static final PodcastEpisodesQuery INSTANCE = new PodcastEpisodesQuery();
   private static final List data;
   private static final List podcastEpisodes;
   private static final List root;

   static {
      // data must be assigned before podcastEpisodes and root, which are built from it.
      data = kotlin.collections.i_2.q(new y2.t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(StringType.Companion.getType())).c(), new y2.o_2.a_2("podcast_episodes", kotlin.collections.i_2.e("podcast_episodes")).b(PodcastFeed.INSTANCE.getFields()).a()});
      podcastEpisodes = kotlin.collections.i_2.q(new y2.n_2[]{new y2.n_2.a_2("total", y2.p_2.b(IntType.Companion.getTag())).c(), new y2.n_2.a_2("data", y2.p_2.a(PodcastEpisodes.Companion.getKey())).e(data).c()});
      // limit is fixed at 20 instead of being bound to a name, so callers cannot change the page
      // size. feed, ordering and page come from names of the same spelling, and platform is always
      // "npo-luister".
      root = kotlin.collections.i_2.e(new y2.n_2.a_2("podcast_episodes", PodcastEpisodesPagination.Companion.getKey()).b(kotlin.collections.i_2.q(new y2.l_2[]{new y2.l_2.a_2("feed", new y2.v_2("feed")).a(), new y2.l_2.a_2("limit", 20).a(), new y2.l_2.a_2("order_by", new y2.v_2("order_by")).a(), new y2.l_2.a_2("order_direction", new y2.v_2("order_direction")).a(), new y2.l_2.a_2("page", new y2.v_2("page")).a(), new y2.l_2.a_2("platform", "npo-luister").a()})).e(podcastEpisodes).c());
   }

   private PodcastEpisodesQuery() {
   }

   /**
    * Every call returns the same root list, shared by all callers.
    */
   public final List getSelections() {
      return root;
   }
}
