/*
 * Builds, once at class load, the selection tree for fetching one classical performance by id,
 * shares it through INSTANCE, and getSelections returns that same list on every call. The root
 * cms_performances field takes id from the query variable and a fixed channel string, so only the
 * id varies between requests. Each entry of its data list is read in two ways: through a
 * classical_performances fragment with the ClassicalPerformance2 fields, and through a source
 * object selected outside that fragment.
 */
package app.query;

import java.util.List;

import app.content.ClassicalPerformances;
import app.content.CmsPerformancesPagination;
import app.content.Images;
import app.content.PerformanceSources;
import app.content.StringType;
import app.graphql.selections.ClassicalPerformance2;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

/** Compiled selection set for one classical performance by id. */
public final class PerformanceQuerySelections {
   public static final PerformanceQuerySelections INSTANCE = new PerformanceQuerySelections();
   private static final List<CompiledSelection> selections;

   private PerformanceQuerySelections() {
   }

   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   static {
      // Since source sits beside the fragment rather than inside it, it is requested for every
      // entry whatever its __typename, and from it come the name, the id and the url of each image
      // in its images list.
      selections = CollectionsKt.listOf(new CompiledField.Builder("cms_performances", CmsPerformancesPagination.Companion.getKey()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("id", new CompiledVariable("id")).build(), new CompiledArgument.Builder("channel", "npo-radio-4").build()})).selections(CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(ClassicalPerformances.Companion.getTag())).selections(CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("classical_performances", CollectionsKt.listOf("classical_performances")).selections(ClassicalPerformance2.INSTANCE.getFields()).build(), new CompiledField.Builder("source", PerformanceSources.Companion.getKey()).selections(CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("name", StringType.Companion.getType()).build(), new CompiledField.Builder("id", StringType.Companion.getType()).build(), new CompiledField.Builder("images", new CompiledListType(Images.Companion.getTag())).selections(CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("url", StringType.Companion.getType()).build()})).build()})).build()})).build())).build());
   }
}
