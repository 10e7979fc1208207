package app.query;

import app.content.CmsArticleBodyUnion;
import app.content.CmsAssets;
import app.content.CmsConcerts;
import app.content.Concert;
import app.content.PlayerControlsBinding;
import app.content.StringType;
import app.graphql.selections.IdDescriptionSelections;
import java.util.List;

/** Compiled GraphQL selections for the cms_concerts query. */
public final class ConcertsQuery {
   /**
    * INSTANCE is created before the lists below are assigned. This works only because the
    * constructor reads none of them, and getSelections reads root when it is called.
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
      // Both image selections ask for url at height 600 and width 600, so portrait and landscape
      // images come back at the same 600 by 600 size.
      Integer imageSize = 600;
      // Each list is built from lists assigned above it, so these assignments must keep their
      // order.
      cmsImagePortrait = kotlin.collections.i_2.e(new y2.n_2.a_2("url", stringType.getType()).b(kotlin.collections.i_2.q(new y2.l_2[]{new y2.l_2.a_2("height", imageSize).a(), new y2.l_2.a_2("width", imageSize).a()})).c());
      cmsImageLandscape = kotlin.collections.i_2.e(new y2.n_2.a_2("url", stringType.getType()).b(kotlin.collections.i_2.q(new y2.l_2[]{new y2.l_2.a_2("height", imageSize).a(), new y2.l_2.a_2("width", imageSize).a()})).c());
      // __typename is selected next to the classical_concerts entry, whose sub-selections come
      // from IdDescriptionSelections.
      concert = kotlin.collections.i_2.q(new y2.t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(stringType.getType())).c(), new y2.o_2.a_2("classical_concerts", kotlin.collections.i_2.e("classical_concerts")).b(IdDescriptionSelections.INSTANCE.getSelections()).a()});
      onClassicalConcert = kotlin.collections.i_2.e(new y2.n_2.a_2("concert", Concert.Companion.getKey()).e(concert).c());
      body = kotlin.collections.i_2.q(new y2.t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(stringType.getType())).c(), new y2.o_2.a_2("cms_article_body_classical_concert", kotlin.collections.i_2.e("cms_article_body_classical_concert")).b(onClassicalConcert).a()});
      data = kotlin.collections.i_2.q(new y2.n_2[]{new y2.n_2.a_2("id", stringType.getType()).c(), new y2.n_2.a_2("title", stringType.getType()).c(), new y2.n_2.a_2("subtitle", stringType.getType()).c(), new y2.n_2.a_2("introduction", stringType.getType()).c(), new y2.n_2.a_2("cms_image_portrait", CmsAssets.Companion.getKey()).e(cmsImagePortrait).c(), new y2.n_2.a_2("cms_image_landscape", CmsAssets.Companion.getKey()).e(cmsImageLandscape).c(), new y2.n_2.a_2("body", y2.p_2.a(CmsArticleBodyUnion.Companion.getKey())).e(body).c()});
      cmsConcerts = kotlin.collections.i_2.e(new y2.n_2.a_2("data", y2.p_2.a(CmsConcerts.Companion.getKey())).e(data).c());
      // channel is fixed to "npo-radio-4", and every other argument wraps a name in y2.v_2. The
      // programme argument is bound to the name program, not programme.
      root = kotlin.collections.i_2.e(new y2.n_2.a_2("cms_concerts", PlayerControlsBinding.Companion.getKey()).b(kotlin.collections.i_2.q(new y2.l_2[]{new y2.l_2.a_2("channel", "npo-radio-4").a(), new y2.l_2.a_2("featured", new y2.v_2("featured")).a(), new y2.l_2.a_2("limit", new y2.v_2("limit")).a(), new y2.l_2.a_2("order_by", new y2.v_2("order_by")).a(), new y2.l_2.a_2("order_direction", new y2.v_2("order_direction")).a(), new y2.l_2.a_2("page", new y2.v_2("page")).a(), new y2.l_2.a_2("programme", new y2.v_2("program")).a()})).e(cmsConcerts).c());
   }

   private ConcertsQuery() {
   }

   /**
    * Every call returns the same root list, shared by all callers.
    */
   public final List getSelections() {
      return root;
   }
}
