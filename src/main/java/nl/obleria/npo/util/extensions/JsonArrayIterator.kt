/*
 * Iterates a JSONArray by index, casting each element to JSONObject; a non-object element throws
 * ClassCastException.
 */
package nl.obleria.npo.util.extensions

import org.json.JSONArray
import org.json.JSONObject

class JsonArrayIterator(private val array: JSONArray) : Iterator<JSONObject> {
    private val indices: IntIterator = (0 until array.length()).iterator()

    override fun next(): JSONObject = array[indices.nextInt()] as JSONObject

    override fun hasNext() = indices.hasNext()
}
