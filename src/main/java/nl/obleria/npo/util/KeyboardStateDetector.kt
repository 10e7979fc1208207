/*
 * Reports whether the soft keyboard is open, as LiveData. It compares the window's visible height
 * with the display height whenever the content view lays out. It observes the activity lifecycle
 * and listens for layouts only between resume and pause.
 */
package nl.obleria.npo.util

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

class KeyboardStateDetector(activity: AppCompatActivity) : LifecycleObserver {


    /**
     * Must be declared before contentView, whose initializer posts to it if the content view is
     * missing.
     */
    private val stateData = MutableLiveData<State>()

    private val contentView: ViewGroup? =
        activity.findViewById<ViewGroup>(android.R.id.content) ?: run {
            stateData.postValue(State.CLOSED)
            // With no content view the listener is never registered, so CLOSED stays the only
            // state.
            null
        }

    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener

    init {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Read once at construction, so a later change in display height is not picked up.
        val screenHeight = displayMetrics.heightPixels

        layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val visibleScreenSize = Rect()
            contentView?.getWindowVisibleDisplayFrame(visibleScreenSize)

            // Example: screenHeight 2000 with a visible frame 1200 high gives delta 800, above 300
            // (15%), so OPENED. A visible frame 1900 high gives delta 100, so CLOSED.
            val delta = screenHeight - visibleScreenSize.height()

            // The keyboard counts as open when it hides more than 15% of the screen height
            stateData.postValue(
                if ((delta) > screenHeight * 0.15) {
                    State.OPENED
                } else {
                    State.CLOSED
                }
            )
        }

        // Adding an observer while the activity is already resumed replays ON_RESUME, so listening
        // still starts.
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun startListening() {
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun endListening() {
        contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    }

    enum class State { OPENED, CLOSED }

    fun getState(): LiveData<State> = stateData

    companion object {

    }
}
