package nl.telmelia.tag.sdk

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * [CoroutineScope] which returns coroutine context consisting of main dispatcher and supervisor job which perform work
 */
internal class DefaultCoroutineScope : CoroutineScope {
    /**
     * Created once per instance, so every coroutineContext read shares this job, and a failing
     * child coroutine does not cancel its siblings.
     */
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
}
