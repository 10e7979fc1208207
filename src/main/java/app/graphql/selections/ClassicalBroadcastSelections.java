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

import y2.t_2;

/**
 * Selection for a classical broadcast. It holds id, description and recorded_at, plus nested
 * venue, performance, occasion, composer, broadcaster and performer-instrument selections. Every
 * list is built once at class load.
 */
public final class ClassicalBroadcastSelections {
    /**
     * Created before the static block runs. The constructor must not read any list, since they are
     * all still null at that point.
     */
    public static final ClassicalBroadcastSelections INSTANCE = new ClassicalBroadcastSelections();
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
        // The nested lists are blank finals that selections reads below. Each must be assigned
        // before that read, because Java rejects reading a blank final before it is assigned.
        venuesSelections = CollectionsKt.listOf(new t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(StringType.Companion.getType())).c(),
                new y2.o_2.a_2("classical_venues", CollectionsKt.listOf("classical_venues")).b(IdNameRef.INSTANCE.getFields()).a()});
        performancesSelections = CollectionsKt.listOf(new t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(StringType.Companion.getType())).c(),
                new y2.o_2.a_2("classical_performances", CollectionsKt.listOf("classical_performances")).b(ClassicalPerformance2.INSTANCE.getFields()).a()});
        occasionsSelections = CollectionsKt.listOf(new t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(StringType.Companion.getType())).c(),
                new y2.o_2.a_2("classical_occasions", CollectionsKt.listOf("classical_occasions")).b(IdNameSummary.INSTANCE.getSelections()).a()});
        composersSelections = CollectionsKt.listOf(new t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(StringType.Companion.getType())).c(),
                new y2.o_2.a_2("classical_composers", CollectionsKt.listOf("classical_composers")).b(IdNameSelections.INSTANCE.getSelections()).a()});
        broadcastersSelections = CollectionsKt.listOf(new t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(StringType.Companion.getType())).c(),
                new y2.o_2.a_2("core_broadcasters", CollectionsKt.listOf("core_broadcasters")).b(NameAlias.INSTANCE.getFields()).a()});
        // These three lists hold identical fields. A change to the performer-instrument shape has
        // to be made in all three.
        performersInstrumentSelections = CollectionsKt.listOf(new t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(StringType.Companion.getType())).c(),
                new y2.o_2.a_2("classical_performance_performer_instrument", CollectionsKt.listOf("classical_performance_performer_instrument")).b(PerformanceInstrumentSelections.INSTANCE.getSelections()).a()});
        instrumentPerformersSelections = CollectionsKt.listOf(new t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(StringType.Companion.getType())).c(),
                new y2.o_2.a_2("classical_performance_performer_instrument", CollectionsKt.listOf("classical_performance_performer_instrument")).b(PerformanceInstrumentSelections.INSTANCE.getSelections()).a()});
        conductorsSelections = CollectionsKt.listOf(new t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(StringType.Companion.getType())).c(),
                new y2.o_2.a_2("classical_performance_performer_instrument", CollectionsKt.listOf("classical_performance_performer_instrument")).b(PerformanceInstrumentSelections.INSTANCE.getSelections()).a()});
        // The performer-instrument relation is selected three times: as performers, as non-conductors and as conductors.
        selections = CollectionsKt.listOf(new y2.n_2[]{new y2.n_2.a_2("id", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("description", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("recorded_at", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("classical_venues", ClassicalVenues.Companion.getTag()).e(venuesSelections).c(),
                new y2.n_2.a_2("classical_performances", y2.p_2.a(ClassicalPerformances.Companion.getTag())).e(performancesSelections).c(),
                new y2.n_2.a_2("classical_occasions", y2.p_2.a(ClassicalOccasions.Companion.getTag())).e(occasionsSelections).c(),
                new y2.n_2.a_2("classical_composers", y2.p_2.a(ClassicalComposers.Companion.getTag())).e(composersSelections).c(),
                new y2.n_2.a_2("core_broadcasters", y2.p_2.a(CoreBroadcasters.Companion.getTag())).e(broadcastersSelections).c(),
                new y2.n_2.a_2("classical_performance_performer_instrument", y2.p_2.a(ClassicalPerformancePerformerInstrument.Companion.getTag()))
                .a("classical_performers").e(performersInstrumentSelections).c(),
                new y2.n_2.a_2("classical_performance_performer_instrument", y2.p_2.a(ClassicalPerformancePerformerInstrument.Companion.getTag()))
                .b(CollectionsKt.listOf(new y2.l_2.a_2("conductor", Boolean.FALSE).a())).e(instrumentPerformersSelections).c(),
                new y2.n_2.a_2("classical_performance_performer_instrument", y2.p_2.a(ClassicalPerformancePerformerInstrument.Companion.getTag())).a("classical_conductors")
                .b(CollectionsKt.listOf(new y2.l_2.a_2("conductor", Boolean.TRUE).a())).e(conductorsSelections).c()});
    }

    private ClassicalBroadcastSelections() {}

    /**
     * Returns the same list on every call, so callers should not modify it.
     */
    public final List getSelections() {
        return selections;
    }
}
