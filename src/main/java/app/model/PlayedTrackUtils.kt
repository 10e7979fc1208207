/*
 * Declares a sealed class that has no members of its own.
 */
package app.model

sealed class PlayedTrackUtils {
}
