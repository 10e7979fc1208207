package app.query;

import java.util.List;

import content.CmsThemeBody;
import content.CmsThemes;
import content.CmsThemesData;
import app.content.PodcastFeeds;
import app.content.StringType;
import kotlin.collections.CollectionsKt;
import app.graphql.selections.Podcast2;
import y2.l_2;
import y2.n_2;
import y2.o_2;
import y2.p_2;
import y2.t_2;
import y2.v_2;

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

   public final List getSelections() {
      return selections;
   }

   static {
      StringType.Companion stringType = StringType.Companion;
      // __typename is requested next to the podcast_feeds branch, which carries the shared
      // Podcast2 fields.
      feedTypenameFields = CollectionsKt.listOf(new t_2[]{(new n_2.a_2("__typename", p_2.b(stringType.getType()))).c(), (new o_2.a_2("podcast_feeds", CollectionsKt.listOf("podcast_feeds"))).b(Podcast2.INSTANCE.getFields()).a()});
      feedFields = CollectionsKt.listOf((new n_2.a_2("podcast_feed", PodcastFeeds.Companion.getKey())).e(feedTypenameFields).c());
      // Body entries also carry __typename. Only the podcast feed branch of the body gets fields,
      // through feedFields.
      themeFields = CollectionsKt.listOf(new t_2[]{(new n_2.a_2("__typename", p_2.b(stringType.getType()))).c(), (new o_2.a_2("cms_theme_npoluister_podcast_feed", CollectionsKt.listOf("cms_theme_npoluister_podcast_feed"))).b(feedFields).a()});
      themeDataFields = CollectionsKt.listOf(new n_2[]{(new n_2.a_2("id", stringType.getType())).c(), (new n_2.a_2("title", stringType.getType())).c(), (new n_2.a_2("slug", stringType.getType())).c(), (new n_2.a_2("body", p_2.a(CmsThemeBody.Companion.getKey()))).e(themeFields).c()});
      dataFields = CollectionsKt.listOf((new n_2.a_2("data", p_2.a(CmsThemesData.Companion.getKey()))).e(themeDataFields).c());
      // Themes are selected by the caller's channel entry only. No limit or ordering is set.
      selections = CollectionsKt.listOf((new n_2.a_2("cms_themes_npoluister", CmsThemes.Companion.getKey())).b(CollectionsKt.listOf((new l_2.a_2("channel", (new v_2("channel")))).a())).e(dataFields).c());
   }
}
