package app.graphql.selections;

import java.util.List;

import app.content.CoreBroadcasters;
import content.DataItemAdapter;
import app.content.IntType;
import app.content.Player2;
import app.content.RadioBroadcastItems;
import app.content.RadioPhotoAssets2;
import app.content.RadioPresenters;
import app.content.RadioProgrammes2;
import app.content.StringType;

import kotlin.collections.CollectionsKt;

import y2.l_2;
import y2.n_2;
import y2.o_2;
import y2.p_2;
import y2.t_2;

/* Field selections of a radio programme episode. */
public final class RadioProgramme {

    public static final RadioProgramme INSTANCE = new RadioProgramme();

    private static final List photoSelections;
    private static final List broadcasterSelections;
    private static final List photoUrlSelections;
    private static final List programmeSelections;
    private static final List audioAssetSelections;
    private static final List broadcastItemSelections;
    private static final List presenterSelections;
    private static final List playerSelections;
    private static final List fields;

    private RadioProgramme() {
    }

    static {
        // Same 600 by 600 url request as the brand photos. This list is for the episode's own
        // photo.
        List listOf = CollectionsKt.listOf(new n_2.a_2("url", StringType.Companion.getType()).b(CollectionsKt.listOf(new l_2[]{new l_2.a_2("height", 600).a(), new l_2.a_2("width", 600).a()})).c());
        photoSelections = listOf;
        List listOf2 = CollectionsKt.listOf(new n_2.a_2("name", StringType.Companion.getType()).c());
        broadcasterSelections = listOf2;
        // A separate copy of the 600 by 600 photo list, nested inside the programme, so either one
        // can change alone.
        List listOf3 = CollectionsKt.listOf(new n_2.a_2("url", StringType.Companion.getType()).b(CollectionsKt.listOf(new l_2[]{new l_2.a_2("height", 600).a(), new l_2.a_2("width", 600).a()})).c());
        photoUrlSelections = listOf3;
        List listOf4 = CollectionsKt.listOf(new n_2[]{new n_2.a_2("id", StringType.Companion.getType()).c(), new n_2.a_2("name", StringType.Companion.getType()).c(), new n_2.a_2("slug", StringType.Companion.getType()).c(), new n_2.a_2("radio_photo_assets", RadioPhotoAssets2.Companion.getKey()).e(listOf3).c()});
        programmeSelections = listOf4;
        // duration is the only integer field of an audio asset. id, name and url are strings.
        List listOf5 = CollectionsKt.listOf(new n_2[]{new n_2.a_2("id", StringType.Companion.getType()).c(), new n_2.a_2("name", StringType.Companion.getType()).c(), new n_2.a_2("url", StringType.Companion.getType()).c(), new n_2.a_2("duration", IntType.Companion.getTag()).c()});
        audioAssetSelections = listOf5;
        // Broadcast items are read with __typename plus the full RadioBroadcastItem selections.
        // That class initializes first, so keep it from depending back on this one.
        List listOf6 = CollectionsKt.listOf(new t_2[]{new n_2.a_2("__typename", p_2.b(StringType.Companion.getType())).c(), new o_2.a_2("radio_broadcast_items", CollectionsKt.listOf("radio_broadcast_items")).b(RadioBroadcastItem.INSTANCE.getFields()).a()});
        broadcastItemSelections = listOf6;
        List listOf7 = CollectionsKt.listOf(new n_2.a_2("name", StringType.Companion.getType()).c());
        presenterSelections = listOf7;
        List listOf8 = CollectionsKt.listOf(new n_2.a_2("mid", StringType.Companion.getType()).c());
        playerSelections = listOf8;
        // radio_audio_assets is requested with the argument type "show". player nests only mid,
        // and the programme nests its own photo list.
        fields = CollectionsKt.listOf(new n_2[]{new n_2.a_2("id", StringType.Companion.getType()).c(), new n_2.a_2("slug", StringType.Companion.getType()).c(), new n_2.a_2("name", StringType.Companion.getType()).c(), new n_2.a_2("from", StringType.Companion.getType()).c(), new n_2.a_2("until", StringType.Companion.getType()).c(), new n_2.a_2("url", StringType.Companion.getType()).c(), new n_2.a_2("description", StringType.Companion.getType()).c(), new n_2.a_2("published_at", StringType.Companion.getType()).c(), new n_2.a_2("radio_photo_assets", RadioPhotoAssets2.Companion.getKey()).e(listOf).c(), new n_2.a_2("core_broadcasters", p_2.a(CoreBroadcasters.Companion.getTag())).e(listOf2).c(), new n_2.a_2("radio_programmes", RadioProgrammes2.Companion.getKey()).e(listOf4).c(), new n_2.a_2("radio_audio_assets", p_2.a(DataItemAdapter.Companion.getTag())).b(CollectionsKt.listOf(new l_2.a_2("type", "show").a())).e(listOf5).c(), new n_2.a_2("radio_broadcast_items", p_2.a(RadioBroadcastItems.Companion.getKey())).e(listOf6).c(), new n_2.a_2("radio_presenters", p_2.a(RadioPresenters.Companion.getKey())).e(listOf7).c(), new n_2.a_2("player", Player2.Companion.getKey()).e(listOf8).c()});
    }

    public final List getFields() {
        return fields;
    }
}
