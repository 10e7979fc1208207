/*
 * Holds the id and name selection list that ClassicalBroadcastSelections uses for occasion
 * fragments. Both fields are nullable Strings, and the list is built once and shared by every
 * caller.
 */
package app.graphql.selections;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.content.StringType;
import com.apollographql.apollo3.api.CompiledField;

public final class IdNameSummary {
    public static final IdNameSummary INSTANCE = new IdNameSummary();
    private static final List selections;

    static {
        selections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(),
                new CompiledField.Builder("name", StringType.Companion.getType()).build()});
    }

    private IdNameSummary() {}

    public final List getSelections() {
        return selections;
    }
}
