/*
 * Routes a tapped menu item to its screen by item id; ids not listed do nothing. For many items,
 * the MenuAction's isTab flag decides between swapping a fragment into R.id.container of the
 * current activity and starting a separate FragmentWrapperActivity screen. Other items always do
 * one or the other. Some branches also report an analytics page or click through the given
 * TrackingManager, and the listen-section items first pass a title string resource to
 * titleCallback.
 */
package nl.obleria.npo.util

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.analytics.events.TrackingEvent
import nl.obleria.npo.base.FragmentWrapperActivity
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.category.LuisterCategoryFragment
import nl.obleria.npo.luister.home.HomeFragment
import nl.obleria.npo.luister.library.LibraryFragment
import nl.obleria.npo.luister.live_radio.LuisterLiveRadioActivity
import nl.obleria.npo.luister.search.SearchFragment
import nl.obleria.npo.luister.main.BrowserActivity
import nl.obleria.npo.message.MessageFragment
import nl.obleria.npo.message.ProfileFragment
import nl.obleria.npo.missed.MissedFragment
import nl.obleria.npo.article.ArticleListFragment
import nl.obleria.npo.favoritelist.FavoriteListFragment
import nl.obleria.npo.guide.GuideFragment
import nl.obleria.npo.player.playedtracks.PlayedTracksActivity
import nl.obleria.npo.podcast.PodcastListFragment
import nl.obleria.npo.queue.QueueDownloadsActivity
import nl.obleria.npo.luister.settings.SettingsFragment
import nl.obleria.npo.station.StationListActivity
import nl.obleria.npo.playlist.PlaylistListFragment
import nl.obleria.npo.util.extensions.replaceFragment
import timber.log.Timber

/**
 * playlistId is read only for a non-tab playlists tap. titleCallback may be null, in which case
 * title updates are skipped.
 */
internal fun handleMenuAction(
    menuAction: MenuAction,
    activity: FragmentActivity,
    analyticsService: TrackingManager,
    channelService: ChannelRepository,
    titleCallback: ((Int) -> Unit)? = null,
    playlistId: String? = null
) {
    when (menuAction.item.itemId) {
        // The timer list always opens as its own FragmentWrapperActivity screen, whatever isTab
        // says.
        R.id.action_timer -> {
            activity.startActivity(FragmentWrapperActivity.createIntent(activity, FragmentWrapperActivity.ScreenType.TIMER_LIST))
        }

        R.id.action_news -> {
            // As a tab, news replaces the container's fragment in place; otherwise a wrapper
            // activity hosts the article list.
            if (menuAction.isTab) {
                activity.replaceFragment(ArticleListFragment(), fragmentResId = R.id.container)
            } else {
                activity.startActivity(FragmentWrapperActivity.createIntent(activity, FragmentWrapperActivity.ScreenType.ARTICLE_LIST))
            }
        }

        R.id.action_podcast -> {
            if (menuAction.isTab) {
                activity.replaceFragment(PodcastListFragment(), fragmentResId = R.id.container)
            } else {
                activity.startActivity(FragmentWrapperActivity.createIntent(activity, FragmentWrapperActivity.ScreenType.PODCASTS))
            }
        }

        R.id.action_queue_downloads -> {
            activity.startActivity(QueueDownloadsActivity.createIntent(activity))
        }

        R.id.action_npo -> {
            activity.startActivity(StationListActivity.createIntent(activity))
        }

        // The message screen always replaces the container content under the tag MESSAGE_FRAGMENT,
        // whatever isTab says.
        R.id.action_appje -> {
            activity.replaceFragment(
                MessageFragment(),
                fragmentResId = R.id.container,
                tag = "MESSAGE_FRAGMENT"
            )
        }

        // As a tab, the profile screen is added with addToBackstack = true and
        // ProfileFragment.tag, unlike the news or podcast tabs.
        R.id.action_message_settings -> {
            if (menuAction.isTab) {
                activity.replaceFragment(
                    ProfileFragment.newInstance(true),
                    fragmentResId = R.id.container,
                    tag = ProfileFragment.tag,
                    addToBackstack = true
                )
            } else {
                activity.startActivity(FragmentWrapperActivity.createIntent(activity, FragmentWrapperActivity.ScreenType.PROFILE_SETTINGS))
            }
        }

        R.id.action_store -> {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.url_npo_radio_apps_store)))
            // startActivity throws if no app can handle the intent. The error is only logged, and
            // the tracking below still runs.
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                Timber.e(e)
            }

            analyticsService.trackEvent(AnalyticsPage.NPO_APPSTORE)
            analyticsService.trackClick(TrackingEvent.NpoAppstoreEvent)
        }

        // The live player: the older live player screen stays out, its live radio screen plays the channels.
        R.id.action_radio -> {
            activity.startActivity(LuisterLiveRadioActivity.createIntent(activity))
        }

        // The feedback URL template gets its {{...}} placeholders filled with fixed literals
        // before it opens, and BrowserActivity receives an empty string as its first argument.
        R.id.action_feedback -> {
            BrowserActivity.openBrowser(
                activity,
                "",
                activity.getString(R.string.url_feedback)
                    .replace("{{channel_number}}", "npo-luister")
                    .replace("{{app_version_name}}", "1.4.0")
                    .replace("{{app_version_code}}", 1004000.toString())
            )
            analyticsService.trackEvent(AnalyticsPage.FEEDBACK)
            analyticsService.trackClick(TrackingEvent.FeedbackEvent)
        }

        // Terms opens in the in-app browser and logs both a page event and a click, as feedback
        // does.
        R.id.action_terms -> {
            BrowserActivity.openBrowser(activity, "", activity.getString(R.string.url_terms))
            analyticsService.trackEvent(AnalyticsPage.TERMS_PRIVACY)
            analyticsService.trackClick(TrackingEvent.TermsPrivacyEvent)
        }

        R.id.action_settings -> {
            // The settings page is tracked before navigating, so it is counted on both the tab and
            // the separate-screen paths.
            analyticsService.trackEvent(AnalyticsPage.SETTINGS)
            if (menuAction.isTab) {
                activity.replaceFragment(
                    SettingsFragment(),
                    fragmentResId = R.id.container,
                    addToBackstack = true
                )
            } else {
                activity.startActivity(FragmentWrapperActivity.createIntent(activity, FragmentWrapperActivity.ScreenType.SETTINGS))
            }
        }

        R.id.action_guide -> {
            if (menuAction.isTab) {
                activity.replaceFragment(GuideFragment.newInstance(false), R.id.container)
            } else {
                activity.startActivity(FragmentWrapperActivity.createIntent(activity, FragmentWrapperActivity.ScreenType.GUIDE))
            }
        }

        R.id.action_missed -> {
            if (menuAction.isTab) {
                // Checks what R.id.container currently holds. If it is already a MissedFragment,
                // the tap returns early, so no new instance replaces it.
                val currentFragment = activity.supportFragmentManager.findFragmentById(R.id.container)
                if (currentFragment is MissedFragment) {
                    return
                }
                activity.replaceFragment(
                    MissedFragment.newInstance(false),
                    fragmentResId = R.id.container,
                    tag = "MISSED_FRAGMENT"
                )
            } else {
                activity.startActivity(FragmentWrapperActivity.createIntent(activity, FragmentWrapperActivity.ScreenType.MISSED))
            }
        }

        R.id.action_favorites -> {
            if (menuAction.isTab) {
                activity.replaceFragment(FavoriteListFragment(), R.id.container)
            } else {
                activity.startActivity(FragmentWrapperActivity.createIntent(activity, FragmentWrapperActivity.ScreenType.FAVORITE))
            }
        }

        R.id.action_playlists -> {
            if (menuAction.isTab) {
                activity.replaceFragment(PlaylistListFragment(), R.id.container)
            } else if (playlistId != null) {
                activity.startActivity(
                    FragmentWrapperActivity.createIntentWithTopic(
                        activity,
                        FragmentWrapperActivity.ScreenType.PLAYLIST,
                        playlistId
                    )
                )
            }
        }

        R.id.action_played -> {
            activity.startActivity(PlayedTracksActivity.newIntent(activity))
        }

        R.id.action_luister_home -> {
            // The title is set on every tap, even when the home fragment is already shown.
            titleCallback?.invoke(R.string.luister)

            // Home is found by the tag it is added under. When a HomeFragment holds that tag, the
            // tap neither replaces it nor tracks the page again.
            val currentFragment = activity.supportFragmentManager.findFragmentByTag("LUISTER_HOME")
            if (currentFragment !is HomeFragment) {
                activity.replaceFragment(
                    HomeFragment(),
                    fragmentResId = R.id.container,
                    tag = "LUISTER_HOME"
                )

                analyticsService.trackEvent(AnalyticsPage.LUISTER_HOME)
                analyticsService.trackPageLoad(Screen.HomeIndex)
            }
        }

        // Library, search and category always swap the fragment and ignore isTab; search sets a
        // blank title.
        R.id.action_luister_library -> {
            titleCallback?.invoke(R.string.library)
            activity.replaceFragment(
                LibraryFragment(),
                fragmentResId = R.id.container
            )
        }

        R.id.action_luister_search -> {
            titleCallback?.invoke(R.string.blank_title)
            activity.replaceFragment(
                SearchFragment(),
                fragmentResId = R.id.container
            )
        }

        R.id.action_luister_category -> {
            titleCallback?.invoke(R.string.discover)
            activity.replaceFragment(
                LuisterCategoryFragment(),
                fragmentResId = R.id.container
            )
            // The category tab reports the LUISTER_HOME analytics page, paired with the categories
            // page-load screen.
            analyticsService.trackEvent(AnalyticsPage.LUISTER_HOME)
            analyticsService.trackPageLoad(Screen.CategoriesIndex)
        }

        // Opens the same live radio activity as action_radio.
        R.id.action_luister_radio -> {
            activity.startActivity(LuisterLiveRadioActivity.createIntent(activity))
        }
    }
}
