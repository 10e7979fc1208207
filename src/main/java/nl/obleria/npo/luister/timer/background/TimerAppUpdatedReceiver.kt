/*
 * On its broadcast, asks the injected timer repository to restore the active timers, after the
 * base receiver's own handling has run.
 */
package nl.obleria.npo.luister.timer.background

import android.content.Context
import android.content.Intent

import javax.inject.Inject

import nl.obleria.npo.luister.timer.TimerRepository

import receivers.BaseTimerAppUpdatedReceiver

class TimerAppUpdatedReceiver : BaseTimerAppUpdatedReceiver() {

    @Inject
    lateinit var timerRepository: TimerRepository

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        timerRepository.restoreActiveTimers()

    }
}
