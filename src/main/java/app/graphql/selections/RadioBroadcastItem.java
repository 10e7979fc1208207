/*
 * Builds the selection tree for a radio broadcast item, with its body parts, photo, programme and
 * player id. The body is a list of a union type: each entry is told apart by __typename and then
 * read through one of two inline fragments, an assets part or a text part. Asset parts are
 * themselves a list read through a further fragment, down to the audio asset's duration, url and
 * time range. Inner lists are assigned before the lists that embed them, and RadioProgramme reuses
 * the whole fields list inside its own fragment.
 */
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
        // Leaf of the body tree: duration typed by IntType.Companion.getTag(), and url, from and
        // until as nullable strings.
        audioAssetSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("duration", IntType.Companion.getTag()).build(), new CompiledField.Builder("url", StringType.Companion.getType()).build(), new CompiledField.Builder("from", StringType.Companion.getType()).build(), new CompiledField.Builder("until", StringType.Companion.getType()).build()});
        assetSelections = CollectionsKt.listOf(new CompiledField.Builder("asset", RadioAudioAssets.Companion.getTag()).selections(audioAssetSelections).build());
        // An entry of assets receives the asset field only when its type is
        // radio_broadcast_item_body_audio_asset; entries of any other type carry only __typename.
        assetBodySelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("radio_broadcast_item_body_audio_asset", CollectionsKt.listOf("radio_broadcast_item_body_audio_asset")).selections(assetSelections).build()});
        assetsSelections = CollectionsKt.listOf(new CompiledField.Builder("assets", new CompiledListType(RadioBroadcastItemBodyAssets.Companion.getTag())).selections(assetBodySelections).build());
        bodySelections = CollectionsKt.listOf(new CompiledField.Builder("body", StringType.Companion.getType()).build());
        // Two fragments sit side by side on the union. Entries of type
        // radio_broadcast_item_body_assets yield their assets list, and entries of type
        // radio_broadcast_item_body_text yield body. An entry of any other type returns only
        // __typename.
        bodyItemSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("radio_broadcast_item_body_assets", CollectionsKt.listOf("radio_broadcast_item_body_assets")).selections(assetsSelections).build(), new CompiledFragment.Builder("radio_broadcast_item_body_text", CollectionsKt.listOf("radio_broadcast_item_body_text")).selections(bodySelections).build()});
        // Uses the same fixed height 600 and width 600 arguments on url as the other photo
        // selections.
        photoSelections = CollectionsKt.listOf(new CompiledField.Builder("url", StringType.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("height", 600).build(), new CompiledArgument.Builder("width", 600).build()})).build());
        broadcasterSelections = CollectionsKt.listOf(new CompiledField.Builder("name", StringType.Companion.getType()).build());
        // The programme is read as name, id and its broadcasters' names; the names reuse
        // broadcasterSelections from the line above, so it must stay assigned first.
        programmeSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("name", StringType.Companion.getType()).build(), new CompiledField.Builder("id", StringType.Companion.getType()).build(), new CompiledField.Builder("core_broadcasters", new CompiledListType(CoreBroadcasters.Companion.getTag())).selections(broadcasterSelections).build()});
        playerSelections = CollectionsKt.listOf(new CompiledField.Builder("mid", StringType.Companion.getType()).build());
        // body is requested with the argument filter set to ONLY_AUDIO. The text fragment is still
        // selected, so any text parts in the reply are read as well. radio_photo_assets,
        // radio_programmes and player are selected as single objects rather than lists.
        fields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(), new CompiledField.Builder("name", StringType.Companion.getType()).build(), new CompiledField.Builder("url", StringType.Companion.getType()).build(), new CompiledField.Builder("published_at", StringType.Companion.getType()).build(), new CompiledField.Builder("body", new CompiledListType(RadioBroadcastItemBodyUnion.Companion.getTag())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("filter", "ONLY_AUDIO").build())).selections(bodyItemSelections).build(), new CompiledField.Builder("radio_photo_assets", RadioPhotoAssets2.Companion.getKey()).selections(photoSelections).build(), new CompiledField.Builder("radio_programmes", RadioProgrammes2.Companion.getKey()).selections(programmeSelections).build(), new CompiledField.Builder("player", Player2.Companion.getKey()).selections(playerSelections).build()});
    }

    public final List getFields() {
        return fields;
    }
}
