/*
 * Holds one shared list of two nullable String selections, id and description. The list is built
 * once when the class loads, and getSelections returns it through the INSTANCE singleton on every
 * call.
 */
package app.graphql.selections;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.content.StringType;
import com.apollographql.apollo3.api.CompiledField;

public final class IdDescriptionSelections {
    public static final IdDescriptionSelections INSTANCE = new IdDescriptionSelections();
    private static final List selections;

    static {
        selections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(),
                new CompiledField.Builder("description", StringType.Companion.getType()).build()});
    }

    private IdDescriptionSelections() {}

    public final List getSelections() {
        return selections;
    }
}
