/*
 * Holds a fixed selection of three nullable string fields, id, name and alias, in that order,
 * built once when the class is loaded. getFields returns the same list object each time.
 */
package app.graphql.selections;

import java.util.List;

import app.content.StringType;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo3.api.CompiledField;

/* Id, name and alias selections. */
public final class NameAlias {

    public static final NameAlias INSTANCE = new NameAlias();

    private static final List fields;

    private NameAlias() {
    }

    static {
        fields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(), new CompiledField.Builder("name", StringType.Companion.getType()).build(), new CompiledField.Builder("alias", StringType.Companion.getType()).build()});
    }

    public final List getFields() {
        return fields;
    }
}
