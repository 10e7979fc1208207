package app.content

import y2.h0_2

abstract class RadioPhotoAssets2 {
  companion object {
    /**
     * Literal is "radio_photo_assets"; the trailing 2 stays out of the key.
     */
    val key: h0_2 = h0_2.a_2("radio_photo_assets").a()
  }
}
