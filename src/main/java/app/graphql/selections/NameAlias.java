package app.graphql.selections;

import java.util.List;

import app.content.StringType;

import kotlin.collections.CollectionsKt;

import y2.n_2;

/* Id, name and alias selections. */
public final class NameAlias {

    public static final NameAlias INSTANCE = new NameAlias();

    private static final List fields;

    private NameAlias() {
    }

    static {
        // Adds alias to the id and name pair that IdName and IdNameRef request. All three use the
        // string type.
        List listOf = CollectionsKt.listOf(new n_2[]{new n_2.a_2("id", StringType.Companion.getType()).c(), new n_2.a_2("name", StringType.Companion.getType()).c(), new n_2.a_2("alias", StringType.Companion.getType()).c()});
        fields = listOf;
    }

    public final List getFields() {
        return fields;
    }
}
