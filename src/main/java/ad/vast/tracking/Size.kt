/*
 * Width and height pair; both fields can be reassigned.
 */
package ad.vast.tracking

data class Size(var width: Int, var height: Int)
