/*
 * Binds a Long seek position to a command and adds optional start and end time streams for the
 * live seek bar.
 */
package nl.obleria.npo.util.binding

import com.dratarel.esap.core.binding.CommandBinding
import com.dratarel.esap.core.binding.CommandSubject
import com.gojuno.koptional.Optional
import io.reactivex.Observable
import io.reactivex.subjects.Subject
import org.threeten.bp.ZonedDateTime

open class LiveSeekBarBindings(
        value: Observable<Long>,
        commit: Subject<Long>
) : CommandBinding<Long>(value, commit) {

    companion object {
        /**
         * The command serves as both the value source and the commit target, and its enabled state
         * is copied over.
         */
        fun create(command: CommandSubject<Long>): LiveSeekBarBindings {
            val bindings = LiveSeekBarBindings(command.value, command)
            bindings.enabled = command.isEnabled
            return bindings
        }
    }

    var startTime: Observable<Optional<ZonedDateTime>>? = null
    var endTime: Observable<Optional<ZonedDateTime>>? = null

}
