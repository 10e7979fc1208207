/*
 * Pairs an optional header with an optional item; either may be null.
 */
package nl.obleria.npo.top2000

import nl.obleria.npo.data.model.Top2000Item

data class Top2000ListItemWrapper (val top2000Header: Top2000Header?, val top2000Item:Top2000Item?)
