package app.graphql.selections;

import content.ClassicalComposers;
import content.ClassicalEras;
import app.content.ClassicalOrchestras;
import app.content.ClassicalPerformancePerformerInstrument;
import content.Images;
import app.content.IntType;
import app.content.Player2;
import app.content.StringType;

import java.util.List;

import kotlin.collections.CollectionsKt;

import y2.l_2;
import y2.n_2;
import y2.o_2;
import y2.p_2;
import y2.t_2;

/* Field selections of a classical performance. */
public final class ClassicalPerformance2 {

    /**
     * Single shared instance. The lists are built once in the static block and then read by other
     * selection classes, such as ClassicalEra2.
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
        List listOf = CollectionsKt.listOf(new n_2.a_2("url", StringType.Companion.getType()).c());
        imageSelections = listOf;
        // Each element is read with __typename beside the classical_composers group, so the
        // response names the type of every element.
        List listOf2 = CollectionsKt.listOf(new t_2[]{new n_2.a_2("__typename", p_2.b(StringType.Companion.getType())).c(), new o_2.a_2("classical_composers", CollectionsKt.listOf("classical_composers")).b(IdNameSelections.INSTANCE.getSelections()).a()});
        composerSelections = listOf2;
        List listOf3 = CollectionsKt.listOf(new t_2[]{new n_2.a_2("__typename", p_2.b(StringType.Companion.getType())).c(), new o_2.a_2("classical_eras", CollectionsKt.listOf("classical_eras")).b(IdNameFragment.INSTANCE.getSelections()).a()});
        eraSelections = listOf3;
        // Performers and conductors share one element type, so both lists reuse the same
        // instrument selections. Only the field arguments below tell them apart.
        List listOf4 = CollectionsKt.listOf(new t_2[]{new n_2.a_2("__typename", p_2.b(StringType.Companion.getType())).c(), new o_2.a_2("classical_performance_performer_instrument", CollectionsKt.listOf("classical_performance_performer_instrument")).b(PerformanceInstrumentSelections.INSTANCE.getSelections()).a()});
        performerSelections = listOf4;
        List listOf5 = CollectionsKt.listOf(new t_2[]{new n_2.a_2("__typename", p_2.b(StringType.Companion.getType())).c(), new o_2.a_2("classical_performance_performer_instrument", CollectionsKt.listOf("classical_performance_performer_instrument")).b(PerformanceInstrumentSelections.INSTANCE.getSelections()).a()});
        conductorSelections = listOf5;
        List listOf6 = CollectionsKt.listOf(new t_2[]{new n_2.a_2("__typename", p_2.b(StringType.Companion.getType())).c(), new o_2.a_2("classical_orchestras", CollectionsKt.listOf("classical_orchestras")).b(IdNameEntity.INSTANCE.getSelections()).a()});
        orchestraSelections = listOf6;
        List listOf7 = CollectionsKt.listOf(new n_2.a_2("mid", StringType.Companion.getType()).c());
        midSelections = listOf7;
        // classical_performance_performer_instrument is selected twice: once with conductor false
        // for performers, and once with conductor true under the name classical_conductors.
        // GraphQL rejects two fields that share a response key but differ in arguments, so that
        // second name must stay unique in this list.
        fields = CollectionsKt.listOf(new n_2[]{new n_2.a_2("id", StringType.Companion.getType()).c(), new n_2.a_2("name", StringType.Companion.getType()).c(), new n_2.a_2("description", StringType.Companion.getType()).c(), new n_2.a_2("file", StringType.Companion.getType()).c(), new n_2.a_2("file_duration", IntType.Companion.getTag()).c(), new n_2.a_2("order", IntType.Companion.getTag()).c(), new n_2.a_2("images", p_2.a(Images.Companion.getTag())).e(listOf).c(), new n_2.a_2("classical_composers", p_2.a(ClassicalComposers.Companion.getTag())).e(listOf2).c(), new n_2.a_2("classical_eras", p_2.a(ClassicalEras.Companion.getTag())).e(listOf3).c(), new n_2.a_2("classical_performance_performer_instrument", p_2.a(ClassicalPerformancePerformerInstrument.Companion.getTag())).b(CollectionsKt.listOf(new l_2.a_2("conductor", Boolean.FALSE).a())).e(listOf4).c(), new n_2.a_2("classical_performance_performer_instrument", p_2.a(ClassicalPerformancePerformerInstrument.Companion.getTag())).a("classical_conductors").b(CollectionsKt.listOf(new l_2.a_2("conductor", Boolean.TRUE).a())).e(listOf5).c(), new n_2.a_2("classical_orchestras", p_2.a(ClassicalOrchestras.Companion.getTag())).e(listOf6).c(), new n_2.a_2("player", Player2.Companion.getKey()).e(listOf7).c()});
    }

    /**
     * Returns the same list on every call. Callers that nest it, like ClassicalEra2, only reach it
     * after this class's static block has finished.
     */
    public final List getFields() {
        return fields;
    }
}
