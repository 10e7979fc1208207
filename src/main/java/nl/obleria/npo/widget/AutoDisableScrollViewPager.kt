package nl.obleria.npo.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * When neither direction can scroll, touches are neither intercepted nor consumed, so child views
 * and parents receive them instead.
 */
class AutoDisableScrollViewPager : ViewPager {

    /**
     * Only the XML inflation constructor exists; creating this from code needs an AttributeSet.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Only handle the event while the pager can scroll in either direction
        return if (!canScrollHorizontally(1) && !canScrollHorizontally(-1)) {
            // The page cannot scroll right now
            false
        } else super.onInterceptTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only handle the event while the pager can scroll in either direction
        return if (!canScrollHorizontally(1) && !canScrollHorizontally(-1)) {
            // The page cannot scroll right now
            false
        } else super.onTouchEvent(event)
    }
}
