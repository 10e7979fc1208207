/*
 * Builds the compiled Apollo selection tree that fetches podcast_episodes matching an id variable
 * on a fixed platform. It keeps the total count and, for each entry typed podcast_episodes, the
 * PodcastFeed fields. The static block assigns data, then podcastEpisodes, then root, because each
 * builder takes the list assigned before it.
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

/** Compiled GraphQL selections for the podcast_episodes query by id. */
public final class PodcastEpisodeQuery {
   public static final PodcastEpisodeQuery INSTANCE = new PodcastEpisodeQuery();
   private static final List data;
   private static final List podcastEpisodes;
   private static final List root;

   static {
      data = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("podcast_episodes", CollectionsKt.listOf("podcast_episodes")).selections(PodcastFeed.INSTANCE.getFields()).build()});
      // total is wrapped in CompiledNotNullType and so is marked non-null, while the data list and
      // its items remain nullable.
      podcastEpisodes = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("total", new CompiledNotNullType(IntType.Companion.getTag())).build(), new CompiledField.Builder("data", new CompiledListType(PodcastEpisodes.Companion.getKey())).selections(data).build()});
      // The id comes from the operation variable named id, while platform is a fixed literal and
      // needs no variable.
      root = CollectionsKt.listOf(new CompiledField.Builder("podcast_episodes", PodcastEpisodesPagination.Companion.getKey()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("id", new CompiledVariable("id")).build(), new CompiledArgument.Builder("platform", "npo-luister").build()})).selections(podcastEpisodes).build());
   }

   private PodcastEpisodeQuery() {
   }

   public final List<CompiledSelection> getSelections() {
      return root;
   }
}
