package app.query;

import app.content.ClassicalPlaylists;
import app.content.CmsArticleBodyUnion;
import app.content.CmsAssets;
import app.content.CmsPlaylists;
import app.content.PlayerMiniControlsBinding;
import app.content.StringType;
import app.graphql.selections.ClassicalEra2;
import java.util.List;

/** Compiled GraphQL selections for the cms_playlists query by id. */
public final class PlaylistsByIdQuery {
   /**
    * INSTANCE is created before the lists are assigned. That is fine because neither the
    * constructor nor anything at class load reads them through it.
    */
   public static final PlaylistsByIdQuery INSTANCE = new PlaylistsByIdQuery();
   private static final List cmsImagePortrait;
   private static final List cmsImageLandscape;
   private static final List playlist;
   private static final List onClassicalPlaylist;
   private static final List body;
   private static final List data;
   private static final List cmsPlaylists;
   private static final List root;

   static {
      StringType.Companion stringType = StringType.Companion;
      // Portrait and landscape both request url at height 600 and width 600.
      Integer imageSize = 600;
      // Later lists are built from these, so the assignment order must stay as it is.
      cmsImagePortrait = kotlin.collections.i_2.e(new y2.n_2.a_2("url", stringType.getType()).b(kotlin.collections.i_2.q(new y2.l_2[]{new y2.l_2.a_2("height", imageSize).a(), new y2.l_2.a_2("width", imageSize).a()})).c());
      cmsImageLandscape = kotlin.collections.i_2.e(new y2.n_2.a_2("url", stringType.getType()).b(kotlin.collections.i_2.q(new y2.l_2[]{new y2.l_2.a_2("height", imageSize).a(), new y2.l_2.a_2("width", imageSize).a()})).c());
      // The classical_playlists entry here takes ClassicalEra2 fields, while the paged playlists
      // query takes IdDescription fields.
      playlist = kotlin.collections.i_2.q(new y2.t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(stringType.getType())).c(), new y2.o_2.a_2("classical_playlists", kotlin.collections.i_2.e("classical_playlists")).b(ClassicalEra2.INSTANCE.getFields()).a()});
      onClassicalPlaylist = kotlin.collections.i_2.e(new y2.n_2.a_2("playlist", ClassicalPlaylists.Companion.getKey()).e(playlist).c());
      body = kotlin.collections.i_2.q(new y2.t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(stringType.getType())).c(), new y2.o_2.a_2("cms_article_body_classical_playlist", kotlin.collections.i_2.e("cms_article_body_classical_playlist")).b(onClassicalPlaylist).a()});
      // Unlike the paged playlists query, data here also selects url.
      data = kotlin.collections.i_2.q(new y2.n_2[]{new y2.n_2.a_2("id", stringType.getType()).c(), new y2.n_2.a_2("title", stringType.getType()).c(), new y2.n_2.a_2("url", stringType.getType()).c(), new y2.n_2.a_2("cms_image_portrait", CmsAssets.Companion.getKey()).e(cmsImagePortrait).c(), new y2.n_2.a_2("cms_image_landscape", CmsAssets.Companion.getKey()).e(cmsImageLandscape).c(), new y2.n_2.a_2("body", y2.p_2.a(CmsArticleBodyUnion.Companion.getKey())).e(body).c()});
      cmsPlaylists = kotlin.collections.i_2.e(new y2.n_2.a_2("data", y2.p_2.a(PlayerMiniControlsBinding.Companion.getKey())).e(data).c());
      // Only two arguments are passed: channel, fixed to "npo-radio-4", and id, bound to the name
      // id.
      root = kotlin.collections.i_2.e(new y2.n_2.a_2("cms_playlists", CmsPlaylists.Companion.getKey()).b(kotlin.collections.i_2.q(new y2.l_2[]{new y2.l_2.a_2("channel", "npo-radio-4").a(), new y2.l_2.a_2("id", new y2.v_2("id")).a()})).e(cmsPlaylists).c());
   }

   private PlaylistsByIdQuery() {
   }

   /**
    * Every call returns the same root list, shared by all callers.
    */
   public final List getSelections() {
      return root;
   }
}
