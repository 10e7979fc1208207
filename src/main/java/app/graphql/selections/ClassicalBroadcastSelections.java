/*
 * Builds, once at class load, the Apollo compiled selection tree for a classical broadcast. The
 * tree holds nullable String id, description and recorded_at, one venue object, and lists of
 * performances, occasions, composers, broadcasters and three performer-instrument views. Each
 * nested relation has its own child list, which holds a non-null __typename and a fragment on that
 * relation's one type; the fragment's fields come from another holder such as IdNameSelections or
 * PerformanceInstrumentSelections. The static block assigns the child lists before the top-level
 * list because that list refers to them, and getSelections returns the top-level list through
 * INSTANCE.
 */
package app.graphql.selections;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.content.ClassicalComposers;
import app.content.ClassicalOccasions;
import app.content.ClassicalPerformancePerformerInstrument;
import app.content.ClassicalPerformances;
import app.content.ClassicalVenues;
import app.content.CoreBroadcasters;
import app.content.StringType;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

public final class ClassicalBroadcastSelections {
    public static final ClassicalBroadcastSelections INSTANCE = new ClassicalBroadcastSelections();
    /**
     * Each list field here is assigned exactly once in the static block and is shared by every
     * caller afterwards.
     */
    private static final List broadcastersSelections;
    private static final List composersSelections;
    private static final List conductorsSelections;
    private static final List instrumentPerformersSelections;
    private static final List occasionsSelections;
    private static final List performancesSelections;
    private static final List performersInstrumentSelections;
    private static final List selections;
    private static final List venuesSelections;

    static {
        // The top-level list selects venues as a single object, not a list; the fragment's fields
        // come from IdNameRef.
        venuesSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(),
                new CompiledFragment.Builder("classical_venues", CollectionsKt.listOf("classical_venues")).selections(IdNameRef.INSTANCE.getFields()).build()});
        // Performances take their fields from ClassicalPerformance2 and are selected as a list.
        performancesSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(),
                new CompiledFragment.Builder("classical_performances", CollectionsKt.listOf("classical_performances")).selections(ClassicalPerformance2.INSTANCE.getFields()).build()});
        // Occasions reuse the id and name pair from IdNameSummary.
        occasionsSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(),
                new CompiledFragment.Builder("classical_occasions", CollectionsKt.listOf("classical_occasions")).selections(IdNameSummary.INSTANCE.getSelections()).build()});
        // Composers reuse the id and name pair from IdNameSelections.
        composersSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(),
                new CompiledFragment.Builder("classical_composers", CollectionsKt.listOf("classical_composers")).selections(IdNameSelections.INSTANCE.getSelections()).build()});
        // Broadcasters take their fields from NameAlias; the fragment names core_broadcasters as
        // its only type.
        broadcastersSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(),
                new CompiledFragment.Builder("core_broadcasters", CollectionsKt.listOf("core_broadcasters")).selections(NameAlias.INSTANCE.getFields()).build()});
        // Feeds the field aliased classical_performers, which carries no conductor argument.
        performersInstrumentSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(),
                new CompiledFragment.Builder("classical_performance_performer_instrument", CollectionsKt.listOf("classical_performance_performer_instrument")).selections(PerformanceInstrumentSelections.INSTANCE.getSelections()).build()});
        // Feeds the unaliased field with conductor set to false, so in a response those rows sit
        // under the key classical_performance_performer_instrument. That key sits beside
        // classical_performers and classical_conductors; the aliases keep the three keys apart
        // even though all three share one field name.
        instrumentPerformersSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(),
                new CompiledFragment.Builder("classical_performance_performer_instrument", CollectionsKt.listOf("classical_performance_performer_instrument")).selections(PerformanceInstrumentSelections.INSTANCE.getSelections()).build()});
        // Feeds the classical_conductors alias, which has conductor set to true. The three
        // performer-instrument lists are built the same way but are separate list objects, so one
        // can change without touching the others.
        conductorsSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(),
                new CompiledFragment.Builder("classical_performance_performer_instrument", CollectionsKt.listOf("classical_performance_performer_instrument")).selections(PerformanceInstrumentSelections.INSTANCE.getSelections()).build()});
        // The performer-instrument relation is selected three times: as performers, as non-conductors and as conductors.
        selections = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(),
                new CompiledField.Builder("description", StringType.Companion.getType()).build(),
                new CompiledField.Builder("recorded_at", StringType.Companion.getType()).build(),
                new CompiledField.Builder("classical_venues", ClassicalVenues.Companion.getTag()).selections(venuesSelections).build(),
                new CompiledField.Builder("classical_performances", new CompiledListType(ClassicalPerformances.Companion.getTag())).selections(performancesSelections).build(),
                new CompiledField.Builder("classical_occasions", new CompiledListType(ClassicalOccasions.Companion.getTag())).selections(occasionsSelections).build(),
                new CompiledField.Builder("classical_composers", new CompiledListType(ClassicalComposers.Companion.getTag())).selections(composersSelections).build(),
                new CompiledField.Builder("core_broadcasters", new CompiledListType(CoreBroadcasters.Companion.getTag())).selections(broadcastersSelections).build(),
                new CompiledField.Builder("classical_performance_performer_instrument", new CompiledListType(ClassicalPerformancePerformerInstrument.Companion.getTag()))
                .alias("classical_performers").selections(performersInstrumentSelections).build(),
                new CompiledField.Builder("classical_performance_performer_instrument", new CompiledListType(ClassicalPerformancePerformerInstrument.Companion.getTag()))
                .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("conductor", Boolean.FALSE).build())).selections(instrumentPerformersSelections).build(),
                new CompiledField.Builder("classical_performance_performer_instrument", new CompiledListType(ClassicalPerformancePerformerInstrument.Companion.getTag())).alias("classical_conductors")
                .arguments(CollectionsKt.listOf(new CompiledArgument.Builder("conductor", Boolean.TRUE).build())).selections(conductorsSelections).build()});
    }

    /**
     * Private, so INSTANCE is the only instance; it holds no state, because every list is static.
     */
    private ClassicalBroadcastSelections() {}

    /**
     * Returns the same list on every call, so every query built from it shares one selection tree.
     */
    public final List getSelections() {
        return selections;
    }
}
