/*
 * Builds the compiled Apollo selection tree that reads, for the core_channels entries whose slug
 * matches a variable, each slug and the token_url of its live audio player. The static block
 * builds the innermost list first, since each later builder takes an earlier list as its
 * selections.
 */
package app.query;

import app.content.CoreChannels;
import app.content.CoreChannelsPagination;
import app.content.Player2;
import app.content.StringType;
import java.util.List;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledVariable;
import kotlin.collections.CollectionsKt;

/** Compiled GraphQL selections for the live audio token of a channel. */
public final class LiveAudioQuery {
   public static final LiveAudioQuery INSTANCE = new LiveAudioQuery();
   private static final List liveAudio;
   private static final List data;
   private static final List coreChannels;
   private static final List root;

   static {
      liveAudio = CollectionsKt.listOf(new CompiledField.Builder("token_url", StringType.Companion.getType()).build());
      data = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("slug", StringType.Companion.getType()).build(), new CompiledField.Builder("live_audio", Player2.Companion.getKey()).selections(liveAudio).build()});
      coreChannels = CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(CoreChannels.Companion.getTag())).selections(data).build());
      // The slug argument is bound to the variable named channel, so callers must supply a
      // variable called channel, not slug.
      root = CollectionsKt.listOf(new CompiledField.Builder("core_channels", CoreChannelsPagination.Companion.getTag()).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("slug", new CompiledVariable("channel")).build())).selections(coreChannels).build());
   }

   private LiveAudioQuery() {
   }

   public final List<CompiledSelection> getSelections() {
      // Returns the same shared root list on every call.
      return root;
   }
}
