/*
 * Accepts only exact "1" or "true" as true and "0" or "false" as false; any other text, including
 * "TRUE", gives null.
 */
package nl.telmelia.vaster.library.parser

import d.a.a.b.f_2
import d.a.a.c.i_2

class NumericBooleanDeserializer : i_2<Boolean?>() {
    override fun deserialize(parser: f_2, context: d.a.a.c.f_2): Boolean? {
        return when (parser.c()) {
            "1", "true" -> true
            "0", "false" -> false
            else -> null
        }
    }
}
