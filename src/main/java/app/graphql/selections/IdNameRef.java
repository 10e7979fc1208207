package app.graphql.selections;

import java.util.List;

import app.content.StringType;

import kotlin.collections.CollectionsKt;

import y2.n_2;

/* Id and name selections. */
public final class IdNameRef {

    public static final IdNameRef INSTANCE = new IdNameRef();

    private static final List fields;

    private IdNameRef() {
    }

    static {
        // Requests exactly id and name, the same pair as IdName, but built separately from that
        // class.
        List listOf = CollectionsKt.listOf(new n_2[]{new n_2.a_2("id", StringType.Companion.getType()).c(), new n_2.a_2("name", StringType.Companion.getType()).c()});
        fields = listOf;
    }

    public final List getFields() {
        return fields;
    }
}
