/*
 * Public entry point that delegates to a private builder of a default Author.
 */
package nl.obleria.npo.data.model

fun getDefaultAuthor(): Author = createDefaultAuthor()

private fun createDefaultAuthor(): Author = Author("")
