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

/** Compiled selection set for radio programmes looked up by their ids. */
public final class RadioProgrammesByIdsQuery {
   public static final RadioProgrammesByIdsQuery INSTANCE = new RadioProgrammesByIdsQuery();
   private static final List typenameFields;
   private static final List dataFields;
   private static final List selections;

   private RadioProgrammesByIdsQuery() {
   }

   public final List getSelections() {
      return selections;
   }

   static {
      // This is the same typename branch as in RadioProgrammesQuery, built separately.
      typenameFields = CollectionsKt.listOf(new t_2[]{(new n_2.a_2("__typename", p_2.b(StringType.Companion.getType()))).c(), (new o_2.a_2("radio_programmes", CollectionsKt.listOf("radio_programmes"))).b(RadioBrand.INSTANCE.getFields()).a()});
      dataFields = CollectionsKt.listOf((new n_2.a_2("data", p_2.a(RadioProgrammes2.Companion.getKey()))).e(typenameFields).c());
      // Takes ids in place of channel and limit. order_by and order_direction still come from the
      // caller, and the root field and result shape match RadioProgrammesQuery.
      selections = CollectionsKt.listOf((new n_2.a_2("radio_programmes", RadioProgrammesList.Companion.getKey())).b(CollectionsKt.listOf(new l_2[]{(new l_2.a_2("ids", (new v_2("ids")))).a(), (new l_2.a_2("order_by", (new v_2("order_by")))).a(), (new l_2.a_2("order_direction", (new v_2("order_direction")))).a()})).e(dataFields).c());
   }
}
