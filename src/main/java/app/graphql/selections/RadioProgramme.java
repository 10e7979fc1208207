/*
 * Builds the selection tree for a radio programme episode: scalar fields, a photo, broadcasters,
 * its parent programme, show audio assets, broadcast items, presenters and a player id. Broadcast
 * items are read through __typename and an inline fragment whose fields are the whole selection
 * from RadioBroadcastItem. Initialising this class therefore initialises that one first, and any
 * edit there changes what is fetched here. All nested lists are assigned before fields, which
 * embeds them.
 */
package app.graphql.selections;

import java.util.List;

import app.content.CoreBroadcasters;
import app.content.RadioAudioAssets;
import app.content.IntType;
import app.content.Player2;
import app.content.RadioBroadcastItems;
import app.content.RadioPhotoAssets2;
import app.content.RadioPresenters;
import app.content.RadioProgrammes2;
import app.content.StringType;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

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
        // photoSelections and photoUrlSelections hold identical url selections with height 600 and
        // width 600. The first is attached to the episode's own radio_photo_assets, the second to
        // the parent programme's.
        photoSelections = CollectionsKt.listOf(new CompiledField.Builder("url", StringType.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("height", 600).build(), new CompiledArgument.Builder("width", 600).build()})).build());
        broadcasterSelections = CollectionsKt.listOf(new CompiledField.Builder("name", StringType.Companion.getType()).build());
        photoUrlSelections = CollectionsKt.listOf(new CompiledField.Builder("url", StringType.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("height", 600).build(), new CompiledArgument.Builder("width", 600).build()})).build());
        // The parent programme contributes id, name, slug and its own photo url, so the episode
        // and its programme each carry a separate photo.
        programmeSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(), new CompiledField.Builder("name", StringType.Companion.getType()).build(), new CompiledField.Builder("slug", StringType.Companion.getType()).build(), new CompiledField.Builder("radio_photo_assets", RadioPhotoAssets2.Companion.getKey()).selections(photoUrlSelections).build()});
        // Each show audio asset gives id, name, url and a duration typed by
        // IntType.Companion.getTag().
        audioAssetSelections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(), new CompiledField.Builder("name", StringType.Companion.getType()).build(), new CompiledField.Builder("url", StringType.Companion.getType()).build(), new CompiledField.Builder("duration", IntType.Companion.getTag()).build()});
        // Items whose type is not radio_broadcast_items come back with __typename only. Matching
        // items get every field RadioBroadcastItem lists, including its body requested with the
        // ONLY_AUDIO filter.
        broadcastItemSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("radio_broadcast_items", CollectionsKt.listOf("radio_broadcast_items")).selections(RadioBroadcastItem.INSTANCE.getFields()).build()});
        presenterSelections = CollectionsKt.listOf(new CompiledField.Builder("name", StringType.Companion.getType()).build());
        playerSelections = CollectionsKt.listOf(new CompiledField.Builder("mid", StringType.Companion.getType()).build());
        // radio_audio_assets is requested with the argument type set to show, and from and until
        // are plain nullable strings. No field in this list is declared non-null.
        // radio_broadcast_items and radio_presenters use getKey() wrapped in CompiledListType,
        // while radio_programmes and player are single objects.
        fields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(), new CompiledField.Builder("slug", StringType.Companion.getType()).build(), new CompiledField.Builder("name", StringType.Companion.getType()).build(), new CompiledField.Builder("from", StringType.Companion.getType()).build(), new CompiledField.Builder("until", StringType.Companion.getType()).build(), new CompiledField.Builder("url", StringType.Companion.getType()).build(), new CompiledField.Builder("description", StringType.Companion.getType()).build(), new CompiledField.Builder("published_at", StringType.Companion.getType()).build(), new CompiledField.Builder("radio_photo_assets", RadioPhotoAssets2.Companion.getKey()).selections(photoSelections).build(), new CompiledField.Builder("core_broadcasters", new CompiledListType(CoreBroadcasters.Companion.getTag())).selections(broadcasterSelections).build(), new CompiledField.Builder("radio_programmes", RadioProgrammes2.Companion.getKey()).selections(programmeSelections).build(), new CompiledField.Builder("radio_audio_assets", new CompiledListType(RadioAudioAssets.Companion.getTag())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("type", "show").build())).selections(audioAssetSelections).build(), new CompiledField.Builder("radio_broadcast_items", new CompiledListType(RadioBroadcastItems.Companion.getKey())).selections(broadcastItemSelections).build(), new CompiledField.Builder("radio_presenters", new CompiledListType(RadioPresenters.Companion.getKey())).selections(presenterSelections).build(), new CompiledField.Builder("player", Player2.Companion.getKey()).selections(playerSelections).build()});
    }

    /**
     * Returns the one list built at class load, the same object on every call.
     */
    public final List getFields() {
        return fields;
    }
}
