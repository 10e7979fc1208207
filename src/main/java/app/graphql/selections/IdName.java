/*
 * Holds a fixed selection of id and name, both nullable strings, built once in the static block.
 * getFields returns that same list on every call.
 */
package app.graphql.selections;

import java.util.List;

import app.content.StringType;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo3.api.CompiledField;

/* Id and name selections. */
public final class IdName {

    public static final IdName INSTANCE = new IdName();

    private static final List fields;

    private IdName() {
    }

    static {
        fields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(), new CompiledField.Builder("name", StringType.Companion.getType()).build()});
    }

    public final List getFields() {
        return fields;
    }
}
