/*
 * Shows one podcast to a view as a display title built from its broadcasters and a subscribed flag
 * exposed as LiveData. The flag comes from two sources merged together. One is the repository's
 * cached status under a prefixed key, mapped to a plain Boolean. The other is a relay that
 * toggleSubscription pushes into, so the view sees the new state immediately.
 */
package nl.obleria.npo.podcast

import android.content.Context
import com.dratarel.esap.player.metadata.MetadataRepository
import com.jakewharton.rxrelay2.PublishRelay
import com.gojuno.koptional.Optional
import io.reactivex.functions.Function
import java.util.Locale
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.TrackingEvent
import nl.obleria.npo.AppConfig
import nl.obleria.npo.data.model.Podcast
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.luister.R
import nl.obleria.npo.util.extensions.observableToLiveData

class PodcastViewModel(
    val podcast: Podcast,
    private val analyticsService: TrackingManager,
    private val bookmarkModel: MetadataRepository,
    context: Context
) {

    private val bookmarkSubject: PublishRelay<Boolean> = PublishRelay.create()

    private val subscribedObservable =
        bookmarkModel.getCacheStatus(bookmarkKey())
            .map(SubscribedFilter)

    /**
     * mergeWith emits from both sources as values arrive, so a toggle shows at once and holds
     * until the cached status emits again.
     */
    val subscribedLiveData = bookmarkSubject.mergeWith(subscribedObservable)?.observableToLiveData()
    val title = buildTitle(context)

    val isEnabled = true

    private fun buildTitle(context: Context): String {
        // For example, ["obleria max", "vpro"] gives "Obleria MAX / VPRO".
        return if (podcast.broadcasters.isNotEmpty()) {
            // Known broadcasters keep their own spelling, all others are upper-cased
            podcast.broadcasters.joinToString(" / ") {
                when  {
                    it.equals("Obleria Max", ignoreCase = true) -> "Obleria MAX"
                    it.equals("PowNed", ignoreCase = true) -> "PowNed"
                    else -> it.uppercase(Locale.getDefault())
                }
            }
        } else {
            context.getString(R.string.app_name).uppercase(Locale.getDefault())
        }
    }

    /**
     * Both the read in subscribedObservable and toggleSubscription use this key.
     */
    private fun bookmarkKey(): String {
        return AppConfig.podcastIdPrefix + podcast.id
    }

    fun toggleSubscription() {
        // blockingFirst blocks the calling thread until the repository emits, and an empty
        // Optional counts as not subscribed.
        val subscribed = bookmarkModel.getCacheStatus(bookmarkKey()).blockingFirst().toNullable() == true
        bookmarkSubject.accept(!subscribed)
        bookmarkModel.removeItem(bookmarkKey())
        // Tracking happens only when the new state is subscribed, and a null podcast name is sent
        // as an empty string.
        if (!subscribed) {
            analyticsService.trackEvent(AnalyticsPage.PODCAST_SUBSCRIBE, podcast.name ?: "")
            analyticsService.trackClick(TrackingEvent.PodcastSubscribeEvent(podcast.name ?: ""))
        }
    }

    /**
     * Only a present true maps to true, so empty and false both give false.
     */
    object SubscribedFilter : Function<Optional<Boolean>, Boolean> {
        override fun apply(it: Optional<Boolean>): Boolean {
            return it.toNullable() == true
        }
    }

}
