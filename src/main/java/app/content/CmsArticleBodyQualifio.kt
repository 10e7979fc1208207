/*
 * Builds the ObjectType "cms_article_body_qualifio" once in the companion; getTag returns that
 * shared instance.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CmsArticleBodyQualifio() {
    companion object {
        private val tag: ObjectType = ObjectType.Builder("cms_article_body_qualifio").build()

        fun getTag(): ObjectType {
            return tag
        }
    }
}
