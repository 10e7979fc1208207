/*
 * Whenever its broadcast arrives, restores the active timers through the injected repository once
 * the base receiver's handling has run.
 */
package nl.obleria.npo.luister.timer.background

import android.content.Context
import android.content.Intent

import javax.inject.Inject

import nl.obleria.npo.luister.timer.TimerRepository

import receivers.BaseTimerBootReceiver

class TimerBootReceiver : BaseTimerBootReceiver() {

    @Inject
    lateinit var timerRepository: TimerRepository


    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        timerRepository.restoreActiveTimers()
    }
}
