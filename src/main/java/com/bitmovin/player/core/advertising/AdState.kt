/*
 * Error and destroyed ad container states count as terminal.
 */
package com.bitmovin.player.core.advertising

internal val ADContainer.isTerminal: Boolean
    get() = this == ADContainer.ERROR || this == ADContainer.DESTROYED
