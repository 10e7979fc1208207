package app.query;

import java.util.List;

import app.content.RadioProgrammes2;
import content.RadioProgrammesList;
import app.content.StringType;
import kotlin.collections.CollectionsKt;
import app.graphql.selections.RadioBrand;
import y2.l_2;
import y2.n_2;
import y2.o_2;
import y2.p_2;
import y2.t_2;
import y2.v_2;

/** Compiled selection set for the radio programmes of a channel. */
public final class RadioProgrammesQuery {
   public static final RadioProgrammesQuery INSTANCE = new RadioProgrammesQuery();
   private static final List typenameFields;
   private static final List dataFields;
   private static final List selections;

   private RadioProgrammesQuery() {
   }

   public final List getSelections() {
      return selections;
   }

   static {
      // __typename goes with the radio_programmes branch, which carries the shared RadioBrand
      // fields.
      typenameFields = CollectionsKt.listOf(new t_2[]{(new n_2.a_2("__typename", p_2.b(StringType.Companion.getType()))).c(), (new o_2.a_2("radio_programmes", CollectionsKt.listOf("radio_programmes"))).b(RadioBrand.INSTANCE.getFields()).a()});
      dataFields = CollectionsKt.listOf((new n_2.a_2("data", p_2.a(RadioProgrammes2.Companion.getKey()))).e(typenameFields).c());
      // Unlike the ids variant, this one filters by channel and caps the count with the caller's
      // limit. Ordering is also left to the caller, and no total is requested.
      selections = CollectionsKt.listOf((new n_2.a_2("radio_programmes", RadioProgrammesList.Companion.getKey())).b(CollectionsKt.listOf(new l_2[]{(new l_2.a_2("channel", (new v_2("channel")))).a(), (new l_2.a_2("limit", (new v_2("limit")))).a(), (new l_2.a_2("order_by", (new v_2("order_by")))).a(), (new l_2.a_2("order_direction", (new v_2("order_direction")))).a()})).e(dataFields).c());
   }
}
