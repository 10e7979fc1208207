package app.content

import y2.h0_2

/**
 * Abstract with only a companion; instances are never created.
 */
abstract class CmsCharts {
  companion object {
    val key: h0_2 = h0_2.a_2("cms_charts").a()
  }
}
