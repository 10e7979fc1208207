package app.query;

import java.util.List;

import app.content.IntType;
import app.content.PodcastFeeds;
import app.content.PodcastFeedsPagination;
import app.content.StringType;
import kotlin.collections.CollectionsKt;
import app.graphql.selections.Podcast2;
import y2.l_2;
import y2.n_2;
import y2.o_2;
import y2.p_2;
import y2.t_2;
import y2.v_2;

/** Compiled selection set for podcast feeds looked up by their ids. */
public final class PodcastFeedsByIdsQuery {
   public static final PodcastFeedsByIdsQuery INSTANCE = new PodcastFeedsByIdsQuery();
   private static final List typenameFields;
   private static final List pageFields;
   private static final List selections;

   private PodcastFeedsByIdsQuery() {
   }

   public final List getSelections() {
      return selections;
   }

   static {
      typenameFields = CollectionsKt.listOf(new t_2[]{(new n_2.a_2("__typename", p_2.b(StringType.Companion.getType()))).c(), (new o_2.a_2("podcast_feeds", CollectionsKt.listOf("podcast_feeds"))).b(Podcast2.INSTANCE.getFields()).a()});
      // total is requested here as well, as in the channel variant.
      pageFields = CollectionsKt.listOf(new n_2[]{(new n_2.a_2("total", p_2.b(IntType.Companion.getTag()))).c(), (new n_2.a_2("data", p_2.a(PodcastFeeds.Companion.getKey()))).e(typenameFields).c()});
      // The lookup takes ids in place of channel, subcategory and limit. Ordering still comes from
      // the caller.
      selections = CollectionsKt.listOf((new n_2.a_2("podcast_feeds", PodcastFeedsPagination.Companion.getKey())).b(CollectionsKt.listOf(new l_2[]{(new l_2.a_2("ids", (new v_2("ids")))).a(), (new l_2.a_2("order_by", (new v_2("order_by")))).a(), (new l_2.a_2("order_direction", (new v_2("order_direction")))).a()})).e(pageFields).c());
   }
}
