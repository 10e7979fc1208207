/*
 * Describes, as Apollo compiled selections built once at class load, a radio_programmes lookup for
 * a set of ids. Ids, sort field and sort direction come from operation variables. Each returned
 * item is read through a fragment on its type whose fields come from the shared RadioBrand list.
 * The static block builds the fragment list, then data, then the root.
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

/** Compiled selection set for radio programmes looked up by their ids. */
public final class RadioProgrammesByIdsQuery {
   public static final RadioProgrammesByIdsQuery INSTANCE = new RadioProgrammesByIdsQuery();
   private static final List typenameFields;
   private static final List dataFields;
   private static final List selections;

   private RadioProgrammesByIdsQuery() {
   }

   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   static {
      // The non-null __typename decides whether the radio_programmes fragment applies to an item;
      // the fragment's fields live in RadioBrand, so a change there also changes this query.
      typenameFields = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType()))).build(), (new CompiledFragment.Builder("radio_programmes", CollectionsKt.listOf("radio_programmes"))).selections(RadioBrand.INSTANCE.getFields()).build()});
      // Unlike the podcast feed pages, this list type returns only data and no total.
      dataFields = CollectionsKt.listOf((new CompiledField.Builder("data", new CompiledListType(RadioProgrammes2.Companion.getKey()))).selections(typenameFields).build());
      // Each of ids, order_by and order_direction is bound to a variable of the same name and must
      // be supplied; no channel or limit argument is sent.
      selections = CollectionsKt.listOf((new CompiledField.Builder("radio_programmes", RadioProgrammesList.Companion.getKey())).arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder("ids", (new CompiledVariable("ids")))).build(), (new CompiledArgument.Builder("order_by", (new CompiledVariable("order_by")))).build(), (new CompiledArgument.Builder("order_direction", (new CompiledVariable("order_direction")))).build()})).selections(dataFields).build());
   }
}
