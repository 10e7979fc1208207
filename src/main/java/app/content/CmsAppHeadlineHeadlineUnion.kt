/*
 * Describes the GraphQL union "cms_app_headline_headline_union" and the object types that may
 * stand in it.
 */
package app.content

import com.apollographql.apollo3.api.UnionType

abstract class CmsAppHeadlineHeadlineUnion {
  companion object {
    /**
     * Reading this constant first loads each listed companion, and so builds every member key
     * before the union. The article body's unknown-item type is also a member here, so it is
     * shared with the article body union.
     */
    val key: UnionType = UnionType(
        "cms_app_headline_headline_union",
        CmsAppHeadlineChart.key,
        CmsAppHeadlineCustomUrl.key,
        CmsAppHeadlineAppDeStudio.key,
        CmsAppHeadlineAudio.key,
        CmsAppHeadlineGuide.key,
        CmsAppHeadlineLandingPage.key,
        CmsAppHeadlinePodcastEpisode.key,
        CmsAppHeadlineVideo.key,
        CmsAppHeadlineRadio.key,
        CmsAppHeadlineNewsOverview.key,
        CmsAppHeadlineArticle.key,
        CmsArticleBodyUnknownItem.key
        )
  }
}
