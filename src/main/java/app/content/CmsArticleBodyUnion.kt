package app.content

import com.apollographql.apollo3.api.UnionType

abstract class CmsArticleBodyUnion {
  companion object {
    /**
     * Reading this key first initializes every listed class, in list order. A listed class that
     * reads this union while it is initializing would see null here. CmsArticleBodyUnknownItem.key
     * comes last.
     */
    val key: UnionType = UnionType(
        "cms_article_body_union",
        CmsArticleBodySocial.key,
        CmsArticleBodyText.key,
        CmsArticleBodyQuote.key,
        CmsArticleBodyRelatedItems.key,
        CmsArticleBodyGiphy.key,
        CmsArticleBodyReusableTextBlock.key,
        CmsArticleBodyImage.key,
        CmsArticleBodyVideo.key,
        CmsArticleBodyAudio.key,
        CmsArticleBodyRadioBroadcast.key,
        CmsArticleBodyRadioBroadcastItem.key,
        CmsArticleBodyRadioBroadcastFragment.key,
        CmsArticleBodyAccordion.key,
        CmsArticleBodyLink.key,
        CmsArticleBodyHeadline.key,
        CmsArticleBodyQualifio.key,
        CmsArticleBodyGpsTracker.key,
        CmsArticleBodyClassicalPlaylist.key,
        CmsArticleBodyClassicalPerformance.key,
        CmsArticleBodyClassicalConcert.key,
        CmsArticleBodyMap.key,
        CmsArticleBodyPoll.key,
        CmsArticleBodyFrequencies.key,
        CmsArticleBodyTable.key,
        CmsArticleBodyBingoRound.key,
        CmsArticleBodyEmbed.key,
        CmsArticleBodyForm.key,
        CmsArticleBodyCrosswordPuzzle.key,
        CmsArticleBodyCalendar.key,
        CmsArticleBodyCalendarEvent.key,
        CmsArticleBodyRadioVideologPeriod.key,
        CmsArticleBodyDivider.key,
        CmsArticleBodyUnknownItem.key
        )
  }
}
