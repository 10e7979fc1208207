package app.content

import y2.h0_2

abstract class CmsAppHeadlineLandingPage {
  companion object {
    /**
     * Member of CmsAppHeadlineHeadlineUnion, sixth in its list.
     */
    val key: h0_2 = h0_2.a_2("cms_app_headline_landing_page").a()
  }
}
