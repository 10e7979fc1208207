/*
 * Uses the search tab of the running app as a person would: types and submits two searches,
 * empties the field and deletes one recent search through its icon.
 */
package nl.obleria.npo.luister.search

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.RunningAppTest
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The search tab as a person uses it. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest : RunningAppTest() {
    @Test
    fun theDeletePictureOfARecentSearchRemovesOnlyThatSearch() {
        val main = open()
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.searchFragment
        val field = waitFor { screen(main).view?.findViewById<EditText>(R.id.search_textfield)?.takeIf { it.isShown } }
        // Each query is submitted by the keyboard's search action after focusing the field.
        for (query in listOf("stad", "muur")) {
            field.requestFocus()
            field.setText(query)
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        // The emptied field, tapped, lists the recent searches, newest first.
        field.setText("")
        val list = screen(main).requireView().findViewById<RecyclerView>(R.id.recent_search_queries_list)
        fun queries() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.search_query_text).text.toString() }
        // Focus is requested on every poll until the recent list shows muur and stad, newest
        // first.
        waitFor { field.requestFocus(); queries().takeIf { it == listOf("muur", "stad") } }
        // The first row is the newest search, muur. Its icon must have a drawable before it is
        // clicked.
        val delete = list.getChildAt(0).findViewById<ImageView>(R.id.search_query_icon)
        assertNotNull(delete.drawable)
        delete.performClick()
        // Only the clicked search goes, and stad stays.
        waitFor { queries().takeIf { it == listOf("stad") } }
    }
}
