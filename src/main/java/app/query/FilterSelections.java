/*
 * Holds, as Apollo compiled selections, the field tree for listing radio programmes that have
 * concerts. The tree is built once in the static initialiser and returned by getSelections through
 * INSTANCE.
 */
package app.query;

import java.util.List;

import app.content.IntType;
import app.content.RadioProgrammes2;
import app.content.RadioProgrammesList;
import app.content.StringType;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

/** Compiled selection set for the programmes that have classical concerts. */
public final class FilterSelections {
   public static final FilterSelections INSTANCE = new FilterSelections();
   /**
    * Set only by the static block below, after INSTANCE exists.
    */
   private static final List<CompiledSelection> selections;

   private FilterSelections() {
   }

   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   static {
      // Every argument is a literal, so this tree binds no variables: a fixed channel, limit 100,
      // ordering by name ascending and has_concerts true. No page argument is given. last_page and
      // current_page are non-null ints, and each programme in data brings only slug and name.
      selections = CollectionsKt.listOf(new CompiledField.Builder("radio_programmes", RadioProgrammesList.Companion.getKey()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", "npo-radio-4").build(), new CompiledArgument.Builder("limit", 100).build(), new CompiledArgument.Builder("order_by", "name").build(), new CompiledArgument.Builder("order_direction", "asc").build(), new CompiledArgument.Builder("has_concerts", true).build()})).selections(CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("last_page", new CompiledNotNullType(IntType.Companion.getTag())).build(), new CompiledField.Builder("current_page", new CompiledNotNullType(IntType.Companion.getTag())).build(), new CompiledField.Builder("data", new CompiledListType(RadioProgrammes2.Companion.getKey())).selections(CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("slug", StringType.Companion.getType()).build(), new CompiledField.Builder("name", StringType.Companion.getType()).build()})).build()})).build());
   }
}
