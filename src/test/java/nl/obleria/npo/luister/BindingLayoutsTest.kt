/*
 * Checks by reflection that each binding class in the build can be built on its layout under
 * Robolectric. The data-binding test reads DataBinderMapperImpl.java as text and pulls out every
 * folder, layout, class and constructor argument that its dispatch returns. It then sets the
 * resource qualifiers to each folder in turn, inflates the layout in an activity, calls the
 * class's constructor and lists the view fields left null. The view-binding test lists the
 * compiled classes under target/classes/app/ui/binding and calls each one's static inflate, or its
 * bind on a layout named in LAYOUTS. Both tests collect failures and assert on the whole list, so
 * one run reports every broken class.
 */
package nl.obleria.npo.luister

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import java.io.File
import nl.obleria.npo.util.binding.LifecycleBindingComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The layouts satisfy the binding classes in the build: root tags, tagged views, ids and view classes. */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    /** An activity's inflater: FragmentContainerView (android:name) is inflated in an activity only. */
    private fun activity(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.AppTheme) }.create().get()

    /**
     * Builds a fresh activity on each call; the view-binding test takes one inflater for its whole
     * loop.
     */
    private fun inflater(): LayoutInflater = activity().layoutInflater

    /**
     * getIdentifier gives 0 for an unknown layout name, and the assert then fails with that name
     * as its message.
     */
    private fun layoutId(name: String) = RuntimeEnvironment.getApplication().resources
        .getIdentifier(name, "layout", RuntimeEnvironment.getApplication().packageName).also { assertTrue(name, it != 0) }

    /** Every (root tag, class) pair the mapper checks, for the classes in the build, under the older application their views read. */
    @Test
    @Config(application = nl.obleria.npo.NpoApplication::class)
    fun dataBindingClassesInflateTheirLayouts() {
        // The path is relative, so the test depends on its working directory being the module
        // directory.
        val mapper = File("src/main/java/nl/obleria/npo/DataBinderMapperImpl.java").readText()
        // Matches code of the form "layout-land/foo_0".equals(tag)) { return new
        // FooBinding(component, view), with // comment lines allowed in between. The groups are
        // the folder, the layout name without _0, the class name and the constructor argument.
        // distinctBy keys on the first three groups only, so two entries that differ only in their
        // argument collapse to the first one.
        val pairs = Regex(""""(layout[\w-]*)/(\w+)_0"\.equals\(tag\)\)\s*\{\s*(?://[^\n]*\s*)*return new (\w+)\(component, (views|view|new View\[\]\{view\})\)""")
            .findAll(mapper).map { it.destructured }.distinctBy { (folder, name, cls) -> "$folder/$name/$cls" }.toList()
        val failures = mutableListOf<String>()
        // Counts only entries whose construction finished without throwing; skipped classes count
        // neither here nor as failures.
        var checked = 0
        // Grouping by folder lets the qualifiers be set once per folder, before that folder's
        // activity is built.
        for ((folder, entries) in pairs.groupBy { it.component1() }) {
            // "layout-land" becomes "land" and then "+land", which Robolectric adds to the current
            // configuration; plain "layout" becomes "".
            RuntimeEnvironment.setQualifiers(folder.removePrefix("layout").removePrefix("-").let { if (it.isEmpty()) "" else "+$it" })
            // Built after the qualifier change, so its inflater resolves the layout from this
            // folder's variant.
            val activity = activity()
            val inflater = activity.layoutInflater
            // the component the older screens pass: it hands out the instance binding adapter
            val component = LifecycleBindingComponent(activity.lifecycle)
            // The folder is already the group key; arg decides which constructor is called.
            for ((_, name, cls, arg) in entries) {
                // A class that the mapper names but the classpath lacks is skipped.
                val type = runCatching { Class.forName("nl.obleria.npo.databinding.$cls") }.getOrNull() ?: continue
                try {
                    // For "view" the layout has a single root, which is inflated without being
                    // attached and passed alone.
                    val binding = if (arg == "view") {
                        val root = inflater.inflate(layoutId(name), FrameLayout(RuntimeEnvironment.getApplication()), false)
                        // The root must carry the tag "<name>_0"; for example layout "foo" needs
                        // root tag "foo_0". The folder prefix on both sides only makes the failure
                        // message name the variant.
                        assertEquals("$folder/$name", "$folder/${name}_0", root.tag)
                        type.getConstructor(androidx.databinding.DataBindingComponent::class.java, View::class.java).newInstance(component, root)
                    } else {
                        // Both "views" and "new View[]{view}" land here: the layout is inflated
                        // into a parent with attach true, so every top-level view becomes a child,
                        // in order.
                        val parent = FrameLayout(RuntimeEnvironment.getApplication())
                        inflater.inflate(layoutId(name), parent, true)
                        val roots = Array(parent.childCount) { parent.getChildAt(it) }
                        // Only the first root's tag is checked.
                        assertEquals("$folder/$name", "$folder/${name}_0", roots[0].tag)
                        type.getConstructor(androidx.databinding.DataBindingComponent::class.java, Array<View>::class.java).newInstance(component, roots)
                    } as ViewDataBinding
                    // Walks the class and its superclasses up to, but not including,
                    // ViewDataBinding. It gathers instance fields of View or binding type that are
                    // still null after construction; fields named in ABSENT for this class are
                    // exempt.
                    val missing = generateSequence<Class<*>>(type) { it.superclass }.takeWhile { it != ViewDataBinding::class.java }
                        .flatMap { it.declaredFields.asSequence() }
                        .filter { !it.isStatic() && (View::class.java.isAssignableFrom(it.type) || ViewDataBinding::class.java.isAssignableFrom(it.type)) }
                        // views the layout (variant) lacks: the class hands its base null for them
                        .filter { it.name !in ABSENT[cls].orEmpty() }
                        .filter { it.isAccessible = true; it.get(binding) == null }.map { it.name }.toList()
                    // A class with null fields still counts as checked and is also reported as a
                    // failure.
                    if (missing.isNotEmpty()) failures += "$cls ($folder/$name): no view for $missing"
                    checked++
                } catch (e: Throwable) {
                    // Reflection wraps a constructor's exception in InvocationTargetException, so
                    // the cause is reported when there is one.
                    failures += "$cls ($folder/$name): ${(e.cause ?: e)}"
                }
            }
        }
        // Restores the default qualifiers after the loop.
        RuntimeEnvironment.setQualifiers("")
        // Guards against a regex or mapper change that leaves nothing matched, which would
        // otherwise pass with an empty failure list.
        assertTrue("no data-binding class checked", checked > 0)
        // Comparing with an empty list shows every collected failure in the assertion message.
        assertEquals(emptyList<String>(), failures)
    }

    /** The classes of app.ui.binding in the build, through their own inflate, or bound on the layout given here. */
    @Test
    fun viewBindingClassesBindTheirLayouts() {
        val failures = mutableListOf<String>()
        val inflater = inflater()
        // File.list gives null if the directory is missing, and !! then throws. Names containing $
        // (nested and synthetic classes) are dropped, and one data-binding class is added by hand.
        val classes = File("target/classes/app/ui/binding").list()!!.filter { !it.contains('$') }.map { "app.ui.binding." + it.removeSuffix(".class") } +
            "nl.obleria.npo.databinding.PlayerOptionButtonBinding"
        for (cls in classes) {
            val type = Class.forName(cls)
            try {
                // Picked by name and parameter count alone; it is invoked with a null receiver, so
                // it has to be static.
                val inflate = type.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                if (inflate != null) {
                    // A null parent and attach false create the root without any parent.
                    inflate.invoke(null, inflater, null, false)
                } else {
                    // A class without inflate and without an entry here is recorded as the failure
                    // "no layout known".
                    val layout = LAYOUTS[cls.substringAfterLast('.')] ?: error("no layout known")
                    type.getMethod("bind", View::class.java).invoke(null, inflater.inflate(layoutId(layout), FrameLayout(RuntimeEnvironment.getApplication()), false))
                }
            } catch (e: Throwable) {
                failures += "$cls: ${e.cause ?: e}"
            }
        }
        // Guards against an empty or wrong directory; the hand-added class counts toward the 50.
        assertTrue(classes.size > 50)
        assertEquals(emptyList<String>(), failures)
    }

    /**
     * Returns whether the field is static, and for a static field also sets isAccessible to true.
     */
    private fun java.lang.reflect.Field.isStatic() = java.lang.reflect.Modifier.isStatic(modifiers).also { if (it) isAccessible = true }

    private companion object {
        /**
         * Keys are the simple class names as the mapper returns them, and values are Java field
         * names. A field that is null after construction and not listed here is reported as a
         * failure.
         */
        val ABSENT = mapOf(
            "ArticleCardBinding" to setOf("labelText"),
            "ShowDetailBinding" to setOf("miniplayerCoordinator", "sideLayout"),
            "ShowDetailBinding2" to setOf("actionButton", "collapsingToolbar"),
            "PodcastDetailBinding" to setOf("bottomCoordinator", "scrollView", "contentLayout"),
            "PodcastFeedBinding" to setOf("appBar", "collapsingToolbar", "toolbarDivider", "footerLayout"),
        )

        /** Layouts of the view-binding classes that have no inflate of their own (fragments and includes bind them). */
        val LAYOUTS = mapOf(
            "AccountSettingsBinding" to "fragment_account_data", "AccountSettingsBinding2" to "fragment_account_menu",
            "ArchiveFilterBinding" to "fragment_guide", "BottomSheetActionsBinding" to "bottom_sheet_classical_performance_info",
            "BottomSheetFilterBinding" to "classical_concerts_filter_fragment", "BottomSheetListBinding" to "fragment_more_options",
            "BottomSheetMenuBinding" to "dialog_spinner_bottom_menu", "BottomSheetQueueBinding" to "fragment_player_queue",
            "BottomSheetToolbarBinding" to "view_bottom_sheet_toolbar", "DeleteButtonsBinding" to "view_delete_buttons",
            "DownloadMenuBottomSheetBinding" to "bottom_sheet_episode_info", "DownloadsBinding" to "fragment_download_list",
            "EpisodeMenuBottomSheetBinding" to "bottom_sheet_download_info", "FavoritesBinding" to "fragment_favorite_list",
            "FilterBottomSheetBinding" to "podcast_categories_filter_fragment", "LibraryBinding" to "fragment_library",
            "ListFragmentBinding" to "fragment_podcast_categories", "ListScreenBinding" to "fragment_podcast_top_50",
            "LoginScreenBinding" to "fragment_login_register_modal", "MiniPlayerBinding" to "view_mini_player",
            "NoInternetBinding" to "view_no_internet", "NoInternetBinding2" to "view_no_internet_card",
            "NowPlayingBinding" to "fragment_player_program_info", "NowPlayingBinding2" to "view_now_playing",
            "PlayedTracksBinding" to "fragment_played_tracks", "PlayerControlsBinding" to "view_player_controls",
            "PlayerControlsBinding2" to "view_player_controls_small", "PlayerLayoutBinding" to "player_control_sheet_fragment",
            "RecordingDetailsBinding" to "view_recording_details", "SearchBinding" to "fragment_search",
            "SearchLoadingBinding" to "fragment_home", "SettingsBinding" to "fragment_settings",
            "SettingsOptionsBinding" to "fragment_settings_options", "SleepTimerBinding" to "fragment_sleeptimer",
            "SleepTimerSheetBinding" to "fragment_sleeptimer_bottomsheet", "SongDetailBinding" to "fragment_played_track_info",
            "SpeedSelectorBinding" to "fragment_playback_speed_selector", "TextBlockBinding" to "fragment_onboarding_step",
            "TitleToolbarBinding" to "view_title_toolbar", "ShowHeaderBinding" to "view_show_header",
            "FavoriteButtonBinding" to "view_favorite_button",
            "CollectionScreenBinding" to "fragment_classical_playlist_detail", "ListScreenBinding2" to "fragment_classical_concert_detail",
            "ContentListBinding" to "fragment_program_detail", "CoordinatorScreenBinding" to "fragment_podcast_detail",
            "FilterListBinding" to "fragment_podcast_overview", "FilterListBinding2" to "fragment_classical_concerts",
            "ListLoaderBinding" to "fragment_programs", "ListScreenBinding3" to "fragment_classical_playlists",
            "EpisodeListBinding" to "fragment_podcast_category_overview",
        )
    }
}
