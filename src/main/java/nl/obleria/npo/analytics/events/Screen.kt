/*
 * Describes each screen the app can report to analytics as a subtype of one sealed class that
 * fills a shared set of labelled fields. Fixed screens are singleton objects. Screens whose page
 * depends on runtime data, such as a channel, date, program or title, are classes built with that
 * value. Unset fields stay null, and contentType and streamType default to INDEX and GENERAL
 * unless a player or news screen overrides them. toString joins the fields into one
 * colon-separated key.
 */
package nl.obleria.npo.analytics.events

import analytics.events.model.Mode
import analytics.events.model.Timing
import nl.obleria.npo.data.model.ArticleAnalyticsTags
import nl.obleria.npo.tracking.ActionLabel
import nl.obleria.npo.tracking.SectionLabel

/**
 * Every field is optional, so each subtype passes only the parts it needs. Unset ones print as the
 * text "null" in toString. For example, HomeIndex starts with "null:null:null:home:null:null:",
 * followed by the two type values.
 */
sealed class Screen(
    val section: String? = null,
    val category: String? = null,
    val topic: String? = null,
    val page: String? = null,
    val detail: String? = null,
    val broadcaster: String? = null,
    val contentType: Timing? = Timing.INDEX,
    val streamType: Mode? = Mode.GENERAL,
    val title: String? = null,
    val tag: String? = null,
) {
    object LiveRadio : Screen(section = SectionLabel.LUISTERLIVE.value, page = "index")
    object LiveTv : Screen(section = SectionLabel.KIJKLIVE.value, page = "index")

    object RadioThemeKx : Screen(section = SectionLabel.LUISTER.value, category = "themakanaal", page = "kx")
    object RadioThemeAlternative : Screen(section = SectionLabel.LUISTER.value, category = "themakanaal", page = "alternative")
    object RadioThemeR4Concerts : Screen(section = SectionLabel.LUISTER.value, category = "themakanaal", page = "r4concerten")
    /**
     * Generalises the three theme objects above by making the channel name the page.
     * RadioThemeChannel("kx") carries the same field values as RadioThemeKx but is a separate
     * instance, so equality checks tell them apart.
     */
    class RadioThemeChannel(channelName: String) : Screen(section = SectionLabel.LUISTER.value, category = "themakanaal", page = channelName)

    object PodcastIndex : Screen(section = SectionLabel.PODCASTS.value, page = "index")
    /**
     * The podcast name goes into page, while the broadcaster gets its own field instead of a
     * category.
     */
    class PodcastDetail(podcastName: String, broadcaster: String) : Screen(section = SectionLabel.PODCASTS.value, page = podcastName, broadcaster = broadcaster)
    object AppDeStudioIndex : Screen(section = SectionLabel.APPDESTUDIO.value, page = "index")
    object NewsIndex : Screen(section = SectionLabel.NIEUWS.value, page = "index")

    /**
     * The date string is used unchanged as the page, so its format is whatever the caller passes.
     */
    class MissedGuideDate(missedDate: String) : Screen(section = SectionLabel.GIDSGEMIST.value, page = missedDate)
    object GidsGemistProgrammas : Screen(section = SectionLabel.GIDSGEMIST.value, category = ActionLabel.PROGRAMMAS.value, page = "index")

    object VoorJouIndex : Screen(section = SectionLabel.VOOR_JOU.value, page = "index")

    /**
     * The program name is written to both page and detail, so the key shows it twice.
     */
    class GidsGemistProgram(programName: String, broadcaster: String) :
        Screen(section = SectionLabel.GIDSGEMIST.value, category = ActionLabel.PROGRAMMAS.value, page = programName, detail = programName, broadcaster = broadcaster)

    object MenuSubscriptions : Screen(section = SectionLabel.MENU.value, page = "abonnementen")
    object MenuDownloadQueue : Screen(section = SectionLabel.MENU.value, page = "wachtrij_downloads")
    object MenuQueue : Screen(section = SectionLabel.MENU.value, page = "wachtrij")
    object MenuSleepTimer : Screen(section = SectionLabel.MENU.value, page = "wekker_sleeptimer")
    object MenuOtherChannels : Screen(section = SectionLabel.MENU.value, category = ActionLabel.ANDEREZENDERS.value, page = "index")
    object MenuSettings : Screen(section = SectionLabel.MENU.value, page = "instellingen")
    class MenuOtherChannel(channelName: String) : Screen(section = SectionLabel.MENU.value, category = ActionLabel.ANDEREZENDERS.value, page = channelName)

    object GedraaidIndex : Screen(section = SectionLabel.GEDRAAID.value, page = "index")
    object GedraaidSpotifyLists : Screen(section = SectionLabel.GEDRAAID.value, page = "spotifylijsten")

    /**
     * HomeIndex and PlayerSpeedSettings are the only screens without a section, so their keys
     * start with "null".
     */
    object HomeIndex : Screen(page = "home")
    object CategoriesIndex : Screen(section = SectionLabel.CATEGORIES.value, page = "index")
    /**
     * The chosen category fills the category field while the page stays "index", unlike
     * CategoriesIndex, which leaves category null.
     */
    class Category(categoryName: String) : Screen(section = SectionLabel.CATEGORIES.value, category = categoryName, page = "index")

    object PodcastLatestEpisodes : Screen(section = SectionLabel.PODCASTS.value, page = "nieuwste_afleveringen")

    object Top50Index : Screen(section = SectionLabel.TOP50.value, page = "index")

    object LibrarySeries : Screen(section = SectionLabel.LIBRARY.value, page = "series")
    object LibraryDownloads : Screen(section = SectionLabel.LIBRARY.value, page = "downloads")

    object SearchIndex : Screen(section = SectionLabel.SEARCH.value, page = "zoeken")
    object SearchResults : Screen(section = SectionLabel.SEARCH.value, page = "zoekresultaten")

    /**
     * All three guide screens put the channel in category; the page is a date, the literal
     * "programmas" or a program name.
     */
    class GuideDate(channelName: String, date: String) : Screen(section = SectionLabel.GUIDE.value, category = channelName, page = date)
    class GuideProgrammas(channelName: String) : Screen(section = SectionLabel.GUIDE.value, category = channelName, page = "programmas")
    class GuideProgram(channelName: String, program: String) : Screen(section = SectionLabel.GUIDE.value, category = channelName, page = program)

    object PlayerSpeedSettings : Screen(page = "afspeelsnelheid_aanpassen")
    object PlayerSpeedAdjust : Screen(section = SectionLabel.PLAYER.value, category = ActionLabel.MAXIPLAYER.value, page = "aanpassen_snelheid")

    /**
     * These sections are literal strings, not SectionLabel values.
     */
    object Top2000Index : Screen(section = "top2000", page = "index")
    object Top2000Alert : Screen(section = "top2000alert", page = "index")

    /**
     * MiniPlayer and MaxiPlayer differ only in category. Both always report ARTICLE content on
     * RADIOSTREAM, whatever is playing.
     */
    class MiniPlayer(currentTitle: String) : Screen(
        section = SectionLabel.PLAYER.value,
        category = ActionLabel.MINIPLAYER.value,
        page = currentTitle,
        contentType = Timing.ARTICLE,
        streamType = Mode.RADIOSTREAM
    )

    class MaxiPlayer(currentTitle: String) : Screen(
        section = SectionLabel.PLAYER.value,
        category = ActionLabel.MAXIPLAYER.value,
        page = currentTitle,
        contentType = Timing.ARTICLE,
        streamType = Mode.RADIOSTREAM
    )

    // Falls back to the given item name when the tags carry no page
    class NewsItem(newsItemName: String, analytics: ArticleAnalyticsTags) : Screen(
        section = SectionLabel.NIEUWS.value,
        page = analytics.pagina ?: newsItemName,
        detail = analytics.programma,
        broadcaster = analytics.merk,
        contentType = Timing.ARTICLE,
        streamType = Mode.GENERAL,
        title = analytics.omroeplabel1,
        tag = analytics.omroeplabel2
    )

    // Colon-separated label; title and tag are not part of it
    override fun toString(): String {
        // The safe calls on contentType and streamType print "null" instead of throwing. This only
        // happens when a caller passes null explicitly, since both defaults are non-null.
        return "$section:$category:$topic:$page:$detail:$broadcaster:${contentType?.value}:${streamType?.value}"
    }
}
