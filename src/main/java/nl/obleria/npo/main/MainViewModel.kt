/*
 * Drives the main screen's navigation menus and the channel details shown with them. Menu
 * selections enter through onMenuItemSelected or onMenuItemAction and are pushed into one relay.
 * That relay feeds the selected item id, the radio flag, the collapsed state and the share
 * visibility, and handled IDs also fire one-shot navigation events. Channel fields are seeded from
 * the repository's current channel at construction and then updated once from its channel subject.
 * The share visibility also depends on the foreground player's current item and load state.
 */
package nl.obleria.npo.main

import android.view.MenuItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.dratarel.esap.player.Player
import io.reactivex.Observable
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.addTo
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.data.service.ChannelRepository
import nl.obleria.npo.player.model.entity.NpoPlayerItem
import nl.obleria.npo.luister.R
import nl.obleria.npo.util.Mode
import nl.obleria.npo.util.MenuAction
import nl.obleria.npo.util.SingleLiveEvent
import nl.obleria.npo.util.extensions.observableToLiveData
import java.util.concurrent.TimeUnit
import com.jakewharton.rxrelay2.BehaviorRelay

class MainViewModel(private val channelService: ChannelRepository) : DisposableViewModel() {

    /**
     * Both flags are false, so the two menu resource getters below fall through to their plain
     * menus.
     */
    val useSeriousRequest = false
    val hasTop2000 = false

    var selectedIndex = 0
    var navigationEnabled = false

    val loading = MutableLiveData(false)
    val navigationEvents = SingleLiveEvent<MenuAction>()
    val channelTypeEvents = SingleLiveEvent<Mode>()
    val isFirstLaunch = channelService.hasMultipleChannels
    val titleVisible = MutableLiveData(!channelService.currentChannel.visualRadioStreamId.isNullOrEmpty())
    val channelNumber = MutableLiveData(channelService.currentChannel.channelLogo)
    private val channelIdLiveData = MutableLiveData(channelService.currentChannel.channelLogoDiapositive)
    /**
     * Falls back to channelNumber's value at the moment channelIdLiveData emits. For example, a
     * null diapositive logo with channelNumber holding a logo yields that logo. A later change to
     * channelNumber alone does not re-emit here.
     */
    val channelNumberLive :LiveData<Int?> = channelIdLiveData.map { it ?: channelNumber.value }
    /**
     * Each pair is the menu item and its collapse flag, where true means it came from
     * onMenuItemAction. The relay hands the latest pair to new subscribers.
     */
    private val selectedMenuItem = BehaviorRelay.create<Pair<MenuItem, Boolean>>()
    // 4 is the collapsed state
    val collapsedState: LiveData<Int> = selectedMenuItem.filter { it.second }.map { 4 }.observableToLiveData()
    val selectedItemId = MutableLiveData<Int>()

    /**
     * True whenever the foreground item is any NpoPlayerItem; false for other item types or no
     * item.
     */
    private val npoPlayerItem = Player.holder.foreground.currentItem.map { it.toNullable() is NpoPlayerItem }
    /**
     * True only for an NpoPlayerItem whose playback source is LIVE, so despite its name this is
     * the live flag passed to isMenuItemEnabled.
     */
    private val hasNpoPlayerItem = Player.holder.foreground.currentItem.map { (it.toNullable() as? NpoPlayerItem)?.playbackSource == NpoPlayerItem.PlaybackSource.LIVE }

    /**
     * combineLatest emits nothing until each of the four sources has emitted, so this stays empty
     * before the first menu selection. The debounce then waits for 300 ms of quiet before passing
     * on the latest result.
     */
    val shareVisible = Observable
            .combineLatest(
                    selectedMenuItem.map { it.first },
                    hasNpoPlayerItem,
                    npoPlayerItem,
                    Player.holder.foreground.state,
                    Function4 { menuItem: MenuItem, isLive: Boolean, hasActivePlayerItem: Boolean, playerState: Player.LoadState ->
                        isMenuItemEnabled(menuItem, isLive, hasActivePlayerItem, playerState)
                    }
            )
            .debounce(300, TimeUnit.MILLISECONDS)
            .observableToLiveData()
    /**
     * Only selections from onMenuItemAction count, and the value is true when that item is the
     * radio action.
     */
    val radioSelected = selectedMenuItem.filter { it.second }.map { it.first.itemId == R.id.action_radio }.observableToLiveData()

    init {
        // Only the first channel from the subject is used; later channel changes do not reach
        // these LiveData. postValue allows the update to arrive off the main thread.
        channelService.currentChannelSubject
                .take(1)
                .distinctUntilChanged()
                .subscribeBy(onNext = { currentChannel ->
                    titleVisible.postValue(!currentChannel.visualRadioStreamId.isNullOrEmpty())
                    channelNumber.postValue(currentChannel.channelLogo)
                    channelIdLiveData.postValue(currentChannel.channelLogoDiapositive)
                })
                .addTo(disposables)

        selectedMenuItem.filter { it.second }.subscribeBy(onNext = { selectedItemId.postValue(it.first.itemId) })
                .addTo(disposables)
    }


    private fun onMenuItemHandled(item: MenuItem, collapse: Boolean): Boolean {
        val handled: Boolean = when (item.itemId) {
            R.id.action_luister_home,
            R.id.action_luister_favorites,
            R.id.action_luister_search,
            R.id.action_guide,
            R.id.action_luister_radio,
            R.id.action_feedback,
            R.id.action_appje,
            R.id.action_favorites,
            R.id.action_luister_category,
            R.id.action_luister_library,
            R.id.action_luister_playing_queue,
            R.id.action_luister_downloads,
            R.id.action_luister_cancel,
            R.id.action_timer_luister,
            R.id.action_playlists,
            R.id.action_radio,
            R.id.action_timer,
            R.id.action_news,
            R.id.action_npo,
            R.id.action_missed,
            R.id.action_settings,
            R.id.action_terms,
            R.id.action_podcast,
            R.id.action_played,
            R.id.action_store,
            R.id.action_serious_request,
            R.id.action_top2000,
            R.id.action_queue_downloads -> true
            else -> false
        }

        // Every item is pushed, even an unhandled ID, so the derived streams also see selections
        // that fire no navigation event.
        selectedMenuItem.accept(Pair(item, collapse))

        if (handled) {
            navigationEvents.setEvent(MenuAction(item, collapse))
        }

        return handled
    }

    fun postChannelType(type: Mode) {
        channelTypeEvents.setEvent(type)
    }

    /**
     * The collapse flag is false, so these selections skip collapsedState, radioSelected and
     * selectedItemId, which filter on it.
     */
    fun onMenuItemSelected(item: MenuItem) = onMenuItemHandled(item, false)

    fun onMenuItemAction(item: MenuItem) = onMenuItemHandled(item, true)

    /**
     * Example: in a non-IDLE state with an NpoPlayerItem playing live, the radio item gives false
     * and any other item except the appje action gives true. In the IDLE state, or with no
     * NpoPlayerItem, every item gives false.
     */
    fun isMenuItemEnabled(menuItem: MenuItem, hasNpoPlayerItem: Boolean, hasActivePlayerItem: Boolean, playerState: Player.LoadState) =
            (playerState != Player.LoadState.IDLE && hasActivePlayerItem && menuItem.itemId != R.id.action_appje && (menuItem.itemId != R.id.action_radio || !hasNpoPlayerItem))

    /**
     * The Top 2000 menu takes precedence when both flags are set.
     */
    fun getBottomNavMenuRes(): Int {
        return when {
            hasTop2000 -> R.menu.menu_bottomnav_with_top_2000
            useSeriousRequest -> R.menu.menu_bottom_nav_with_serious_request
            else -> R.menu.menu_bottomnav
        }
    }

    fun getSideNavMenuRes(): Int {
        return when {
            hasTop2000 -> R.menu.menu_sidenav_with_top_2000
            useSeriousRequest -> R.menu.menu_sidenav_with_serious_request
            else -> R.menu.menu_sidenav
        }
    }

}
