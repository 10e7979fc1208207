/*
 * Describes, as Apollo compiled selections built once at class load, a paged list of track plays
 * for one channel. Each play returns its own times, artist and song, plus the radio_tracks album
 * object. Classical credits are included only when the withClassicalData variable is true. The
 * static block builds the credit fields, then the album, the play, the page and finally the root,
 * so each parent gets a filled list. The sort order is fixed in the query, while channel, date
 * range, page size and page number come from the caller.
 */
package app.query;

import java.util.List;

import app.content.IntType;
import app.content.RadioClassicalTrack;
import app.content.RadioTrackPlay;
import app.content.RadioTrackPlays;
import app.content.RadioTracks;
import app.content.StringType;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledCondition;

/** Compiled selection set for a paged list of track plays of a channel. */
public final class RadioTrackPlaysQuery {
   public static final RadioTrackPlaysQuery INSTANCE = new RadioTrackPlaysQuery();
   /**
    * Holds the classical credit fields; each is a nullable string and is reached only under
    * classical_data.
    */
   private static final List composerFields;
   private static final List albumFields;
   /**
    * Unlike the broadcasts query, a play here has no chart position field, only the album object.
    */
   private static final List trackFields;
   private static final List pageFields;
   private static final List selections;

   private RadioTrackPlaysQuery() {
   }

   /**
    * Returns the same shared list on every call; nothing rebuilds it after class load.
    */
   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   static {
      StringType.Companion stringType = StringType.Companion;
      composerFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("composer", stringType.getType())).build(), (new CompiledField.Builder("ensemble", stringType.getType())).build(), (new CompiledField.Builder("conductor", stringType.getType())).build(), (new CompiledField.Builder("soloist_ensemble", stringType.getType())).build(), (new CompiledField.Builder("complete_work", stringType.getType())).build(), (new CompiledField.Builder("label_number", stringType.getType())).build(), (new CompiledField.Builder("label", stringType.getType())).build()});
      // CompiledCondition with inverted false ties classical_data to the withClassicalData
      // variable: the field and its seven credits are sent only when the variable is true.
      albumFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", stringType.getType())).build(), (new CompiledField.Builder("slug", stringType.getType())).build(), (new CompiledField.Builder("artist", stringType.getType())).build(), (new CompiledField.Builder("name", stringType.getType())).build(), (new CompiledField.Builder("summary", stringType.getType())).build(), (new CompiledField.Builder("cover_url", stringType.getType())).build(), (new CompiledField.Builder("classical_data", RadioClassicalTrack.Companion.getKey())).condition(CollectionsKt.listOf(new CompiledCondition("withClassicalData", false))).selections(composerFields).build()});
      trackFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", stringType.getType())).build(), (new CompiledField.Builder("from", stringType.getType())).build(), (new CompiledField.Builder("until", stringType.getType())).build(), (new CompiledField.Builder("artist", stringType.getType())).build(), (new CompiledField.Builder("song", stringType.getType())).build(), (new CompiledField.Builder("radio_tracks", RadioTracks.Companion.getKey())).selections(albumFields).build()});
      // total is non-null, so a page always states a count, while data holds the plays of the
      // requested page.
      pageFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("total", new CompiledNotNullType(IntType.Companion.getTag()))).build(), (new CompiledField.Builder("data", new CompiledListType(RadioTrackPlay.Companion.getKey()))).selections(trackFields).build()});
      // order_by from and order_direction desc are literals, so plays always come newest first.
      // The date_range argument reads the variable dateRange, spelled differently from the
      // argument, while channel, limit and page read variables of their own names. A caller
      // therefore binds channel, dateRange, limit and page.
      selections = CollectionsKt.listOf((new CompiledField.Builder("radio_track_plays", RadioTrackPlays.Companion.getKey())).arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder("channel", (new CompiledVariable("channel")))).build(), (new CompiledArgument.Builder("date_range", (new CompiledVariable("dateRange")))).build(), (new CompiledArgument.Builder("limit", (new CompiledVariable("limit")))).build(), (new CompiledArgument.Builder("order_by", "from")).build(), (new CompiledArgument.Builder("order_direction", "desc")).build(), (new CompiledArgument.Builder("page", (new CompiledVariable("page")))).build()})).selections(pageFields).build());
   }
}
