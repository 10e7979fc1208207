package com.bitmovin.player.core.advertising

/**
 * Listener interface for handling ad state changes.
 * Implementers of this interface will be notified of changes in the ad state.
 */
internal fun interface AdStateListener {
    /**
     * Callback invoked when the state of an ad instance changes.
     *
     * @param adInstance The ad instance whose state has changed.
     * @param state The new state of the ad item, represented by the [ADContainer] enum.
     */
    fun onStateChanged(adInstance: AdInstance, state: ADContainer)
}
