/*
 * Holds the object type descriptor "cms_article_body_text", which the article body union lists as
 * a member.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CmsArticleBodyText {
  companion object {
    val key: ObjectType = ObjectType.Builder("cms_article_body_text").build()
  }
}
