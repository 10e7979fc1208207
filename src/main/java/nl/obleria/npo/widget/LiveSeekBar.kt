/*
 * Draws a seek bar for live streams as a ConstraintLayout holding a 0–1024 SeekBar, a full-width
 * background bar that ignores touches, a marker line with a tappable label, and a time bubble
 * shown while scrubbing. The setters for player position, DVR window length and show start/end
 * each store their value and then call updateProgress. updateProgress picks one of three modes.
 * With a known show, the active bar is narrowed to the share of the show already aired and the
 * marker sits at its right end. With only a window, the bar is full width; otherwise it is
 * disabled at maximum. getCurrentPosition turns the bar's progress back into milliseconds from the
 * DVR window start, and this value, not the raw progress, is what the client listener receives.
 * The tracking flag, set between touch start and stop, keeps updateProgress from moving the thumb
 * under the user's finger.
 */
package nl.obleria.npo.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.view.Gravity
import android.view.View
import android.widget.SeekBar
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.MutableLiveData

import kotlin.math.roundToInt

import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

import nl.obleria.npo.AppConfig
import nl.obleria.npo.luister.R

/*
 * SeekBar toont de volledige DVR window. Tracking is alleen mogelijk op de innerSeekbar.
 */
@SuppressLint("ClickableViewAccessibility")
class LiveSeekBar : ConstraintLayout {


	companion object

	/** Clients should set this instead of setting listeners individually on the inner and 'background seekbar' */
	private var seekBarChangeListener: SeekBar.OnSeekBarChangeListener? = null

	/**
	 * Scrubbable bar with max 1024; in show mode its width is set to the aired share of the show,
	 * so its right end is the live edge.
	 */
	private val innerSeekBar: SeekBar
	/**
	 * Full-width bar behind innerSeekBar with max 1 and an invisible thumb; it only paints track
	 * where innerSeekBar does not reach and swallows touches there.
	 */
	private val backgroundSeekBar: SeekBar
	private val liveMarkerLine: View
	private val liveMarkerText: AppCompatTextView
	/**
	 * Spacer half as wide as the live label, used to centre the label on the marker line.
	 */
	private val liveMarkerTextSpace: Space
	private val scrubbingTimeText: TextView

    /**
     * Smallest gap in pixels kept between the time bubble and either side of this view.
     */
    private val minDistanceFromSide = resources.getDimension(R.dimen.live_scrubbing_min_distance_from_side)
    /**
     * Lower bound for the inner bar's percent width in show mode; 0.1 only until onSizeChanged
     * first computes it.
     */
    private var minFraction = 0.1f

	/**
	 * Built once in the constructor, then edited and reapplied by updateProgress, so changes made
	 * there persist across calls.
	 */
	private val constraintSet: ConstraintSet


	/**
	 * Only attribute-based constructors exist; with attrs null every styled value falls back to
	 * its default.
	 */
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		innerSeekBar = SeekBar(context)
		backgroundSeekBar = SeekBar(context)
		liveMarkerLine = View(context)
		liveMarkerText = AppCompatTextView(context)
		liveMarkerTextSpace = Space(context)
		scrubbingTimeText = TextView(context)


		// Every colour defaults to the theme's colorPrimary unless a styled attribute overrides
		// it.
		val defaultColor = ContextCompat.getColor(context, R.color.colorPrimary)
		// 1 anchors the marker to the top of the seek bar; any other value anchors it to the
		// bottom.
		var markerPlacement = 1
		var trackBackgroundColor = defaultColor
		var progressColor = defaultColor
		var secondaryProgressColor = defaultColor
		var thumbColor = defaultColor
		var liveMarkerTextColor = defaultColor
		var liveMarkerLineColor = defaultColor
		// Int.MIN_VALUE marks no border, so a border colour equal to that exact value is treated
		// as absent.
		var thumbBorderColor = Int.MIN_VALUE
		val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveSeekBar, defStyleAttr, 0)
		try {
			markerPlacement = typedArray.getInt(R.styleable.LiveSeekBar_liveMarkerPlacement, markerPlacement)
			trackBackgroundColor = typedArray.getColor(R.styleable.LiveSeekBar_liveTrackBackgroundColor, trackBackgroundColor)
			progressColor = typedArray.getColor(R.styleable.LiveSeekBar_liveProgressColor, progressColor)
			secondaryProgressColor = typedArray
					.getColor(R.styleable.LiveSeekBar_liveSecondaryProgressColor, secondaryProgressColor)
			thumbColor = typedArray.getColor(R.styleable.LiveSeekBar_liveThumbColor, thumbColor)
			// Marker text and line fall back to the resolved progress colour, not to colorPrimary.
			liveMarkerTextColor = typedArray.getColor(R.styleable.LiveSeekBar_liveMarkerTextColor, progressColor)
			liveMarkerLineColor = typedArray.getColor(R.styleable.LiveSeekBar_liveMarkerLineColor, progressColor)
			thumbBorderColor = typedArray.getColor(R.styleable.LiveSeekBar_liveThumbBorderColor, Int.MIN_VALUE)
		} finally {
			typedArray.recycle()
		}

		val res = context.getResources()

		// Setup the inner seekbar
		innerSeekBar.apply {
			innerSeekBar.setProgressDrawable(ResourcesCompat.getDrawable(res, R.drawable.seek_style, null))
			// All progress maths in this class assumes this max; the literal 1024 used elsewhere
			// must change with it.
			innerSeekBar.setMax(1024)
			innerSeekBar.setProgressBackgroundTintList(ColorStateList.valueOf(trackBackgroundColor))
			innerSeekBar.setProgressTintList(ColorStateList.valueOf(progressColor))
			innerSeekBar.setSecondaryProgressTintList(ColorStateList.valueOf(secondaryProgressColor))
			// Without a border colour the stock thumb is only tinted; with one, a custom oval with
			// a disabled-state variant replaces it.
			if (thumbBorderColor == Int.MIN_VALUE) {
				innerSeekBar.setThumbTintList(ColorStateList.valueOf(thumbColor))
			} else {
				innerSeekBar.setThumb(createThumbDrawable(thumbColor, thumbBorderColor, trackBackgroundColor))
			}
			innerSeekBar.setId(R.id.inner_seekbar)
		}

		// Setup the 'background seekbar'
		backgroundSeekBar.apply {
			setProgressDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.seek_bar_background, null))
			setProgressBackgroundTintList(ColorStateList.valueOf(trackBackgroundColor))
			// Max 1 with progress 0 leaves the whole track as unfilled background.
			setMax(1)
			setProgress(0)
			// mutate() gives this bar its own thumb drawable state, so alpha 0 hides only this
			// thumb.
			getThumb().mutate().setAlpha(0)
			setId(R.id.background_seekbar)
			visibility = View.GONE
			// Used to consume touch events that land on 'background seekbar'.
			setOnTouchListener { _, _ -> true }
		}

		// Setup live marker text
		liveMarkerText.apply {
			setText(R.string.player_live_marker_text)
			TextViewCompat.setTextAppearance(this, R.style.AppTheme_TextAppearance_Scrubber_Live)
			setTextColor(liveMarkerTextColor)
			visibility = View.GONE
			setId(R.id.live_marker_text)
			// The same offset pads all four sides, enlarging the tap area of the jump-to-live
			// click.
			val textSize = resources.getDimensionPixelOffset(R.dimen.live_text_padding)
			setPadding(textSize, textSize, textSize, textSize)
			setOnClickListener(object : View.OnClickListener {
				override fun onClick(view: View) {
					// Acts only when a client listener is set: moves the thumb to the live edge,
					// reports getCurrentPosition as a user change, then signals a finished scrub.
					// With a window set, progress 1024 maps to the window length.
					seekBarChangeListener?.let { listener ->
						innerSeekBar.progress = 1024
						listener.onProgressChanged(innerSeekBar, getCurrentPosition().toInt(), true)
						listener.onStopTrackingTouch(innerSeekBar)
						setLiveText(true)
					}
				}
			})
		}

		liveMarkerTextSpace.setId(R.id.live_marker_text_space)


		// Setup live marker line
		liveMarkerLine.apply {
			setBackgroundColor(liveMarkerLineColor)
			setTranslationZ(0f)
			visibility = View.GONE
			setId(R.id.live_marker_line)
			setPadding(paddingLeft, paddingRight, paddingRight, paddingBottom)
		}

		// Setup scrubbing text
		scrubbingTimeText.apply {
			val paddingSize = resources.getDimensionPixelSize(R.dimen.live_scrubbing_text_padding)
			setPadding(paddingSize, paddingSize, paddingSize, paddingSize)
			TextViewCompat.setTextAppearance(this, R.style.AppTheme_TextAppearance_Scrubber_Live)
			val backgroundDrawable = GradientDrawable()
			backgroundDrawable.setCornerRadius(resources.getDimension(R.dimen.live_scrubbing_text_corner_radii))
			backgroundDrawable.setColor(ColorStateList.valueOf(progressColor))
			setBackground(backgroundDrawable)
			visibility = View.GONE
			setIncludeFontPadding(false)
			setGravity(Gravity.CENTER)
			setId(R.id.live_scrubbing_time)
			setMaxLines(resources.getInteger(R.integer.live_scrubbing_text_max_lines))
		}


		// Converts progress to milliseconds before forwarding, and drives the time bubble only for
		// user-initiated changes.
		innerSeekBar.setOnSeekBarChangeListener( object: SeekBar.OnSeekBarChangeListener {
			override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
				val time = getCurrentPosition()
				seekBarChangeListener?.onProgressChanged(seekBar, time.toInt(), fromUser)

				if (!fromUser) {
					return
				}

				// Centres the bubble over the thumb, clamped to stay minDistanceFromSide inside
				// this view. Example: progress 512, inner bar width 432 with 16 px padding per
				// side, bubble width 80: 0.5 * 400 - 40 + 16 = 176 px.
				scrubbingTimeText.translationX = (progress.toFloat() / 1024 * (innerSeekBar.getWidth() - innerSeekBar.getPaddingLeft() - innerSeekBar.getPaddingRight())
						- scrubbingTimeText.getWidth() / 2
						+ innerSeekBar.getPaddingLeft()).coerceIn(minDistanceFromSide, (width - scrubbingTimeText.width) - minDistanceFromSide)

				// With a known show start the bubble shows wall-clock time in UTC: window start,
				// now minus window length, plus the position.
				if (showStart != null && showStart!! > 0) {
					val initialProgress = Instant.now().toEpochMilli() - dvrWindowLength!!
					scrubbingTimeText.text = AppConfig.hourMinuteSecondFormatter.format(ZonedDateTime.ofInstant(Instant.ofEpochMilli(initialProgress + time), ZoneOffset.UTC))
				} else {
					time.let {
						// Otherwise the elapsed position is shown: 3725000 ms gives 01:02:05 and
						// 125000 ms gives 02:05, with hours dropped when zero.
						val hours = (time / 1000) / 3600
						val minutes = (time / 1000) / 60 % 60
						val seconds = (time / 1000) % 60

						scrubbingTimeText.text = when (hours == 0L) {
							true -> "%02d:%02d".format(minutes, seconds)
							false -> "%02d:%02d:%02d".format(hours, minutes, seconds)
						}
					}
				}
				// Any user scrub switches the label to its scrubbed text; within this class only
				// the label click switches it back.
				setLiveText(false)

			}

			override fun onStartTrackingTouch(seekBar: SeekBar) {
				// Set before forwarding, so any position update arriving during the scrub, even
				// one the client sends in reply to this call, is ignored.
				tracking = true
				seekBarChangeListener?.onStartTrackingTouch(seekBar)
				// withStartAction makes the bubble visible before the fade-in so the alpha
				// animation can be seen.
				scrubbingTimeText.animate().alpha(1f).setDuration(200).withStartAction(object: Runnable {
					override fun run() {
						scrubbingTimeText.visibility = View.VISIBLE
					}
				})
			}

			override fun onStopTrackingTouch(seekBar: SeekBar) {
				// Cleared before forwarding, so a position update the client sends after seeking
				// reaches the bar.
				tracking = false
				seekBarChangeListener?.onStopTrackingTouch(seekBar)
				// Hidden only when the fade-out ends, so the animation stays visible.
				scrubbingTimeText.animate().alpha(0f).setDuration(200).withEndAction(object: Runnable {
					override fun run() {
						scrubbingTimeText.visibility = View.GONE
					}
				})
			}
		})

		// Add subviews to this and init constraint set
		addView(backgroundSeekBar, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT))
		// Added after backgroundSeekBar, so it draws on top and gets touches first where the two
		// overlap.
		addView(innerSeekBar, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT))
		addView(
				liveMarkerLine,
				ConstraintLayout.LayoutParams(
						resources.getDimensionPixelOffset(R.dimen.live_marker_line_width),
						resources.getDimensionPixelOffset(R.dimen.live_marker_line_height)))
		addView(liveMarkerText, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT))

		// Hacky way to measure a view, so we can get its size/margins/paddings etc.
		liveMarkerText.measure(
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

		// Space view which is required so we can position the textview 'end-to-start' of the marker line while
		// centering the text.
		addView(liveMarkerTextSpace, ConstraintLayout.LayoutParams(liveMarkerText.measuredWidth / 2, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT))

		// Add scrubbing text to the view
		addView(scrubbingTimeText, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT))


		// Set constraints
		constraintSet = ConstraintSet().apply {
			// Cloning first copies the layout params of the added children, so they keep the sizes
			// given in addView.
			clone(this@LiveSeekBar)
			connect(innerSeekBar.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP, 0)
			connect(innerSeekBar.getId(), ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM, 0)

			connect(backgroundSeekBar.getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT, 0)
			connect(backgroundSeekBar.getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT, 0)
			connect(backgroundSeekBar.getId(), ConstraintSet.TOP, innerSeekBar.getId(), ConstraintSet.TOP, 0)
			connect(backgroundSeekBar.getId(), ConstraintSet.BOTTOM, innerSeekBar.getId(), ConstraintSet.BOTTOM, 0)

			connect(innerSeekBar.getId(), ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT, 0)
			connect(innerSeekBar.getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT, 0)

			// A margin of paddingRight minus half the line width puts the line's centre at the end
			// of the track, not at the view's edge.
			connect(liveMarkerLine.getId(), ConstraintSet.RIGHT, innerSeekBar.getId(), ConstraintSet.RIGHT, innerSeekBar.getPaddingRight() - resources.getDimensionPixelOffset(R.dimen.live_marker_line_width) / 2)
			if (markerPlacement == 1) {
				connect(liveMarkerLine.getId(), ConstraintSet.TOP, innerSeekBar.getId(), ConstraintSet.TOP, resources.getDimensionPixelOffset(R.dimen.live_marker_top_margin))
				connect(liveMarkerText.getId(), ConstraintSet.TOP, liveMarkerLine.getId(), ConstraintSet.TOP, resources.getDimensionPixelOffset(R.dimen.live_text_top_margin))

			} else {
				connect(liveMarkerLine.getId(), ConstraintSet.BOTTOM, innerSeekBar.getId(), ConstraintSet.BOTTOM, resources.getDimensionPixelOffset(R.dimen.live_marker_top_margin))
				connect(liveMarkerText.getId(), ConstraintSet.BOTTOM, liveMarkerLine.getId(), ConstraintSet.BOTTOM, resources.getDimensionPixelOffset(R.dimen.live_text_top_margin))

			}


			// The space's right edge meets the line's right edge and the label's left meets the
			// space's left, so the label starts half its width left of the line and sits about
			// centred over it.
			connect(liveMarkerTextSpace.getId(), ConstraintSet.RIGHT, liveMarkerLine.getId(), ConstraintSet.RIGHT, 0)
			connect(liveMarkerText.getId(), ConstraintSet.LEFT, liveMarkerTextSpace.getId(), ConstraintSet.LEFT, 0)


			// Pinned to the left; horizontal movement comes only from translationX in the inner
			// listener.
			connect(scrubbingTimeText.getId(), ConstraintSet.LEFT, 0, ConstraintSet.LEFT, 0)
			connect(scrubbingTimeText.getId(), ConstraintSet.BOTTOM, innerSeekBar.getId(), ConstraintSet.TOP, resources.getDimensionPixelSize(R.dimen.live_scrubbing_text_margin))
			connect(scrubbingTimeText.getId(), ConstraintSet.TOP, 0, ConstraintSet.TOP, resources.getDimensionPixelSize(R.dimen.live_scrubbing_text_margin))



			// Starts at full width; updateProgress narrows it in show mode, and bias 0 keeps it
			// anchored to the left edge.
			constrainPercentWidth(innerSeekBar.getId(), 1f)
			setHorizontalBias(innerSeekBar.getId(), 0f)
			setHorizontalBias(backgroundSeekBar.getId(), 1f)
			// Both bars use the same vertical bias so they overlap exactly.
			setVerticalBias(innerSeekBar.getId(), 0.75f)
			setVerticalBias(backgroundSeekBar.getId(), 0.75f)
			applyTo(this@LiveSeekBar)
		}

	}

	/**
	 * Builds a thumb that, when disabled, shows the AppCompat scrubber drawable tinted with
	 * tintColour, and in every other state shows an oval of fillColour with a borderColour stroke.
	 */
	@SuppressLint("PrivateResource")
	private fun createThumbDrawable(fillColour: Int, borderColour: Int, tintColour: Int): Drawable {
		return GradientDrawable().apply {
			shape = GradientDrawable.OVAL
			setColor(fillColour)
			setStroke(resources.getDimension(R.dimen.live_seek_bar_thumb_border_width).toInt(), borderColour)
			val size = resources.getDimension(R.dimen.live_seek_bar_thumb_size).roundToInt()
			setSize(size, size)
		}.let { mainDrawable ->
			StateListDrawable().apply {
				ContextCompat.getDrawable(context, R.drawable.abc_scrubber_control_off_mtrl_alpha)!!.apply {
					DrawableCompat.setTint(this, tintColour)
					// Added before WILD_CARD because StateListDrawable uses the first matching
					// entry and WILD_CARD matches every state.
					addState(intArrayOf(-android.R.attr.state_enabled), this)
				}
				addState(StateSet.WILD_CARD, mainDrawable)
			}
		}
	}

	/**
	 * Player position in ms from the start of the DVR window, as last given to setCurrentPosition.
	 */
	private var currentPosition = 0L

	/** Fraction of the current show that has passed, or null when no show is known. */
	val livePositionPercentage = MutableLiveData<Float?> ()

	/**
	 * Window length in ms; null or 0 disables the bar.
	 */
	private var dvrWindowLength: Long? = null

	/** Start of the show in milliseconds. */
	private var showStart: Long? = null

	/** End of the show in milliseconds. */
	private var showEnd: Long? = null

	/** Indicator that tracks the track/scrub state of the 'inner' SeekBar. */
	private var tracking = false

	/**
	 * Forces a fixed height on each attach, replacing the height the parent's layout declared.
	 */
	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		layoutParams.height = resources.getDimensionPixelOffset(R.dimen.live_seek_bar_height)
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		super.onSizeChanged(w, h, oldw, oldh)
		// Keeps the narrowest inner bar wide enough for its padding plus 4 px: with 16 px padding
		// per side and w = 400, minFraction = 36 / 400 = 0.09.
		minFraction = (innerSeekBar.paddingLeft + innerSeekBar.paddingRight+4).toFloat() / w
	}

	fun setCurrentPosition(currentPosition: Long) {
		this.currentPosition = currentPosition
		updateProgress()
	}

	fun setDurationOrDvrWindowLength(dvrWindowLength: Long) {
		this.dvrWindowLength = dvrWindowLength
		updateProgress()
	}

	fun setLiveText(isChecked: Boolean) {
		when (isChecked) {
			(true) -> liveMarkerText.setText(R.string.player_live_marker_text)
			(false) -> liveMarkerText.setText(R.string.player_live_marker_scrubbed_text)
		}
	}

	fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener?) {
		seekBarChangeListener = listener
	}

	/**
	 * Stored in ms at second precision; null leaves show mode.
	 */
	fun setShowStart(showStart: ZonedDateTime?) {
		this.showStart = showStart?.let { it.toEpochSecond() * 1000 }
		updateProgress()
	}

	fun setShowEnd(showEnd: ZonedDateTime?) {
		this.showEnd = showEnd?.let { it.toEpochSecond() * 1000 }
		updateProgress()

	}

	/**
	 * Updates bar, visibility and LiveData together; constraint edits take effect only on applyTo.
	 */
	private fun updateProgress() {
		if (tracking) {
			return
		}

		// Values required to work with scheduling
		if (showStart != null && showEnd != null && dvrWindowLength != null && showStart!! > 0 && showEnd!! > 0 && dvrWindowLength!! > 0) {
			// All values are expressed in milliseconds
			val now = Instant.now().toEpochMilli()

			// The start of the DVR window, this is continuously moving with now
			val initialProgress = now - dvrWindowLength!!

			// Wall-clock time of the current player position
			val playerStartTime = (initialProgress + currentPosition)

			// Player position relative to the start of the show
			val relativePosition = (playerStartTime - showStart!!).toFloat()

			// Time passed since the start of the show
			val elapsed = (now - showStart!!).toFloat()
			// Share of the show aired, above 1 once now passes showEnd. Example: window 1 h, show
			// started 30 min ago and ends in 30 min, position 50 min into the window:
			// relativePosition 20 min, elapsed 30 min, progress 20/30 * 1024 ≈ 683, percentage
			// 0.5. A position before show start gives negative progress, which ProgressBar clamps
			// to 0.
			val absolutePercentage = elapsed / (showEnd!! - showStart!!)

			// SRC lets the tint fully replace the drawable's pixels in show mode; the other modes
			// use SRC_IN, which keeps the drawable's alpha.
			innerSeekBar.setProgressBackgroundTintMode(PorterDuff.Mode.SRC);
			innerSeekBar.setSecondaryProgressTintMode(PorterDuff.Mode.SRC);

			innerSeekBar.setEnabled(true)

			// Set the progress
			innerSeekBar.progress = (relativePosition / elapsed * 1024).roundToInt()

			// Update all related views
			constraintSet.constrainPercentWidth(innerSeekBar.getId(), absolutePercentage.coerceAtLeast(minFraction))
			// Background bar, marker line and label appear only in this mode.
			constraintSet.setVisibility(backgroundSeekBar.getId(), ConstraintSet.VISIBLE)
			constraintSet.setVisibility(liveMarkerLine.getId(), ConstraintSet.VISIBLE)
			constraintSet.setVisibility(liveMarkerText.getId(), ConstraintSet.VISIBLE)
			constraintSet.applyTo(this)

            // LiveData setValue must run on the main thread, so every setter that reaches here
            // must too.
            livePositionPercentage.value = absolutePercentage
		} else {
			// Window or duration only: full-width bar with progress as share of the window, e.g.
			// position 300000 of 600000 ms gives 512.
			if (dvrWindowLength != null && dvrWindowLength!! > 0) {
				innerSeekBar.setProgressBackgroundTintMode(PorterDuff.Mode.SRC_IN);
				innerSeekBar.setSecondaryProgressTintMode(PorterDuff.Mode.SRC_IN);

				innerSeekBar.setEnabled(true)

				// Set the progress
				innerSeekBar.progress = (currentPosition.toFloat() / dvrWindowLength!! * 1024).roundToInt()

				// Update all related views
				constraintSet.setVisibility(backgroundSeekBar.getId(), ConstraintSet.GONE)
				constraintSet.setVisibility(liveMarkerLine.getId(), ConstraintSet.GONE)
				constraintSet.setVisibility(liveMarkerText.getId(), ConstraintSet.GONE)
				constraintSet.constrainPercentWidth(innerSeekBar.getId(), 1f)
				constraintSet.applyTo(this)

                livePositionPercentage.value = null
			} else {

				innerSeekBar.setProgressBackgroundTintMode(PorterDuff.Mode.SRC_IN);
				innerSeekBar.setSecondaryProgressTintMode(PorterDuff.Mode.SRC_IN);

				// No usable length: disabled, so a custom thumb shows its disabled drawable, and
				// filled to max.
				innerSeekBar.setEnabled(false)

				// Update all related views
				constraintSet.setVisibility(backgroundSeekBar.getId(), ConstraintSet.GONE)
				constraintSet.setVisibility(liveMarkerLine.getId(), ConstraintSet.GONE)
				constraintSet.setVisibility(liveMarkerText.getId(), ConstraintSet.GONE)
				innerSeekBar.progress = innerSeekBar.max
				constraintSet.constrainPercentWidth(innerSeekBar.getId(), 1f)
				constraintSet.applyTo(this)

                livePositionPercentage.value = null
			}
		}
	}

	/**
	 * Inverse of updateProgress: in show mode progress spans show start to now, so with the
	 * earlier example 683 gives 30 min + 683/1024 * 30 min ≈ 50 min, and 1024 gives exactly the
	 * window length.
	 */
	fun getCurrentPosition(): Long {
		val progress = innerSeekBar.progress.toLong()
		if (showStart != null && showEnd != null && dvrWindowLength != null) {
			// While scrubbing, anything past 97 % of the bar snaps to the live edge, so the thumb
			// need not reach the very end.
			if (tracking && progress.toFloat() / 1024 > 0.97f) {
				// We have scrubbed to the most right position
				return dvrWindowLength!!
			} else if (showStart!! > 0 && showEnd!! > 0 && dvrWindowLength!! > 0) {
				// All values are expressed in milliseconds
				val now = Instant.now().toEpochMilli()

				// The start of the DVR window, this is continuously moving with now
				val initialProgress = now - dvrWindowLength!!

				// dvrWindowLength + initialProgress equals now, so the range scaled here is show
				// start to now.
				val relativePosition: Long = (progress.toFloat() / 1024 * (dvrWindowLength!! + initialProgress - showStart!!)).toLong()


				return (showStart!! - initialProgress) + relativePosition
			}
		}
		// Fallback: share of the window, e.g. 512 of 600000 ms gives 300000; with no window the
		// raw progress is returned.
		return dvrWindowLength?.let { (progress.toFloat() / 1024 * it).toLong() } ?: progress
	}

}
