/*
 * Holds the application context for building RemoteSource resolvers. initializeDI must run before
 * either accessor, or reading the lateinit context throws.
 */
package nl.telmelia.player.library.data.offline.module

import android.annotation.SuppressLint
import android.content.Context
import app.source.SourceResolver
import offlinemanagerimpl.RemoteSource

@SuppressLint("StaticFieldLeak")
object OfflineModule {

    // Safe to keep a static reference to the application context.
    @Volatile
    private lateinit var context: Context

    /**
     * Created once on first access and then reused, while provideOfflineContentManager makes a
     * fresh one on each call.
     */
    val npoOfflineContentManager: SourceResolver by lazy {
        provideOfflineContentManager()
    }

    fun provideOfflineContentManager(): SourceResolver {
        return RemoteSource(context)
    }

    /**
     * Only the first call stores anything.
     */
    fun initializeDI(context: Context) {
        if (!this::context.isInitialized) {
            synchronized(this) {
                OfflineModule.context = context.applicationContext
            }
        }
    }
}
