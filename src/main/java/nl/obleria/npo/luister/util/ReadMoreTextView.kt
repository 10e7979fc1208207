/*
 * Shows text cut to a set number of lines with a colored read-more suffix, and switches between
 * that short form and the full text when tapped. Every setText call schedules truncateText once
 * the view is laid out. truncateText saves the full text, measures how much of the last visible
 * line must go so the suffix fits, and stores the spanned short form in collapsedText. The state
 * setter swaps the displayed text between fullText and collapsedText and notifies changeListener.
 * Both texts are only filled by truncation, so expand and collapse do nothing until one truncation
 * has run.
 */
package nl.obleria.npo.luister.util

import android.content.Context
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import extensions.getColorFromAttribute
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.util.ReadMoreTextView.State.COLLAPSED
import nl.obleria.npo.luister.util.ReadMoreTextView.State.EXPANDED
import app.di.StyleableIds

class ReadMoreTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Line limit for the collapsed form, which the style attribute can override; the read-more
     * suffix lands on the last of these lines.
     */
    private var maxLines: Int = 3
    private var readMoreText: String = context.getString(R.string.read_more_appendix)
    private var accentColor: Int = context.getColorFromAttribute(R.attr.colorPrimary)

    /**
     * Assigning the state replaces the displayed text, and the private setter means changes only
     * come through expand, collapse and toggle. Expanding lifts the line limit before showing
     * fullText, so nothing is cut off.
     */
    var state: State = COLLAPSED
        private set(value) {
            field = value
            val text: CharSequence = when (value) {
                EXPANDED -> {
                    setMaxLines(Int.MAX_VALUE)
                    fullText
                }

                COLLAPSED -> collapsedText
            }
            this.text = text
            changeListener?.onStateChanged(value)
        }

    val isCollapsed: Boolean get() = state == COLLAPSED
    val isExpanded: Boolean get() = state == EXPANDED

    /**
     * Both start empty and are filled by truncateText; collapse and expand check for emptiness, so
     * they stay inert until then.
     */
    private var fullText: CharSequence = ""
    private var collapsedText: CharSequence = ""

    var changeListener: StateChangeListener? = null
        set(listener) {
            field = listener
        }

    init {
        readStyledAttributes(context, attrs, defStyle)
        initClickListener()
    }

    /**
     * Clicks are registered on the superclass directly, because this class's own
     * setOnClickListener override throws.
     */
    private fun initClickListener() {
        super.setOnClickListener { toggle() }
    }

    // Cuts the text after the last visible line and appends the colored read-more text.
    private fun truncateText() {
        if (shouldSkipTruncation()) return
        // The current text is captured as the full text before the line limit changes the layout.
        fullText = text
        setMaxLines(maxLines)
        val readMoreOffset = measureReadMoreOffset(maxLines, readMoreText)
        val startIndex = 0
        // Drops the last visible character plus the measured offset. For example, a third line
        // ending at index 120 with an offset of 5 gives endIndex 114.
        val endIndex = layout.getLineVisibleEnd(maxLines - 1) - 1 - readMoreOffset
        val visibleText = fullText.subSequence(startIndex, endIndex).toString()
        collapsedText = SpannedString(SpannableStringBuilder().apply {
            append(visibleText)
            val span = ForegroundColorSpan(accentColor)
            val start = length
            append(readMoreText)
            setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        })
        text = collapsedText
    }

    /**
     * Returns how many characters must come off the end of line maxLine (counting from 1) so that
     * the rest plus readMoreText fits within the view's width. Starting at -1 makes the first pass
     * test an offset of 0; each pass after that removes one more character until the measured
     * width fits.
     */
    private fun measureReadMoreOffset(maxLine: Int, readMoreText: String?): Int {
        val startIndex = layout.getLineVisibleEnd(maxLine - 2) + 1
        val endIndex = layout.getLineVisibleEnd(maxLine - 1)
        val lastLine = text.subSequence(startIndex, endIndex).toString()
        val bounds = Rect()
        paint.getTextBounds(lastLine, 0, lastLine.length, bounds)
        var offset = -1 // minimum offset value must be 0
        var line: String
        do {
            offset++
            line = lastLine.substring(0, lastLine.length - offset) + readMoreText
            paint.getTextBounds(line, 0, line.length, bounds)
        } while (bounds.width() > width)
        return offset
    }

    /**
     * Truncation is skipped when the text already fits, is shown in full, or is the collapsed text
     * itself. The last check stops truncateText's own setText call from truncating a second time.
     */
    private fun shouldSkipTruncation(): Boolean {
        return visibility == INVISIBLE ||
                lineCount <= maxLines ||
                isExpanded ||
                text == null ||
                text == collapsedText
    }

    private fun readStyledAttributes(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) {
        context.obtainStyledAttributes(
            attrs, StyleableIds.ReadMoreTextView, defStyle, 0
        ).apply {
            // Index 1 gives the line limit, 2 the suffix text and 0 the accent color; each falls
            // back to the default set above when it is absent.
            maxLines = getInt(1, maxLines)
            readMoreText = getString(2) ?: readMoreText
            accentColor = getColor(0, accentColor)
            recycle()
        }
    }

    fun toggle() = when (state) {
        EXPANDED -> collapse()
        COLLAPSED -> expand()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // New text is measured without the limit from an earlier truncation.
        if (isCollapsed && text != collapsedText) setMaxLines(Int.MAX_VALUE)
        // The state setter and truncateText also go through this method, so every change to the
        // displayed text passes here.
        super.setText(text, type)
        // Truncation needs a layout, so it runs once the view has been laid out.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) post { truncateText() }
        else {
            // The listener removes itself on its first callback, so each pending setText leads to
            // one truncation.
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    removeOnLayoutChangeListener(this)
                    post { truncateText() }
                }
            })
        }
    }

    /**
     * Does nothing when the view is already collapsed or when no truncation has produced a
     * collapsed text yet.
     */
    fun collapse(): Unit = run {
        if (!isCollapsed && collapsedText.isNotEmpty()) {
            state = COLLAPSED
        }
    }

    fun expand(): Unit = run {
        if (!isExpanded && fullText.isNotEmpty()) {
            state = EXPANDED
        }
    }

    /**
     * Throws for every caller, because the view's own click handler is what toggles the state.
     */
    override fun setOnClickListener(listener: OnClickListener?): Unit =
        throw UnsupportedOperationException("You can not use OnClickListener in ReadMoreTextView")

    enum class State { EXPANDED, COLLAPSED }

    interface StateChangeListener {
        fun onStateChanged(state: State)
    }

    companion object
}
