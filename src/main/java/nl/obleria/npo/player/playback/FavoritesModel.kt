package nl.obleria.npo.player.playback

import com.dratarel.esap.player.metadata.MetadataRepository
import com.gojuno.koptional.Optional
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import nl.obleria.npo.data.service.PreferenceService

class FavoritesModel(private val preferenceService: PreferenceService) : MetadataRepository {

    /**
     * Read from preferences only once, here. Later outside writes to bookmarks are not picked up.
     */
    private val favoriteIds: MutableSet<String> = loadFavorites()
    private val subject: BehaviorSubject<List<String>> = BehaviorSubject.create()

    init {
        // This block must stay below the subject declaration, or subject is still null here.
        storedIdentifiers.onNext(favoriteIds.toList())
    }

    private fun loadFavorites(): MutableSet<String> = preferenceService.bookmarks.toMutableSet()

    private fun saveFavorites() {
        // toList() emits a copy, so subscribers never see later changes to the set. Preferences get
        // a copy too: a set they already hold, changed in place, counts as unchanged and is not saved.
        storedIdentifiers.onNext(favoriteIds.toList())
        preferenceService.bookmarks = favoriteIds.toSet()
    }

    override fun getCacheStatus(identifier: String): Observable<Optional<Boolean>> {
        // Observable.just takes the value now, so it does not update after a later toggle.
        return Observable.just(Optional.toOptional(favoriteIds.contains(identifier)))
    }

    // Toggles the identifier: removes it when stored, adds it otherwise
    override fun removeItem(identifier: String) {
        if (favoriteIds.contains(identifier)) {
            favoriteIds.remove(identifier)
        } else {
            favoriteIds.add(identifier)
        }
        // Every toggle both emits and persists.
        saveFavorites()
    }

    override val storedIdentifiers: BehaviorSubject<List<String>>
        get() = subject
}
