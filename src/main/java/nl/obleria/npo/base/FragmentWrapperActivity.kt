/*
 * Hosts a single screen fragment inside a shared toolbar and mini-player layout, chosen by a
 * screen type name carried in the launch intent. The companion IntentFactory builds those intents,
 * and onCreate reads the same private keys back. onCreate then binds the mini player, picks and
 * configures the fragment, optionally sets a styled title, and commits the fragment into the
 * holder view. It also watches the player's load state to keep room for the mini player below the
 * fragment. A few home-list screen types open the popular deep link instead and close this
 * activity.
 */
package nl.obleria.npo.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.dratarel.esap.player.Player
import nl.obleria.npo.article.ArticleListFragment
import nl.obleria.npo.data.model.LuisterCategory
import nl.obleria.npo.databinding.MiniPlayerBinding6
import nl.obleria.npo.favoritelist.FavoriteListFragment
import nl.obleria.npo.guide.GuideFragment
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.category.LuisterCategoryFragment
import nl.obleria.npo.luister.category.detail.CategoryDetailFragment
import nl.obleria.npo.luister.settings.SettingsFragment
import nl.obleria.npo.message.ProfileFragment
import nl.obleria.npo.missed.MissedFragment
import nl.obleria.npo.missed.subjects.AllSubjectsFragment
import nl.obleria.npo.player.mini.LuisterMiniPlayerView
import nl.obleria.npo.player.mini.MiniPlayerView
import nl.obleria.npo.player.model.ActiveNpoPlayerViewModel
import nl.obleria.npo.playlist.PlaylistListFragment
import nl.obleria.npo.podcast.PodcastListFragment
import nl.obleria.npo.timer.injection.TimerFragment
import nl.obleria.npo.util.extensions.observableToLiveData

class FragmentWrapperActivity : BaseBindingActivity<MiniPlayerBinding6>() {

    override val layoutResId = R.layout.activity_fragment_wrapper

    /**
     * Fixed at true, so shouldShowAudioOutputButton always reports that the audio output button
     * should be shown.
     */
    private val miniPlayerEnabled = true

    override fun shouldShowAudioOutputButton() = miniPlayerEnabled

    private val activePlayerViewModel: ActiveNpoPlayerViewModel by viewModels { appComponent.viewModelFactory() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.setViewModel(activePlayerViewModel)
        binding.lifecycleOwner = this

        // The mini player is bound here and again in onResume, so it is bound twice on a fresh
        // start and then again on every return to the foreground.
        binding.miniplayer.bind(activePlayerViewModel, createMiniPlayer())

        // Clears the lock on whichever mini-player view class the inflated layout provides, so it
        // can expand and collapse freely on these screens.
        when(val miniPlayer = findViewById<View>(R.id.miniplayer)) {
            is LuisterMiniPlayerView -> miniPlayer.lockState = LuisterMiniPlayerView.LockState.NONE
            else -> (miniPlayer as MiniPlayerView).lockState = MiniPlayerView.LockMode.NONE
        }

        // valueOf throws IllegalArgumentException when the extra is missing or holds an unknown
        // name, so screens should be opened through the IntentFactory methods.
        val screenType = ScreenType.valueOf(intent.getStringExtra(KEY_TYPE) ?: "")
        val topicSlug: String? = intent.getStringExtra(KEY_TOPIC_ID)
        
        val screenFragment = when (screenType) {
            ScreenType.ARTICLE_LIST -> ArticleListFragment().apply {
                val url = intent.getIntExtra(KEY_ACTION_URL, -1)
                // Only positive values are forwarded; a missing extra (default -1) or a zero
                // leaves the fragment with no arguments.
                if (url > 0) {
                    arguments = Bundle().apply {
                        putInt(KEY_ACTION_URL, url)
                    }
                }
            }
            ScreenType.TIMER_LIST -> TimerFragment().also {
                binding.titleTextView.visibility = View.VISIBLE
                showTitle(getString(R.string.wake_and_sleep_timer))
            }
            ScreenType.GUIDE -> GuideFragment.newInstance(false)
            ScreenType.FAVORITE -> FavoriteListFragment()
            ScreenType.PODCASTS -> PodcastListFragment()
            ScreenType.SETTINGS -> SettingsFragment().also {
                binding.titleTextView.visibility = View.VISIBLE
                showTitle(getString(R.string.settings_luister_title))
            }
            ScreenType.PROFILE_SETTINGS -> ProfileFragment.newInstance(false)
            ScreenType.TAG_SELECT -> AllSubjectsFragment()
            ScreenType.MISSED -> MissedFragment.newInstance(false)
            ScreenType.LUISTER_CATEGORY -> LuisterCategoryFragment()
            // The older home lists stay out of the build: the program's popular list opens through
            // the npoluister://populair link that its MainActivity handles.
            ScreenType.LUISTER_HOME_PODCASTS_LIST, ScreenType.LUISTER_HOME_LATEST_EPISODES_LIST, ScreenType.LUISTER_HOME_POPULAR_EPISODES_LIST -> {
                // setPackage keeps the link inside this app, and the early return skips the
                // fragment transaction and the player observer.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("npoluister://populair")).setPackage(packageName))
                finish()
                return
            }
            ScreenType.LUISTER_CATEGORY_ALL_PODCASTS -> {
                // When the extra is absent, a fixed category with empty name and slug is used,
                // which leaves the title text empty.
                val category = intent.getParcelableExtra<LuisterCategory>(KEY_CATEGORY)
                        ?: LuisterCategory(-100, "", "")
                CategoryDetailFragment.newInstance(category).also {
                    binding.titleTextView.visibility = View.VISIBLE
                    showTitle(category.name)
                }
            }
            ScreenType.LUISTER_GUIDE -> GuideFragment.newInstance(true).also {
                binding.titleTextView.visibility = View.VISIBLE
                showTitle(getString(R.string.luister_guide))
            }
            // A topic slug is optional here; only createIntentWithTopic supplies it.
            ScreenType.PLAYLIST -> if(topicSlug!=null) PlaylistListFragment.newInstance(topicSlug) else PlaylistListFragment()
        }

        // The action bar's own title stays hidden because titleTextView shows the title for the
        // screens that need one.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        supportFragmentManager.beginTransaction()
                .replace(R.id.holder, screenFragment)
                .commit()

        // While the player is IDLE the fragment holder has no bottom margin; in any other state it
        // is pushed up by the mini player's peek height so the mini player does not cover it.
        activePlayerViewModel.player.state.observableToLiveData().observe(this, { state ->
            val mmv = when (state) {
                Player.LoadState.IDLE -> 0
                else -> resources.getDimensionPixelOffset(R.dimen.mini_player_peek_height)
            }
            val editLayoutParams = binding.holder.layoutParams as ViewGroup.MarginLayoutParams
            editLayoutParams.bottomMargin = mmv
            binding.holder.layoutParams = editLayoutParams
        })
    }

    override fun onResume() {
        super.onResume()

        binding.miniplayer.bind(activePlayerViewModel, createMiniPlayer())
    }

    /**
     * Styles the text from the first dot to the end with the light title appearance and switches
     * to the large title size for long titles.
     */
    private fun showTitle(output: String) {
        val span = SpannableStringBuilder(output)
        // For "Jazz.Classics" (13 characters) the span covers indices 4 to 13, and because 13 < 16
        // the text size is left unchanged.
        if (output.indexOf(".") >= 0) {
            span.setSpan(
                TextAppearanceSpan(this@FragmentWrapperActivity, R.style.AppTheme_TextAppearance_Title_Light),
                output.indexOf("."),
                output.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The size is given in raw pixels because getDimension has already converted the dimen
        // resource.
        if (output.length >= 16) {
            binding.titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font_large_title))
        }
        binding.titleTextView.text = span
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // The up arrow closes the activity with finishAfterTransition, so any exit transition
            // runs instead of an immediate finish.
            android.R.id.home -> {
                finishAfterTransition()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Passed as its name string in the intent; renaming a constant breaks intents built with the
     * old name.
     */
    enum class ScreenType {
        ARTICLE_LIST,
        GUIDE,
        TIMER_LIST,
        FAVORITE,
        PODCASTS,
        SETTINGS,
        PROFILE_SETTINGS,
        TAG_SELECT,
        MISSED,
        LUISTER_CATEGORY,
        LUISTER_GUIDE,
        LUISTER_HOME_PODCASTS_LIST,
        LUISTER_HOME_LATEST_EPISODES_LIST,
        LUISTER_HOME_POPULAR_EPISODES_LIST,
        LUISTER_CATEGORY_ALL_PODCASTS,
        PLAYLIST
    }

    /**
     * Only this companion writes these keys and only onCreate reads them, so the keys can stay
     * private.
     */
    companion object IntentFactory {
        private const val KEY_TYPE = "key_type"
        private const val KEY_ACTION_URL = "action_url"
        private const val KEY_CATEGORY = "category"
        private const val KEY_TOPIC_ID = "topic_id"

        fun createIntent(context: Context, screenType: ScreenType) = Intent(context, FragmentWrapperActivity::class.java).apply {
            putExtra(KEY_TYPE, screenType.name)
        }

        /**
         * The topic extra is read in onCreate only for the PLAYLIST type and ignored for the
         * others.
         */
        fun createIntentWithTopic(context: Context, screenType: ScreenType, topicId: String) = Intent(context, FragmentWrapperActivity::class.java).apply {
            putExtra(KEY_TOPIC_ID, topicId)
            putExtra(KEY_TYPE, screenType.name)
        }

        fun createIntentWithCategory(context: Context, screenType: ScreenType, category: LuisterCategory) = Intent(context, FragmentWrapperActivity::class.java).apply {
            putExtra(KEY_TYPE, screenType.name)
            // The category is stored as a Parcelable and read back with getParcelableExtra, but
            // only for LUISTER_CATEGORY_ALL_PODCASTS.
            putExtra(KEY_CATEGORY, category)
        }
    }
}
