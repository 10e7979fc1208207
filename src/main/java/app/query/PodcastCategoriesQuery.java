package app.query;

import java.util.List;

import app.content.PodcastCategories;
import app.content.PodcastCategoriesPagination;
import app.content.PodcastFeeds;
import content.PodcastSubcategories;
import app.content.StringType;
import kotlin.collections.CollectionsKt;
import app.graphql.selections.Podcast2;
import y2.l_2;
import y2.n_2;
import y2.o_2;
import y2.p_2;
import y2.t_2;
import y2.v_2;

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

   public final List getSelections() {
      return selections;
   }

   static {
      StringType.Companion stringType = StringType.Companion;
      // __typename is requested next to the podcast_feeds branch, which carries the shared
      // Podcast2 fields.
      feedTypenameFields = CollectionsKt.listOf(new t_2[]{(new n_2.a_2("__typename", p_2.b(stringType.getType()))).c(), (new o_2.a_2("podcast_feeds", CollectionsKt.listOf("podcast_feeds"))).b(Podcast2.INSTANCE.getFields()).a()});
      subcategoryFields = CollectionsKt.listOf(new n_2[]{(new n_2.a_2("name", stringType.getType())).c(), (new n_2.a_2("slug", stringType.getType())).c(), (new n_2.a_2("podcast_feeds", p_2.a(PodcastFeeds.Companion.getKey()))).e(feedTypenameFields).c()});
      // Feeds are reached only through subcategories. The category itself contributes no fields of
      // its own.
      categoryFields = CollectionsKt.listOf((new n_2.a_2("podcast_subcategories", p_2.a(PodcastSubcategories.Companion.getKey()))).e(subcategoryFields).c());
      dataFields = CollectionsKt.listOf((new n_2.a_2("data", p_2.a(PodcastCategories.Companion.getKey()))).e(categoryFields).c());
      // The category is chosen by the caller's slug entry.
      selections = CollectionsKt.listOf((new n_2.a_2("podcast_categories", PodcastCategoriesPagination.Companion.getKey())).b(CollectionsKt.listOf((new l_2.a_2("slug", (new v_2("slug")))).a())).e(dataFields).c());
   }
}
