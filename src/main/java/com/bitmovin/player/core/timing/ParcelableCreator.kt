/*
 * Reads and writes values as Parcelables using this object's class loader. On API 33 and above it
 * uses the typed readParcelable, and below that the older overload.
 */
package com.bitmovin.player.core.timing

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.base.internal.util.EnvironmentUtil

object ParcelableCreator : ef.a_2<Any?> {
    override fun create(parcel: Parcel): Any? {
        val classLoader = ParcelableCreator::class.java.classLoader
        return if (EnvironmentUtil.getBuildSdkInt() >= Build.VERSION_CODES.TIRAMISU) {
            parcel.readParcelable(classLoader, Parcelable::class.java)
        } else {
            @Suppress("DEPRECATION")
            parcel.readParcelable(classLoader)
        }
    }

    override fun write(value: Any?, parcel: Parcel, flags: Int) {
        // The safe cast turns a non-Parcelable value into null, so such values are written, and
        // read back, as null.
        parcel.writeParcelable(value as? Parcelable, flags)
    }
}
