/*
 * Shows a fade-in panel for picking a playback speed, with a snapping horizontal scroller of
 * sixteen speeds and a row of five preset buttons. The scroller reports its settled position
 * through SpeedSnapHelper and the snap listener, which updates selectedSpeed, the label text and
 * the outside SpeedSelectorListener. A button tap goes through applySpeed, which scrolls the
 * scroller to the same speed and highlights only the matching button. A horizontal swipe on the
 * scroller clears the button highlights. show must run before any snap or cancel tap, because it
 * sets the lateinit listener that those paths call.
 */
package nl.obleria.npo.luister.home.player.speedselector

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.playbackspeed.PlaybackSpeedItem as SpeedItem
import app.playbackspeed.PlaybackSpeedLineAdapter as SpeedScrollerAdapter
import nl.obleria.npo.databinding.LayoutSpeedSelectorBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.util.ScrollDirectionListener
import nl.obleria.npo.util.extensions.attachSnapHelperWithListener
import nl.obleria.npo.util.extensions.snapScrollToPosition

class PlayerSpeedSelector(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs) {

    private val snapHelper: SpeedSnapHelper = SpeedSnapHelper()

    lateinit var binding: LayoutSpeedSelectorBinding
    /**
     * Set only in show; a snap or a cancel tap before the first show call throws, since the
     * property is lateinit.
     */
    private lateinit var speedSelectorEvent: SpeedSelectorListener

    private var selectedSpeed: SpeedItem = SpeedItem(1f)
    private val scrollerAdapter = SpeedScrollerAdapter()
    private val buttonsAdapter = SpeedButtonsAdapter(selectedItemCallback = { applySpeed(it) })
    private val gestureDetector = GestureDetector(context, object : ScrollDirectionListener() {
        override fun onDirectionalScroll(
            direction: ScrollDirectionListener.Direction,
            e1: MotionEvent,
            e2: MotionEvent,
        ): Boolean {
            // A left or right swipe on the scroller clears every button highlight; other
            // directions fall through to the base listener.
            if (direction == ScrollDirectionListener.Direction.LEFT ||
                direction == ScrollDirectionListener.Direction.RIGHT
            ) {
                deselectButtons()

                return true
            }
            return super.onDirectionalScroll(direction, e1, e2)
        }
    })

    /**
     * Properties declared below this block, scrollerItems and buttonItems, are not yet initialized
     * when it runs, so it must not read them.
     */
    init {
        inflateBinding(context)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.speedScrollerRecyclerView.setOnTouchListener { _, motionEvent ->
            gestureDetector.onTouchEvent(motionEvent)
            // Returning false leaves the event unconsumed, so the RecyclerView still scrolls; the
            // detector only watches the touch stream.
            false
        }
        binding.speedScrollerRecyclerView.apply {
            adapter = scrollerAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // With spacing 0, the inner items get no gaps and only the first and last items get
            // padding, so that each of them can reach the middle.
            addItemDecoration(CenteringItemDecoration(0))
            snapHelper.attachToRecyclerView(this)
            attachSnapHelperWithListener(snapHelper, listener = object : SpeedSelectedListener {
                override fun onSpeedSelected(position: Int) {
                    selectedSpeed = scrollerItems[position]
                    binding.selectedValueTextView.text = resources.getString(
                        R.string.speed_x,
                        scrollerItems[position % scrollerItems.size].speed.toString()
                    )
                    speedSelectorEvent.onSpeedSelected(selectedSpeed)
                }
            })
        }
        // Both adapters get the same list instances that applySpeed and deselectButtons later
        // change in place.
        buttonsAdapter.submitList(buttonItems)
        binding.speedScrollerButtonsRecyclerView.apply {
            adapter = buttonsAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        scrollerAdapter.submitList(scrollerItems)

        binding.leftImage.setOnClickListener {
            speedSelectorEvent.onCancelled()

            // Fades out over 300 ms and then sets GONE, so the hidden panel takes no layout space.
            animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction {
                    this.visibility = GONE
                }
        }
    }

    /**
     * Used for button taps, e.g. tapping 1.2 snaps the scroller to index 7 of scrollerItems and
     * marks only the 1.2 button as selected.
     */
    private fun applySpeed(speed: SpeedItem) {
        selectedSpeed = speed

        // the passed item's flag marks the matching scroller position to snap to
        scrollerItems.forEachIndexed { index, item ->
            speed.isSelected = item.speed == speed.speed
            if (speed.isSelected) {
                binding.speedScrollerRecyclerView.snapScrollToPosition(index, snapHelper)
            }
        }
        buttonItems.forEach { item ->
            item.isSelected = item.speed == speed.speed
        }

        // The button items are changed in place, so setting the adapter again makes the
        // RecyclerView rebind its holders with the new flags.
        bindButtonsAdapter()
    }

    private fun inflateBinding(context: Context) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_speed_selector,
            this,
            true,
        )
    }

    private fun bindButtonsAdapter() {
        binding.speedScrollerButtonsRecyclerView.adapter = buttonsAdapter
    }

    private fun deselectButtons() {
        buttonItems.forEach { item ->
            item.isSelected = false
            bindButtonsAdapter()
        }
    }

    /**
     * Starts from alpha 0 so the fade-in is always visible; a speed missing from scrollerItems
     * gets position -1 and leaves the scroller where it is.
     */
    fun show(selectedItem: SpeedItem, speedSelectorEvent: SpeedSelectorListener) {
        this.speedSelectorEvent = speedSelectorEvent

        visibility = VISIBLE
        alpha = 0f
        val animator = animate()
            .alpha(1f)
        animator.duration = 300

        val position = scrollerItems.indexOfFirst { it.speed == selectedItem.speed }

        if (position >= 0) {
            binding.speedScrollerRecyclerView.postDelayed({
                binding.speedScrollerRecyclerView.snapScrollToPosition(position, snapHelper, false)
            }, 150)
        }
    }

    /**
     * Sixteen speeds from 0.5 to 2.0 in steps of 0.1; the snap listener's position indexes this
     * list directly.
     */
    private val scrollerItems = listOf(
        SpeedItem(0.5f, true), SpeedItem(0.6f), SpeedItem(0.7f), SpeedItem(0.8f),
        SpeedItem(0.9f), SpeedItem(1.0f, true), SpeedItem(1.1f), SpeedItem(1.2f),
        SpeedItem(1.3f), SpeedItem(1.4f), SpeedItem(1.5f, true), SpeedItem(1.6f),
        SpeedItem(1.7f), SpeedItem(1.8f), SpeedItem(1.9f), SpeedItem(2f, true)
    )
    /**
     * Each of these five speeds also appears in scrollerItems, so applySpeed always finds an index
     * to snap to.
     */
    private val buttonItems = listOf(
        SpeedItem(0.8f), SpeedItem(1.0f), SpeedItem(1.2f), SpeedItem(1.5f), SpeedItem(2.0f)
    )
}
