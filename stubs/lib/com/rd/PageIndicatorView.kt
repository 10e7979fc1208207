// Stand-in for PageIndicatorView (com.rd, romandanylyk's page indicator), which no registry here serves:
// the project's layouts only place it; no member of it is called.
package com.rd

import android.content.Context
import android.util.AttributeSet
import android.view.View

class PageIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr)
