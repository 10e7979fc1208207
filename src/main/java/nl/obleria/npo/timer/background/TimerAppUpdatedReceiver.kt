/*
 * Reschedules enabled timers when its broadcast arrives. onReceive injects the TimerManager from
 * the application's AppComponent and then calls rescheduleEnabledTimers, so the injection must
 * come first.
 */
package nl.obleria.npo.timer.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import javax.inject.Inject
import nl.obleria.npo.AppComponent
import nl.obleria.npo.timer.TimerManager

class TimerAppUpdatedReceiver : BroadcastReceiver() {

    @Inject
    lateinit var timerRepository: TimerManager
    override fun onReceive(ctx: Context, intent: Intent) {
        val appComponent = ctx.applicationContext.getSystemService(AppComponent::class.java.name) as AppComponent
        appComponent.inject(this)
        timerRepository.rescheduleEnabledTimers()
    }
}
