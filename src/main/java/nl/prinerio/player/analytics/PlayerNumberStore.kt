package nl.prinerio.player.analytics

import android.content.Context
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

object PlayerNumberStore {
    private const val PREFS_NAME = "AT_PLAYER_PREFS"
    private const val KEY_TIME_STAMP = "AT_PLAYER_NUMBER_TIME_STAMP"
    private const val KEY_PLAYER_NUMBER = "AT_PLAYER_NUMBER"

    /**
     * Returns the stored number only when its timestamp has today's year, month and day.
     * Otherwise, or when the timestamp does not parse, it returns 0.
     */
    fun getPlayerNumber(context: Context): Int {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val timeStampString = prefs.getString(KEY_TIME_STAMP, "")
        try {
            val timeStamp = ZonedDateTime.parse(timeStampString, DateTimeFormatter.ISO_DATE_TIME)
            val today = ZonedDateTime.now()
            // All three parts are compared, so the same day number in another month still gives 0.
            val year = timeStamp.year == today.year
            val month = timeStamp.monthValue == today.monthValue
            val day = timeStamp.dayOfMonth == today.dayOfMonth
            if (!(year && month && day)) {
                return 0
            }

            return prefs.getInt(KEY_PLAYER_NUMBER, 0)
        } catch (e: DateTimeParseException) {
            return 0
        }
    }

    /**
     * Stamps now using the same formatter that the read side parses with. apply() writes
     * asynchronously.
     */
    fun savePlayerNumber(context: Context, number: Int) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString(KEY_TIME_STAMP, ZonedDateTime.now().format(DateTimeFormatter.ISO_DATE_TIME))
        editor.putInt(KEY_PLAYER_NUMBER, number)
        editor.apply()
    }
}
