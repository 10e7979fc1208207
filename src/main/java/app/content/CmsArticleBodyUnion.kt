/*
 * Describes the GraphQL union "cms_article_body_union", which lists each object type that an
 * article body item may be.
 */
package app.content

import com.apollographql.apollo3.api.UnionType

abstract class CmsArticleBodyUnion {
  companion object {
    /**
     * Members come from two sources: some entries read another class's companion key, while others
     * call that class's getTag(). Whichever form is used, each member is evaluated once, when this
     * constant is first initialised. A type left out of this list is not a member of the union as
     * described here. CmsArticleBodyUnknownItem comes last, and it is also a member of the
     * headline union. To add a member, pass its descriptor in the same way as the other entries.
     */
    val key: UnionType = UnionType(
        "cms_article_body_union",
        CmsArticleBodySocial.getTag(),
        CmsArticleBodyText.key,
        CmsArticleBodyQuote.getTag(),
        CmsArticleBodyRelatedItems.getTag(),
        CmsArticleBodyGiphy.key,
        CmsArticleBodyReusableTextBlock.getTag(),
        CmsArticleBodyImage.key,
        CmsArticleBodyVideo.key,
        CmsArticleBodyAudio.key,
        CmsArticleBodyRadioBroadcast.getTag(),
        CmsArticleBodyRadioBroadcastItem.getTag(),
        CmsArticleBodyRadioBroadcastFragment.getTag(),
        CmsArticleBodyAccordion.getTag(),
        CmsArticleBodyLink.key,
        CmsArticleBodyHeadline.key,
        CmsArticleBodyQualifio.getTag(),
        CmsArticleBodyGpsTracker.key,
        CmsArticleBodyClassicalPlaylist.key,
        CmsArticleBodyClassicalPerformance.key,
        CmsArticleBodyClassicalConcert.getTag(),
        CmsArticleBodyMap.key,
        CmsArticleBodyPoll.key,
        CmsArticleBodyFrequencies.key,
        CmsArticleBodyTable.key,
        CmsArticleBodyBingoRound.getTag(),
        CmsArticleBodyEmbed.key,
        CmsArticleBodyForm.key,
        CmsArticleBodyCrosswordPuzzle.key,
        CmsArticleBodyCalendar.getTag(),
        CmsArticleBodyCalendarEvent.getTag(),
        CmsArticleBodyRadioVideologPeriod.getTag(),
        CmsArticleBodyDivider.key,
        CmsArticleBodyUnknownItem.key
        )
  }
}
