package app.graphql.selections;

import java.util.List;

import app.content.CoreBroadcasters;
import app.content.RadioPhotoAssets2;
import app.content.RadioPresenters;
import app.content.StringType;

import kotlin.collections.CollectionsKt;

import y2.l_2;
import y2.n_2;
import y2.p_2;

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
        // Asks for the photo url at height 600 and width 600. RadioProgramme and
        // RadioBroadcastItem pass the same pair, so change them together to keep image sizes
        // consistent.
        List listOf = CollectionsKt.listOf(new n_2.a_2("url", StringType.Companion.getType()).b(CollectionsKt.listOf(new l_2[]{new l_2.a_2("height", 600).a(), new l_2.a_2("width", 600).a()})).c());
        photoUrlSelections = listOf;
        List listOf2 = CollectionsKt.listOf(new n_2.a_2("name", StringType.Companion.getType()).c());
        broadcasterSelections = listOf2;
        List listOf3 = CollectionsKt.listOf(new n_2.a_2("name", StringType.Companion.getType()).c());
        presenterSelections = listOf3;
        // radio_presenters is built from the presenters key, while core_broadcasters uses a tag.
        // Both nested lists request only names.
        fields = CollectionsKt.listOf(new n_2[]{new n_2.a_2("id", StringType.Companion.getType()).c(), new n_2.a_2("mid", StringType.Companion.getType()).c(), new n_2.a_2("slug", StringType.Companion.getType()).c(), new n_2.a_2("name", StringType.Companion.getType()).c(), new n_2.a_2("description", StringType.Companion.getType()).c(), new n_2.a_2("url", StringType.Companion.getType()).c(), new n_2.a_2("radio_photo_assets", RadioPhotoAssets2.Companion.getKey()).e(listOf).c(), new n_2.a_2("core_broadcasters", p_2.a(CoreBroadcasters.Companion.getTag())).e(listOf2).c(), new n_2.a_2("radio_presenters", p_2.a(RadioPresenters.Companion.getKey())).e(listOf3).c()});
    }

    public final List getFields() {
        return fields;
    }
}
