package app.content

import y2.h0_2

abstract class CmsChartEditions {
  companion object {
    /**
     * Same key instance on every read; the companion builds it once.
     */
    val key: h0_2 = h0_2.a_2("cms_chart_editions").a()
  }
}
