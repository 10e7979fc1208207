/*
 * Kinds of episode; Episode builds its playable key prefix from these.
 */
package nl.obleria.npo.luister.data.model

enum class EpisodeType {
    PROGRAM, FRAGMENT, PODCAST;
}
