package nl.obleria.npo.util.extensions

import org.json.JSONArray
import org.json.JSONObject

/**
 * Converts a [JSONArray] object into an [Iterable] of [JSONObject] elements.
 */
fun JSONArray.asJsonIterable(): Iterable<JSONObject> = object : Iterable<JSONObject> {
    // Each call builds a fresh iterator, so the result can be iterated more than once.
    override fun iterator(): Iterator<JSONObject> = JsonArrayIterator(this@asJsonIterable)
}

/**
 * Casts the source object as a [JSONObject] object.
 */
fun Any.asJsonObject(): JSONObject? = this as? JSONObject
