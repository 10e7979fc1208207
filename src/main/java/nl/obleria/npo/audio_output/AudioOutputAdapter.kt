/*
 * Shows the list of audio outputs in a RecyclerView and treats the item at position 0 as the
 * output currently in use. The adapter hands every item to an AudioOutputViewHolder. That holder
 * styles the row by its position and device type. It also makes the row's equaliser animation
 * follow the foreground player's playback state through an observer tied to lifecycleOwner, and it
 * removes the previous observer on every rebind. Tapping a footer passes the item and its position
 * to onClickListener. On SONOS-type rows that are not the current output, the more button opens a
 * popup whose open action calls openSonosAppClickListener.
 */
package nl.obleria.npo.audio_output

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dratarel.esap.player.Player
import nl.obleria.npo.data.model.AudioOutput
import nl.obleria.npo.data.model.PlaybackDevice
import nl.obleria.npo.databinding.ItemAudioOutputBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.player.playback.DefaultNpoPlayer
import nl.obleria.npo.util.extensions.observableToLiveData

/**
 * onClickListener receives the tapped output together with its layout position, and
 * openSonosAppClickListener is only reached through a holder's popup menu.
 */
class AudioOutputAdapter(
	private val lifecycleOwner: LifecycleOwner,
	private val activeNpoPlayerViewModel: DefaultNpoPlayer,
	private val onClickListener: (AudioOutput, Int) -> Unit,
	private val openSonosAppClickListener: () -> Unit
) : ListAdapter<AudioOutput, RecyclerView.ViewHolder>(AudioOutputDiffCallback()) {

	/**
	 * Every view type gets the same holder; the binding is inflated with attachToRoot false
	 * because RecyclerView attaches the row itself.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AudioOutputViewHolder {
		return AudioOutputViewHolder(
			ItemAudioOutputBinding.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			),
			lifecycleOwner,
			activeNpoPlayerViewModel,
			onClickListener,
			openSonosAppClickListener
		)
	}

	/**
	 * The cast holds because onCreateViewHolder only ever returns AudioOutputViewHolder.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as AudioOutputViewHolder).bind(getItem(position))
	}

	companion object {
		class AudioOutputDiffCallback : DiffUtil.ItemCallback<AudioOutput>() {
			override fun areItemsTheSame(oldItem: AudioOutput, newItem: AudioOutput): Boolean {
				// Outputs that share an ipAddress count as the same item, so DiffUtil moves or
				// updates the row instead of removing and inserting one.
				val itemsAreTheSame = oldItem.ipAddress == newItem.ipAddress
				return itemsAreTheSame
			}

			override fun areContentsTheSame(oldItem: AudioOutput, newItem: AudioOutput): Boolean {
				// Any difference under AudioOutput's equals makes DiffUtil rebind the row.
				val contentsAreTheSame = oldItem == newItem
				return contentsAreTheSame
			}
		}
	}

	class AudioOutputViewHolder(
		private val binding: ItemAudioOutputBinding,
		private val lifecycleOwner: LifecycleOwner,
		private val npoPlayerViewModel: DefaultNpoPlayer,
		private val onClickListener: (AudioOutput, Int) -> Unit,
		private val openSonosAppClickListener: () -> Unit
	) : RecyclerView.ViewHolder(binding.root) {
		private var removePlaybackStateObserver: (() -> Unit)? = null

		fun bind(audioOutput: AudioOutput) {
			// Position 0 gets the "currently listening" header, accent colours and full alpha.
			// Position 1 gets the "also available" header and opens the second group. From
			// position 2 on, the header is hidden.
			val isCurrentOutput = layoutPosition == 0
			with(binding) {
				val context = root.context
				header.visibility = if (layoutPosition < 2) View.VISIBLE else View.GONE
				header.text = context.getString(
					if (isCurrentOutput) R.string.currently_listening_on else R.string.also_available_devices
				)
				// takeIf yields null when the row is not current, so the elvis falls back to the
				// Subtitle style.
				header.setTextAppearance(R.style.AppTheme_TextAppearance_Headline.takeIf { isCurrentOutput } ?: R.style.AppTheme_TextAppearance_Subtitle)

				// SONOS outputs are labelled by room, all other types by device name.
				audioSourceTitle.text = if (audioOutput.deviceType == PlaybackDevice.SONOS) audioOutput.roomName else audioOutput.deviceName
				audioSourceTitle.setTextColor(
					ContextCompat.getColor(
						context,
						if (isCurrentOutput) R.color.colorAccent else R.color.textColorPrimary
					)
				)
				image.setColorFilter(
					ContextCompat.getColor(
						context, if (isCurrentOutput) R.color.colorAccent else R.color.textColorPrimary
					),
					PorterDuff.Mode.SRC_IN
				)
				image.alpha = if (isCurrentOutput) 1f else 0.7f
				// Visible for Sonos devices other than the current output
				moreButton.visibility =
					if (isCurrentOutput || audioOutput.deviceType != PlaybackDevice.SONOS) View.GONE else View.VISIBLE
				equaliserAnimation.visibility = if (isCurrentOutput) View.VISIBLE else View.GONE
				// Each bind replaces this holder's previous observer with one tied to lifecycleOwner.
				// The equaliser animation then follows playback state for as long as the owner is active.
				removePlaybackStateObserver?.invoke()
				// A new LiveData is built on every bind, so the removal lambda below captures this
				// exact LiveData and observer pair.
				val playbackStateLiveData = Player.holder.foreground.playbackState
					.observableToLiveData()
				val playbackStateObserver = PlaybackStateObserver(binding)
				playbackStateLiveData.observe(this@AudioOutputViewHolder.lifecycleOwner, playbackStateObserver)
				removePlaybackStateObserver = { playbackStateLiveData.removeObserver(playbackStateObserver) }
				audioSourceSubtitle.text = when (audioOutput.deviceType) {
					PlaybackDevice.CAST -> context.getString(R.string.cast_device)
					PlaybackDevice.SONOS -> context.getString(R.string.sonos_device)
					else -> context.getString(R.string.internal_speaker)
				}
				image.setImageResource(
					when (audioOutput.deviceType) {
						PlaybackDevice.CAST -> R.drawable.ic_cast
						PlaybackDevice.SONOS -> R.drawable.ic_audio_ouput_sonos
						else -> R.drawable.ic_audio_ouput_phone
					}
				)
				// layoutPosition is read when the click happens, not when the row was bound.
				footer.setOnClickListener { onClickListener(audioOutput, layoutPosition) }
				// A fresh listener is set on every bind so that the popup acts on the output
				// currently bound to this row.
				moreButton.setOnClickListener(MoreButtonClickListener(binding, this@AudioOutputViewHolder, audioOutput))
			}
		}

		/**
		 * Shows a popup themed with R.style.PopupMenu and anchored to the more button. Only
		 * R.id.open is consumed, and it returns true; any other item returns false.
		 */
		class MoreButtonClickListener(
			private val binding: ItemAudioOutputBinding,
			private val holder: AudioOutputViewHolder,
			private val audioOutput: AudioOutput
		) : View.OnClickListener {
			override fun onClick(v: View) {
				val context = binding.root.context
				val contextWrapper = ContextThemeWrapper(context, R.style.PopupMenu)
				PopupMenu(contextWrapper, binding.moreButton).apply {
					menuInflater.inflate(R.menu.menu_open_sonos_app, menu)
					setOnMenuItemClickListener {
						return@setOnMenuItemClickListener when (it.itemId) {
							R.id.open -> {
								holder.openSonosAppClickListener.invoke()
								true
							}
							else -> false
						}
					}
				}.show()
			}
		}

		/**
		 * Only PLAYING runs the equaliser; every other state pauses it, which leaves the animation
		 * on its current frame.
		 */
		class PlaybackStateObserver(private val binding: ItemAudioOutputBinding) : Observer<Player.PlayState> {
			override fun onChanged(playState: Player.PlayState) {
				if (playState == Player.PlayState.PLAYING) {
					binding.equaliserAnimation.playAnimation()
				} else {
					binding.equaliserAnimation.pauseAnimation()
				}
			}
		}
	}
}
