/*
 * Converts a Tag into a Subject, passing its name, its id and false.
 */
package nl.obleria.npo.data.model.radiobox2

import nl.obleria.npo.data.model.Subject

fun Tag.toSubject() = Subject(name, id, false)
