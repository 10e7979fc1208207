package app.graphql.selections;

import java.util.List;

import app.content.CoreBroadcasters;
import content.DataItemAdapter;
import app.content.IntType;
import app.content.Player2;
import content.RadioBroadcastItemBodyAssets;
import app.content.RadioBroadcastItemBodyUnion;
import app.content.RadioPhotoAssets2;
import app.content.RadioProgrammes2;
import app.content.StringType;

import kotlin.collections.CollectionsKt;

import y2.l_2;
import y2.n_2;
import y2.o_2;
import y2.p_2;
import y2.t_2;

/* Field selections of a radio broadcast item, with only its audio body parts. */
public final class RadioBroadcastItem {

    public static final RadioBroadcastItem INSTANCE = new RadioBroadcastItem();

    private static final List audioAssetSelections;
    private static final List assetSelections;
    private static final List assetBodySelections;
    private static final List assetsSelections;
    private static final List bodySelections;
    private static final List bodyItemSelections;
    private static final List photoSelections;
    private static final List broadcasterSelections;
    private static final List programmeSelections;
    private static final List playerSelections;
    private static final List fields;

    private RadioBroadcastItem() {
    }

    static {
        // Audio asset fields: an integer duration, plus url and the from and until strings.
        List listOf = CollectionsKt.listOf(new n_2[]{new n_2.a_2("duration", IntType.Companion.getTag()).c(), new n_2.a_2("url", StringType.Companion.getType()).c(), new n_2.a_2("from", StringType.Companion.getType()).c(), new n_2.a_2("until", StringType.Companion.getType()).c()});
        audioAssetSelections = listOf;
        List listOf2 = CollectionsKt.listOf(new n_2.a_2("asset", DataItemAdapter.Companion.getTag()).e(listOf).c());
        assetSelections = listOf2;
        // The asset group is matched on radio_broadcast_item_body_audio_asset. __typename shows
        // which type each element actually was.
        List listOf3 = CollectionsKt.listOf(new t_2[]{new n_2.a_2("__typename", p_2.b(StringType.Companion.getType())).c(), new o_2.a_2("radio_broadcast_item_body_audio_asset", CollectionsKt.listOf("radio_broadcast_item_body_audio_asset")).b(listOf2).a()});
        assetBodySelections = listOf3;
        List listOf4 = CollectionsKt.listOf(new n_2.a_2("assets", p_2.a(RadioBroadcastItemBodyAssets.Companion.getTag())).e(listOf3).c());
        assetsSelections = listOf4;
        List listOf5 = CollectionsKt.listOf(new n_2.a_2("body", StringType.Companion.getType()).c());
        bodySelections = listOf5;
        // A body element is matched as either an assets group or a text block. Elements of any
        // other type come back with __typename alone, so readers must handle that case.
        List listOf6 = CollectionsKt.listOf(new t_2[]{new n_2.a_2("__typename", p_2.b(StringType.Companion.getType())).c(), new o_2.a_2("radio_broadcast_item_body_assets", CollectionsKt.listOf("radio_broadcast_item_body_assets")).b(listOf4).a(), new o_2.a_2("radio_broadcast_item_body_text", CollectionsKt.listOf("radio_broadcast_item_body_text")).b(listOf5).a()});
        bodyItemSelections = listOf6;
        List listOf7 = CollectionsKt.listOf(new n_2.a_2("url", StringType.Companion.getType()).b(CollectionsKt.listOf(new l_2[]{new l_2.a_2("height", 600).a(), new l_2.a_2("width", 600).a()})).c());
        photoSelections = listOf7;
        List listOf8 = CollectionsKt.listOf(new n_2.a_2("name", StringType.Companion.getType()).c());
        broadcasterSelections = listOf8;
        // This programme carries name, id and broadcaster names but no photos, unlike the
        // programme list in RadioProgramme.
        List listOf9 = CollectionsKt.listOf(new n_2[]{new n_2.a_2("name", StringType.Companion.getType()).c(), new n_2.a_2("id", StringType.Companion.getType()).c(), new n_2.a_2("core_broadcasters", p_2.a(CoreBroadcasters.Companion.getTag())).e(listOf8).c()});
        programmeSelections = listOf9;
        List listOf10 = CollectionsKt.listOf(new n_2.a_2("mid", StringType.Companion.getType()).c());
        playerSelections = listOf10;
        // body passes filter ONLY_AUDIO, and both branches above are read from that filtered body.
        // The nesting runs body, then assets, then asset, then the audio fields.
        fields = CollectionsKt.listOf(new n_2[]{new n_2.a_2("id", StringType.Companion.getType()).c(), new n_2.a_2("name", StringType.Companion.getType()).c(), new n_2.a_2("url", StringType.Companion.getType()).c(), new n_2.a_2("published_at", StringType.Companion.getType()).c(), new n_2.a_2("body", p_2.a(RadioBroadcastItemBodyUnion.Companion.getTag())).b(CollectionsKt.listOf(new l_2.a_2("filter", "ONLY_AUDIO").a())).e(listOf6).c(), new n_2.a_2("radio_photo_assets", RadioPhotoAssets2.Companion.getKey()).e(listOf7).c(), new n_2.a_2("radio_programmes", RadioProgrammes2.Companion.getKey()).e(listOf9).c(), new n_2.a_2("player", Player2.Companion.getKey()).e(listOf10).c()});
    }

    public final List getFields() {
        return fields;
    }
}
