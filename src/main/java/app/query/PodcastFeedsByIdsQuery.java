/*
 * Describes, as Apollo compiled selections built once at class load, a podcast_feeds lookup for a
 * given set of ids. Ids, sort field and sort direction all come from operation variables. The page
 * returns a non-null total and a data list. Each item in that list is read through a typed
 * fragment that reuses the shared Podcast2 fields.
 */
package app.query;

import java.util.List;

import app.content.IntType;
import app.content.PodcastFeeds;
import app.content.PodcastFeedsPagination;
import app.content.StringType;
import kotlin.collections.CollectionsKt;
import app.graphql.selections.Podcast2;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledSelection;

/** Compiled selection set for podcast feeds looked up by their ids. */
public final class PodcastFeedsByIdsQuery {
   public static final PodcastFeedsByIdsQuery INSTANCE = new PodcastFeedsByIdsQuery();
   private static final List typenameFields;
   private static final List pageFields;
   private static final List selections;

   private PodcastFeedsByIdsQuery() {
   }

   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   static {
      // The typename and the fragment must stay together: without __typename the parser cannot
      // decide whether the podcast_feeds fragment applies to a data item.
      typenameFields = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType()))).build(), (new CompiledFragment.Builder("podcast_feeds", CollectionsKt.listOf("podcast_feeds"))).selections(Podcast2.INSTANCE.getFields()).build()});
      // total is non-null, while data may hold feeds whose fields are all defined in Podcast2.
      pageFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("total", new CompiledNotNullType(IntType.Companion.getTag()))).build(), (new CompiledField.Builder("data", new CompiledListType(PodcastFeeds.Companion.getKey()))).selections(typenameFields).build()});
      // All three arguments come from variables (ids, order_by, order_direction), so a caller must
      // bind each of them; no limit argument is sent.
      selections = CollectionsKt.listOf((new CompiledField.Builder("podcast_feeds", PodcastFeedsPagination.Companion.getKey())).arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder("ids", (new CompiledVariable("ids")))).build(), (new CompiledArgument.Builder("order_by", (new CompiledVariable("order_by")))).build(), (new CompiledArgument.Builder("order_direction", (new CompiledVariable("order_direction")))).build()})).selections(pageFields).build());
   }
}
