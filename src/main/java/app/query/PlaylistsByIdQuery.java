/*
 * Builds the compiled Apollo selection tree for fetching playlists by an id variable and exposes
 * its root through INSTANCE. The static block assembles it bottom-up: image url fields, the
 * playlist fragment with ClassicalEra2 fields, the article body union, the per-item fields, the
 * paged wrapper and the root with its arguments. Compared with the paged playlist selection, it
 * also selects each item's own url, and its root takes only a fixed channel and the id.
 */
package app.query;

import app.content.ClassicalPlaylists;
import app.content.CmsArticleBodyUnion;
import app.content.CmsAssets;
import app.content.CmsPlaylistsPagination;
import app.content.CmsPlaylists;
import app.content.StringType;
import app.graphql.selections.ClassicalEra2;
import java.util.List;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledSelection;
import kotlin.collections.CollectionsKt;

/** Compiled GraphQL selections for the cms_playlists query by id. */
public final class PlaylistsByIdQuery {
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
      // Both image fields use this one value for height and width, giving url(height: 600, width:
      // 600) for portrait and landscape alike.
      Integer imageSize = 600;
      cmsImagePortrait = CollectionsKt.listOf(new CompiledField.Builder("url", stringType.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("height", imageSize).build(), new CompiledArgument.Builder("width", imageSize).build()})).build());
      cmsImageLandscape = CollectionsKt.listOf(new CompiledField.Builder("url", stringType.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("height", imageSize).build(), new CompiledArgument.Builder("width", imageSize).build()})).build());
      // __typename lets the parser decide whether the playlist object is classical_playlists; only
      // then are the ClassicalEra2 fields present.
      playlist = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(stringType.getType())).build(), new CompiledFragment.Builder("classical_playlists", CollectionsKt.listOf("classical_playlists")).selections(ClassicalEra2.INSTANCE.getFields()).build()});
      onClassicalPlaylist = CollectionsKt.listOf(new CompiledField.Builder("playlist", ClassicalPlaylists.Companion.getTag()).selections(playlist).build());
      // For body entries of any other union member, the response carries only __typename.
      body = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(stringType.getType())).build(), new CompiledFragment.Builder("cms_article_body_classical_playlist", CollectionsKt.listOf("cms_article_body_classical_playlist")).selections(onClassicalPlaylist).build()});
      // This url is a plain string on the playlist item itself, separate from the url fields
      // nested inside the two image selections.
      data = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", stringType.getType()).build(), new CompiledField.Builder("title", stringType.getType()).build(), new CompiledField.Builder("url", stringType.getType()).build(), new CompiledField.Builder("cms_image_portrait", CmsAssets.Companion.getKey()).selections(cmsImagePortrait).build(), new CompiledField.Builder("cms_image_landscape", CmsAssets.Companion.getKey()).selections(cmsImageLandscape).build(), new CompiledField.Builder("body", new CompiledListType(CmsArticleBodyUnion.Companion.getKey())).selections(body).build()});
      cmsPlaylists = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(CmsPlaylists.Companion.getKey())).selections(data).build());
      // channel is a fixed literal and id is read from the operation variable named id; no limit,
      // page or ordering arguments are sent.
      root = CollectionsKt.listOf(new CompiledField.Builder("cms_playlists", CmsPlaylistsPagination.Companion.getKey()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", "npo-radio-4").build(), new CompiledArgument.Builder("id", new CompiledVariable("id")).build()})).selections(cmsPlaylists).build());
   }

   private PlaylistsByIdQuery() {
   }

   public final List<CompiledSelection> getSelections() {
      // Returns the shared root list; callers get the same instance each time.
      return root;
   }
}
