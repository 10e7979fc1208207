/*
 * Abstract Parcelable base that adds no members; subclasses implement parcelling themselves.
 */
package nl.obleria.npo.data.model

import android.os.Parcelable

abstract class ParcelableModel : Parcelable
