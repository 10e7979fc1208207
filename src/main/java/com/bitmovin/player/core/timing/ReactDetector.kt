/*
 * Checks at runtime whether React Native classes are on the classpath by loading them by name. A
 * ClassNotFoundException is taken to mean the class is absent.
 */
package com.bitmovin.player.core.timing

internal object ReactDetector {

    @JvmStatic
    fun isReactNativePlayerViewPresent(): Boolean {
        return try {
            Class.forName("com.bitmovin.player.reactnative.RNPlayerView")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun hasReactRootView(): Boolean {
        return try {
            Class.forName("com.facebook.react.ReactRootView")
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }
}
