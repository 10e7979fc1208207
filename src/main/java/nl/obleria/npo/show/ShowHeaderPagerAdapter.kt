/*
 * Supplies a ViewPager with exactly two header pages for a show detail screen, both bound to the
 * same ScreenState. Page 1 uses ShowDetailHeaderBinding, and every other position uses
 * ShowDetailHeaderBinding2, whose title text is driven by LiveData. For those pages a
 * HeaderObserver watches the title, and each title change swaps in a new subtitle observer that
 * writes the combined text. headerObservers keys these by page root so destroyItem can release
 * them when the pager drops the page.
 */
package nl.obleria.npo.show

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager.widget.PagerAdapter
import nl.obleria.npo.base.ScreenState
import nl.obleria.npo.databinding.ShowDetailHeaderBinding
import nl.obleria.npo.databinding.ShowDetailHeaderBinding2
import nl.obleria.npo.luister.R

class ShowHeaderPagerAdapter(
    private val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val showHeaderViewModel: ScreenState
) : PagerAdapter() {
    /**
     * Holds entries only for ShowDetailHeaderBinding2 pages, keyed by the binding root, which is
     * the first child of the wrapping RelativeLayout.
     */
    private val headerObservers = mutableMapOf<View, HeaderObserver>()

    private fun observeTitle(binding: ShowDetailHeaderBinding2) {
        val observer = HeaderObserver(binding)
        headerObservers[binding.root] = observer
        showHeaderViewModel.title.observe(lifecycleOwner, observer)
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The page object is the RelativeLayout wrapper, so its child 0 is the binding root used
        // as key; page 1 has no entry, remove returns null and release is skipped.
        headerObservers.remove((obj as ViewGroup).getChildAt(0))?.release()
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // This padded wrapper, not the binding root, is the page object the pager tracks.
        val relativeLayout = RelativeLayout(context)

        if (position == 1) {
            val binding =
                ShowDetailHeaderBinding.inflate(
                    LayoutInflater.from(context),
                    container,
                    false
                )
            binding.item = showHeaderViewModel
            relativeLayout.addView(binding.root)
        } else {
            val binding =
                ShowDetailHeaderBinding2.inflate(
                    LayoutInflater.from(context),
                    container,
                    false
                )
            binding.viewModel = showHeaderViewModel
            observeTitle(binding)
            relativeLayout.addView(binding.root)
        }
        val paddingSize = context.resources.getDimensionPixelSize(R.dimen.genius_adapter_item_padding)
        relativeLayout.setPadding(paddingSize, paddingSize, paddingSize, paddingSize)
        container.addView(relativeLayout)

        return relativeLayout
    }

    override fun getCount(): Int {
        return 2
    }

    override fun isViewFromObject(
        view: View, obj: Any
    ): Boolean {
        // The identity check holds because instantiateItem returns the same view it added to the
        // container.
        return obj === view
    }

    inner class HeaderObserver(val binding: ShowDetailHeaderBinding2) : Observer<String?> {
        private var subtitleObserver: HeaderTitleObserver? = null

        /**
         * The subtitle observer captures the title when it is created, so it is replaced on every
         * title change, and the old one is removed first so a stale title is never written.
         * LiveData delivers the current subtitle to a newly added observer once the owner is
         * active, so the text updates without waiting for a subtitle change.
         */
        override fun onChanged(o: String?) {
            subtitleObserver?.let { showHeaderViewModel.subtitle.removeObserver(it) }
            val observer = HeaderTitleObserver(o)
            subtitleObserver = observer
            showHeaderViewModel.subtitle.observe(
                lifecycleOwner,
                observer
            )
        }

        /**
         * Removes both observers so a destroyed page's binding is no longer written to or held by
         * the LiveData.
         */
        fun release() {
            showHeaderViewModel.title.removeObserver(this)
            subtitleObserver?.let { showHeaderViewModel.subtitle.removeObserver(it) }
            subtitleObserver = null
        }

        // Shows the title alone, or "title - subtitle" when a subtitle is present.
        inner class HeaderTitleObserver(private val headerTitle: String?) : Observer<String?> {
            /**
             * For example, title "News" with subtitle "Today" gives "News - Today", while a null
             * or "" subtitle gives "News".
             */
            override fun onChanged(o: String?) {
                binding.title.text =
                    if (o.isNullOrEmpty()) {
                        headerTitle
                    } else {
                        "$headerTitle - $o"
                    }
            }
        }
    }
}
