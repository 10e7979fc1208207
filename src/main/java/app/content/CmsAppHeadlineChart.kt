package app.content

import y2.h0_2

abstract class CmsAppHeadlineChart {
  companion object {
    /**
     * First member listed in CmsAppHeadlineHeadlineUnion.
     */
    val key: h0_2 = h0_2.a_2("cms_app_headline_chart").a()
  }
}
