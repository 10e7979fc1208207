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

/** Compiled selection set for the podcast feeds of a channel and subcategory. */
public final class PodcastFeedsQuery {
   public static final PodcastFeedsQuery INSTANCE = new PodcastFeedsQuery();
   private static final List typenameFields;
   private static final List pageFields;
   private static final List selections;

   private PodcastFeedsQuery() {
   }

   public final List getSelections() {
      return selections;
   }

   static {
      // This is the same typename branch as in PodcastFeedsByIdsQuery, built separately.
      typenameFields = CollectionsKt.listOf(new t_2[]{(new n_2.a_2("__typename", p_2.b(StringType.Companion.getType()))).c(), (new o_2.a_2("podcast_feeds", CollectionsKt.listOf("podcast_feeds"))).b(Podcast2.INSTANCE.getFields()).a()});
      pageFields = CollectionsKt.listOf(new n_2[]{(new n_2.a_2("total", p_2.b(IntType.Companion.getTag()))).c(), (new n_2.a_2("data", p_2.a(PodcastFeeds.Companion.getKey()))).e(typenameFields).c()});
      // The subcategory argument reads the caller's category entry, so the entry name differs from
      // the argument name. Limit and ordering are left to the caller.
      selections = CollectionsKt.listOf((new n_2.a_2("podcast_feeds", PodcastFeedsPagination.Companion.getKey())).b(CollectionsKt.listOf(new l_2[]{(new l_2.a_2("channel", (new v_2("channel")))).a(), (new l_2.a_2("limit", (new v_2("limit")))).a(), (new l_2.a_2("order_by", (new v_2("order_by")))).a(), (new l_2.a_2("order_direction", (new v_2("order_direction")))).a(), (new l_2.a_2("subcategory", (new v_2("category")))).a()})).e(pageFields).c());
   }
}
