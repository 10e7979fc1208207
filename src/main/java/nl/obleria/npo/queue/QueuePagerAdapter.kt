/*
 * Supplies the two tabs of the queue screen: position 0 is the play queue and position 1 the
 * downloads list. Fragments are built on demand, and only the visible page may reach the resumed
 * state.
 */
package nl.obleria.npo.queue

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import nl.obleria.npo.luister.R
import nl.obleria.npo.queue.downloadlist.DownloadsListFragment
import nl.obleria.npo.queue.ui.QueueFragment

class QueuePagerAdapter(
    private val context: Context,
    fm: FragmentManager
) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = 2

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> context.getString(R.string.queue_tab_queue)
            1 -> context.getString(R.string.queue_tab_downloads)
            else -> super.getPageTitle(position)
        }
    }

    override fun getItem(position: Int): Fragment {
        // Any other position throws, and getCount of 2 keeps the pager from asking for one.
        return when (position) {
            0 -> QueueFragment()
            1 -> DownloadsListFragment()
            else -> throw Exception("Unknown index.")
        }
    }
}
