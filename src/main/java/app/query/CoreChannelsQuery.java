package app.query;

import java.util.List;

import app.content.CoreChannels;
import app.content.CoreChannelsPagination;
import app.content.StringType;
import kotlin.collections.CollectionsKt;
import y2.l_2;
import y2.n_2;
import y2.p_2;
import y2.v_2;

/** Compiled selection set for a live-audio channel with its parent and children. */
public final class CoreChannelsQuery {
   public static final CoreChannelsQuery INSTANCE = new CoreChannelsQuery();
   private static final List slugFields;
   private static final List channelFields;
   private static final List childFields;
   private static final List dataFields;
   private static final List selections;

   private CoreChannelsQuery() {
   }

   public final List getSelections() {
      return selections;
   }

   static {
      StringType.Companion stringType = StringType.Companion;
      // slugFields and channelFields request the same two fields in opposite order. One serves
      // children and the other serves parent.
      slugFields = CollectionsKt.listOf(new n_2[]{(new n_2.a_2("slug", stringType.getType())).c(), (new n_2.a_2("name", stringType.getType())).c()});
      channelFields = CollectionsKt.listOf(new n_2[]{(new n_2.a_2("slug", stringType.getType())).c(), (new n_2.a_2("name", stringType.getType())).c()});
      // children is a list and parent is a single channel. Each goes only one level deep.
      childFields = CollectionsKt.listOf(new n_2[]{(new n_2.a_2("name", stringType.getType())).c(), (new n_2.a_2("slug", stringType.getType())).c(), (new n_2.a_2("children", p_2.a(CoreChannels.Companion.getTag()))).e(slugFields).c(), (new n_2.a_2("parent", CoreChannels.Companion.getTag())).e(channelFields).c()});
      dataFields = CollectionsKt.listOf((new n_2.a_2("data", p_2.a(CoreChannels.Companion.getTag()))).e(childFields).c());
      // has_live_audio is fixed to true. The slug argument reads the caller's channel entry, not
      // an entry named slug.
      selections = CollectionsKt.listOf((new n_2.a_2("core_channels", CoreChannelsPagination.Companion.getTag())).b(CollectionsKt.listOf(new l_2[]{(new l_2.a_2("has_live_audio", true)).a(), (new l_2.a_2("slug", (new v_2("channel")))).a()})).e(dataFields).c());
   }
}
