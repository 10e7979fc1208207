/*
 * Wraps one private SharedPreferences file as typed properties and small helpers, most of them
 * bound to a fixed key with its own default. Most values are plain booleans, strings and string
 * sets. Subject and Top2000Item subscriptions are kept as JSON strings, decoded with Moshi on
 * every read and re-encoded whole on every write. Writes go through the core-ktx edit block, which
 * applies changes asynchronously by default. NotificationSubscriptions reads the notification
 * flags and the stored topic set from here and writes them back.
 */
package nl.obleria.npo.data.service

import android.content.Context

import androidx.core.content.edit

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import nl.obleria.npo.data.model.Subject
import nl.obleria.npo.data.model.Top2000Item
import nl.obleria.npo.data.util.LocalDateAdapter
import nl.obleria.npo.data.util.LocalDateTimeAdapter
import nl.obleria.npo.data.util.ZoneDateTimeAdapter
import nl.obleria.npo.luister.R
import timber.log.Timber

class PreferenceService(val context: Context) {
    private val sharedPreferences = context.getSharedPreferences("default_preferences", Context.MODE_PRIVATE)
    /**
     * Date and time adapters are registered on the Moshi instance that builds both set adapters
     * below.
     */
    private var moshi = Moshi.Builder()
        .add(LocalDateTimeAdapter.create())
        .add(ZoneDateTimeAdapter.create())
        .add(LocalDateAdapter.create())
        .build()
    /**
     * Runtime Set<Subject> and Set<Top2000Item> types are built because generic type arguments are
     * erased, and Moshi needs the element type to decode each set.
     */
    private var subjectType = Types.newParameterizedType(Set::class.java, Subject::class.java)
    private var top2000Type = Types.newParameterizedType(Set::class.java, Top2000Item::class.java)
    private var subjectAdapter = moshi.adapter<Set<Subject>>(subjectType)
    private var top2000Adapter = moshi.adapter<Set<Top2000Item>>(top2000Type)

    /**
     * A missing key or a JSON null yields an empty set. Nothing is cached, so each caller reads
     * and parses the string currently stored.
     */
    private fun loadTop2000Items(): Set<Top2000Item> {
        val jsonString = sharedPreferences.getString("prefs_key_top_2000_subscription", null)
        return if (jsonString != null) {
            top2000Adapter.fromJson(jsonString) ?: setOf()
        } else {
            setOf()
        }
    }

    private fun loadSubjects(): Set<Subject> {
        val jsonString = sharedPreferences.getString("subject_subscription", null)
        return if (jsonString != null) {
            subjectAdapter.fromJson(jsonString) ?: setOf()
        } else {
            setOf()
        }
    }

    /**
     * The non-null default passed to getStringSet is what the !! relies on.
     */
    var bookmarks: Set<String>
        get() = sharedPreferences.getStringSet(PREFS_KEY_BOOKMARKS, setOf())!!
        set(value) = sharedPreferences.edit { putStringSet(PREFS_KEY_BOOKMARKS, value) }

    /**
     * Returns the first stored item with that position, or null if none has it.
     */
    fun findTop2000Item(position: Int): Top2000Item? = loadTop2000Items().find { it.position == position  }

    /**
     * Mapping into a set collapses subjects that share a name into one entry.
     */
    val subjectNames: Set<String>
        get() = loadSubjects().map { it.name }.toMutableSet()

    val subjectIds: Set<Long>
        get() = loadSubjects().map { it.id }.toSet()

    var isCastTutorialShown: Boolean
        get() = sharedPreferences.getBoolean("cast_tutorial_shown", false)
        set(value) = sharedPreferences.edit { putBoolean("cast_tutorial_shown", value) }
    /**
     * Defaults to "sort" while nothing has been stored.
     */
    var categoryPodcastSorting: String?
        get() = sharedPreferences.getString("prefs_key_category_podcast_sorting", "sort")
        set(value) = sharedPreferences.edit { putString("prefs_key_category_podcast_sorting", value) }
    /**
     * The stored set is copied with toSet, so callers get a separate read-only set. To update it,
     * a caller builds a new set and assigns it, as NotificationSubscriptions does with + and -.
     */
    var existingAppTopicSubscriptions: Set<String>
        get() = sharedPreferences.getStringSet("existing_app_topic_subscriptions", setOf<String>().toMutableSet())?.toSet() ?: setOf()
        set(value) = sharedPreferences.edit { putStringSet("existing_app_topic_subscriptions", value) }
    /**
     * Defaults to true, so NotificationSubscriptions subscribes the default topics on first run.
     */
    var isAppNotificationsEnabled: Boolean
        get() = sharedPreferences.getBoolean("allow_push_notifications", true)
        set(value) = sharedPreferences.edit { putBoolean("allow_push_notifications", value) }
    var latestPlayedPodcastEpisodes: String
        get() = sharedPreferences.getString("prefs_key_luister_latest_played_podcast_episodes", "") ?: ""
        set(mid) = sharedPreferences.edit { putString("prefs_key_luister_latest_played_podcast_episodes", mid) }
    fun setLatestPodcastSeries(mid: String) {
        sharedPreferences.edit { putString("prefs_key_luister_latest_podcast_series", mid) }
    }
    // Keeps at most five "mid:index" entries, dropping the oldest one when the list is full.
    fun appendLatestPodcastEpisode(mid: String, episodeIdx: Int) {
        // Entries are stored as comma-separated "mid:index" strings.
        val latestEpisodes = latestPodcastEpisodes
        // An empty or blank stored value starts a new list that holds only this entry, for example
        // "f:6".
        if (latestEpisodes.isEmpty() || latestEpisodes.isBlank()) {
            Timber.tag("prefer").d(" New list ${latestEpisodes}")
            sharedPreferences.edit { putString("prefs_key_luister_latest_podcast_episodes", "$mid:${episodeIdx}") }
            return
        }

        val list = latestEpisodes.split(",")
        var out: String = latestEpisodes
        // Trace: the stored value "a:1,b:2,c:3,d:4,e:5" splits into five entries. The first is
        // dropped to give "b:2,c:3,d:4,e:5", and ",f:6" is appended to that.
        if (list.size == 5) {
            Timber.tag("prefer").d("List size was 5, going from $latestEpisodes to ")
            out = list.subList(1,5).joinToString(",")
            Timber.tag("prefer").d(" New list ${out}")
        }
        Timber.d("Now saving  $out,$mid:${episodeIdx}")
        sharedPreferences.edit { putString("prefs_key_luister_latest_podcast_episodes", "$out,$mid:${episodeIdx}") }
    }
    val latestPodcastEpisodes: String
        get() = sharedPreferences.getString("prefs_key_luister_latest_podcast_episodes", "") ?: ""
    var isShowOldAndroidVersion: Boolean
        get() = sharedPreferences.getBoolean("prefs_LUISTER_SHOW_OLD_ANDROID_VERSION", true)
        set(value) = sharedPreferences.edit { putBoolean("prefs_LUISTER_SHOW_OLD_ANDROID_VERSION", value) }
    var isShowOnboarding: Boolean
        get() = sharedPreferences.getBoolean("prefs_key_luister_show_onboarding_key", true)
        set(value) = sharedPreferences.edit { putBoolean("prefs_key_luister_show_onboarding_key", value) }
    /**
     * The default is the first entry of the theme_options string array, read from resources on
     * each access while the key is unset.
     */
    var themeSetting: String
        get() = sharedPreferences.getString("LUISTER_THEME_SETTING", context.resources.getStringArray(R.array.theme_options)[0])!!
        set(value) = sharedPreferences.edit { putString("LUISTER_THEME_SETTING", value) }
    var messagingGuid: String?
        get() = sharedPreferences.getString("messaging_guid", null)
        set(value) = sharedPreferences.edit { putString("messaging_guid", value) }
    var messagingToken: String?
        get() = sharedPreferences.getString("messaging_token", null)
        set(value) = sharedPreferences.edit { putString("messaging_token", value) }
    var isOnboardingShown: Boolean
        get() = sharedPreferences.getBoolean("onboarding_shown", false)
        set(value) = sharedPreferences.edit { putBoolean("onboarding_shown", value) }
    /**
     * 1f is the playback rate returned when none has been stored.
     */
    var playerRate: Float
        get() = sharedPreferences.getFloat("player_rate", 1f)
        set(value) = sharedPreferences.edit { putFloat("player_rate", value) }
    var isPodcastNewEpisodeNotificationsEnabled: Boolean
        get() = sharedPreferences.getBoolean("podcast_new_episode_notifications_enabled", true)
        set(value) = sharedPreferences.edit { putBoolean("podcast_new_episode_notifications_enabled", value) }
    fun setPodcastSorting(value: String?) {
        sharedPreferences.edit { putString("podcast_sorting", value) }
    }
    var profileAgreeTo: Boolean
        get() = sharedPreferences.getBoolean("profile_agree_to", false)
        set(value) = sharedPreferences.edit { putBoolean("profile_agree_to", value) }
    var samsungBatterySaverNotice: Boolean
        get() = sharedPreferences.getBoolean("prefs_key_samsung_battery_saver_notice", true)
        set(value) = sharedPreferences.edit { putBoolean("prefs_key_samsung_battery_saver_notice", value) }
    var isTourDeFranceNotificationEnabled: Boolean
        get() = sharedPreferences.getBoolean("podcast_tour_de_france_notification_enabled", false)
        set(value) = sharedPreferences.edit { putBoolean("podcast_tour_de_france_notification_enabled", value) }
    var autoplayNextEpisode: Boolean
        get() = sharedPreferences.getBoolean("autoplay_next_episode", true)
        set(value) = sharedPreferences.edit { putBoolean("autoplay_next_episode", value) }
    var isPodcastDownloadOverMobileData: Boolean
        get() = sharedPreferences.getBoolean("download_episodes_over_mobile_data", false)
        set(value) = sharedPreferences.edit { putBoolean("download_episodes_over_mobile_data", value) }
    var isBookmarkMigrationHasRun: Boolean
        get() = sharedPreferences.getBoolean("PREFS_KEY_BOOKMARK_MIGRATION_HAS_RUN", false)
        set(value) = sharedPreferences.edit { putBoolean("PREFS_KEY_BOOKMARK_MIGRATION_HAS_RUN", value) }

    /**
     * The podcast id itself is the key, with no prefix, and an id that has never been set counts
     * as enabled.
     */
    fun isPodcastNotificationEnabled(podcastId: String): Boolean {
        return sharedPreferences.getBoolean(podcastId, true)
    }

    /**
     * Membership uses equality of the whole item, while removeTop2000Item matches on position
     * only.
     */
    fun isSubscribedToTop2000(item: Top2000Item): Boolean = loadTop2000Items().contains(item)

    fun setPodcastNotificationEnabled(podcastId: String, enabled: Boolean) {
        sharedPreferences.edit {
            putBoolean(podcastId, enabled)
        }
    }

    /**
     * Re-encodes the full set; adding a subject equal to one already stored leaves the set
     * unchanged.
     */
    fun addSubject(subject: Subject) {
        val subjects = loadSubjects()
        val updatedSubjects = subjects + subject
        sharedPreferences.edit { putString("subject_subscription", subjectAdapter.toJson(updatedSubjects)) }
    }

    fun addTop2000Item(item: Top2000Item) {
        val items = loadTop2000Items()
        val updatedItems = items + item
        sharedPreferences.edit { putString("prefs_key_top_2000_subscription", top2000Adapter.toJson(updatedItems)) }
    }

    fun removeTop2000Item(item: Top2000Item) {
        val items = loadTop2000Items()
        // Every stored item whose position equals the given one is dropped, even if its other
        // fields differ.
        val updatedItems = items - items.filter { item2 -> item2.position == item.position }
        sharedPreferences.edit { putString("prefs_key_top_2000_subscription", top2000Adapter.toJson(updatedItems)) }
    }

    fun removeSubject(subject: Subject) {
        val subjects = loadSubjects()
        // Works the same way as removeTop2000Item, but matches subjects by id alone.
        val updatedSubjects = subjects - subjects.filter { subject2 -> subject2.id == subject.id }
        sharedPreferences.edit { putString("subject_subscription", subjectAdapter.toJson(updatedSubjects)) }
    }

    companion object {
        /**
         * Key under which bookmarks is stored as a string set.
         */
        const val PREFS_KEY_BOOKMARKS = "bookmarks"
    }
}
