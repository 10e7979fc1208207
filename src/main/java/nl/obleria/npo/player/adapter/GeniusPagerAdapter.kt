/*
 * Pages through the player queue, one page per queue item showing that item's info screen images.
 * The adapter copies each queue state emitted by playerViewModel into state and calls
 * notifyDataSetChanged. The pager then calls getItemPosition for each live page view, which is
 * matched back to the queue by the item id stored in its tag. The context must be a
 * LifecycleOwner, and the subscription is disposed when it is destroyed.
 */
package nl.obleria.npo.player.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import com.dratarel.esap.player.queue.PlayerQueue
import io.reactivex.android.schedulers.AndroidSchedulers
import nl.obleria.npo.data.model.CoverInfoScreen
import nl.obleria.npo.databinding.ItemGeniusImageBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.player.playback.NowPlayingViewModel
import nl.obleria.npo.util.extensions.getResourceUrl

class GeniusPagerAdapter(private val context: Context, private val playerViewModel: NowPlayingViewModel) : PagerAdapter() {
    init {
        // notifyDataSetChanged must run on the main thread, so state is observed there, until the
        // screen of the context is destroyed.
        val subscription = playerViewModel.player.queue
            .stateObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                state = it
                this.notifyDataSetChanged()
            }
        (context as LifecycleOwner).lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = subscription.dispose()
        })
    }

    /**
     * Latest queue state; null until the first emission, which makes getCount return 0.
     */
    private var state: PlayerQueue.State? = null

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount() = state?.items?.size ?: 0

    /**
     * Returns the page's current index in the queue, or POSITION_NONE when the view has no Int tag
     * or its item id is no longer in the queue, which makes the pager destroy and recreate that
     * page. For example, a page tagged 7 whose item moved from index 3 to 1 returns 1.
     */
    override fun getItemPosition(`object`: Any): Int {
        val view = `object` as View

        val viewGroup = view.parent as ViewGroup
        val positionInContainer = viewGroup.indexOfChild(view)

        var indexInQueue: Int? = null
        if (view.getTag() is Int) {
            val itemIndex = view.getTag() as Int
            // Null when state or its items are null; -1 when no item has this id.
            indexInQueue = state?.items?.indexOfFirst { it.itemId == itemIndex }
            if (indexInQueue == null) {
                return PagerAdapter.POSITION_NONE
            }
            if (indexInQueue < 0) {
                return PagerAdapter.POSITION_NONE
            }
            return if (indexInQueue ==positionInContainer) {
                indexInQueue
            } else {
                indexInQueue
            }
        }
        return PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Expects position to lie within the current items; item is null when the entry is not an
        // NpoPlayerItem.
        val item = state?.items?.get(position)?.item as? NpoPlayerItem
        val index = state?.items?.get(position)?.itemId


        val binding = ItemGeniusImageBinding.inflate(LayoutInflater.from(context), container, false)
        val screens = item?.metadata?.infoScreen?.first
        // When the item has no info screens, falls back to a one-screen adapter showing the
        // placeholder drawable's URL, or an empty string if that URL cannot be resolved.
        binding.setItem(CoverInfoAdapter(screens ?: arrayOf()).takeIf { !it.isEmpty }
            ?: CoverInfoAdapter(arrayOf(
                CoverInfoScreen(
                    context.getResourceUrl(R.drawable.place_holder_image_1_1) ?: "")
            )
            ))
        val view = binding.root
        // getItemPosition reads this queue item id to find the page again after the queue changes.
        view.tag = index
        val padding = context.resources.getDimensionPixelSize(R.dimen.genius_adapter_item_padding)
        view.setPadding(padding, padding, padding, padding)
        container.addView(view)
        return view
    }

    /**
     * Each page takes 95% of the pager width, so the next page shows at the edge.
     */
    override fun getPageWidth(position: Int): Float = 0.95f
    /**
     * instantiateItem returns the view itself, so an identity check is enough.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean = o === view
}
