/*
 * Holds the object type descriptor "cms_app_headline_custom_url", which the headline union lists
 * as a member.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class CmsAppHeadlineCustomUrl {
  companion object {
    val key: ObjectType = ObjectType.Builder("cms_app_headline_custom_url").build()
  }
}
