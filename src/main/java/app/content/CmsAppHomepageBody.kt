package app.content

import com.apollographql.apollo3.api.UnionType

abstract class CmsAppHomepageBody {
  companion object {
    val key: UnionType = UnionType(
        "cms_app_homepage_npoluister_body_union",
        CmsAppHomepageNpoluisterSpotlights.getTag(),
        CmsAppHomepageNpoluisterRecommendedFeeds.getTag()
        )
  }
}
