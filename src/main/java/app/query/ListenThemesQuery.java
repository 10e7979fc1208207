/*
 * Describes, as Apollo compiled selections built once at class load, a CMS themes lookup for one
 * channel. Each theme returns its id, title and slug, plus a list of body blocks. A block yields a
 * podcast feed only through two nested type-conditioned fragments: one on the block type and one
 * on the feed type. The static block fills the lists from the innermost feed fields outward, and
 * getSelections returns the finished root list.
 */
package app.query;

import java.util.List;

import app.content.CmsThemeBody;
import app.content.CmsThemes;
import app.content.CmsThemesData;
import app.content.PodcastFeeds;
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

/** Compiled selection set for the CMS themes of a channel with their podcast feeds. */
public final class ListenThemesQuery {
   public static final ListenThemesQuery INSTANCE = new ListenThemesQuery();
   private static final List feedTypenameFields;
   private static final List feedFields;
   private static final List themeFields;
   private static final List themeDataFields;
   private static final List dataFields;
   private static final List selections;

   private ListenThemesQuery() {
   }

   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   static {
      StringType.Companion stringType = StringType.Companion;
      // __typename is requested as non-null beside the fragment so the response can be matched
      // against the fragment's type condition; the feed fields come from the shared Podcast2 list,
      // so a change there changes this query too.
      feedTypenameFields = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(stringType.getType()))).build(), (new CompiledFragment.Builder("podcast_feeds", CollectionsKt.listOf("podcast_feeds"))).selections(Podcast2.INSTANCE.getFields()).build()});
      // podcast_feed is a single object, not a list, and carries no fields of its own outside the
      // typed fragment.
      feedFields = CollectionsKt.listOf((new CompiledField.Builder("podcast_feed", PodcastFeeds.Companion.getKey())).selections(feedTypenameFields).build());
      // Body entries can be of several types, and only those whose __typename is the fragment's
      // one possible type contribute podcast_feed; all other entries return just __typename.
      themeFields = CollectionsKt.listOf(new CompiledSelection[]{(new CompiledField.Builder("__typename", new CompiledNotNullType(stringType.getType()))).build(), (new CompiledFragment.Builder("cms_theme_npoluister_podcast_feed", CollectionsKt.listOf("cms_theme_npoluister_podcast_feed"))).selections(feedFields).build()});
      // body is the only list-valued field here; id, title and slug are nullable strings.
      themeDataFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", stringType.getType())).build(), (new CompiledField.Builder("title", stringType.getType())).build(), (new CompiledField.Builder("slug", stringType.getType())).build(), (new CompiledField.Builder("body", new CompiledListType(CmsThemeBody.Companion.getKey()))).selections(themeFields).build()});
      dataFields = CollectionsKt.listOf((new CompiledField.Builder("data", new CompiledListType(CmsThemesData.Companion.getKey()))).selections(themeDataFields).build());
      // The single argument binds channel to the operation variable of the same name, so that
      // variable must be supplied.
      selections = CollectionsKt.listOf((new CompiledField.Builder("cms_themes_npoluister", CmsThemes.Companion.getKey())).arguments(CollectionsKt.listOf((new CompiledArgument.Builder("channel", (new CompiledVariable("channel")))).build())).selections(dataFields).build());
   }
}
