/*
 * Builds, once at class load, the Apollo compiled selection tree for a core_channels lookup and
 * hands it out through the singleton INSTANCE. The static block fills the nested lists from the
 * leaves upward, so each parent field is built from a list that already holds its children. The
 * root field passes has_live_audio as a fixed true and takes its slug from the operation variable
 * named channel. Each channel returns its name, its slug, a list of child channels and one parent
 * channel.
 */
package app.query;

import java.util.List;

import app.content.CoreChannels;
import app.content.CoreChannelsPagination;
import app.content.StringType;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledVariable;

/** Compiled selection set for a live-audio channel with its parent and children. */
public final class CoreChannelsQuery {
   /**
    * Created before the static block runs, which is harmless only because the constructor reads no
    * static field.
    */
   public static final CoreChannelsQuery INSTANCE = new CoreChannelsQuery();
   private static final List slugFields;
   private static final List channelFields;
   private static final List childFields;
   private static final List dataFields;
   private static final List selections;

   private CoreChannelsQuery() {
   }

   /**
    * Returns the same shared list on every call, because the tree never changes after class load.
    */
   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   static {
      StringType.Companion stringType = StringType.Companion;
      // Selection for each item of the nested children list: only slug and name, with no further
      // nesting.
      slugFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("slug", stringType.getType())).build(), (new CompiledField.Builder("name", stringType.getType())).build()});
      // Holds the same two fields as slugFields, kept as a separate list for the single parent
      // object.
      channelFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("slug", stringType.getType())).build(), (new CompiledField.Builder("name", stringType.getType())).build()});
      // children is wrapped in CompiledListType because it holds many channels, while parent is a
      // single channel and is not wrapped.
      childFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("name", stringType.getType())).build(), (new CompiledField.Builder("slug", stringType.getType())).build(), (new CompiledField.Builder("children", new CompiledListType(CoreChannels.Companion.getTag()))).selections(slugFields).build(), (new CompiledField.Builder("parent", CoreChannels.Companion.getTag())).selections(channelFields).build()});
      dataFields = CollectionsKt.listOf((new CompiledField.Builder("data", new CompiledListType(CoreChannels.Companion.getTag()))).selections(childFields).build());
      // A caller must bind the variable channel, since it feeds the slug argument; has_live_audio
      // is written into the query as a literal and cannot be changed per call.
      selections = CollectionsKt.listOf((new CompiledField.Builder("core_channels", CoreChannelsPagination.Companion.getTag())).arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder("has_live_audio", true)).build(), (new CompiledArgument.Builder("slug", (new CompiledVariable("channel")))).build()})).selections(dataFields).build());
   }
}
