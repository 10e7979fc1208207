/*
 * Models a recorded classical concert with its venue, performances, occasions, composers,
 * broadcasters and performer-instrument pairs. Display values are computed once in property
 * initializers at construction, so they follow the constructor arguments and are never refreshed.
 * These values include name lists, the formatted recording date and the total duration. Equality
 * and hashing use only the fourteen constructor properties, because the derived values follow from
 * them.
 */
package nl.obleria.npo.luister.data.model

import app.favorites.FavoriteItem
import java.io.Serializable
import java.time.LocalDateTime
import nl.obleria.npo.luister.Constants
import ui.support.formatHoursMinutes

class ClassicalConcert(
    val id: String? = null,
    val name: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val recordedAt: LocalDateTime? = null,
    val image: String? = null,
    val url: String? = null,
    val classicalVenue: ClassicalVenue? = null,
    val classicalPerformances: List<ClassicalPerformance> = listOf(),
    val classicalOccasions: List<ClassicalOccasion> = listOf(),
    val classicalComposers: List<ClassicalComposer> = listOf(),
    val coreBroadcasters: List<Broadcaster> = listOf(),
    val classicalPerformerInstruments: List<ClassicalPerformerInstrument> = listOf(),
    val radioProgrammes: RadioProgrammes? = null
) : Serializable, FavoriteItem {

    /**
     * Keeps one entry per composer in list order, including null names.
     */
    val composerNames = classicalComposers.map(ClassicalComposer::name)
    /**
     * With an instrument, a performer named Soloist who plays Cello yields "Soloist (cello)", and
     * lowercase uses a locale-independent mapping. A null performer or name appears as the text
     * null inside the template. Without an instrument, the entry is the name itself, which may be
     * null.
     */
    val performerNames = classicalPerformerInstruments.map {
        val instrument  = it.getInstrument()
        if (instrument != null) {
            val performerName = it.getPerformer()?.getName()
            val instrumentName = instrument.name?.lowercase()
            "$performerName ($instrumentName)"
        } else {
            it.getPerformer()?.getName()
        }
    }
    /**
     * Null when recordedAt is null; otherwise formatted with the shared full date pattern.
     */
    val formattedRecordedAt = recordedAt?.format(Constants.fullDateFormatter)
    val broadcasterNames = coreBroadcasters.map(Broadcaster::name)
    /**
     * Flattens eras across all performances in order, so an era shared by two performances appears
     * twice.
     */
    val eraNames = classicalPerformances.flatMap(ClassicalPerformance::classicalEras).map(ClassicalEra::name)

    val venueName = classicalVenue?.let { venue -> venue.getName() }

    val duration: String = run {
        var durationTotal = 0L

        for (classicalPerformance in classicalPerformances) {
            // Missing durations count as 0, so durations 1200, null and 2400 add up to 3600 before
            // formatting.
            durationTotal += classicalPerformance.fileDuration ?: 0
        }

        // Falls back to an empty string when formatting yields null.
        durationTotal.formatHoursMinutes() ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClassicalConcert) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (subtitle != other.subtitle) return false
        if (description != other.description) return false
        if (recordedAt != other.recordedAt) return false
        if (image != other.image) return false
        if (url != other.url) return false
        if (classicalVenue != other.classicalVenue) return false
        // Lists match only if their elements are equal in order under each element's own equals.
        // Composers and occasions do not override equals, so those elements must be the same
        // instances.
        if (classicalPerformances != other.classicalPerformances) return false
        if (classicalOccasions != other.classicalOccasions) return false
        if (classicalComposers != other.classicalComposers) return false
        if (coreBroadcasters != other.coreBroadcasters) return false
        if (classicalPerformerInstruments != other.classicalPerformerInstruments) return false
        if (radioProgrammes != other.radioProgrammes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (recordedAt?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (classicalVenue?.hashCode() ?: 0)
        result = 31 * result + classicalPerformances.hashCode()
        result = 31 * result + classicalOccasions.hashCode()
        result = 31 * result + classicalComposers.hashCode()
        result = 31 * result + coreBroadcasters.hashCode()
        result = 31 * result + classicalPerformerInstruments.hashCode()
        result = 31 * result + (radioProgrammes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ClassicalConcert(id=$id, name=$name, subtitle=$subtitle, description=$description, recordedAt=$recordedAt, image=$image, url=$url, classicalVenue=$classicalVenue, classicalPerformances=$classicalPerformances, classicalOccasions=$classicalOccasions, classicalComposers=$classicalComposers, coreBroadcasters=$coreBroadcasters, classicalPerformerInstruments=$classicalPerformerInstruments, radioProgrammes=$radioProgrammes)"
    }

    companion object
}
