/*
 * Keeps a user's audio favorites on a remote service through a Retrofit API, sending a bearer
 * access token, a pseudo id and a source site identifier with each call. getFavorites and
 * updateFavorites first refresh the cached token and user id from authDataRepository, which must
 * be assigned before either runs. saveFavorite and removeFavorite rely on getFavorites for that
 * refresh, then write the edited list back whole. updateFavorites instead clears the server list
 * with deleteAllFavorites and then writes the new one. Exceptions are caught and logged, and
 * callers get an empty list or a FavoriteResponse with two nulls instead.
 */
package nl.obleria.npo.luister.data.repository

import app.model.Favorite
import app.model.FavoriteResponse
import app.model.FavoritesBody
import authresult.AuthResult
import favorites2.AudioFavoritesApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import logging.AppLogger
import nl.obleria.npo.luister.auth.npoid.data.appauth.repository.AppAuthDataRepository
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

class FavoritesRepository(
  retrofit: Retrofit,
  private val ioDispatcher: CoroutineDispatcher
) {

  private val api = retrofit.create(AudioFavoritesApi::class.java)

  private val appKey: String = "YOUR_APP_KEY"
  /**
   * SupervisorJob keeps one failed child from cancelling the scope; the credential refresh blocks
   * run in this context, so on ioDispatcher.
   */
  private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

  /**
   * lateinit, so getFavorites or updateFavorites throws UninitializedPropertyAccessException if
   * this is read before it is assigned.
   */
  lateinit var authDataRepository: AppAuthDataRepository
  /**
   * Cached credentials, overwritten only by a successful refresh; until then they stay empty, and
   * getFavorites treats that as not logged in.
   */
  private var userId: String = ""
  private var accessToken: String = ""
  /**
   * Lets saveFavorite and removeFavorite tell a real empty list from a failed read, since
   * getFavorites returns an empty list in both cases.
   */
  private var favoritesReadFailed = false

  /**
   * Uses the cached credentials without refreshing them. A thrown exception is logged by status
   * code and turned into a successful empty Response, so in that case updateFavorites still goes
   * on past its isSuccessful check.
   */
  suspend fun deleteAllFavorites(): Response<Unit> {
    return try {
      val response = api.deleteAudioFavorites(
          accessToken = "Bearer $accessToken",
          pseudoId = userId,
          sourceSiteIdentifier = appKey
      )
      response
    } catch (e: Exception) {
      if (e is HttpException) {
        when (e.code()) {
          204 -> {
            AppLogger.info("Favorites deleted")
          }

          401 -> {
            AppLogger.warning("Not authorized")
          }

          404 -> {
            AppLogger.info("Not found")
          }

          else -> {
            AppLogger.error("Failed to delete favorites ${e.code()}: $e")
          }
        }
      } else {
        AppLogger.error("Failed to delete favorites: $e")
      }
      Response.success(null)
    } finally {
      AppLogger.info("Favorites deleted")
    }
  }

  suspend fun getFavorites(): List<Favorite> {
    // Refresh the access token and user id before calling the API
    withContext(scope.coroutineContext) {
      // On AuthResult.Failure the previous cached value is kept, so an empty value remains only if
      // no refresh has ever succeeded.
      val accessTokenResult = authDataRepository.getAccessToken()
      when (accessTokenResult) {
        is AuthResult.Failure -> {

        }

        is AuthResult.Success -> {
          accessToken = accessTokenResult.value
        }
      }
      val userInfoResult = authDataRepository.getUserInfo()
      when (userInfoResult) {
        is AuthResult.Failure -> {

        }

        is AuthResult.Success -> {
          userId = userInfoResult.value.userId
        }
      }
    }

    // Assumed failed until the read below proves otherwise, so an early return for missing
    // credentials also counts as a failed read.
    favoritesReadFailed = true
    if (userId.isEmpty() || accessToken.isEmpty()) {
      AppLogger.info("Auth state is not valid, login first")
      return emptyList()
    }

    return try {
      // The flag is cleared in also, which runs only when the call returned without throwing.
      api.getAudioFavorites(
          accessToken = "Bearer $accessToken",
          pseudoId = userId,
          sourceSiteIdentifier = appKey
      ).favorites.also { favoritesReadFailed = false }
    } catch (e: Exception) {
      if (e is HttpException) {
        when (e.code()) {
          401 -> {
            AppLogger.error("Not authorized")
          }

          404 -> {
            AppLogger.info("Not found")
            // A 404 counts as a valid empty list, so a first favorite can still be created.
            // Example: with no list yet, saveFavorite(x) reads a 404, gets an empty list with the
            // flag cleared, and writes [x].
            favoritesReadFailed = false
          }

          else -> {
            AppLogger.error("Failed to get favorites ${e.code()} $e")
          }

        }
      } else {
        AppLogger.error("Failed to get favorites: $e")
      }
      emptyList()
    }
  }

  suspend fun removeFavorite(favorite: Favorite): FavoriteResponse {
    // The server takes the full list, so this reads, edits and writes back the whole set. The read
    // also refreshes the credentials used below. If the read fails, nothing is written.
    val favorites = getFavorites().toMutableList()
    if (favoritesReadFailed) return FavoriteResponse(null, null)
    // Removes every entry with the same contentId, duplicates included; if none match, the
    // unchanged list is still written back.
    favorites.removeIf { fav ->
      fav.contentId == favorite.contentId
    }
    return try {
      api.updateAudioFavorites(
          accessToken = "Bearer $accessToken",
          pseudoId = userId,
          sourceSiteIdentifier = appKey,
          body = FavoritesBody(favorites)
      )
    } catch (e: Exception) {
      if (e is HttpException) {
        when (e.code()) {
          401 -> {
            AppLogger.warning("Not authorized")
          }

          404 -> {
            AppLogger.info("Not found")
          }

          else -> {
            AppLogger.error("Failed to remove favorite ${e.code()}: $e")
          }
        }
      } else {
        AppLogger.error("Failed to remove favorite: $e")
      }
      FavoriteResponse(null, null)

    }
  }

  suspend fun saveFavorite(favorite: Favorite): FavoriteResponse {
    val favorites = getFavorites().toMutableList()
    if (favoritesReadFailed) return FavoriteResponse(null, null)
    // Appended as is with no contentId check, so the written list is the read list plus this one
    // entry.
    favorites += favorite
    return try {
      api.updateAudioFavorites(
          accessToken = "Bearer $accessToken",
          pseudoId = userId,
          sourceSiteIdentifier = appKey,
          body = FavoritesBody(favorites)
      )
    } catch (e: Exception) {
      if (e is HttpException) {
        when (e.code()) {
          401 -> {
            AppLogger.warning("Not authorized")
          }

          404 -> {
            AppLogger.info("Not found")
          }

          else -> {
            AppLogger.error("Failed to save favorite ${e.code()}: $e")
          }

        }
      } else {
        AppLogger.error("Failed to save favorite: $e")
      }
      FavoriteResponse(null, null)
    }
  }

  /**
   * Replaces the server list with favorites. The credentials are refreshed first because
   * deleteAllFavorites uses the cached ones; then the list is cleared and the new one written. If
   * the delete returns an unsuccessful Response, nothing is written.
   */
  suspend fun updateFavorites(favorites: List<Favorite>): FavoriteResponse {

    // Refresh the access token and user id before calling the API
    withContext(scope.coroutineContext) {
      val accessTokenResult = authDataRepository.getAccessToken()
      when (accessTokenResult) {
        is AuthResult.Failure -> {

        }

        is AuthResult.Success -> {
          accessToken = accessTokenResult.value
        }
      }
      val userInfoResult = authDataRepository.getUserInfo()
      when (userInfoResult) {
        is AuthResult.Failure -> {

        }

        is AuthResult.Success -> {
          userId = userInfoResult.value.userId
        }
      }
    }

    val emptyResponse = FavoriteResponse(null, null)
    val response = deleteAllFavorites()
    if (!response.isSuccessful) {
      return emptyResponse
    }

    return try {
      api.updateAudioFavorites(
          accessToken = "Bearer $accessToken",
          pseudoId = userId,
          sourceSiteIdentifier = appKey,
          body = FavoritesBody(favorites)
      )
    } catch (e: Exception) {
      if (e is HttpException) {
        when (e.code()) {
          401 -> {
            AppLogger.warning("Not authorized")
          }

          404 -> {
            AppLogger.info("Not found")
          }

          else -> {
            AppLogger.error("Failed to update favorites ${e.code()}: $e")
          }

        }
      } else {
        AppLogger.error("Failed to update favorites: $e")
      }
      emptyResponse

    }
  }
}
