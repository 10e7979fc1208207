/*
 * Passes the intent that started it to the app-auth repository and then closes itself. The work
 * runs in a coroutine on the main thread that is tied to this activity's life.
 */
package nl.obleria.npo.luister.auth.npoid.data.appauth.activity

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.obleria.npo.luister.auth.npoid.data.appauth.repository.AppAuthDataRepository
import kotlin.coroutines.CoroutineContext

@AndroidEntryPoint
class AccountActivity : AccountActivityBase(), CoroutineScope {
    /**
     * With a SupervisorJob, a failing child does not cancel the scope. Calling cancel in onDestroy
     * stops any handling still running.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    @Inject
    lateinit var repository: AppAuthDataRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launch {
            intent?.let {
                repository.handleRequestIntent(it)
            }
            // Finish runs after the repository call returns, and also when there is no intent.
            finish()
        }
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }
}
