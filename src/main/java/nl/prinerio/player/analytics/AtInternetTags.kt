/*
 * Builds tag strings by joining parts with "_||_". Null parts become the text "null", as do null
 * values given to safeString or safeText; e.g. joinThreeParts("a", null, "c") gives
 * "a_||_null_||_c".
 */
package nl.prinerio.player.analytics

internal fun joinVideoLabelAndId(videoLabel: String, videoId: String) = "${videoLabel}_||_$videoId"
internal fun safeString(value: String?) = value.toString()

internal fun joinTwoParts(first: String?, second: String?) = "${first}_||_$second"
internal fun safeText(value: String?) = value.toString()
internal fun joinThreeParts(first: String?, second: String?, third: String?) = "${first}_||_${second}_||_$third"
internal fun joinPlayerInfo(playerName: String, version: String?, playerNumber: Int?) = "$playerName" + "_||_" + "$version" + "_||_" + "$playerNumber"
