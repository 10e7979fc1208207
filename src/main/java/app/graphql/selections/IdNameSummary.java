package app.graphql.selections;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.content.StringType;

/**
 * ClassicalBroadcastSelections nests this selection for classical_occasions. Its id and name list
 * is separate from the other id and name classes.
 */
public final class IdNameSummary {
    public static final IdNameSummary INSTANCE = new IdNameSummary();
    private static final List selections;

    static {
        selections = CollectionsKt.listOf(new y2.n_2[]{new y2.n_2.a_2("id", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("name", StringType.Companion.getType()).c()});
    }

    private IdNameSummary() {}

    public final List getSelections() {
        return selections;
    }
}
