/*
 * Describes analytics page views as a closed set of events, where each subtype fixes the chapter
 * and often the title from constants of Chapter and Page and leaves the rest to its caller.
 * Singleton objects stand for pages whose fields never vary, while classes take runtime values
 * such as detail, label, description or a parent title. Every field is an immutable val that
 * defaults to null, so any field a subtype does not pass stays null. No subtype shown sets
 * subsection, extra, page or position. Because the subtypes are plain classes rather than data
 * classes, two instances built from the same arguments are not equal to each other.
 */
package analytics.events

import nl.obleria.npo.luister.analytics.model.Chapter
import nl.obleria.npo.luister.analytics.model.Page

/**
 * Analytics related, partial domain models
 */
sealed class ChapterPageEvent(
    val chapter: String? = null,
    val parentChapter: String? = null,
    val subsection: String? = null,
    val title: String? = null,
    val label: String? = null,
    val detail: String? = null,
    val extra: String? = null,
    val page: String? = null,
    val description: String? = null,
    val position: String? = null,
) {
    /**
     * Every one of the ten fields is null here.
     */
    object EmptyEvent: ChapterPageEvent()
    object AccountIndex: ChapterPageEvent(chapter = Chapter.ACCOUNT.value, title = Page.INDEX.value)
    class ConcertsTitle(title: String, detail: String?, label: String?) :
            ChapterPageEvent(chapter = Chapter.CONCERTS.value, title = title, detail = detail, label = label)
    /**
     * The parentTitle argument is stored in parentChapter, as in PlaylistsSubtitle and
     * PodcastEpisode.
     */
    class ConcertsDetail(title: String, parentTitle: String, detail: String?, label: String?, description: String?) :
            ChapterPageEvent(chapter = Chapter.CONCERTS.value, title = title, parentChapter = parentTitle, detail = detail, label = label, description = description)
    object ConcertsIndex : ChapterPageEvent(chapter = Chapter.CONCERTS.value, title = Page.INDEX.value)
    /**
     * A null argument passes through unchanged and leaves parentChapter null, whereas SearchDetail
     * replaces null.
     */
    class DiscoverIndex(parentChapter: String?) : ChapterPageEvent(chapter = Chapter.DISCOVER.value, title = Page.INDEX.value, parentChapter = parentChapter)
    /**
     * It has no chapter or title, so only detail and label can be non-null.
     */
    class GenericEvent(detail: String?, label: String?) : ChapterPageEvent(detail = detail, label = label)
    object DownloadsIndex : ChapterPageEvent(chapter = Chapter.DOWNLOADS.value, title = Page.INDEX.value)
    /**
     * Unlike DownloadsIndex, it leaves title null, so the two differ in title as well as in detail
     * and label.
     */
    class DownloadsDetail(detail: String?, label: String?) : ChapterPageEvent(chapter = Chapter.DOWNLOADS.value, detail = detail, label = label)
    object FavoritesIndex : ChapterPageEvent(chapter = Chapter.FAVORITES.value, title = Page.INDEX.value)
    class FavoritesDetail(detail: String?, label: String?) : ChapterPageEvent(chapter = Chapter.FAVORITES.value, detail = detail, label = label)
    object GuideIndex : ChapterPageEvent(chapter = Chapter.GUIDE.value, title = Page.INDEX.value)
    object HomeIndex : ChapterPageEvent(chapter = Chapter.HOME.value, title = Page.INDEX.value)
    object MiniPlayerIndex : ChapterPageEvent(chapter = Chapter.MINIPLAYER.value, title = Page.INDEX.value)
    object MyListeningIndex : ChapterPageEvent(chapter = Chapter.MY_LISTENING.value, title = Page.INDEX.value)
    /**
     * The MyListening events share chapter MY_LISTENING, and this group also shares title INDEX;
     * parentChapter holds a second Chapter value that marks the sub-section, here
     * CONTINUE_LISTENING.
     */
    class MyListeningContinue(detail: String?, label: String?) : ChapterPageEvent(chapter = Chapter.MY_LISTENING.value, parentChapter = Chapter.CONTINUE_LISTENING.value, title = Page.INDEX.value, detail = detail, label = label)
    class MyListeningDownloads(detail: String?, label: String?) : ChapterPageEvent(chapter = Chapter.MY_LISTENING.value, parentChapter = Chapter.DOWNLOADS.value, title = Page.INDEX.value, detail = detail, label = label)
    /**
     * Its title is null, unlike the other MyListening sub-sections that take detail and label.
     */
    object MyListeningSeeAll : ChapterPageEvent(chapter = Chapter.MY_LISTENING.value, parentChapter = Chapter.SEE_ALL.value)
    class MyListeningFavorites(detail: String?, label: String?) : ChapterPageEvent(chapter = Chapter.MY_LISTENING.value, parentChapter = Chapter.FAVORITES.value, title = Page.INDEX.value, detail = detail, label = label)
    /**
     * It carries the same field values as MyListeningSeeAll, so only a type check such as `is` in
     * a when can tell the two apart.
     */
    object MyListeningSeeAllRoot : ChapterPageEvent(chapter = Chapter.MY_LISTENING.value, parentChapter = Chapter.SEE_ALL.value)
    object NpoIdIndex : ChapterPageEvent(chapter = Chapter.NPO_ID.value, title = Page.INDEX.value)
    object OnboardingIndex : ChapterPageEvent(chapter = Chapter.ONBOARDING.value, title = Page.INDEX.value)

    /**
     * Playback speed change with the index page as title
     */
    class PlaybackSpeedIndex(detail: String?, label: String?) :
            ChapterPageEvent(chapter = Chapter.PLAYBACK_SPEED_CHANGE.value, detail = detail, label = label, title = Page.INDEX.value)

    /**
     * Playback speed change without a title
     */
    class PlaybackSpeedDetail(detail: String?, label: String?) :
            ChapterPageEvent(chapter = Chapter.PLAYBACK_SPEED_CHANGE.value, detail = detail, label = label)

    /**
     * Its title is null, which sets it apart from OnDemandIndex, where the title is INDEX.
     */
    class OnDemandDetail(detail: String?, label: String?) : ChapterPageEvent(chapter = Chapter.ONDEMAND.value, label = label, detail = detail)
    object PlayedTracksIndex : ChapterPageEvent(chapter = Chapter.PLAYED_TRACKS.value, title = Page.INDEX.value)
    /**
     * The title parameter is non-null, so this event always has a title.
     */
    class PlayedTracksTitle(title: String) : ChapterPageEvent(chapter = Chapter.PLAYED_TRACKS.value, title = title)
    class ListenLiveIndex(detail: String?, label: String?) : ChapterPageEvent(chapter = Chapter.LISTEN_LIVE.value, title = Page.INDEX.value, detail = detail, label = label)
    class OnDemandIndex(detail: String?, label: String?) : ChapterPageEvent(chapter = Chapter.ONDEMAND.value, title = Page.INDEX.value, detail = detail, label = label)
    class PlaylistsTitle(title: String) : ChapterPageEvent(chapter = Chapter.PLAYLISTS.value, title = title)
    class PlaylistsSubtitle(title: String, parentTitle: String, description: String?) : ChapterPageEvent(chapter = Chapter.PLAYLISTS.value, title = title, parentChapter = parentTitle, description = description)
    object PlaylistsIndex : ChapterPageEvent(chapter = Chapter.PLAYLISTS.value, title = Page.INDEX.value)
    object PodcastIndex : ChapterPageEvent(chapter = Chapter.PODCAST.value, title = Page.INDEX.value)
    /**
     * The same title fills both title and label; passing null leaves both of them null.
     */
    class PodcastDetail(title: String?, detail: String?, description: String?) : ChapterPageEvent(chapter = Chapter.PODCAST.value, title = title, label = title, detail = detail, description = description)
    class PodcastEpisode(title: String, parentTitle: String, detail: String?, description: String?) :
            ChapterPageEvent(chapter = Chapter.PODCAST.value, title = title, parentChapter = parentTitle, detail = detail, description = description)
    /**
     * As in PodcastDetail, title is copied into label, but here it must be non-null.
     */
    class ProgramsTitle(title: String, detail: String?, description: String?) :
            ChapterPageEvent(chapter = Chapter.PROGRAMS.value, title = title, label = title, detail = detail, description = description)
    /**
     * The detail field stays null, and only label comes from the caller.
     */
    class ListenLiveMoreInfo(label: String?) : ChapterPageEvent(chapter = Chapter.LISTEN_LIVE_MORE_INFO.value, title = Page.INDEX.value, label = label)
    object ProgramsIndex : ChapterPageEvent(chapter = Chapter.PROGRAMS.value, title = Page.INDEX.value)
    object QueueIndex : ChapterPageEvent(chapter = Chapter.QUEUE.value, title = Page.INDEX.value)
    class QueueDetail(detail: String?, label: String?) : ChapterPageEvent(chapter = Chapter.QUEUE.value, detail = detail, label = label)
    /**
     * The caller chooses the chapter; passing null gives an event with only detail and label set,
     * which matches GenericEvent.
     */
    class ChapterDetail(chapter: String?, detail: String?, label: String?) : ChapterPageEvent(chapter = chapter, detail = detail, label = label)
    /**
     * A null parentChapter becomes an empty string, so this event's parentChapter is never null.
     * For example, SearchDetail(null).parentChapter == "".
     */
    class SearchDetail(parentChapter: String?) : ChapterPageEvent(chapter = Chapter.SEARCH.value, title = Page.INDEX.value, parentChapter = parentChapter ?: "")
    object SettingsIndex: ChapterPageEvent(chapter = Chapter.SETTINGS.value, title = Page.INDEX.value)
    object SleepTimerIndex: ChapterPageEvent(chapter = Chapter.SLEEP_TIMER.value, title = Page.INDEX.value)
    object Top50Index : ChapterPageEvent(chapter = Chapter.TOP50.value, title = Page.INDEX.value)
}
