/*
 * Subclasses c_2 without changes; only code in the same Kotlin module can create it.
 */
package nl.telmelia.vaster.library.parser

class XmlWhiteSpaceHandler internal constructor() : d.a.a.c.y.c_2()
