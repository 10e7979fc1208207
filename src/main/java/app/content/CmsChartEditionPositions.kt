package app.content

import y2.h0_2

abstract class CmsChartEditionPositions {
  companion object {
    /**
     * Key is built from the literal only; the class name plays no part.
     */
    val key: h0_2 = h0_2.a_2("cms_chart_edition_positions").a()
  }
}
