/*
 * Holds one concert's data as nullable scalars and lists of small wrappers. Each wrapper pairs an
 * object's __typename with one field-set type that another adapter fills; ClassicalComposerAdapter
 * builds ClassicalComposer2 this way. The toString overrides throughout print snake-case labels
 * rather than property names.
 */
package app.classical

import com.apollographql.apollo3.api.Fragment

/**
 * Every property and every list element is nullable, so readers must null-check both the list and
 * each entry.
 */
data class ClassicalConcert2(
    val id: String?,
    val description: String?,
    val recordedAt: String?,
    val venues: ClassicalVenue2?,
    val performances: List<ClassicalPerformance2?>?,
    val occasions: List<ClassicalOccasion2?>?,
    val composers: List<ClassicalComposer2?>?,
    val broadcasters: List<CoreBroadcaster?>?,
    val performers: List<ClassicalPerformer2?>?,
    val performerInstruments: List<ClassicalPerformanceInstrument?>?,
    val conductors: List<ClassicalConductor?>?,
) : Fragment.Data {
    /**
     * Labels follow the response-style names, so recordedAt prints as recorded_at and venues as
     * classical_venues; renaming a property does not change this output.
     */
    override fun toString(): String =
        "Classical_concert_fields(id=$id, description=$description, recorded_at=$recordedAt" +
            ", classical_venues=$venues, classical_performances=$performances, classical_occasions=$occasions" +
            ", classical_composers=$composers, core_broadcasters=$broadcasters, classical_performers=$performers" +
            ", classical_performance_performer_instrument=$performerInstruments, classical_conductors=$conductors)"

    /**
     * Used for the venues property, which is a single object rather than a list, unlike the other
     * relations.
     */
    data class ClassicalVenue2(
        val typename: String,
        val venueFields: ClassicalVenuesFields
    ) {
        override fun toString(): String =
            "Classical_venues(__typename=$typename, classical_venues_fields=$venueFields)"
    }

    data class ClassicalPerformance2(
        val typename: String,
        val performanceFields: ClassicalPerformancesFields
    ) {
        override fun toString(): String =
            "Classical_performance(__typename=$typename, classical_performances_fields=$performanceFields)"
    }

    data class ClassicalOccasion2(
        val typename: String,
        val occasionFields: Classical_occasions_fields
    ) {
        override fun toString(): String =
            "Classical_occasion(__typename=$typename, classical_occasions_fields=$occasionFields)"
    }

    /**
     * Built by ClassicalComposerAdapter from the __typename and IdNameAdapter's result.
     */
    data class ClassicalComposer2(
        val typename: String,
        val composerFields: ClassicalComposerFields
    ) {
        override fun toString(): String =
            "Classical_composer(__typename=$typename, classical_composers_fields=$composerFields)"
    }

    data class CoreBroadcaster(
        val typename: String,
        val broadcasterFields: Core_broadcasters_fields
    ) {
        override fun toString(): String =
            "Core_broadcaster(__typename=$typename, core_broadcasters_fields=$broadcasterFields)"
    }

    /**
     * The performer, performer-instrument and conductor wrappers all hold
     * ClassicalPerformance2, so only the wrapper class tells them apart.
     */
    data class ClassicalPerformer2(
        val typename: String,
        val performerFields: app.classical.ClassicalPerformance2
    ) {
        /**
         * The printed field label is shared by all three performance-based wrappers, so in output
         * only the leading class label tells them apart.
         */
        override fun toString(): String =
            "Classical_performer(__typename=$typename, classical_performance_performer_instrument_fields=$performerFields)"
    }

    /**
     * The fully qualified type is needed because inside ClassicalConcert2 the bare name
     * ClassicalPerformance2 resolves to the nested wrapper above, not the top-level class.
     */
    data class ClassicalPerformanceInstrument(
        val typename: String,
        val performerInstrumentFields: app.classical.ClassicalPerformance2
    ) {
        override fun toString(): String =
            "Classical_performance_performer_instrument(__typename=$typename" +
                ", classical_performance_performer_instrument_fields=$performerInstrumentFields)"
    }

    data class ClassicalConductor(
        val typename: String,
        val conductorFields: app.classical.ClassicalPerformance2
    ) {
        /**
         * Same output format as ClassicalPerformer2 apart from the leading label.
         */
        override fun toString(): String =
            "Classical_conductor(__typename=$typename, classical_performance_performer_instrument_fields=$conductorFields)"
    }
}
