// Stand-in for RecordView (com.devlomi.record_view, the hold-to-record button library), which no
// registry here serves: the RecordButton reports press, release and cancel to the RecordView's
// OnRecordListener; a press shorter than a second counts as too short.
package com.devlomi.record_view

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView

interface OnRecordListener {
    fun onStart()
    fun onCancel()
    fun onFinish(recordTime: Long)
    fun onLessThanSecond()
}

class RecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private var listener: OnRecordListener? = null
    private var startTime = 0L

    fun setOnRecordListener(listener: OnRecordListener) {
        this.listener = listener
    }

    internal fun onActionDown() {
        startTime = SystemClock.elapsedRealtime()
        listener?.onStart()
    }

    internal fun onActionUp() {
        val recordTime = SystemClock.elapsedRealtime() - startTime
        if (recordTime < 1000) listener?.onLessThanSecond() else listener?.onFinish(recordTime)
    }

    internal fun onActionCancel() {
        listener?.onCancel()
    }
}

open class RecordButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    private var recordView: RecordView? = null

    fun setRecordView(recordView: RecordView) {
        this.recordView = recordView
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setClip(this)
    }

    /** Lets the button draw outside its parents while it is pressed. */
    open fun setClip(v: View) {
        val parent = v.parent as? ViewGroup ?: return
        parent.clipChildren = false
        parent.clipToPadding = false
        setClip(parent)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val view = recordView ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.onActionDown()
            MotionEvent.ACTION_UP -> view.onActionUp()
            // Only a system ACTION_CANCEL reaches onCancel here; the library also cancels, and
            // drags the button, when the finger slides past its slide-to-cancel bound.
            MotionEvent.ACTION_CANCEL -> view.onActionCancel()
        }
        return true
    }
}
