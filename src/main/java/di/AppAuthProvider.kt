package di

import android.content.Context
import auth.AuthRepository
import net.openid.appauth.AuthorizationService
import nl.obleria.npo.luister.auth.npoid.data.appauth.repository.AppAuthDataRepository

/**
 * Module of the sign-in parts: the AppAuth service and the repository the use cases go through.
 */
class AppAuthProvider {
    fun createService(context: Context): AuthorizationService = AuthorizationService(context)

    fun createStore(appAuthDataRepository: AppAuthDataRepository): AuthRepository = appAuthDataRepository
}
