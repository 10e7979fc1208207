/*
 * Callback through which ad loading errors are reported with their code and message.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.AdConfig

fun interface AdErrorListener {
    fun onAdError(adInstance: AdInstance?, code: Int, message: String?, config: AdConfig?)
}
