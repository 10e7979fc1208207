/*
 * Builds a shared detail screen on top of the binding activity: it uses the detail layout,
 * installs the toolbar as the action bar with an up button, and binds the active player and a mini
 * player. Subclasses supply the share action, the bookmark id and a LiveData that shows or hides
 * the share menu item. The bookmark label, colour and icon are redrawn from the bookmark
 * repository's cached status, which is read synchronously. bookmarkModel is injected and must be
 * set before updateBookmarkUi or toggleBookmark runs.
 */
package nl.obleria.npo.base

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.dratarel.esap.player.metadata.MetadataRepository
import javax.inject.Inject
import nl.obleria.npo.databinding.ActivityDetailBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.model.ActiveNpoPlayerViewModel

abstract class BaseDetailActivity : BaseBindingActivity<ActivityDetailBinding>() {
    /**
     * Always true, so the base class also wires up the introductory overlay for the audio output
     * button.
     */
    override fun shouldShowAudioOutputButton(): Boolean {
        return true
    }

    private val playerViewModelLazy = viewModels<ActiveNpoPlayerViewModel> { appComponent.viewModelFactory() }
    private val playerViewModel by playerViewModelLazy

    @LayoutRes
    override val layoutResId: Int = R.layout.activity_detail

    @Inject
    lateinit var bookmarkModel : MetadataRepository

    abstract fun getShareVisibilityData(): LiveData<Boolean>

    /**
     * Never assigned here; subclasses must assign it before reading it, since it is lateinit.
     */
    protected lateinit var headerViewModel: ScreenState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is available at this point because super.onCreate has already set it.
        setSupportActionBar(binding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        binding.playerViewModel = playerViewModel
        binding.miniPlayer.bind(playerViewModel, createMiniPlayer())
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_detail, menu)
        // Null emissions are ignored, so the share item keeps its current visibility until a
        // non-null value arrives.
        getShareVisibilityData().observe(this, Observer {
            it ?: return@Observer
            menu?.findItem(R.id.share)?.isVisible = it
        })
        // The super call adds the audio output menu after the detail menu; true is returned
        // regardless of its result so that the menu is shown.
        super.onCreateOptionsMenu(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // The home item finishes the activity with its exit transition instead of navigating
            // up.
            finishAfterTransition(); true
        }
        R.id.share -> {
            share()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, then pending bindings are executed immediately so bound values are
        // applied now instead of on the next frame.
        binding.setLifecycleOwner(this)
        binding.executePendingBindings()
    }

    fun updateBookmarkUi() {
        // blockingFirst blocks the calling thread until the cache status emits; a null or false
        // value counts as not bookmarked.
        val isFavorite = bookmarkModel.getCacheStatus(this.getBookmarkId()).blockingFirst().toNullable() == true
        val bookmarkTextRes = if (isFavorite) {
            R.string.luister_added_to_bookmarks
        } else {
            R.string.luister_bookmark
        }

        val bookmarkTextColorRes = if (isFavorite) {
            R.color.colorAccent
        } else {
            R.color.textColorFavInactive
        }

        val bookmarkRes = if (isFavorite) {
            R.drawable.ic_luister_bookmarked
        } else {
            R.drawable.ic_luister_bookmark
        }

        val view = binding.root
        binding.shareImage.setImageDrawable(ContextCompat.getDrawable(view.context, bookmarkRes))
        binding.favoriteLabel.text = resources.getString(bookmarkTextRes)
        binding.favoriteLabel.setTextColor(resources.getColor(bookmarkTextColorRes))
    }

    fun hidePodcastOptions() {
        // Allows the parents of the content layout to intercept touches again.
        binding.contentLayout.requestDisallowInterceptTouchEvent(false)

        val podcastOptionsView = binding.podcastOptionLayout.root
        podcastOptionsView.alpha = 1f
        val alpha = podcastOptionsView.animate().alpha(0f)
        alpha.duration = 300
        // Visibility switches to GONE 310 ms later, just after the 300 ms fade ends, so the view
        // stops taking space only once it has faded out.
        podcastOptionsView.postDelayed({  podcastOptionsView.visibility = View.GONE  }, 310)
    }

    open fun toggleBookmark() {
        // Removes the item under the bookmark id, then refreshes the label, colour and icon from
        // the cache.
        bookmarkModel.removeItem(getBookmarkId())
        updateBookmarkUi()
    }

    abstract fun share()

    abstract fun getBookmarkId() : String
}
