package app.content

import y2.h0_2

abstract class CmsAppHeadlineNewsOverview {
  companion object {
    /**
     * Member of CmsAppHeadlineHeadlineUnion, just before the article headline key.
     */
    val key: h0_2 = h0_2.a_2("cms_app_headline_news_overview").a()
  }
}
