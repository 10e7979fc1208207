/*
 * Describes, as Apollo compiled selections built once at class load, a single request that fetches
 * two root fields for one channel. The first is the newest track play, with its chart position and
 * album data. The second is the broadcast currently on air, with its programme image, photo asset,
 * broadcasters, presenters and player. Both roots read the same channel variable. The static block
 * builds every list before the list that nests it, and getSelections returns the two-field root.
 * Album classical credits are fetched only when the caller sets the withClassicalData variable.
 */
package app.query;

import java.util.List;

import app.content.CmsChartEditionPositions;
import app.content.CmsChartEditions;
import app.content.CoreBroadcasters;
import app.content.Player2;
import app.content.RadioBroadcasts;
import app.content.RadioBroadcastsPagination;
import app.content.RadioClassicalTrack;
import app.content.RadioPhotoAssets2;
import app.content.RadioPresenters;
import app.content.RadioProgrammes2;
import app.content.RadioTrackPlay;
import app.content.RadioTrackPlays;
import app.content.RadioTracks;
import app.content.StringType;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledVariable;
import com.apollographql.apollo3.api.CompiledCondition;

/** Compiled selection set for the latest track play and the current broadcast of a channel. */
public final class RadioBroadcastsQuery {
   /**
    * Constructed before the static block, which works only because the empty constructor reads
    * none of the lists below.
    */
   public static final RadioBroadcastsQuery INSTANCE = new RadioBroadcastsQuery();
   /**
    * Only the chart edition's id is fetched, nested under a track's chart position.
    */
   private static final List idOnly;
   private static final List trackFields;
   private static final List creditFields;
   private static final List albumFields;
   private static final List radioTrackFields;
   private static final List playsSelections;
   private static final List photoAssetFields;
   /**
    * Wraps the image field for the programme object, not for the broadcast itself.
    */
   private static final List programmeImages;
   /**
    * Has the same url field and the same fixed 600 by 600 arguments as photoAssetFields, but is
    * kept as its own list for the broadcast's direct photo asset.
    */
   private static final List photoAssetSizes;
   private static final List broadcasterNames;
   private static final List presenterNames;
   /**
    * The player object yields only its mid.
    */
   private static final List playerMids;
   private static final List programmeFields;
   private static final List broadcastsData;
   private static final List selections;

   private RadioBroadcastsQuery() {
   }

   /**
    * Returns the same two-element root list on every call; the order is track plays first, then
    * broadcasts.
    */
   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   static {
      StringType.Companion stringType = StringType.Companion;
      // Declared first because trackFields nests it; each nested list must exist before the list
      // that uses it, or the parent would be built from a null field.
      idOnly = CollectionsKt.listOf(new CompiledField.Builder("id", stringType.getType()).build());
      trackFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("track_id", stringType.getType())).build(), (new CompiledField.Builder("title", stringType.getType())).build(), (new CompiledField.Builder("position", stringType.getType())).build(), (new CompiledField.Builder("cms_chart_editions", CmsChartEditions.Companion.getKey())).selections(idOnly).build()});
      // All seven credit fields are nullable strings and sit only under classical_data.
      creditFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("composer", stringType.getType())).build(), (new CompiledField.Builder("ensemble", stringType.getType())).build(), (new CompiledField.Builder("conductor", stringType.getType())).build(), (new CompiledField.Builder("soloist_ensemble", stringType.getType())).build(), (new CompiledField.Builder("complete_work", stringType.getType())).build(), (new CompiledField.Builder("label_number", stringType.getType())).build(), (new CompiledField.Builder("label", stringType.getType())).build()});
      // CompiledCondition with inverted false means classical_data is included only when the
      // variable withClassicalData is true; when it is false, the field is left out of the request
      // entirely.
      albumFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", stringType.getType())).build(), (new CompiledField.Builder("slug", stringType.getType())).build(), (new CompiledField.Builder("artist", stringType.getType())).build(), (new CompiledField.Builder("name", stringType.getType())).build(), (new CompiledField.Builder("summary", stringType.getType())).build(), (new CompiledField.Builder("cover_url", stringType.getType())).build(), (new CompiledField.Builder("classical_data", RadioClassicalTrack.Companion.getKey())).condition(CollectionsKt.listOf(new CompiledCondition("withClassicalData", false))).selections(creditFields).build()});
      // A play returns its own from and until times, plus the nested chart position and
      // radio_tracks album objects.
      radioTrackFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", stringType.getType())).build(), (new CompiledField.Builder("from", stringType.getType())).build(), (new CompiledField.Builder("until", stringType.getType())).build(), (new CompiledField.Builder("artist", stringType.getType())).build(), (new CompiledField.Builder("song", stringType.getType())).build(), (new CompiledField.Builder("cms_chart_edition_positions", CmsChartEditionPositions.Companion.getKey())).selections(trackFields).build(), (new CompiledField.Builder("radio_tracks", RadioTracks.Companion.getKey())).selections(albumFields).build()});
      // data is a list, but the root limit of 1 means at most one play is expected in it.
      playsSelections = CollectionsKt.listOf((new CompiledField.Builder("data", new CompiledListType(RadioTrackPlay.Companion.getKey()))).selections(radioTrackFields).build());
      // The image url is requested at a fixed height and width of 600, written into the query as
      // literals.
      photoAssetFields = CollectionsKt.listOf((new CompiledField.Builder("url", stringType.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder("height", 600)).build(), (new CompiledArgument.Builder("width", 600)).build()})).build());
      programmeImages = CollectionsKt.listOf((new CompiledField.Builder("radio_photo_assets", RadioPhotoAssets2.Companion.getKey())).selections(photoAssetFields).build());
      photoAssetSizes = CollectionsKt.listOf((new CompiledField.Builder("url", stringType.getType())).arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder("height", 600)).build(), (new CompiledArgument.Builder("width", 600)).build()})).build());
      broadcasterNames = CollectionsKt.listOf((new CompiledField.Builder("name", stringType.getType())).build());
      presenterNames = CollectionsKt.listOf((new CompiledField.Builder("name", stringType.getType())).build());
      playerMids = CollectionsKt.listOf((new CompiledField.Builder("mid", stringType.getType())).build());
      // core_broadcasters and radio_presenters are lists, so their one-field name selections apply
      // to every element; the other nested objects are single.
      programmeFields = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("id", stringType.getType())).build(), (new CompiledField.Builder("from", stringType.getType())).build(), (new CompiledField.Builder("until", stringType.getType())).build(), (new CompiledField.Builder("name", stringType.getType())).build(), (new CompiledField.Builder("slug", stringType.getType())).build(), (new CompiledField.Builder("description", stringType.getType())).build(), (new CompiledField.Builder("radio_programmes", RadioProgrammes2.Companion.getKey())).selections(programmeImages).build(), (new CompiledField.Builder("radio_photo_assets", RadioPhotoAssets2.Companion.getKey())).selections(photoAssetSizes).build(), (new CompiledField.Builder("core_broadcasters", new CompiledListType(CoreBroadcasters.Companion.getTag()))).selections(broadcasterNames).build(), (new CompiledField.Builder("radio_presenters", new CompiledListType(RadioPresenters.Companion.getKey()))).selections(presenterNames).build(), (new CompiledField.Builder("player", Player2.Companion.getKey())).selections(playerMids).build()});
      broadcastsData = CollectionsKt.listOf((new CompiledField.Builder("data", new CompiledListType(RadioBroadcasts.Companion.getKey()))).selections(programmeFields).build());
      // Track plays are fixed to limit 1, ordered by from in descending order, so the one item
      // returned is the latest play. Broadcasts are fixed to date_range current. Only channel is a
      // variable, and both roots bind it.
      selections = CollectionsKt.listOf(new CompiledField[]{(new CompiledField.Builder("radio_track_plays", RadioTrackPlays.Companion.getKey())).arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder("channel", (new CompiledVariable("channel")))).build(), (new CompiledArgument.Builder("limit", 1)).build(), (new CompiledArgument.Builder("order_by", "from")).build(), (new CompiledArgument.Builder("order_direction", "desc")).build()})).selections(playsSelections).build(), (new CompiledField.Builder("radio_broadcasts", RadioBroadcastsPagination.Companion.getKey())).arguments(CollectionsKt.listOf(new CompiledArgument[]{(new CompiledArgument.Builder("channel", (new CompiledVariable("channel")))).build(), (new CompiledArgument.Builder("date_range", "current")).build()})).selections(broadcastsData).build()});
   }
}
