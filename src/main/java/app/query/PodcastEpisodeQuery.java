package app.query;

import app.content.IntType;
import app.content.PodcastEpisodes;
import app.content.PodcastEpisodesPagination;
import app.content.StringType;
import app.graphql.selections.PodcastFeed;
import java.util.List;

/** Compiled GraphQL selections for the podcast_episodes query by id. */
public final class PodcastEpisodeQuery {
   public static final PodcastEpisodeQuery INSTANCE = new PodcastEpisodeQuery();
   private static final List data;
   private static final List podcastEpisodes;
   private static final List root;

   static {
      // Episode fields come from PodcastFeed, the same source as the paged episodes query, so both
      // return episodes of the same shape.
      data = kotlin.collections.i_2.q(new y2.t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(StringType.Companion.getType())).c(), new y2.o_2.a_2("podcast_episodes", kotlin.collections.i_2.e("podcast_episodes")).b(PodcastFeed.INSTANCE.getFields()).a()});
      podcastEpisodes = kotlin.collections.i_2.q(new y2.n_2[]{new y2.n_2.a_2("total", y2.p_2.b(IntType.Companion.getTag())).c(), new y2.n_2.a_2("data", y2.p_2.a(PodcastEpisodes.Companion.getKey())).e(data).c()});
      // id is bound to the name id, and platform is always "npo-luister". total is selected as
      // well, even for a single id.
      root = kotlin.collections.i_2.e(new y2.n_2.a_2("podcast_episodes", PodcastEpisodesPagination.Companion.getKey()).b(kotlin.collections.i_2.q(new y2.l_2[]{new y2.l_2.a_2("id", new y2.v_2("id")).a(), new y2.l_2.a_2("platform", "npo-luister").a()})).e(podcastEpisodes).c());
   }

   private PodcastEpisodeQuery() {
   }

   /**
    * Every call returns the same root list, shared by all callers.
    */
   public final List getSelections() {
      return root;
   }
}
