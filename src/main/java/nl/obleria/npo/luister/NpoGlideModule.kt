/*
 * Declares the app's Glide module; it keeps Glide's default configuration, overriding nothing.
 */
package nl.obleria.npo.luister

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class NpoGlideModule : AppGlideModule()
