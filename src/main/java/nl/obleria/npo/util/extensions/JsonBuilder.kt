/*
 * Builds org.json objects from a DSL in which "key" to value stores a field. A stack tracks the
 * object being filled: buildNested pushes a fresh JSONObject, runs the block so every write lands
 * on it, then pops and returns it. Nested calls therefore fill inner objects and leave the outer
 * one current again.
 */
package nl.obleria.npo.util.extensions

import org.json.JSONObject
import java.util.Stack

class JsonBuilder {

    companion object {

        fun build(content: JsonObjectBuilder.() -> Unit): JSONObject {
            val builder = JsonObjectBuilder()
            // The block runs here against the stack's base object and again inside buildNested,
            // whose object is the one returned, so any side effects in the block happen twice.
            content(builder)
            return builder.buildNested(content = content)
        }

        class JsonObjectBuilder {

            private val objects: Stack<JSONObject> = Stack<JSONObject>().apply {
                add(JSONObject())
            }

            private val peekObject: JSONObject get() = objects.peek()

            fun buildNested(content: JsonObjectBuilder.() -> Unit): JSONObject {
                return JSONObject().apply {
                    objects.push(this)
                    content(this@JsonObjectBuilder)
                    objects.pop()
                }
            }

            infix fun String.to(value: Any) {
                // Char, Number, String, Boolean and JSONObject values go in as they are; anything
                // else is stored as its toString(), e.g. a list becomes [a, b].
                when (value) {
                    is Char ->
                        peekObject.put(this, value)
                    is Number ->
                        peekObject.put(this, value)
                    is String ->
                        peekObject.put(this, value)
                    is Boolean ->
                        peekObject.put(this, value)
                    is JSONObject ->
                        peekObject.put(this, value)
                    else ->
                        peekObject.put(this, value.toString())
                }
            }
        }
    }
}
