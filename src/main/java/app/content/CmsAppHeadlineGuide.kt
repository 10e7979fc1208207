package app.content

import y2.h0_2

abstract class CmsAppHeadlineGuide {
  companion object {
    /**
     * Member of CmsAppHeadlineHeadlineUnion, fifth in its list.
     */
    val key: h0_2 = h0_2.a_2("cms_app_headline_guide").a()
  }
}
