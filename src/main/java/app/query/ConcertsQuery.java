/*
 * Builds, once at class load, the tree of compiled Apollo selections for a cms_concerts request
 * and exposes its root through the single INSTANCE. The static block assembles the tree bottom-up:
 * image url fields, the concert fragment, the article body union, the per-item fields, the paged
 * wrapper and finally the root field with its arguments. Every list is a static field shared by
 * all callers, so the tree is built only once and the same objects are handed out each time.
 */
package app.query;

import app.content.CmsArticleBodyUnion;
import app.content.CmsAssets;
import app.content.CmsConcerts;
import app.content.Concert;
import app.content.CmsConcertsPagination;
import app.content.StringType;
import app.graphql.selections.IdDescriptionSelections;
import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledSelection;
import kotlin.collections.CollectionsKt;

/** Compiled GraphQL selections for the cms_concerts query. */
public final class ConcertsQuery {
   /**
    * INSTANCE is created before the static block runs, which does no harm because the constructor
    * reads none of the still-null lists.
    */
   public static final ConcertsQuery INSTANCE = new ConcertsQuery();
   private static final List cmsImagePortrait;
   private static final List cmsImageLandscape;
   private static final List concert;
   private static final List onClassicalConcert;
   private static final List body;
   private static final List data;
   private static final List cmsConcerts;
   private static final List root;

   static {
      StringType.Companion stringType = StringType.Companion;
      // One value feeds both height and width of both image fields, so each image url is requested
      // as url(height: 600, width: 600), and changing it here changes portrait and landscape
      // together.
      Integer imageSize = 600;
      cmsImagePortrait = CollectionsKt.listOf(new CompiledField.Builder("url", stringType.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("height", imageSize).build(), new CompiledArgument.Builder("width", imageSize).build()})).build());
      // A separate list with the same content as cmsImagePortrait, so the two image fields can
      // change independently.
      cmsImageLandscape = CollectionsKt.listOf(new CompiledField.Builder("url", stringType.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("height", imageSize).build(), new CompiledArgument.Builder("width", imageSize).build()})).build());
      // __typename is selected beside the fragment so the parser can tell whether the concert
      // object is of type classical_concerts; only for that type are the shared
      // IdDescriptionSelections fields present, and otherwise the object carries __typename alone.
      concert = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(stringType.getType())).build(), new CompiledFragment.Builder("classical_concerts", CollectionsKt.listOf("classical_concerts")).selections(IdDescriptionSelections.INSTANCE.getSelections()).build()});
      onClassicalConcert = CollectionsKt.listOf(new CompiledField.Builder("concert", Concert.Companion.getKey()).selections(concert).build());
      // body is a list of a union type; entries of any member other than
      // cms_article_body_classical_concert come back with only __typename.
      body = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(stringType.getType())).build(), new CompiledFragment.Builder("cms_article_body_classical_concert", CollectionsKt.listOf("cms_article_body_classical_concert")).selections(onClassicalConcert).build()});
      // The body list type uses CompiledListType without CompiledNotNullType, so both the list and
      // its entries stay nullable in this selection metadata.
      data = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", stringType.getType()).build(), new CompiledField.Builder("title", stringType.getType()).build(), new CompiledField.Builder("subtitle", stringType.getType()).build(), new CompiledField.Builder("introduction", stringType.getType()).build(), new CompiledField.Builder("cms_image_portrait", CmsAssets.Companion.getKey()).selections(cmsImagePortrait).build(), new CompiledField.Builder("cms_image_landscape", CmsAssets.Companion.getKey()).selections(cmsImageLandscape).build(), new CompiledField.Builder("body", new CompiledListType(CmsArticleBodyUnion.Companion.getKey())).selections(body).build()});
      // Each assignment depends on the lists above it, because selections() receives the current
      // field value; moving this line above data would pass null.
      cmsConcerts = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(CmsConcerts.Companion.getKey())).selections(data).build());
      // channel is fixed to "npo-radio-4", and every other argument wraps a name in CompiledVariable. The
      // programme argument is bound to the name program, not programme.
      root = CollectionsKt.listOf(new CompiledField.Builder("cms_concerts", CmsConcertsPagination.Companion.getKey()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", "npo-radio-4").build(), new CompiledArgument.Builder("featured", new CompiledVariable("featured")).build(), new CompiledArgument.Builder("limit", new CompiledVariable("limit")).build(), new CompiledArgument.Builder("order_by", new CompiledVariable("order_by")).build(), new CompiledArgument.Builder("order_direction", new CompiledVariable("order_direction")).build(), new CompiledArgument.Builder("page", new CompiledVariable("page")).build(), new CompiledArgument.Builder("programme", new CompiledVariable("program")).build()})).selections(cmsConcerts).build());
   }

   private ConcertsQuery() {
   }

   public final List<CompiledSelection> getSelections() {
      // Returns the same shared root list on every call; it holds exactly one field, cms_concerts.
      return root;
   }
}
