/*
 * Phases of the search screen, from idle through typing, loading and results.
 */
package nl.obleria.npo.luister.search

enum class SearchState {
    NotSearching,
    ProvidingTextInput,
    Searching,
    OnlyFoundPodcasts,
    OnlyFoundEpisodes,
    FoundPodcastAndEpisodes,
    FoundNothing
}
