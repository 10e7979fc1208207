/*
 * Holds a section title and its hour for list headers.
 */
package nl.obleria.npo.top2000

data class Top2000Header (val title:String, val hour: Int)
