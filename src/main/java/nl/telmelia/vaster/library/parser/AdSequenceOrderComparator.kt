/*
 * Compares items as Ad by sequence, with null sequences ordered before set ones.
 */
package nl.telmelia.vaster.library.parser

import nl.telmelia.vaster.library.model.Ad

class AdSequenceOrderComparator<T>: Comparator<T> {

    override fun compare(t1: T?, t2: T?): Int {
        return compareValues((t1 as Ad).sequence, (t2 as Ad).sequence)
    }
}
