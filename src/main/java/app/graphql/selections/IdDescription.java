/*
 * Holds a fixed two-field selection, id and description, both nullable strings typed by
 * StringType.Companion.getType(). It is built once when the class loads and handed out unchanged
 * by getFields.
 */
package app.graphql.selections;

import java.util.List;

import app.content.StringType;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo3.api.CompiledField;

/* Id and description selections. */
public final class IdDescription {

    public static final IdDescription INSTANCE = new IdDescription();

    private static final List fields;

    private IdDescription() {
    }

    static {
        fields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(), new CompiledField.Builder("description", StringType.Companion.getType()).build()});
    }

    public final List getFields() {
        return fields;
    }
}
