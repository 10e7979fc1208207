/*
 * Supplies the two pages of a ViewPager2. Position 1 shows the download list, and position 0, like
 * any other position, shows the favorites list.
 */
package nl.obleria.npo.luister.library

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import nl.obleria.npo.luister.download.ui.DownloadFragment
import nl.obleria.npo.luister.favorite.LuisterFavoriteFragment

class LibraryPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        // This count must stay in step with the positions that createFragment handles.
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            1 -> DownloadFragment()
            else -> LuisterFavoriteFragment()
        }
    }
}
