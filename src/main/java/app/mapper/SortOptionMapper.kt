/*
 * Maps a podcast order type string to a SortOption, with Episodic as the default.
 */
package app.mapper

import nl.obleria.npo.luister.util.sort.SortOption

/**
 * Matching is exact and case-sensitive, so "Serial" and null both give Episodic.
 */
fun mapSortOption(input: String?): SortOption {
    return when {
        input == "serial" -> SortOption.Serial
        input == "episodic" -> SortOption.Episodic
        else -> SortOption.Episodic
    }
}
