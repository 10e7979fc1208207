package app.graphql.selections;

import java.util.List;

import app.content.CoreBroadcasters;
import app.content.IdType;
import content.PodcastSubcategories;
import app.content.StringType;

import kotlin.collections.CollectionsKt;

import y2.n_2;
import y2.p_2;

/* Field selections of a podcast. */
public final class Podcast2 {

    public static final Podcast2 INSTANCE = new Podcast2();

    private static final List broadcasterSelections;
    private static final List subcategorySelections;
    private static final List fields;

    private Podcast2() {
    }

    static {
        // Broadcasters and subcategories each get their own list, even though both hold only name,
        // so either can change without touching the other.
        List listOf = CollectionsKt.listOf(new n_2.a_2("name", StringType.Companion.getType()).c());
        broadcasterSelections = listOf;
        List listOf2 = CollectionsKt.listOf(new n_2.a_2("name", StringType.Companion.getType()).c());
        subcategorySelections = listOf2;
        // urn uses the id type with the same wrapping as in PodcastFeed. Every other scalar,
        // including published_at and order_type, is read as a string.
        fields = CollectionsKt.listOf(new n_2[]{new n_2.a_2("id", StringType.Companion.getType()).c(), new n_2.a_2("mid", StringType.Companion.getType()).c(), new n_2.a_2("name", StringType.Companion.getType()).c(), new n_2.a_2("slug", StringType.Companion.getType()).c(), new n_2.a_2("urn", p_2.b(IdType.Companion.getTag())).c(), new n_2.a_2("thumb_url", StringType.Companion.getType()).c(), new n_2.a_2("image_url", StringType.Companion.getType()).c(), new n_2.a_2("description_html", StringType.Companion.getType()).c(), new n_2.a_2("author_name", StringType.Companion.getType()).c(), new n_2.a_2("published_at", StringType.Companion.getType()).c(), new n_2.a_2("order_type", StringType.Companion.getType()).c(), new n_2.a_2("core_broadcasters", p_2.a(CoreBroadcasters.Companion.getTag())).e(listOf).c(), new n_2.a_2("podcast_subcategories", p_2.a(PodcastSubcategories.Companion.getTag())).e(listOf2).c()});
    }

    public final List getFields() {
        return fields;
    }
}
