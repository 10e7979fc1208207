/*
 * Describes the GraphQL fields fetched for a podcast: identifiers, text and image fields, and the
 * names of its core broadcasters and subcategories. The two nested one-field lists are assigned
 * first and then attached to their list-typed parent fields in fields, which getFields returns on
 * every call.
 */
package app.graphql.selections;

import java.util.List;

import app.content.CoreBroadcasters;
import app.content.IdType;
import app.content.PodcastSubcategories;
import app.content.StringType;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;

/* Field selections of a podcast. */
public final class Podcast2 {

    public static final Podcast2 INSTANCE = new Podcast2();

    private static final List broadcasterSelections;
    private static final List subcategorySelections;
    private static final List fields;

    private Podcast2() {
    }

    static {
        broadcasterSelections = CollectionsKt.listOf(new CompiledField.Builder("name", StringType.Companion.getType()).build());
        subcategorySelections = CollectionsKt.listOf(new CompiledField.Builder("name", StringType.Companion.getType()).build());
        // urn is the only field wrapped in CompiledNotNullType; every other scalar here is
        // declared nullable. core_broadcasters uses CoreBroadcasters.Companion.getTag() and
        // podcast_subcategories uses PodcastSubcategories.Companion.getKey(), each wrapped in
        // CompiledListType. Each of the two selects only name from its items.
        fields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(), new CompiledField.Builder("mid", StringType.Companion.getType()).build(), new CompiledField.Builder("name", StringType.Companion.getType()).build(), new CompiledField.Builder("slug", StringType.Companion.getType()).build(), new CompiledField.Builder("urn", new CompiledNotNullType(IdType.Companion.getTag())).build(), new CompiledField.Builder("thumb_url", StringType.Companion.getType()).build(), new CompiledField.Builder("image_url", StringType.Companion.getType()).build(), new CompiledField.Builder("description_html", StringType.Companion.getType()).build(), new CompiledField.Builder("author_name", StringType.Companion.getType()).build(), new CompiledField.Builder("published_at", StringType.Companion.getType()).build(), new CompiledField.Builder("order_type", StringType.Companion.getType()).build(), new CompiledField.Builder("core_broadcasters", new CompiledListType(CoreBroadcasters.Companion.getTag())).selections(broadcasterSelections).build(), new CompiledField.Builder("podcast_subcategories", new CompiledListType(PodcastSubcategories.Companion.getKey())).selections(subcategorySelections).build()});
    }

    public final List getFields() {
        return fields;
    }
}
