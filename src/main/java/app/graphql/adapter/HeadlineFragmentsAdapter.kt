/*
 * Decodes a GetAppEventQuery.Headline, an object whose concrete kind is given by __typename, into
 * a holder with one optional slot per kind. fromJson first scans only for __typename. Then, for
 * each kind it matches, it rewinds the reader and lets CmsChartAdapter or CmsLandingPageAdapter
 * read the full object. toJson writes __typename followed by the fields of whichever slots are
 * set, all into the same object.
 */
package app.graphql.adapter

import app.graphql.GetAppEventQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object HeadlineFragmentsAdapter : Adapter<GetAppEventQuery.Headline> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAppEventQuery.Headline {
    var _onCmsAppHeadlineChart: GetAppEventQuery.GetAppEventQueryOnCmsAppHeadlineChart? = null
    var _onCmsAppHeadlineLandingPage: GetAppEventQuery.GetAppEventQueryOnCmsAppHeadlineLandingPage? = null
    var __typename: String? = null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // A headline without __typename cannot be classified, so parsing stops with an exception.
    if (__typename == null) {
      throw IllegalStateException("__typename was not found")
    }

    // Each matching fragment re-reads the same object from the start
    if (possibleTypes("cms_app_headline_chart").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      // Each test holds one type name, so a __typename of cms_app_headline_chart fills only
      // onCmsAppHeadlineChart, and an unknown name leaves both slots null.
      reader.rewind()
      _onCmsAppHeadlineChart = CmsChartAdapter.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("cms_app_headline_landing_page").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      _onCmsAppHeadlineLandingPage = CmsLandingPageAdapter.fromJson(reader, customScalarAdapters)
    }
    return GetAppEventQuery.Headline(
      typename = __typename,
      onCmsAppHeadlineChart = _onCmsAppHeadlineChart,
      onCmsAppHeadlineLandingPage = _onCmsAppHeadlineLandingPage
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAppEventQuery.Headline) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Fragment fields are written flat after __typename rather than nested, matching how fromJson
    // reads them from the same object.
    if(value.onCmsAppHeadlineChart != null) CmsChartAdapter.toJson(writer, customScalarAdapters,
        value.onCmsAppHeadlineChart)
    if(value.onCmsAppHeadlineLandingPage != null) CmsLandingPageAdapter.toJson(writer,
        customScalarAdapters, value.onCmsAppHeadlineLandingPage)

  }
}
