package app.graphql.selections;

import java.util.List;

import app.content.StringType;

import kotlin.collections.CollectionsKt;

import y2.n_2;

/* Id and name selections. */
public final class IdName {

    public static final IdName INSTANCE = new IdName();

    private static final List fields;

    private IdName() {
    }

    static {
        // Only id and name are requested. Callers that nest this list get exactly these two
        // fields, in this order.
        List listOf = CollectionsKt.listOf(new n_2[]{new n_2.a_2("id", StringType.Companion.getType()).c(), new n_2.a_2("name", StringType.Companion.getType()).c()});
        fields = listOf;
    }

    public final List getFields() {
        return fields;
    }
}
