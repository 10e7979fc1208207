// Stand-in for the Bitmovin Player SDK advertising types (com.bitmovin.player.api.advertising.*).
package com.bitmovin.player.api.advertising

enum class AdSourceType { Ima }

class AdSource(val type: AdSourceType, val tag: String)

class AdItem(val position: String, vararg val sources: AdSource)
