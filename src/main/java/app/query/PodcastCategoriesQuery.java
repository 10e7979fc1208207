/*
 * Describes, as Apollo compiled selections built once at class load, a podcast category lookup by
 * slug. The result is read along the path data, then podcast_subcategories, then podcast_feeds.
 * Each subcategory gives its name, its slug and a list of feeds. Each feed is read through a
 * fragment on its type that reuses the shared Podcast2 fields. The static block builds the lists
 * from the feed level upward, so every parent is built from an already finished child list.
 */
package app.query;

import java.util.List;

import app.content.PodcastCategories;
import app.content.PodcastCategoriesPagination;
import app.content.PodcastFeeds;
import app.content.PodcastSubcategories;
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

/** Compiled selection set for a podcast category with its subcategories and feeds. */
public final class PodcastCategoriesQuery {
   public static final PodcastCategoriesQuery INSTANCE = new PodcastCategoriesQuery();
   private static final List feedTypenameFields;
   private static final List subcategoryFields;
   private static final List categoryFields;
   private static final List dataFields;
   private static final List selections;

   private PodcastCategoriesQuery() {
   }

   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   static {
      StringType.Companion stringType = StringType.Companion;
      // __typename is requested as non-null so the response parser can tell whether the
      // podcast_feeds fragment applies to each item; the fragment's fields come from Podcast2, so
      // edits there affect this query.
      feedTypenameFields = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(stringType.getType()))).build(), (new CompiledFragment.Builder("podcast_feeds", CollectionsKt.listOf("podcast_feeds"))).selections(Podcast2.INSTANCE.getFields()).build()});
      // podcast_feeds is a list, so feedTypenameFields is applied to every element rather than to
      // one object.
      subcategoryFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("name", stringType.getType())).build(), (new CompiledField.Builder("slug", stringType.getType())).build(), (new CompiledField.Builder("podcast_feeds", new CompiledListType(PodcastFeeds.Companion.getKey()))).selections(feedTypenameFields).build()});
      // A category here returns only its subcategories, with no name or slug of its own.
      categoryFields = CollectionsKt.listOf((new CompiledField.Builder("podcast_subcategories", new CompiledListType(PodcastSubcategories.Companion.getKey()))).selections(subcategoryFields).build());
      dataFields = CollectionsKt.listOf((new CompiledField.Builder("data", new CompiledListType(PodcastCategories.Companion.getKey()))).selections(categoryFields).build());
      // The slug argument is bound to the variable slug, so one call addresses the categories that
      // match one slug value.
      selections = CollectionsKt.listOf((new CompiledField.Builder("podcast_categories", PodcastCategoriesPagination.Companion.getKey())).arguments(CollectionsKt.listOf((new CompiledArgument.Builder("slug", (new CompiledVariable("slug")))).build())).selections(dataFields).build());
   }
}
