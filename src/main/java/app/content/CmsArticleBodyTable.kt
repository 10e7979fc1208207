package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CmsArticleBodyTable {
  companion object {
    val key: ObjectType = ObjectType.Builder("cms_article_body_table").build()
  }
}
