/*
 * Holds one classical playlist entry or concert and presents it to the player through the
 * PlayerItem getters. The composer, performer, conductor and orchestra name lists are built once
 * from the nested lists at construction. parentId and mediaId are instead derived from feedId on
 * demand. The overrides route fields as they stand: for example, getStreamUrl returns id and
 * getImageUrl2 returns mediaId.
 */
package nl.obleria.npo.luister.data.model

import java.io.Serializable
import nl.obleria.npo.luister.podcast.detail.PlayerState2
import player.PlayerButtonFactory
import player.PlayerItem

/**
 * parentId and mediaId, and the player getters built on them, read feedId on each access, so
 * setFeedId takes effect.
 */
data class ClassicalPerformance(
    @get:JvmName("getPerformanceType")
    val type: ClassicalPerformanceType = ClassicalPerformanceType.PLAYLIST,
    @get:JvmName("getPerformanceId")
    val id: String? = null,
    val mid: String = "",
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
    val classicalEras: List<ClassicalEra> = emptyList(),
    private val classicalPerformerInstruments: List<ClassicalPerformerInstrument> = emptyList(),
    private val classicalConductors: List<ClassicalPerformerInstrument> = emptyList(),
    private val classicalOrchestras: List<ClassicalOrchestra> = emptyList(),
) : Serializable, PlayerItem {
    /**
     * Built once at construction and declared in the body, so it stays out of equals, hashCode and
     * copy; getSubtitle joins it, so composers A and B give "A, B".
     */
    val composerNames = classicalComposers.map { it.name }

    // "Performer (instrument)", or only the performer when no instrument is set.
    val performerInstrumentNames: List<String?> =
        classicalPerformerInstruments.map { performerInstrument ->
            performerInstrument.getInstrument()?.name?.let { instrumentName ->
                performerInstrument.getPerformer()?.getName()?.let { performerName ->
                    "$performerName (${instrumentName.lowercase()})"
                }
            } ?: performerInstrument.getPerformer()?.getName()
        }

    /**
     * Conductors reuse the performer-instrument pairing, but only the performer name is read; a
     * missing performer leaves a null entry instead of dropping it.
     */
    val conductorNames: List<String?> =
        classicalConductors.map { conductor -> conductor.getPerformer()?.getName() }

    val orchestraNames: List<String?> =
        classicalOrchestras.map { orchestra -> orchestra.name }

    /**
     * These overrides fall back to 0 or an empty string, so only getChapters hands the player a
     * null.
     */
    override fun getDuration(): Long = fileDuration ?: 0
    override fun getCategory(): String = audioUrl ?: ""
    override fun getTitle(): String = name ?: ""
    override fun getSubtitle(): String = composerNames.joinToString(", ")
    val parentId: String
        get() = feedId ?: ""
    override fun getDescription2(): String = parentId
    override fun getChapters(): List<*>? = null
    override fun getId(): String = imageUrl ?: ""
    override fun getStreamUrl(): String = id ?: ""
    override fun getGuid(): String = mid
    override fun getType(): PlayerItemType = PlayerButtonFactory.toPlayerItemType(type)
    val mediaId: String
        get() =
            when (type) {
                // A PLAYLIST with feedId "42" gives "playlist-42"; with no feedId the result is
                // just "playlist-".
                ClassicalPerformanceType.PLAYLIST -> "playlist-$parentId"
                ClassicalPerformanceType.CONCERT -> "concert-$parentId"
            }

    /**
     * Excluded from Java serialization and from the data class equals, so player state does not
     * travel with a serialized copy.
     */
    @Transient
    var detail: PlayerState2 = PlayerState2.Completed

    override fun getImageUrl2(): String = mediaId

    /**
     * feedId is a constructor property, so changing it also changes equals and hashCode.
     */
    fun setFeedId(feedId: String?) {
        this.feedId = feedId
    }
}
