/*
 * Builds the PlayerOptions for a player from an Android Context.
 */
package com.dratarel.esap.player

import android.content.Context

interface PlayerOptionsFactory {
    fun createOptions(context: Context): PlayerOptions
}
