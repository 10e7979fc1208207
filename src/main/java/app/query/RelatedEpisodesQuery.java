package app.query;

import java.util.List;

import content.RelatedEpisode;
import app.content.StringType;
import kotlin.collections.CollectionsKt;
import y2.l_2;
import y2.n_2;
import y2.p_2;
import y2.v_2;

/** Compiled selection set for the episodes related to a podcast episode. */
public final class RelatedEpisodesQuery {
   public static final RelatedEpisodesQuery INSTANCE = new RelatedEpisodesQuery();
   private static final List relatedFields;
   private static final List selections;

   private RelatedEpisodesQuery() {
   }

   public final List getSelections() {
      return selections;
   }

   static {
      StringType.Companion stringType = StringType.Companion;
      relatedFields = CollectionsKt.listOf(new n_2[]{(new n_2.a_2("id", stringType.getType())).c(), (new n_2.a_2("type", stringType.getType())).c(), (new n_2.a_2("related_type", stringType.getType())).c(), (new n_2.a_2("name", stringType.getType())).c(), (new n_2.a_2("slug_episode", stringType.getType())).c()});
      // channel is fixed in the selection, and only id comes from the caller. The result is a list
      // at the root, with no data wrapper or total.
      selections = CollectionsKt.listOf((new n_2.a_2("podcast_episodes_related", p_2.a(RelatedEpisode.Companion.getKey()))).b(CollectionsKt.listOf(new l_2[]{(new l_2.a_2("channel", "npo-luister")).a(), (new l_2.a_2("id", (new v_2("id")))).a()})).e(relatedFields).c());
   }
}
