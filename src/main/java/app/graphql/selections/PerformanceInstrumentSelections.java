/*
 * Builds once the selection tree for a performer-instrument row. The row holds nullable String
 * performance_id, performer_id and instrument_id, a nullable Int order, and two nested objects,
 * the performer and the instrument. Each nested object selects a non-null __typename and a
 * fragment on its one type. ClassicalBroadcastSelections passes getSelections into all three of
 * its performer-instrument lists.
 */
package app.graphql.selections;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.content.ClassicalInstruments;
import app.content.ClassicalPerformers;
import app.content.IntType;
import app.content.StringType;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

public final class PerformanceInstrumentSelections {
    /**
     * INSTANCE serves only as the access point, because every list is static.
     */
    public static final PerformanceInstrumentSelections INSTANCE = new PerformanceInstrumentSelections();
    private static final List instrumentsSelections;
    private static final List performersSelections;
    private static final List selections;

    static {
        // Performer fields come from IdName.getFields, while the instrument list below takes
        // IdNameListing.getSelections.
        performersSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(),
                new CompiledFragment.Builder("classical_performers", CollectionsKt.listOf("classical_performers")).selections(IdName.INSTANCE.getFields())
                .build()});
        instrumentsSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(),
                new CompiledFragment.Builder("classical_instruments", CollectionsKt.listOf("classical_instruments")).selections(IdNameListing.INSTANCE.getSelections())
                .build()});
        // Assigned last because its two nested fields read the lists above; each nested field is a
        // single object, not a list.
        selections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("performance_id", StringType.Companion.getType()).build(),
                new CompiledField.Builder("performer_id", StringType.Companion.getType()).build(),
                new CompiledField.Builder("instrument_id", StringType.Companion.getType()).build(),
                new CompiledField.Builder("order", IntType.Companion.getTag()).build(),
                new CompiledField.Builder("classical_performers", ClassicalPerformers.Companion.getTag()).selections(performersSelections).build(),
                new CompiledField.Builder("classical_instruments", ClassicalInstruments.Companion.getTag()).selections(instrumentsSelections).build()});
    }

    private PerformanceInstrumentSelections() {}

    public final List getSelections() {
        return selections;
    }
}
