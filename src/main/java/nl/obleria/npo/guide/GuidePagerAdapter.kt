/*
 * Supplies the guide's two tab pages, a date timeline at position 0 and a show list at position 1.
 * Each page is created with the radio-context flag and has a title. The tab count comes from an
 * integer resource.
 */
package nl.obleria.npo.guide

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import nl.obleria.npo.guide.date.GuideDateFragment
import nl.obleria.npo.guide.show.ShowListFragment
import nl.obleria.npo.luister.R

internal class GuidePagerAdapter(
    private val context: Context, fm: FragmentManager,
    private val inRadioContext: Boolean
) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        // A resource value above 2 would make getItem throw for the extra positions.
        return context.resources.getInteger(R.integer.guide_fragment_tab_count)
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> GuideDateFragment.newInstance(inRadioContext)
            1 -> ShowListFragment.newInstance(inRadioContext)
            else // Should never happen
            -> throw RuntimeException("Unknown tab.")
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Generate title based on item position
        return when (position) {
            0 -> context.getString(R.string.guide_tab_timeline)
            1 -> context.getString(R.string.guide_tab_shows)
            else -> null
        }
    }

    companion object {
        /**
         * Argument key that GuideFragment also uses to store and read the radio-context flag.
         */
        const val IS_IN_RADIO_CONTEXT = "is_in_radio_context"
    }
}
