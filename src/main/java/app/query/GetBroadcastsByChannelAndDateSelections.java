/*
 * Builds, once at class load, the selection tree for listing a channel's radio broadcasts within a
 * date range, shares it through INSTANCE, and getSelections returns that same list on every call.
 * All three arguments of the root radio_broadcasts field come from query variables, so the caller
 * supplies channel, date and limit. The entries are read through the RadioProgramme fields, as in
 * the lookup by id.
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

/** Compiled selection set for the radio broadcasts of a channel in a date range. */
public final class GetBroadcastsByChannelAndDateSelections {
   public static final GetBroadcastsByChannelAndDateSelections INSTANCE = new GetBroadcastsByChannelAndDateSelections();
   private static final List<CompiledSelection> selections;

   private GetBroadcastsByChannelAndDateSelections() {
   }

   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   static {
      // The date_range argument is bound to the variable named date, not date_range, so the
      // variables sent with the query must use the key date.
      selections = CollectionsKt.listOf(new CompiledField.Builder("radio_broadcasts", RadioBroadcastsPagination.Companion.getKey()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build(), new CompiledArgument.Builder("date_range", new CompiledVariable("date")).build(), new CompiledArgument.Builder("limit", new CompiledVariable("limit")).build()})).selections(CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(RadioBroadcasts.Companion.getKey())).selections(CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("radio_broadcasts", CollectionsKt.listOf("radio_broadcasts")).selections(RadioProgramme.INSTANCE.getFields()).build()})).build())).build());
   }
}
