/*
 * Defines the data for one classical performance fragment: scalar fields, several nested lists and
 * a player. Each nested wrapper pairs a __typename with the fields of another fragment type. Every
 * top-level property is nullable, and so are the list entries, so consumers must handle null at
 * both levels.
 */
package app.classical

import com.apollographql.apollo3.api.Fragment

data class ClassicalPerformancesFields(
    val id: String?,
    val name: String?,
    val description: String?,
    val file: String?,
    val fileDuration: Int?,
    val order: Int?,
    val images: List<Image?>?,
    val classicalComposers: List<ClassicalComposer2?>?,
    val classicalEras: List<ClassicalEra2?>?,
    val classicalPerformancePerformerInstrument: List<ClassicalPerformancePerformerInstrument?>?,
    val classicalConductors: List<ClassicalConductor?>?,
    val classicalOrchestras: List<ClassicalOrchestra2?>?,
    val player: Player2?
) : Fragment.Data {
    /**
     * Prints snake_case labels instead of property names. equals, hashCode and copy still come
     * from the data class and use all thirteen properties.
     */
    override fun toString(): String =
        "Classical_performances_fields(id=$id, name=$name, description=$description, file=$file" +
            ", file_duration=$fileDuration, order=$order, images=$images, classical_composers=$classicalComposers" +
            ", classical_eras=$classicalEras, classical_performance_performer_instrument=$classicalPerformancePerformerInstrument" +
            ", classical_conductors=$classicalConductors, classical_orchestras=$classicalOrchestras, player=$player)"

    data class Image(
        val url: String?
    )

    /**
     * __typename is non-null here, unlike the outer fields, so building one needs both the type
     * name and the composer fields.
     */
    data class ClassicalComposer2(
        val __typename: String,
        val classicalComposersFields: ClassicalComposerFields
    ) {
        override fun toString(): String =
            "Classical_composer(__typename=${__typename}, classical_composers_fields=$classicalComposersFields)"
    }

    data class ClassicalEra2(
        val __typename: String,
        val classicalErasFields: ClassicalErasFields
    ) {
        override fun toString(): String =
            "Classical_era(__typename=${__typename}, classical_eras_fields=$classicalErasFields)"
    }

    data class ClassicalPerformancePerformerInstrument(
        val __typename: String,
        val classicalPerformancePerformerInstrumentFields: ClassicalPerformance2
    ) {
        override fun toString(): String =
            "Classical_performance_performer_instrument(__typename=${__typename}" +
                ", classical_performance_performer_instrument_fields=$classicalPerformancePerformerInstrumentFields)"
    }

    /**
     * Holds the same ClassicalPerformance2 type under the same property name as
     * ClassicalPerformancePerformerInstrument; only the class and its printed label differ.
     */
    data class ClassicalConductor(
        val __typename: String,
        val classicalPerformancePerformerInstrumentFields: ClassicalPerformance2
    ) {
        override fun toString(): String =
            "Classical_conductor(__typename=${__typename}, classical_performance_performer_instrument_fields=" +
                "$classicalPerformancePerformerInstrumentFields)"
    }

    data class ClassicalOrchestra2(
        val __typename: String,
        val classicalOrchestrasFields: ClassicalOrchestrasFields
    ) {
        override fun toString(): String =
            "Classical_orchestra(__typename=${__typename}, classical_orchestras_fields=$classicalOrchestrasFields)"
    }

    /**
     * Keeps only the player's mid, and toString prints it under the label Player.
     */
    data class Player2(
        val mid: String?
    ) {
        override fun toString(): String = "Player(mid=$mid)"
    }
}
