/*
 * Holds, as Apollo compiled selections, the field tree of the core_search query: its five
 * arguments and the fields requested on the paged result. The tree is built once in the static
 * initialiser. Every getSelections call on the INSTANCE singleton returns that same list.
 */
package app.graphql.selections;

import java.util.List;

import app.content.CoreSearch;
import app.content.CoreSearchPagination;
import app.content.IntType;
import app.content.KeyValue;
import app.content.StringType;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

/** Compiled selection set for a search. */
public final class SearchQuerySelections {
   public static final SearchQuerySelections INSTANCE = new SearchQuerySelections();
   /**
    * Set only by the static block below, which runs after INSTANCE is created, and never
    * reassigned.
    */
   private static final List<CompiledSelection> selections;

   private SearchQuerySelections() {
   }

   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   static {
      // Each core_search argument binds to the operation variable of the same name, so the limit
      // argument reads $limit. Beside total, current_page and last_page, the result carries totals
      // as name/value pairs and a data list of hits with id, type, category fields, slug, title,
      // url and image_url. No field is wrapped in CompiledNotNullType, so each one is nullable in
      // this tree.
      selections = CollectionsKt.listOf(new CompiledField.Builder("core_search", CoreSearchPagination.Companion.getTag()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("query", new CompiledVariable("query")).build(), new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build(), new CompiledArgument.Builder("types", new CompiledVariable("types")).build(), new CompiledArgument.Builder("limit", new CompiledVariable("limit")).build(), new CompiledArgument.Builder("page", new CompiledVariable("page")).build()})).selections(CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("total", IntType.Companion.getTag()).build(), new CompiledField.Builder("current_page", IntType.Companion.getTag()).build(), new CompiledField.Builder("last_page", IntType.Companion.getTag()).build(), new CompiledField.Builder("totals", new CompiledListType(KeyValue.Companion.getKey())).selections(CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("name", StringType.Companion.getType()).build(), new CompiledField.Builder("value", StringType.Companion.getType()).build()})).build(), new CompiledField.Builder("data", new CompiledListType(CoreSearch.Companion.getTag())).selections(CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(), new CompiledField.Builder("type", StringType.Companion.getType()).build(), new CompiledField.Builder("category", StringType.Companion.getType()).build(), new CompiledField.Builder("category_id", StringType.Companion.getType()).build(), new CompiledField.Builder("category_slug", StringType.Companion.getType()).build(), new CompiledField.Builder("slug", StringType.Companion.getType()).build(), new CompiledField.Builder("title", StringType.Companion.getType()).build(), new CompiledField.Builder("url", StringType.Companion.getType()).build(), new CompiledField.Builder("image_url", StringType.Companion.getType()).build()})).build()})).build());
   }
}
