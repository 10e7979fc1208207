/*
 * Holds the object type descriptor named "radio_photo_assets"; the type name carries no numeric
 * suffix.
 */
package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class RadioPhotoAssets2 {
  companion object {
    val key: ObjectType = ObjectType.Builder("radio_photo_assets").build()
  }
}
