/*
 * Holds one fixed list selecting two nullable String fields, id and name. The list is built in the
 * static initializer and returned unchanged by getSelections, so every caller shares the same list
 * instance.
 */
package app.graphql.selections;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.content.StringType;
import com.apollographql.apollo3.api.CompiledField;

public final class IdNameEntity {
    public static final IdNameEntity INSTANCE = new IdNameEntity();
    private static final List selections;

    static {
        selections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(),
                new CompiledField.Builder("name", StringType.Companion.getType()).build()});
    }

    private IdNameEntity() {}

    public final List getSelections() {
        return selections;
    }
}
