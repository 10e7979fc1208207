/*
 * Builds, once at class load, the selection tree for fetching one radio broadcast by id, shares it
 * through INSTANCE, and getSelections returns that same list on every call. The root
 * radio_broadcasts field binds its id argument to the query variable id and fixes
 * with_audio_assets to true, so only the id varies between requests.
 */
package app.query;

import java.util.List;

import app.content.RadioBroadcasts;
import app.content.RadioBroadcastsPagination;
import app.content.StringType;
import app.graphql.selections.RadioProgramme;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

/** Compiled selection set for one radio broadcast by id. */
public final class GetBroadcastByIdQuerySelections {
   public static final GetBroadcastByIdQuerySelections INSTANCE = new GetBroadcastByIdQuerySelections();
   private static final List<CompiledSelection> selections;

   private GetBroadcastByIdQuerySelections() {
   }

   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   static {
      // Each data entry selects __typename beside a fragment with the condition radio_broadcasts,
      // so the RadioProgramme fields are read only for entries whose __typename is
      // radio_broadcasts.
      selections = CollectionsKt.listOf(new CompiledField.Builder("radio_broadcasts", RadioBroadcastsPagination.Companion.getKey()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("id", new CompiledVariable("id")).build(), new CompiledArgument.Builder("with_audio_assets", true).build()})).selections(CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(RadioBroadcasts.Companion.getKey())).selections(CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("radio_broadcasts", CollectionsKt.listOf("radio_broadcasts")).selections(RadioProgramme.INSTANCE.getFields()).build()})).build())).build());
   }
}
