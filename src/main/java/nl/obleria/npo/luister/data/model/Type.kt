/*
 * Tells an episode apart from a feed with two constants.
 */
package nl.obleria.npo.luister.data.model

enum class Type {
    EPISODE, FEED
}
