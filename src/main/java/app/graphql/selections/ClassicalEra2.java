package app.graphql.selections;

import java.util.List;

import app.content.ClassicalPerformances;
import app.content.StringType;

import kotlin.collections.CollectionsKt;

import y2.n_2;
import y2.o_2;
import y2.p_2;
import y2.t_2;

/* Field selections of a classical era with its performances. */
public final class ClassicalEra2 {

    public static final ClassicalEra2 INSTANCE = new ClassicalEra2();

    private static final List performanceSelections;
    private static final List fields;

    private ClassicalEra2() {
    }

    static {
        // Reading ClassicalPerformance2.INSTANCE runs that class's static block first, so its
        // fields are complete here. Keep the dependency one-way, because a cycle could hand back
        // null.
        List listOf = CollectionsKt.listOf(new t_2[]{new n_2.a_2("__typename", p_2.b(StringType.Companion.getType())).c(), new o_2.a_2("classical_performances", CollectionsKt.listOf("classical_performances")).b(ClassicalPerformance2.INSTANCE.getFields()).a()});
        performanceSelections = listOf;
        fields = CollectionsKt.listOf(new n_2[]{new n_2.a_2("id", StringType.Companion.getType()).c(), new n_2.a_2("description", StringType.Companion.getType()).c(), new n_2.a_2("classical_performances", p_2.a(ClassicalPerformances.Companion.getTag())).e(listOf).c()});
    }

    public final List getFields() {
        return fields;
    }
}
