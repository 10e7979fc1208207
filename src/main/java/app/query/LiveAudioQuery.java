package app.query;

import app.content.CoreChannels;
import app.content.CoreChannelsPagination;
import app.content.Player2;
import app.content.StringType;
import java.util.List;

/** Compiled GraphQL selections for the live audio token of a channel. */
public final class LiveAudioQuery {
   public static final LiveAudioQuery INSTANCE = new LiveAudioQuery();
   private static final List liveAudio;
   private static final List data;
   private static final List coreChannels;
   private static final List root;

   static {
      // Each list is built from the one assigned above it, so the order must be kept.
      liveAudio = kotlin.collections.i_2.e(new y2.n_2.a_2("token_url", StringType.Companion.getType()).c());
      data = kotlin.collections.i_2.q(new y2.n_2[]{new y2.n_2.a_2("slug", StringType.Companion.getType()).c(), new y2.n_2.a_2("live_audio", Player2.Companion.getKey()).e(liveAudio).c()});
      coreChannels = kotlin.collections.i_2.e(new y2.n_2.a_2("data", y2.p_2.a(CoreChannels.Companion.getTag())).e(data).c());
      // The slug argument is bound to the name channel, not slug.
      root = kotlin.collections.i_2.e(new y2.n_2.a_2("core_channels", CoreChannelsPagination.Companion.getTag()).b(kotlin.collections.i_2.e(new y2.l_2.a_2("slug", new y2.v_2("channel")).a())).e(coreChannels).c());
   }

   private LiveAudioQuery() {
   }

   /**
    * Every call returns the same root list, shared by all callers.
    */
   public final List getSelections() {
      return root;
   }
}
