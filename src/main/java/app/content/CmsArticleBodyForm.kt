/*
 * Holds the object type descriptor "cms_article_body_form", which the article body union lists as
 * a member.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CmsArticleBodyForm {
  companion object {
    val key: ObjectType = ObjectType.Builder("cms_article_body_form").build()
  }
}
