package normalization

import java.text.Normalizer

/**
 * Tracking form of a name: lower case, accents dropped, every run of other characters one hyphen;
 * e.g. "Één Podcast!" becomes "een-podcast".
 */
fun String.normalize(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").lowercase()
        .replace(Regex("[^a-z0-9]+"), "-").trim('-')

/**
 * Tracking form of a free value: trimmed; a list (parts joined by "_|_") has each part normalized.
 */
fun String.normalizeValue(isList: Boolean): String =
    if (isList) split(LIST_SEPARATOR).joinToString(LIST_SEPARATOR) { it.normalize() } else trim()

private const val LIST_SEPARATOR = "_|_"
