/*
 * Holds a fixed list of Translator instances and has no behaviour of its own.
 */
package app.translation

class TranslatorList(
    val translators: List<Translator>
)
