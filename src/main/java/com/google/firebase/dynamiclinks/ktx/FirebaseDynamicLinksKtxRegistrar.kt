/*
 * Registers a library-version component naming this Kotlin extensions library, so Firebase's
 * platform info reports it; @Keep stops code shrinking from removing the class.
 */
package com.google.firebase.dynamiclinks.ktx

import androidx.annotation.Keep
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.platforminfo.LibraryVersionComponent

/**
 * @suppress
 */
@Keep
class FirebaseDynamicLinksKtxRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> =
        listOf(LibraryVersionComponent.create("fire-dl-ktx", "19.1.1"))
}
