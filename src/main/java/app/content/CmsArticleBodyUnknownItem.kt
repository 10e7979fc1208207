/*
 * Holds the object type "cms_article_body_unknown_item", which both union descriptors list as a
 * member.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CmsArticleBodyUnknownItem {
  companion object {
    val key: ObjectType = ObjectType.Builder("cms_article_body_unknown_item").build()
  }
}
