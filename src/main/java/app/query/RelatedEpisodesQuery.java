/*
 * Describes, as Apollo compiled selections built once at class load, a podcast_episodes_related
 * lookup that returns a list of related items. Each item carries only flat string fields: id,
 * type, related_type, name and slug_episode.
 */
package app.query;

import java.util.List;

import app.content.RelatedEpisode;
import app.content.StringType;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledVariable;

/** Compiled selection set for the episodes related to a podcast episode. */
public final class RelatedEpisodesQuery {
   /**
    * Created before the static block; this works because the constructor reads neither list.
    */
   public static final RelatedEpisodesQuery INSTANCE = new RelatedEpisodesQuery();
   private static final List relatedFields;
   private static final List selections;

   private RelatedEpisodesQuery() {
   }

   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   static {
      StringType.Companion stringType = StringType.Companion;
      // Every field is a nullable string with no nesting, so this single list is the whole item
      // selection.
      relatedFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", stringType.getType())).build(), (new CompiledField.Builder("type", stringType.getType())).build(), (new CompiledField.Builder("related_type", stringType.getType())).build(), (new CompiledField.Builder("name", stringType.getType())).build(), (new CompiledField.Builder("slug_episode", stringType.getType())).build()});
      // The root is a list type and has no pagination wrapper. The channel argument is a fixed
      // literal in the query text, so only id is a variable, and it must be bound by the caller.
      selections = CollectionsKt.listOf((new CompiledField.Builder("podcast_episodes_related", new CompiledListType(RelatedEpisode.Companion.getKey()))).arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder("channel", "npo-luister")).build(), (new CompiledArgument.Builder("id", (new CompiledVariable("id")))).build()})).selections(relatedFields).build());
   }
}
