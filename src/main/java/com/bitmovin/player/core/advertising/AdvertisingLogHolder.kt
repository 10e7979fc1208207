/*
 * Holds a logger for advertising code, created lazily on first use.
 */
package com.bitmovin.player.core.advertising

import nk.a_2
import nk.b_2

object AdvertisingLogHolder {

    internal val logger: a_2 by lazy { b_2.i(AdvertisingLogger::class.java) }
}
