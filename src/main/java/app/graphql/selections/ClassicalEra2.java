/*
 * Builds, once at class load, the fixed GraphQL selection tree for a classical era: id,
 * description and its list of performances. Each performance entry is read through a non-null
 * __typename field plus an inline fragment on classical_performances. That fragment's own fields
 * come from ClassicalPerformance2, so initialising this class also initialises that one.
 */
package app.graphql.selections;

import java.util.List;

import app.content.ClassicalPerformances;
import app.content.StringType;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

/* Field selections of a classical era with its performances. */
public final class ClassicalEra2 {

    public static final ClassicalEra2 INSTANCE = new ClassicalEra2();

    private static final List performanceSelections;
    private static final List fields;

    private ClassicalEra2() {
    }

    static {
        // Must be assigned before the next line, which attaches it to classical_performances. A
        // blank static final cannot be read before it is set. An entry gets the performance fields
        // only when its type matches classical_performances; otherwise only __typename comes back.
        performanceSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("classical_performances", CollectionsKt.listOf("classical_performances")).selections(ClassicalPerformance2.INSTANCE.getFields()).build()});
        fields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(), new CompiledField.Builder("description", StringType.Companion.getType()).build(), new CompiledField.Builder("classical_performances", new CompiledListType(ClassicalPerformances.Companion.getTag())).selections(performanceSelections).build()});
    }

    public final List getFields() {
        return fields;
    }
}
