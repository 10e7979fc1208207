/*
 * Builds the same id and name selection as IdName, but as a separate list of its own. It is
 * created once at class load and returned unchanged by getFields.
 */
package app.graphql.selections;

import java.util.List;

import app.content.StringType;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo3.api.CompiledField;

/* Id and name selections. */
public final class IdNameRef {

    public static final IdNameRef INSTANCE = new IdNameRef();

    private static final List fields;

    private IdNameRef() {
    }

    static {
        fields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(), new CompiledField.Builder("name", StringType.Companion.getType()).build()});
    }

    public final List getFields() {
        return fields;
    }
}
