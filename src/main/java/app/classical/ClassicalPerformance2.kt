/*
 * Holds one classical performance as read by ClassicalPerformanceAdapter4: three ids, a position,
 * and optional nested performer and instrument objects. Each nested type pairs a required
 * __typename with a fields object that its adapter parses from the same JSON object. Every
 * top-level property is nullable, so a response missing any key still builds.
 */
package app.classical

import com.apollographql.apollo3.api.Fragment

data class ClassicalPerformance2(
    val performanceId: String?,
    val performerId: String?,
    val instrumentId: String?,
    val order: Int?,
    val classicalPerformers: ClassicalPerformer2?,
    val classicalInstruments: ClassicalInstrument2?,
) : Fragment.Data {
    // Reports the schema's field names.
    override fun toString(): String =
        "Classical_performance_performer_instrument_fields(performance_id=$performanceId, performer_id=$performerId" +
            ", instrument_id=$instrumentId, order=$order, classical_performers=$classicalPerformers" +
            ", classical_instruments=$classicalInstruments)"

    data class ClassicalPerformer2(
        val __typename: String,
        val classicalPerformersFields: ClassicalPerformersFields,
    ) {
        /**
         * Like the outer toString, prints schema names rather than property names.
         */
        override fun toString(): String =
            "Classical_performers(__typename=$__typename, classical_performers_fields=$classicalPerformersFields)"
    }

    data class ClassicalInstrument2(
        val __typename: String,
        val classicalInstrumentsFields: ClassicalInstrumentsFields,
    ) {
        override fun toString(): String =
            "Classical_instruments(__typename=$__typename, classical_instruments_fields=$classicalInstrumentsFields)"
    }
}
