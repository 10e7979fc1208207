package app.content

import com.apollographql.apollo3.api.ObjectType

abstract class RadioAudioAssets {
  companion object {
    val tag: ObjectType = ObjectType.Builder("radio_audio_assets").build()
  }
}
