/*
 * Holds the id and name selection list that ClassicalBroadcastSelections uses for composer
 * fragments. Both fields are nullable Strings, and getSelections always returns the one list built
 * at class load.
 */
package app.graphql.selections;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.content.StringType;
import com.apollographql.apollo3.api.CompiledField;

public final class IdNameSelections {
    public static final IdNameSelections INSTANCE = new IdNameSelections();
    private static final List selections;

    static {
        selections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(),
                new CompiledField.Builder("name", StringType.Companion.getType()).build()});
    }

    private IdNameSelections() {}

    public final List getSelections() {
        return selections;
    }
}
