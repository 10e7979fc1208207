package app.query;

import java.util.List;

import app.content.IntType;
import app.content.RadioClassicalTrack;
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

/** Compiled selection set for a paged list of track plays of a channel. */
public final class RadioTrackPlaysQuery {
   public static final RadioTrackPlaysQuery INSTANCE = new RadioTrackPlaysQuery();
   private static final List composerFields;
   private static final List albumFields;
   private static final List trackFields;
   private static final List pageFields;
   private static final List selections;

   private RadioTrackPlaysQuery() {
   }

   public final List getSelections() {
      return selections;
   }

   static {
      StringType.Companion stringType = StringType.Companion;
      // These are the same credit and album fields as in RadioBroadcastsQuery. They are built
      // separately, so an edit must be made in both classes to keep them in step.
      composerFields = CollectionsKt.listOf(new n_2[]{(new n_2.a_2("composer", stringType.getType())).c(), (new n_2.a_2("ensemble", stringType.getType())).c(), (new n_2.a_2("conductor", stringType.getType())).c(), (new n_2.a_2("soloist_ensemble", stringType.getType())).c(), (new n_2.a_2("complete_work", stringType.getType())).c(), (new n_2.a_2("label_number", stringType.getType())).c(), (new n_2.a_2("label", stringType.getType())).c()});
      albumFields = CollectionsKt.listOf(new n_2[]{(new n_2.a_2("id", stringType.getType())).c(), (new n_2.a_2("slug", stringType.getType())).c(), (new n_2.a_2("artist", stringType.getType())).c(), (new n_2.a_2("name", stringType.getType())).c(), (new n_2.a_2("summary", stringType.getType())).c(), (new n_2.a_2("cover_url", stringType.getType())).c(), (new n_2.a_2("classical_data", RadioClassicalTrack.Companion.getKey())).d(CollectionsKt.listOf(new m_2("withClassicalData", false))).e(composerFields).c()});
      // Unlike RadioBroadcastsQuery, plays here carry no cms_chart_edition_positions.
      trackFields = CollectionsKt.listOf(new n_2[]{(new n_2.a_2("id", stringType.getType())).c(), (new n_2.a_2("from", stringType.getType())).c(), (new n_2.a_2("until", stringType.getType())).c(), (new n_2.a_2("artist", stringType.getType())).c(), (new n_2.a_2("song", stringType.getType())).c(), (new n_2.a_2("radio_tracks", RadioTracks.Companion.getKey())).e(albumFields).c()});
      // total is requested next to the page of plays in data.
      pageFields = CollectionsKt.listOf(new n_2[]{(new n_2.a_2("total", p_2.b(IntType.Companion.getTag()))).c(), (new n_2.a_2("data", p_2.a(RadioTrackPlay.Companion.getKey()))).e(trackFields).c()});
      // Ordering is fixed to the newest from first. channel, dateRange, limit and page come from
      // the caller. The date_range argument reads the entry named dateRange, not date_range.
      selections = CollectionsKt.listOf((new n_2.a_2("radio_track_plays", RadioTrackPlays.Companion.getKey())).b(CollectionsKt.listOf(new l_2[]{(new l_2.a_2("channel", (new v_2("channel")))).a(), (new l_2.a_2("date_range", (new v_2("dateRange")))).a(), (new l_2.a_2("limit", (new v_2("limit")))).a(), (new l_2.a_2("order_by", "from")).a(), (new l_2.a_2("order_direction", "desc")).a(), (new l_2.a_2("page", (new v_2("page")))).a()})).e(pageFields).c());
   }
}
