/*
 * Shorthand for wrapping a media client in its reactive adapter; each call builds a new wrapper.
 */
package com.dratarel.esap.player.cast.rx

import com.google.android.gms.cast.framework.media.RemoteMediaClient

fun RemoteMediaClient.toRemoteMediaClientRx() = RemoteMediaClientRx(this)
