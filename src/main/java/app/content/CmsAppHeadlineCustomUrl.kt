package app.content

import y2.h0_2

abstract class CmsAppHeadlineCustomUrl {
  companion object {
    /**
     * Member of CmsAppHeadlineHeadlineUnion, second in its list.
     */
    val key: h0_2 = h0_2.a_2("cms_app_headline_custom_url").a()
  }
}
