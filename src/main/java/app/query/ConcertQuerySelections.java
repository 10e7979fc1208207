/*
 * Holds, as Apollo compiled selections, the field tree for fetching one classical concert by id.
 * The static initialiser builds it once and embeds the list from ClassicalBroadcastSelections.
 * getSelections on INSTANCE returns that same list on each call.
 */
package app.query;

import java.util.List;

import app.content.CmsArticleBodyUnion;
import app.content.CmsAssets;
import app.content.CmsConcerts;
import app.content.CmsConcertsPagination;
import app.content.Concert;
import app.content.RadioProgrammes2;
import app.content.StringType;
import app.graphql.selections.ClassicalBroadcastSelections;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

/** Compiled selection set for one classical concert by id. */
public final class ConcertQuerySelections {
   public static final ConcertQuerySelections INSTANCE = new ConcertQuerySelections();
   /**
    * Assigned once in the static block. Reading ClassicalBroadcastSelections.INSTANCE there runs
    * that class's own initialisation first.
    */
   private static final List<CompiledSelection> selections;

   private ConcertQuerySelections() {
   }

   /**
    * Returns the shared list built in the static block, not a copy.
    */
   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   static {
      // cms_concerts takes the id variable and a fixed channel literal. Each concert in data
      // brings its texts and url, a portrait and a landscape image whose url is requested at
      // height 600 and width 600, a body list, and radio_programmes with id, name and slug. Body
      // items and the nested concert each select a non-null __typename, which decides whether the
      // cms_article_body_classical_concert and classical_concerts fragments apply. A body item of
      // another type returns only its __typename.
      selections = CollectionsKt.listOf(new CompiledField.Builder("cms_concerts", CmsConcertsPagination.Companion.getKey()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("id", new CompiledVariable("id")).build(), new CompiledArgument.Builder("channel", "npo-radio-4").build()})).selections(CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(CmsConcerts.Companion.getKey())).selections(CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(), new CompiledField.Builder("title", StringType.Companion.getType()).build(), new CompiledField.Builder("subtitle", StringType.Companion.getType()).build(), new CompiledField.Builder("introduction", StringType.Companion.getType()).build(), new CompiledField.Builder("url", StringType.Companion.getType()).build(), new CompiledField.Builder("cms_image_portrait", CmsAssets.Companion.getKey()).selections(CollectionsKt.listOf(new CompiledField.Builder("url", StringType.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("height", 600).build(), new CompiledArgument.Builder("width", 600).build()})).build())).build(), new CompiledField.Builder("cms_image_landscape", CmsAssets.Companion.getKey()).selections(CollectionsKt.listOf(new CompiledField.Builder("url", StringType.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("height", 600).build(), new CompiledArgument.Builder("width", 600).build()})).build())).build(), new CompiledField.Builder("body", new CompiledListType(CmsArticleBodyUnion.Companion.getKey())).selections(CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("cms_article_body_classical_concert", CollectionsKt.listOf("cms_article_body_classical_concert")).selections(CollectionsKt.listOf(new CompiledField.Builder("concert", Concert.Companion.getKey()).selections(CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("classical_concerts", CollectionsKt.listOf("classical_concerts")).selections(ClassicalBroadcastSelections.INSTANCE.getSelections()).build()})).build())).build()})).build(), new CompiledField.Builder("radio_programmes", RadioProgrammes2.Companion.getKey()).selections(CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(), new CompiledField.Builder("name", StringType.Companion.getType()).build(), new CompiledField.Builder("slug", StringType.Companion.getType()).build()})).build()})).build())).build());
   }
}
