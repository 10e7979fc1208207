package nl.prinerio.player.utils.json

import com.google.gson.Gson

/**
 * The Gson instance the player library shares for reading its JSON responses.
 */
object GsonHolder {
    val gson: Gson by lazy { Gson() }
}
