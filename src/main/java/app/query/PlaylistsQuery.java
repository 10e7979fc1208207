package app.query;

import app.content.ClassicalPlaylists;
import app.content.CmsArticleBodyUnion;
import app.content.CmsAssets;
import app.content.CmsPlaylists;
import app.content.PlayerMiniControlsBinding;
import app.content.StringType;
import app.graphql.selections.IdDescription;
import java.util.List;

/** Compiled GraphQL selections for the paged cms_playlists query. */
public final class PlaylistsQuery {
   /**
    * INSTANCE is created first. The constructor reads none of the lists, and root is read only
    * when getSelections is called.
    */
   public static final PlaylistsQuery INSTANCE = new PlaylistsQuery();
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
      // Each list feeds the one assigned after it, so the order below must be kept.
      cmsImagePortrait = kotlin.collections.i_2.e(new y2.n_2.a_2("url", stringType.getType()).b(kotlin.collections.i_2.q(new y2.l_2[]{new y2.l_2.a_2("height", imageSize).a(), new y2.l_2.a_2("width", imageSize).a()})).c());
      cmsImageLandscape = kotlin.collections.i_2.e(new y2.n_2.a_2("url", stringType.getType()).b(kotlin.collections.i_2.q(new y2.l_2[]{new y2.l_2.a_2("height", imageSize).a(), new y2.l_2.a_2("width", imageSize).a()})).c());
      // The classical_playlists entry takes IdDescription fields, unlike the by-id query, which
      // takes ClassicalEra2.
      playlist = kotlin.collections.i_2.q(new y2.t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(stringType.getType())).c(), new y2.o_2.a_2("classical_playlists", kotlin.collections.i_2.e("classical_playlists")).b(IdDescription.INSTANCE.getFields()).a()});
      onClassicalPlaylist = kotlin.collections.i_2.e(new y2.n_2.a_2("playlist", ClassicalPlaylists.Companion.getKey()).e(playlist).c());
      body = kotlin.collections.i_2.q(new y2.t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(stringType.getType())).c(), new y2.o_2.a_2("cms_article_body_classical_playlist", kotlin.collections.i_2.e("cms_article_body_classical_playlist")).b(onClassicalPlaylist).a()});
      // Compared with the by-id query, data has no url field.
      data = kotlin.collections.i_2.q(new y2.n_2[]{new y2.n_2.a_2("id", stringType.getType()).c(), new y2.n_2.a_2("title", stringType.getType()).c(), new y2.n_2.a_2("cms_image_portrait", CmsAssets.Companion.getKey()).e(cmsImagePortrait).c(), new y2.n_2.a_2("cms_image_landscape", CmsAssets.Companion.getKey()).e(cmsImageLandscape).c(), new y2.n_2.a_2("body", y2.p_2.a(CmsArticleBodyUnion.Companion.getKey())).e(body).c()});
      cmsPlaylists = kotlin.collections.i_2.e(new y2.n_2.a_2("data", y2.p_2.a(PlayerMiniControlsBinding.Companion.getKey())).e(data).c());
      // channel is fixed to "npo-radio-4", and the paging and ordering arguments are bound to
      // names of the same spelling. There is no programme argument here, unlike the concerts
      // query.
      root = kotlin.collections.i_2.e(new y2.n_2.a_2("cms_playlists", CmsPlaylists.Companion.getKey()).b(kotlin.collections.i_2.q(new y2.l_2[]{new y2.l_2.a_2("channel", "npo-radio-4").a(), new y2.l_2.a_2("featured", new y2.v_2("featured")).a(), new y2.l_2.a_2("limit", new y2.v_2("limit")).a(), new y2.l_2.a_2("order_by", new y2.v_2("order_by")).a(), new y2.l_2.a_2("order_direction", new y2.v_2("order_direction")).a(), new y2.l_2.a_2("page", new y2.v_2("page")).a()})).e(cmsPlaylists).c());
   }

   private PlaylistsQuery() {
   }

   /**
    * Every call returns the same root list, shared by all callers.
    */
   public final List getSelections() {
      return root;
   }
}
