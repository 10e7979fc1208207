/*
 * Describes, as Apollo compiled selections built once at class load, a radio_programmes lookup for
 * one channel. The channel, the page size and the ordering all come from operation variables. Each
 * item in data is read through a typed fragment that reuses the RadioBrand fields. It has the same
 * nesting as the id lookup above; only the root arguments differ.
 */
package app.query;

import java.util.List;

import app.content.RadioProgrammes2;
import app.content.RadioProgrammesList;
import app.content.StringType;
import kotlin.collections.CollectionsKt;
import app.graphql.selections.RadioBrand;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledSelection;

/** Compiled selection set for the radio programmes of a channel. */
public final class RadioProgrammesQuery {
   public static final RadioProgrammesQuery INSTANCE = new RadioProgrammesQuery();
   private static final List typenameFields;
   private static final List dataFields;
   private static final List selections;

   private RadioProgrammesQuery() {
   }

   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   static {
      // Without __typename the parser could not tell whether each item matches the fragment's
      // single possible type before reading the RadioBrand fields.
      typenameFields = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType()))).build(), (new CompiledFragment.Builder("radio_programmes", CollectionsKt.listOf("radio_programmes"))).selections(RadioBrand.INSTANCE.getFields()).build()});
      // data is a list, and the response has no total field to count it.
      dataFields = CollectionsKt.listOf((new CompiledField.Builder("data", new CompiledListType(RadioProgrammes2.Companion.getKey()))).selections(typenameFields).build());
      // The four arguments channel, limit, order_by and order_direction read variables of the same
      // names, so all four must be bound by the caller.
      selections = CollectionsKt.listOf((new CompiledField.Builder("radio_programmes", RadioProgrammesList.Companion.getKey())).arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder("channel", (new CompiledVariable("channel")))).build(), (new CompiledArgument.Builder("limit", (new CompiledVariable("limit")))).build(), (new CompiledArgument.Builder("order_by", (new CompiledVariable("order_by")))).build(), (new CompiledArgument.Builder("order_direction", (new CompiledVariable("order_direction")))).build()})).selections(dataFields).build());
   }
}
