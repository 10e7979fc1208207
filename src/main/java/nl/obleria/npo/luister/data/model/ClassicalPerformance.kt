package nl.obleria.npo.luister.data.model

import java.io.Serializable
import nl.obleria.npo.luister.podcast.detail.PlayerState
import player.PlayerButtonFactory
import player.PlayerItem

/**
 * Player overrides below are fixed at construction, except parentId and mediaId, which read feedId
 * on each access so setFeedId takes effect.
 */
data class ClassicalPerformance(
    val type: ClassicalPerformanceType = ClassicalPerformanceType.PLAYLIST,
    val id: String? = null,
    override val mid: String = "",
    private var feedId: String? = null,
    val feedName: String? = null,
    private val feedUrl: String? = null,
    private val code: String? = null,
    val name: String? = null,
    private val originalName: String? = null,
    private val description: String? = null,
    private val audioUrl: String? = null,
    val fileDuration: Long? = null,
    val imageUrl: String? = null,
    private var order: Int? = null,
    private val published: Boolean? = null,
    private val classicalComposers: List<ClassicalComposer> = emptyList(),
    val classicalEras: List<Any> = emptyList(),
    private val classicalPerformerInstruments: List<ClassicalPerformerInstrument> = emptyList(),
    private val classicalConductors: List<ClassicalPerformerInstrument> = emptyList(),
    private val classicalOrchestras: List<ClassicalOrchestra> = emptyList(),
) : Serializable, PlayerItem {
    /**
     * Derived name lists keep one entry per source item, with null where a name is missing.
     */
    val composerNames = classicalComposers.map { it.getName() }

    // "Performer (instrument)", or only the performer when no instrument is set.
    val performerInstrumentNames: List<String?> =
        classicalPerformerInstruments.map { performerInstrument ->
            performerInstrument.getInstrument()?.let { instrument ->
                "${performerInstrument.getPerformer()?.getName()} (${
                    instrument.getName()?.lowercase()
                })"
            } ?: performerInstrument.getPerformer()?.getName()
        }

    val conductorNames: List<String?> =
        classicalConductors.map { conductor -> conductor.getPerformer()?.getName() }

    val orchestraNames: List<String?> =
        classicalOrchestras.map { orchestra -> orchestra.getName() }

    override val duration: Long = fileDuration ?: 0
    override val category: String = audioUrl ?: ""
    override val title: String = name ?: ""
    /**
     * Composers "Bach" and "Ravel" give the subtitle "Bach, Ravel"; no composers give an empty
     * string.
     */
    override val subtitle: String = composerNames.joinToString(", ")
    override val parentId: String
        get() = feedId ?: ""
    override val chapters: List<*>? = null
    override val artworkUrl: String = imageUrl ?: ""
    /**
     * A null id gives an empty stream URL.
     */
    override val streamUrl: String = id ?: ""
    override val itemType: PlayerItemType = PlayerButtonFactory.toPlayerItemType(type)
    /**
     * With feedId "42", a CONCERT gives "concert-42"; with no feedId it gives "concert-".
     */
    override val mediaId: String
        get() =
            when (type) {
                ClassicalPerformanceType.PLAYLIST -> "playlist-$parentId"
                ClassicalPerformanceType.CONCERT -> "concert-$parentId"
            }

    var detail: PlayerState = PlayerState.Completed

    fun setFeedId(feedId: String?) {
        this.feedId = feedId
    }
}
