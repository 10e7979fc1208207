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
import content.RadioTrackPlay;
import content.RadioTrackPlays;
import content.RadioTracks;
import app.content.StringType;
import kotlin.collections.CollectionsKt;
import y2.l_2;
import y2.m_2;
import y2.n_2;
import y2.p_2;
import y2.v_2;

/** Compiled selection set for the latest track play and the current broadcast of a channel. */
public final class RadioBroadcastsQuery {
   /**
    * Single shared instance. The constructor is private, so the selection lists are built once, in
    * the static block.
    */
   public static final RadioBroadcastsQuery INSTANCE = new RadioBroadcastsQuery();
   private static final List idOnly;
   private static final List trackFields;
   private static final List creditFields;
   private static final List albumFields;
   private static final List radioTrackFields;
   private static final List playsSelections;
   private static final List photoAssetFields;
   private static final List programmeImages;
   private static final List photoAssetSizes;
   private static final List broadcasterNames;
   private static final List presenterNames;
   private static final List playerMids;
   private static final List programmeFields;
   private static final List broadcastsData;
   private static final List selections;

   private RadioBroadcastsQuery() {
   }

   /**
    * Returns the same list on every call, so all callers share one selection tree.
    */
   public final List getSelections() {
      return selections;
   }

   static {
      // Lists are assigned in dependency order. Each nested list must already be set when its
      // parent is built, or the parent would capture null for it.
      StringType.Companion stringType = StringType.Companion;
      idOnly = CollectionsKt.listOf(new n_2.a_2("id", stringType.getType()).c());
      // cms_chart_editions asks only for id and reuses idOnly.
      trackFields = CollectionsKt.listOf(new n_2[]{(new n_2.a_2("track_id", stringType.getType())).c(), (new n_2.a_2("title", stringType.getType())).c(), (new n_2.a_2("position", stringType.getType())).c(), (new n_2.a_2("cms_chart_editions", CmsChartEditions.Companion.getKey())).e(idOnly).c()});
      creditFields = CollectionsKt.listOf(new n_2[]{(new n_2.a_2("composer", stringType.getType())).c(), (new n_2.a_2("ensemble", stringType.getType())).c(), (new n_2.a_2("conductor", stringType.getType())).c(), (new n_2.a_2("soloist_ensemble", stringType.getType())).c(), (new n_2.a_2("complete_work", stringType.getType())).c(), (new n_2.a_2("label_number", stringType.getType())).c(), (new n_2.a_2("label", stringType.getType())).c()});
      // The credit fields sit under classical_data. That field alone carries the withClassicalData
      // condition, set to false here.
      albumFields = CollectionsKt.listOf(new n_2[]{(new n_2.a_2("id", stringType.getType())).c(), (new n_2.a_2("slug", stringType.getType())).c(), (new n_2.a_2("artist", stringType.getType())).c(), (new n_2.a_2("name", stringType.getType())).c(), (new n_2.a_2("summary", stringType.getType())).c(), (new n_2.a_2("cover_url", stringType.getType())).c(), (new n_2.a_2("classical_data", RadioClassicalTrack.Companion.getKey())).d(CollectionsKt.listOf(new m_2("withClassicalData", false))).e(creditFields).c()});
      radioTrackFields = CollectionsKt.listOf(new n_2[]{(new n_2.a_2("id", stringType.getType())).c(), (new n_2.a_2("from", stringType.getType())).c(), (new n_2.a_2("until", stringType.getType())).c(), (new n_2.a_2("artist", stringType.getType())).c(), (new n_2.a_2("song", stringType.getType())).c(), (new n_2.a_2("cms_chart_edition_positions", CmsChartEditionPositions.Companion.getKey())).e(trackFields).c(), (new n_2.a_2("radio_tracks", RadioTracks.Companion.getKey())).e(albumFields).c()});
      playsSelections = CollectionsKt.listOf((new n_2.a_2("data", p_2.a(RadioTrackPlay.Companion.getKey()))).e(radioTrackFields).c());
      // photoAssetFields and photoAssetSizes hold the same url field with height and width 600.
      // They are kept as separate lists so each parent can change its image size on its own.
      photoAssetFields = CollectionsKt.listOf((new n_2.a_2("url", stringType.getType())).b(CollectionsKt.listOf(new l_2[]{(new l_2.a_2("height", 600)).a(), (new l_2.a_2("width", 600)).a()})).c());
      programmeImages = CollectionsKt.listOf((new n_2.a_2("radio_photo_assets", RadioPhotoAssets2.Companion.getKey())).e(photoAssetFields).c());
      photoAssetSizes = CollectionsKt.listOf((new n_2.a_2("url", stringType.getType())).b(CollectionsKt.listOf(new l_2[]{(new l_2.a_2("height", 600)).a(), (new l_2.a_2("width", 600)).a()})).c());
      // broadcasterNames and presenterNames are identical name-only lists, one for each parent
      // field.
      broadcasterNames = CollectionsKt.listOf((new n_2.a_2("name", stringType.getType())).c());
      presenterNames = CollectionsKt.listOf((new n_2.a_2("name", stringType.getType())).c());
      playerMids = CollectionsKt.listOf((new n_2.a_2("mid", stringType.getType())).c());
      // Images are requested twice, once under radio_programmes and once directly under
      // radio_photo_assets.
      programmeFields = CollectionsKt.listOf(new n_2[]{(new n_2.a_2("id", stringType.getType())).c(), (new n_2.a_2("from", stringType.getType())).c(), (new n_2.a_2("until", stringType.getType())).c(), (new n_2.a_2("name", stringType.getType())).c(), (new n_2.a_2("slug", stringType.getType())).c(), (new n_2.a_2("description", stringType.getType())).c(), (new n_2.a_2("radio_programmes", RadioProgrammes2.Companion.getKey())).e(programmeImages).c(), (new n_2.a_2("radio_photo_assets", RadioPhotoAssets2.Companion.getKey())).e(photoAssetSizes).c(), (new n_2.a_2("core_broadcasters", p_2.a(CoreBroadcasters.Companion.getKey()))).e(broadcasterNames).c(), (new n_2.a_2("radio_presenters", p_2.a(RadioPresenters.Companion.getKey()))).e(presenterNames).c(), (new n_2.a_2("player", Player2.Companion.getKey())).e(playerMids).c()});
      broadcastsData = CollectionsKt.listOf((new n_2.a_2("data", p_2.a(RadioBroadcasts.Companion.getKey()))).e(programmeFields).c());
      // limit 1 with order_by from and order_direction desc yields only the play with the latest
      // from time. Both root fields take the same channel entry, and date_range current limits
      // broadcasts to the current range.
      selections = CollectionsKt.listOf(new n_2[]{(new n_2.a_2("radio_track_plays", RadioTrackPlays.Companion.getKey())).b(CollectionsKt.listOf(new l_2[]{(new l_2.a_2("channel", (new v_2("channel")))).a(), (new l_2.a_2("limit", 1)).a(), (new l_2.a_2("order_by", "from")).a(), (new l_2.a_2("order_direction", "desc")).a()})).e(playsSelections).c(), (new n_2.a_2("radio_broadcasts", RadioBroadcastsPagination.Companion.getKey())).b(CollectionsKt.listOf(new l_2[]{(new l_2.a_2("channel", (new v_2("channel")))).a(), (new l_2.a_2("date_range", "current")).a()})).e(broadcastsData).c()});
   }
}
