package ad.vast.tracking

/**
 * Adds element to the List if the element is not null
 * @param o data that will be added to the List
 * @return True if added successful
 */
fun <E> MutableList<E>.addNonNull(o: E?): Boolean {
    // Null is skipped and reported as false; otherwise add's result is returned.
    return if (o == null) {
        false
    } else {
        this.add(o)
    }
}
