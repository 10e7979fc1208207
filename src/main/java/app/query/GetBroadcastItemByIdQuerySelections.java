/*
 * Builds, once at class load, the selection tree for fetching one radio broadcast item by id,
 * shares it through INSTANCE, and getSelections returns that same list on every call. The root
 * radio_broadcast_items field takes a single argument, id, bound to the query variable of the same
 * name, and unlike the broadcast lookup it sends no with_audio_assets flag.
 */
package app.query;

import java.util.List;

import app.content.RadioBroadcastItems;
import app.content.RadioBroadcastItemsPagination;
import app.content.StringType;
import app.graphql.selections.RadioBroadcastItem;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

/** Compiled selection set for one radio broadcast item by id. */
public final class GetBroadcastItemByIdQuerySelections {
   public static final GetBroadcastItemByIdQuerySelections INSTANCE = new GetBroadcastItemByIdQuerySelections();
   private static final List<CompiledSelection> selections;

   private GetBroadcastItemByIdQuerySelections() {
   }

   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   static {
      // Each data entry selects __typename beside a fragment with the condition
      // radio_broadcast_items, so the RadioBroadcastItem fields are read only for entries whose
      // __typename matches that name.
      selections = CollectionsKt.listOf(new CompiledField.Builder("radio_broadcast_items", RadioBroadcastItemsPagination.Companion.getKey()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("id", new CompiledVariable("id")).build()})).selections(CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(RadioBroadcastItems.Companion.getKey())).selections(CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("radio_broadcast_items", CollectionsKt.listOf("radio_broadcast_items")).selections(RadioBroadcastItem.INSTANCE.getFields()).build()})).build())).build());
   }
}
