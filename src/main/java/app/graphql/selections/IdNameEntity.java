package app.graphql.selections;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.content.StringType;

/**
 * Same id and name fields as IdNameSelections, but a separate list. Editing one leaves the others
 * unchanged.
 */
public final class IdNameEntity {
    public static final IdNameEntity INSTANCE = new IdNameEntity();
    private static final List selections;

    static {
        selections = CollectionsKt.listOf(new y2.n_2[]{new y2.n_2.a_2("id", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("name", StringType.Companion.getType()).c()});
    }

    private IdNameEntity() {}

    public final List getSelections() {
        return selections;
    }
}
