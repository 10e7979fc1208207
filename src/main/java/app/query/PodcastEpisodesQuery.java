/*
 * Builds the compiled Apollo selection tree for one page of a feed's episodes and exposes it
 * through INSTANCE. It selects the same episode fields as the single-episode selection, the
 * PodcastFeed fields under a podcast_episodes type check plus a non-null total, but takes the
 * feed, ordering and page from variables. The lists are built bottom-up in the static block, so
 * every builder receives a list that is already assigned.
 */
package app.query;

import app.content.IntType;
import app.content.PodcastEpisodes;
import app.content.PodcastEpisodesPagination;
import app.content.StringType;
import app.graphql.selections.PodcastFeed;
import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledSelection;
import kotlin.collections.CollectionsKt;

/** Compiled GraphQL selections for the paged podcast_episodes query of a feed. */
public final class PodcastEpisodesQuery {
   public static final PodcastEpisodesQuery INSTANCE = new PodcastEpisodesQuery();
   private static final List data;
   private static final List podcastEpisodes;
   private static final List root;

   static {
      // Selecting __typename beside the fragment lets the parser apply the PodcastFeed fields only
      // to entries typed podcast_episodes.
      data = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("podcast_episodes", CollectionsKt.listOf("podcast_episodes")).selections(PodcastFeed.INSTANCE.getFields()).build()});
      podcastEpisodes = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("total", new CompiledNotNullType(IntType.Companion.getTag())).build(), new CompiledField.Builder("data", new CompiledListType(PodcastEpisodes.Companion.getKey())).selections(data).build()});
      // limit is a fixed 20, not a variable, so callers can change the feed, page and ordering but
      // not the page size; platform is likewise fixed.
      root = CollectionsKt.listOf(new CompiledField.Builder("podcast_episodes", PodcastEpisodesPagination.Companion.getKey()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("feed", new CompiledVariable("feed")).build(), new CompiledArgument.Builder("limit", 20).build(), new CompiledArgument.Builder("order_by", new CompiledVariable("order_by")).build(), new CompiledArgument.Builder("order_direction", new CompiledVariable("order_direction")).build(), new CompiledArgument.Builder("page", new CompiledVariable("page")).build(), new CompiledArgument.Builder("platform", "npo-luister").build()})).selections(podcastEpisodes).build());
   }

   private PodcastEpisodesQuery() {
   }

   public final List<CompiledSelection> getSelections() {
      // Returns the shared root list on every call.
      return root;
   }
}
