/*
 * A RecordButton subclass whose setClip override has an empty body, so calls to it change nothing.
 */
package com.devlomi.record_view

import android.content.Context
import android.util.AttributeSet
import android.view.View

class NonClippingRecordButton @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : RecordButton(context, attrs, defStyleAttr) {

    override fun setClip(v: View) {
        // Skipping the clipping method
    }

}
