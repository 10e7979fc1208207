/*
 * Declares an abstract Serializable base type with no members, for track classes to extend.
 */
package nl.obleria.npo.luister.data.model

import java.io.Serializable

abstract class Track : Serializable
