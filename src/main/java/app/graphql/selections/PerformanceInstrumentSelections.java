package app.graphql.selections;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.content.ClassicalInstruments;
import app.content.ClassicalPerformers;
import app.content.IntType;
import app.content.StringType;

import y2.t_2;

/**
 * Selects performance_id, performer_id, instrument_id and order, plus nested performer and
 * instrument selections. ClassicalBroadcastSelections reuses it three times, so any change here
 * alters all three performer-instrument entries there.
 */
public final class PerformanceInstrumentSelections {
    public static final PerformanceInstrumentSelections INSTANCE = new PerformanceInstrumentSelections();
    private static final List instrumentsSelections;
    private static final List performersSelections;
    private static final List selections;

    static {
        // Both nested lists are blank finals read by selections below, so they must be assigned
        // before it.
        performersSelections = CollectionsKt.listOf(new t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(StringType.Companion.getType())).c(),
                new y2.o_2.a_2("classical_performers", CollectionsKt.listOf("classical_performers")).b(IdName.INSTANCE.getFields())
                .a()});
        instrumentsSelections = CollectionsKt.listOf(new t_2[]{new y2.n_2.a_2("__typename", y2.p_2.b(StringType.Companion.getType())).c(),
                new y2.o_2.a_2("classical_instruments", CollectionsKt.listOf("classical_instruments")).b(IdNameListing.INSTANCE.getSelections())
                .a()});
        selections = CollectionsKt.listOf(new y2.n_2[]{new y2.n_2.a_2("performance_id", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("performer_id", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("instrument_id", StringType.Companion.getType()).c(),
                new y2.n_2.a_2("order", IntType.Companion.getTag()).c(),
                new y2.n_2.a_2("classical_performers", ClassicalPerformers.Companion.getTag()).e(performersSelections).c(),
                new y2.n_2.a_2("classical_instruments", ClassicalInstruments.Companion.getTag()).e(instrumentsSelections).c()});
    }

    private PerformanceInstrumentSelections() {}

    /**
     * Returns the same list on every call, so callers should not modify it.
     */
    public final List getSelections() {
        return selections;
    }
}
