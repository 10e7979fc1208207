/*
 * Holds, as Apollo compiled selections, the field tree for a channel's app events. The static
 * initialiser builds it once, and getSelections on INSTANCE returns that list on each call.
 */
package app.query;

import java.util.List;

import app.content.BooleanType;
import app.content.CmsAppEvents;
import app.content.CmsAppEventsPagination;
import app.content.CmsAppHeadlineHeadlineUnion;
import app.content.CmsAssets;
import app.content.CmsCharts;
import app.content.CmsLandingPages;
import app.content.StringType;
import kotlin.collections.CollectionsKt;
import com.apollographql.apollo3.api.CompiledArgument;
import com.apollographql.apollo3.api.CompiledField;
import com.apollographql.apollo3.api.CompiledFragment;
import com.apollographql.apollo3.api.CompiledListType;
import com.apollographql.apollo3.api.CompiledNotNullType;
import com.apollographql.apollo3.api.CompiledSelection;
import com.apollographql.apollo3.api.CompiledVariable;

/** Compiled selection set for the app events of a channel. */
public final class GetAppEventQuerySelections {
   public static final GetAppEventQuerySelections INSTANCE = new GetAppEventQuerySelections();
   /**
    * Assigned once in the static block after INSTANCE and never reassigned.
    */
   private static final List<CompiledSelection> selections;

   private GetAppEventQuerySelections() {
   }

   public final List<CompiledSelection> getSelections() {
      return selections;
   }

   static {
      // cms_app_events binds its channel argument to the $channel variable. Each event in data
      // brings a title, two booleans for the menu and homepage banner placements, and background
      // and icon images with only their url, without the size arguments the concert images use.
      // headline is a list of union members whose non-null __typename picks the fragment. A
      // cms_app_headline_chart member brings cms_chart with id and title, and a
      // cms_app_headline_landing_page member brings cms_landing_page with slug and app_url. Any
      // other member returns only __typename.
      selections = CollectionsKt.listOf(new CompiledField.Builder("cms_app_events", CmsAppEventsPagination.Companion.getTag()).arguments(CollectionsKt.listOf(new CompiledArgument[]{new CompiledArgument.Builder("channel", new CompiledVariable("channel")).build()})).selections(CollectionsKt.listOf(new CompiledField.Builder("data", new CompiledListType(CmsAppEvents.Companion.getTag())).selections(CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("title", StringType.Companion.getType()).build(), new CompiledField.Builder("banner_location_menu", BooleanType.Companion.getTag()).build(), new CompiledField.Builder("banner_location_homepage", BooleanType.Companion.getTag()).build(), new CompiledField.Builder("cms_image_background", CmsAssets.Companion.getKey()).selections(CollectionsKt.listOf(new CompiledField.Builder("url", StringType.Companion.getType()).build())).build(), new CompiledField.Builder("cms_image_icon", CmsAssets.Companion.getKey()).selections(CollectionsKt.listOf(new CompiledField.Builder("url", StringType.Companion.getType()).build())).build(), new CompiledField.Builder("headline", new CompiledListType(CmsAppHeadlineHeadlineUnion.Companion.getKey())).selections(CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("__typename", new CompiledNotNullType(StringType.Companion.getType())).build(), new CompiledFragment.Builder("cms_app_headline_chart", CollectionsKt.listOf("cms_app_headline_chart")).selections(CollectionsKt.listOf(new CompiledField.Builder("cms_chart", CmsCharts.Companion.getKey()).selections(CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("id", StringType.Companion.getType()).build(), new CompiledField.Builder("title", StringType.Companion.getType()).build()})).build())).build(), new CompiledFragment.Builder("cms_app_headline_landing_page", CollectionsKt.listOf("cms_app_headline_landing_page")).selections(CollectionsKt.listOf(new CompiledField.Builder("cms_landing_page", CmsLandingPages.Companion.getKey()).selections(CollectionsKt.listOf(new CompiledSelection[]{new CompiledField.Builder("slug", StringType.Companion.getType()).build(), new CompiledField.Builder("app_url", StringType.Companion.getType()).build()})).build())).build()})).build()})).build())).build());
   }
}
