package app.content

import y2.h0_2

abstract class CmsAssets {
  companion object {
    /**
     * Listed in neither union; built when this class is first used.
     */
    val key: h0_2 = h0_2.a_2("cms_assets").a()
  }
}
