/*
 * Mutable slot for an optional callback that takes two strings.
 */
package nl.obleria.npo.message.type

class UrlCallbackHolder {
    var callback: ((String, String) -> Unit)? = null
}
