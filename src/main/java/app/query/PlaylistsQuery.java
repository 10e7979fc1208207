/*
 * Builds the compiled Apollo selection tree for a paged, orderable list of playlists on a fixed
 * channel and exposes it through INSTANCE. Lists are built innermost first in the static block,
 * because each builder is handed the already-assigned child list, and reordering would hand it
 * null. For each item it asks for id, title, two 600 by 600 image urls and a body whose classical
 * playlist entries carry the IdDescription fields.
 */
package app.query;

import app.content.ClassicalPlaylists;
import app.content.CmsArticleBodyUnion;
import app.content.CmsAssets;
import app.content.CmsPlaylistsPagination;
import app.content.CmsPlaylists;
import app.content.StringType;
import app.graphql.selections.IdDescription;
import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledSelection;
import kotlin.collections.CollectionsKt;

/** Compiled GraphQL selections for the paged cms_playlists query. */
public final class PlaylistsQuery {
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
      // Shared by both image fields as height and width, so each image url is requested at 600 by
      // 600.
      Integer imageSize = 600;
      cmsImagePortrait = CollectionsKt.listOf(new CompiledField.Builder("url", stringType.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("height", imageSize).build(), new CompiledArgument.Builder("width", imageSize).build()})).build());
      cmsImageLandscape = CollectionsKt.listOf(new CompiledField.Builder("url", stringType.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("height", imageSize).build(), new CompiledArgument.Builder("width", imageSize).build()})).build());
      // The fragment's possible-types list holds only classical_playlists, so a playlist of any
      // other type yields __typename and nothing more.
      playlist = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(stringType.getType())).build(), new CompiledFragment.Builder("classical_playlists", CollectionsKt.listOf("classical_playlists")).selections(IdDescription.INSTANCE.getFields()).build()});
      onClassicalPlaylist = CollectionsKt.listOf(new CompiledField.Builder("playlist", ClassicalPlaylists.Companion.getTag()).selections(playlist).build());
      // body is a union list; only cms_article_body_classical_playlist entries expand into the
      // nested playlist field.
      body = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(stringType.getType())).build(), new CompiledFragment.Builder("cms_article_body_classical_playlist", CollectionsKt.listOf("cms_article_body_classical_playlist")).selections(onClassicalPlaylist).build()});
      // Unlike the by-id playlist selection, items here carry no url field of their own.
      data = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", stringType.getType()).build(), new CompiledField.Builder("title", stringType.getType()).build(), new CompiledField.Builder("cms_image_portrait", CmsAssets.Companion.getKey()).selections(cmsImagePortrait).build(), new CompiledField.Builder("cms_image_landscape", CmsAssets.Companion.getKey()).selections(cmsImageLandscape).build(), new CompiledField.Builder("body", new CompiledListType(CmsArticleBodyUnion.Companion.getKey())).selections(body).build()});
      cmsPlaylists = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(CmsPlaylists.Companion.getKey())).selections(data).build());
      // Apart from the fixed channel, each argument takes its value from an operation variable of
      // the same name: featured, limit, order_by, order_direction and page. CompiledVariable
      // stores only the name, so the caller's variables must use exactly these keys.
      root = CollectionsKt.listOf(new CompiledField.Builder("cms_playlists", CmsPlaylistsPagination.Companion.getKey()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", "npo-radio-4").build(), new CompiledArgument.Builder("featured", new CompiledVariable("featured")).build(), new CompiledArgument.Builder("limit", new CompiledVariable("limit")).build(), new CompiledArgument.Builder("order_by", new CompiledVariable("order_by")).build(), new CompiledArgument.Builder("order_direction", new CompiledVariable("order_direction")).build(), new CompiledArgument.Builder("page", new CompiledVariable("page")).build()})).selections(cmsPlaylists).build());
   }

   private PlaylistsQuery() {
   }

   public final List<CompiledSelection> getSelections() {
      // Returns the same root list, which holds the one cms_playlists field.
      return root;
   }
}
