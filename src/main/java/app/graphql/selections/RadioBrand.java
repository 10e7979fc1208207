/*
 * Describes the fields fetched for a radio brand: its identifiers, text and url, a photo url, and
 * the names of its broadcasters and presenters. The three small nested lists are assigned first,
 * since fields embeds them and a blank static final cannot be read before it is set.
 */
package app.graphql.selections;

import java.util.List;

import app.content.CoreBroadcasters;
import app.content.RadioPhotoAssets2;
import app.content.RadioPresenters;
import app.content.StringType;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledListType;

/* Field selections of a radio brand. */
public final class RadioBrand {

    public static final RadioBrand INSTANCE = new RadioBrand();

    private static final List photoUrlSelections;
    private static final List broadcasterSelections;
    private static final List presenterSelections;
    private static final List fields;

    private RadioBrand() {
    }

    static {
        // The url field carries the fixed arguments height 600 and width 600. Any other photo size
        // means changing these two values here and in the matching lists of the other selection
        // classes.
        photoUrlSelections = CollectionsKt.listOf(new CompiledField.Builder("url", StringType.Companion.getType()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("height", 600).build(), new CompiledArgument.Builder("width", 600).build()})).build());
        broadcasterSelections = CollectionsKt.listOf(new CompiledField.Builder("name", StringType.Companion.getType()).build());
        presenterSelections = CollectionsKt.listOf(new CompiledField.Builder("name", StringType.Companion.getType()).build());
        // radio_photo_assets is selected as a single object through
        // RadioPhotoAssets2.Companion.getKey(), while core_broadcasters and radio_presenters are
        // lists. No field in this list is declared non-null.
        fields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(), new CompiledField.Builder("mid", StringType.Companion.getType()).build(), new CompiledField.Builder("slug", StringType.Companion.getType()).build(), new CompiledField.Builder("name", StringType.Companion.getType()).build(), new CompiledField.Builder("description", StringType.Companion.getType()).build(), new CompiledField.Builder("url", StringType.Companion.getType()).build(), new CompiledField.Builder("radio_photo_assets", RadioPhotoAssets2.Companion.getKey()).selections(photoUrlSelections).build(), new CompiledField.Builder("core_broadcasters", new CompiledListType(CoreBroadcasters.Companion.getTag())).selections(broadcasterSelections).build(), new CompiledField.Builder("radio_presenters", new CompiledListType(RadioPresenters.Companion.getKey())).selections(presenterSelections).build()});
    }

    public final List getFields() {
        return fields;
    }
}
