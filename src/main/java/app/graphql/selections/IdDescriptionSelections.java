package app.graphql.selections;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.content.StringType;

/**
 * Selects id and description, both StringType, once at class load. getSelections returns that same
 * list every time.
 */
public final class IdDescriptionSelections {
    public static final IdDescriptionSelections INSTANCE = new IdDescriptionSelections();
    private static final List selections;

    static {
        selections = CollectionsKt.listOf(new y2.n_2[]{new y2.n_2.a_2("id", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("description", StringType.Companion.getType()).c()});
    }

    private IdDescriptionSelections() {}

    public final List getSelections() {
        return selections;
    }
}
