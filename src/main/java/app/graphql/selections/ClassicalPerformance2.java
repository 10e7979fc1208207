/*
 * Assembles, in one static initialiser, the GraphQL selection tree for a classical performance:
 * scalar fields, images, composers, eras, performers, conductors, orchestras and a player id. Each
 * nested list is assigned first and then attached to its parent field inside fields. The
 * assignments must keep this order, because Java refuses to compile a read of a blank static final
 * before its assignment. The nested fragments take their fields from IdNameSelections,
 * IdNameFragment, PerformanceInstrumentSelections and IdNameEntity.
 */
package app.graphql.selections;

import app.content.ClassicalComposers;
import app.content.ClassicalEras;
import app.content.ClassicalOrchestras;
import app.content.ClassicalPerformancePerformerInstrument;
import app.content.Images;
import app.content.IntType;
import app.content.Player2;
import app.content.StringType;

import java.util.List;

import kotlin.collections.CollectionsKt;

import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;

/* Field selections of a classical performance. */
public final class ClassicalPerformance2 {

    /**
     * The constructor is private and empty, so this line can run before the static block without
     * touching the still unassigned lists.
     */
    public static final ClassicalPerformance2 INSTANCE = new ClassicalPerformance2();

    private static final List imageSelections;
    private static final List composerSelections;
    private static final List eraSelections;
    private static final List performerSelections;
    private static final List conductorSelections;
    private static final List orchestraSelections;
    private static final List midSelections;
    private static final List fields;

    private ClassicalPerformance2() {
    }

    static {
        imageSelections = CollectionsKt.listOf(new CompiledField.Builder("url", StringType.Companion.getType()).build());
        // Composers, eras and orchestras share one pattern: a non-null __typename plus an inline
        // fragment whose type condition and single possible type are both the element type's name.
        // The nested fields are therefore applied only to items of that type.
        composerSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("classical_composers", CollectionsKt.listOf("classical_composers")).selections(IdNameSelections.INSTANCE.getSelections()).build()});
        eraSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("classical_eras", CollectionsKt.listOf("classical_eras")).selections(IdNameFragment.INSTANCE.getSelections()).build()});
        // Performers and conductors are built as two separate but identical lists, one for each of
        // the two classical_performance_performer_instrument fields in fields.
        performerSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("classical_performance_performer_instrument", CollectionsKt.listOf("classical_performance_performer_instrument")).selections(PerformanceInstrumentSelections.INSTANCE.getSelections()).build()});
        conductorSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("classical_performance_performer_instrument", CollectionsKt.listOf("classical_performance_performer_instrument")).selections(PerformanceInstrumentSelections.INSTANCE.getSelections()).build()});
        orchestraSelections = CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("classical_orchestras", CollectionsKt.listOf("classical_orchestras")).selections(IdNameEntity.INSTANCE.getSelections()).build()});
        midSelections = CollectionsKt.listOf(new CompiledField.Builder("mid", StringType.Companion.getType()).build());
        // The classical_performance_performer_instrument field is selected twice, once with
        // conductor false and once with conductor true. The second carries the alias
        // classical_conductors, so the two results land under different response keys instead of
        // clashing as one key with two argument sets. file_duration and order use
        // IntType.Companion.getTag() and the text fields use StringType.Companion.getType(). None
        // of them is wrapped in CompiledNotNullType, so each may come back null.
        fields = CollectionsKt.listOf(new CompiledField[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(), new CompiledField.Builder("name", StringType.Companion.getType()).build(), new CompiledField.Builder("description", StringType.Companion.getType()).build(), new CompiledField.Builder("file", StringType.Companion.getType()).build(), new CompiledField.Builder("file_duration", IntType.Companion.getTag()).build(), new CompiledField.Builder("order", IntType.Companion.getTag()).build(), new CompiledField.Builder("images", new CompiledListType(Images.Companion.getTag())).selections(imageSelections).build(), new CompiledField.Builder("classical_composers", new CompiledListType(ClassicalComposers.Companion.getTag())).selections(composerSelections).build(), new CompiledField.Builder("classical_eras", new CompiledListType(ClassicalEras.Companion.getTag())).selections(eraSelections).build(), new CompiledField.Builder("classical_performance_performer_instrument", new CompiledListType(ClassicalPerformancePerformerInstrument.Companion.getTag())).arguments(CollectionsKt.listOf(new CompiledArgument.Builder("conductor", Boolean.FALSE).build())).selections(performerSelections).build(), new CompiledField.Builder("classical_performance_performer_instrument", new CompiledListType(ClassicalPerformancePerformerInstrument.Companion.getTag())).alias("classical_conductors").arguments(CollectionsKt.listOf(new CompiledArgument.Builder("conductor", Boolean.TRUE).build())).selections(conductorSelections).build(), new CompiledField.Builder("classical_orchestras", new CompiledListType(ClassicalOrchestras.Companion.getTag())).selections(orchestraSelections).build(), new CompiledField.Builder("player", Player2.Companion.getKey()).selections(midSelections).build()});
    }

    /**
     * Returns the list built once in the static block, the same object on every call.
     * ClassicalEra2 embeds it in its performance fragment.
     */
    public final List getFields() {
        return fields;
    }
}
