package app.content

import y2.h0_2

abstract class CmsAppHeadlineAppDeStudio {
  companion object {
    /**
     * The key is built from the literal alone; renaming the class leaves it unchanged.
     */
    val key: h0_2 = h0_2.a_2("cms_app_headline_app_de_studio").a()
  }
}
