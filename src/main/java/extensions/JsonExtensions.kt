package extensions

import org.json.JSONObject

/**
 * Turns a [String] into a [JSONObject].
 */
fun String.toJsonObject(): JSONObject = JSONObject(this)
