/*
 * Bundles a saved-position item with its current position and playing flag.
 */
package app.model

data class ItemWithState(val item: ItemWithSavedPosition, val currentPosition: Long, val isPlaying: Boolean)
