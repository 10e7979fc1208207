package app.graphql.selections;

import java.util.List;

import app.content.StringType;

import kotlin.collections.CollectionsKt;

import y2.n_2;

/* Id and description selections. */
public final class IdDescription {

    public static final IdDescription INSTANCE = new IdDescription();

    private static final List fields;

    private IdDescription() {
    }

    static {
        // Only id and description are requested, so a caller that also needs name has to select it
        // elsewhere.
        List listOf = CollectionsKt.listOf(new n_2[]{new n_2.a_2("id", StringType.Companion.getType()).c(), new n_2.a_2("description", StringType.Companion.getType()).c()});
        fields = listOf;
    }

    public final List getFields() {
        return fields;
    }
}
