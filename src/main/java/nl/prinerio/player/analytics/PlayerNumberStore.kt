package nl.prinerio.player.analytics

import android.content.Context
import m.d.a.t
import m.d.a.v.c_2
import m.d.a.v.f_2

object PlayerNumberStore {
    private const val PREFS_NAME = "AT_PLAYER_PREFS"
    private const val KEY_TIME_STAMP = "AT_PLAYER_NUMBER_TIME_STAMP"
    private const val KEY_PLAYER_NUMBER = "AT_PLAYER_NUMBER"

    /**
     * Returns the stored number only when its timestamp has today's year, month and day.
     * Otherwise, or when f_2 is thrown, it returns 0.
     */
    fun getPlayerNumber(context: Context): Int {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val timeStampString = prefs.getString(KEY_TIME_STAMP, "")
        try {
            val timeStamp = t.h0(timeStampString, c_2.i)
            val today = t.Y()
            // All three parts are compared, so the same day number in another month still gives 0.
            val year = timeStamp.K() == today.K()
            val month = timeStamp.P() == today.P()
            val day = timeStamp.R() == today.R()
            if (!(year && month && day)) {
                return 0
            }

            return prefs.getInt(KEY_PLAYER_NUMBER, 0)
        } catch (e: f_2) {
            return 0
        }
    }

    /**
     * Stamps now using the same c_2.i argument that the read side parses with. apply() writes
     * asynchronously.
     */
    fun savePlayerNumber(context: Context, number: Int) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString(KEY_TIME_STAMP, t.Y().p(c_2.i))
        editor.putInt(KEY_PLAYER_NUMBER, number)
        editor.apply()
    }
}
