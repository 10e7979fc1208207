/*
 * Builds a podcast share link from the item's description2.
 */
package extensions

import player.PlayerItem

fun PlayerItem.getShareUrl(): String {
    return "https://links.example/podcast/${description2}"
}
