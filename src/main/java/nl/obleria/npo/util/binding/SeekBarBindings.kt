/*
 * Connects a LiveSeekBar to its bindings. While the user drags, the position is held in editRelay,
 * and it is sent to the subject when the touch ends. The observable, the show times and the
 * combined stream drive the view through posts to mainHandler. Every subscription goes into one
 * returned CompositeDisposable, so disposing it stops all of them.
 */
package nl.obleria.npo.util.binding

import android.widget.SeekBar
import com.dratarel.esap.core.binding.mainHandler
import com.dratarel.esap.core.binding.setBindings
import com.gojuno.koptional.None
import com.gojuno.koptional.Some
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import nl.obleria.npo.widget.LiveSeekBar

fun LiveSeekBar.bindLiveSeekBar(bindings: LiveSeekBarBindings): Disposable {
    val disposables = CompositeDisposable()
    disposables.add(setBindings(bindings))
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                // Only user drags record an edit, so programmatic position updates leave no
                // pending value.
                bindings.editRelay.accept(Some(getCurrentPosition()))
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        override fun onStopTrackingTouch(bar: SeekBar?) {
            // Commit the edited position, then clear the pending edit
            bindings.subject?.onNext(bindings.editRelay.value?.toNullable() ?: getCurrentPosition())
            // Clearing the edit means a later touch with no drag commits the bar's current
            // position, not an old edit.
            bindings.editRelay.accept(None)
        }
    })
    bindings.observable?.let { disposables.add(it.subscribe { item -> mainHandler.post { setDurationOrDvrWindowLength(item) } }) }
    bindings.startTime?.distinctUntilChanged()?.let {
        disposables.add(it.subscribe { item -> mainHandler.post { setShowStart(item.toNullable()) } })
    }

    bindings.endTime?.distinctUntilChanged()?.let {
        disposables.add(it.subscribe { item -> mainHandler.post { setShowEnd(item.toNullable()) } })
    }

    disposables.add(bindings.combined.subscribe { item -> mainHandler.post { setCurrentPosition(item) } })

    return disposables
}
