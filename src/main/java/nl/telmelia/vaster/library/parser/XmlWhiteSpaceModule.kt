/*
 * Runs the inherited setupModule first, then hands a new XmlWhiteSpaceHandler to context.h.
 */
package nl.telmelia.vaster.library.parser

import d.a.a.c.p

class XmlWhiteSpaceModule : d.a.a.c.c0.d_2() {
    override fun setupModule(context: p.a) {
        super.setupModule(context)
        context.h(XmlWhiteSpaceHandler())
    }
}
