package app.graphql.selections;

import java.util.List;

import app.content.CoreBroadcasters;
import app.content.RadioAudioAssets;
import app.content.IntType;
import app.content.Player2;
import app.content.RadioBroadcastItemBodyAssets;
import app.content.RadioBroadcastItemBodyUnion;
import app.content.RadioPhotoAssets2;
import app.content.RadioProgrammes2;
import app.content.StringType;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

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
        List listOf = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("duration", IntType.Companion.getTag()).build(), new CompiledField.Builder("url", StringType.Companion.getType()).build(), new CompiledField.Builder("from", StringType.Companion.getType()).build(), new CompiledField.Builder("until", StringType.Companion.getType()).build()});
        audioAssetSelections = listOf;
        List listOf2 = CollectionsKt.listOf(new CompiledField.Builder("asset", RadioAudioAssets.Companion.getTag()).selections(listOf).build());
        assetSelections = listOf2;
        // The asset group is matched on radio_broadcast_item_body_audio_asset. __typename shows
        // which type each element actually was.
        List listOf3 = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("radio_broadcast_item_body_audio_asset", CollectionsKt.listOf("radio_broadcast_item_body_audio_asset")).selections(listOf2).build()});
        assetBodySelections = listOf3;
        List listOf4 = CollectionsKt.listOf(new CompiledField.Builder("assets", new CompiledListType(RadioBroadcastItemBodyAssets.Companion.getTag())).selections(listOf3).build());
        assetsSelections = listOf4;
        List listOf5 = CollectionsKt.listOf(new CompiledField.Builder("body", StringType.Companion.getType()).build());
        bodySelections = listOf5;
        // A body element is matched as either an assets group or a text block. Elements of any
        // other type come back with __typename alone, so readers must handle that case.
        List listOf6 = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("radio_broadcast_item_body_assets", CollectionsKt.listOf("radio_broadcast_item_body_assets")).selections(listOf4).build(), new CompiledFragment.Builder("radio_broadcast_item_body_text", CollectionsKt.listOf("radio_broadcast_item_body_text")).selections(listOf5).build()});
        bodyItemSelections = listOf6;
        List listOf7 = CollectionsKt.listOf(new CompiledField.Builder("url", StringType.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("height", 600).build(), new CompiledArgument.Builder("width", 600).build()})).build());
        photoSelections = listOf7;
        List listOf8 = CollectionsKt.listOf(new CompiledField.Builder("name", StringType.Companion.getType()).build());
        broadcasterSelections = listOf8;
        // This programme carries name, id and broadcaster names but no photos, unlike the
        // programme list in RadioProgramme.
        List listOf9 = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("name", StringType.Companion.getType()).build(), new CompiledField.Builder("id", StringType.Companion.getType()).build(), new CompiledField.Builder("core_broadcasters", new CompiledListType(CoreBroadcasters.Companion.getTag())).selections(listOf8).build()});
        programmeSelections = listOf9;
        List listOf10 = CollectionsKt.listOf(new CompiledField.Builder("mid", StringType.Companion.getType()).build());
        playerSelections = listOf10;
        // body passes filter ONLY_AUDIO, and both branches above are read from that filtered body.
        // The nesting runs body, then assets, then asset, then the audio fields.
        fields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(), new CompiledField.Builder("name", StringType.Companion.getType()).build(), new CompiledField.Builder("url", StringType.Companion.getType()).build(), new CompiledField.Builder("published_at", StringType.Companion.getType()).build(), new CompiledField.Builder("body", new CompiledListType(RadioBroadcastItemBodyUnion.Companion.getTag())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("filter", "ONLY_AUDIO").build())).selections(listOf6).build(), new CompiledField.Builder("radio_photo_assets", RadioPhotoAssets2.Companion.getKey()).selections(listOf7).build(), new CompiledField.Builder("radio_programmes", RadioProgrammes2.Companion.getKey()).selections(listOf9).build(), new CompiledField.Builder("player", Player2.Companion.getKey()).selections(listOf10).build()});
    }

    public final List getFields() {
        return fields;
    }
}
