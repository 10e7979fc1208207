/*
 * Supplies the two pages and tab titles for the missed-content pager, and passes the radio-context
 * flag only to the guide page.
 */
package nl.obleria.npo.missed

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import nl.obleria.npo.guide.date.GuideDateFragment
import nl.obleria.npo.luister.R
import nl.obleria.npo.missed.selected.SelectedAudioFragment

class MissedPagerAdapter(private val context: Context, fm: FragmentManager, private val isInRadioContext: Boolean) : FragmentPagerAdapter(fm) {
    override fun getCount() = 2

    override fun getPageTitle(position: Int): CharSequence? = when(position) {
        0 -> context.getString(R.string.guide_tab_timeline)
        1 -> context.getString(R.string.missed_tab_custom)
        else -> null
    }

    /**
     * Positions outside 0 and 1 fall back to the guide page, while getPageTitle returns null for
     * them.
     */
    override fun getItem(position: Int): Fragment = when(position) {
        0 -> GuideDateFragment.newInstance(isInRadioContext)
        1 -> SelectedAudioFragment()
        else -> GuideDateFragment.newInstance(isInRadioContext)
    }
}
