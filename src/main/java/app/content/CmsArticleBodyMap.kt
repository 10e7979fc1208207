package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CmsArticleBodyMap {
  companion object {
    val key: ObjectType = ObjectType.Builder("cms_article_body_map").build()
  }
}
