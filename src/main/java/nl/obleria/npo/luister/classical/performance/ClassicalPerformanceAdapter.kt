/*
 * Shows classical performances in a RecyclerView list, one card per performance. The adapter hands
 * both click callbacks to each ViewHolder it creates, and bind fills in the title, the first
 * composer and the click handlers. The card tint then follows the playback state stored in the
 * performance's detail. DiffUtil matches rows by id and rebinds a row when the performance,
 * including its detail, has changed.
 */
package nl.obleria.npo.luister.classical.performance

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemClassicalPerformanceBinding
import extensions.getColorFromAttribute
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.data.model.ClassicalPerformance
import nl.obleria.npo.luister.podcast.detail.PlayerState2
import nl.obleria.npo.luister.util.setOnSingleClickListener
import ui.support.formatHoursMinutes

class ClassicalPerformanceAdapter(
    private val onMoreClicked: (ClassicalPerformance) -> Unit,
    private val onItemClicked: (ClassicalPerformance) -> Unit
) : ListAdapter<ClassicalPerformance, ClassicalPerformanceAdapter.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Every holder shares the same two callbacks, which receive the performance clicked.
        return ViewHolder(
            binding = ItemClassicalPerformanceBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onMoreClicked = onMoreClicked,
            onItemClicked = onItemClicked,
        )
    }

    override fun onBindViewHolder(holder: ClassicalPerformanceAdapter.ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class ViewHolder(
        private val binding: ItemClassicalPerformanceBinding,
        private val onMoreClicked: (ClassicalPerformance) -> Unit,
        private val onItemClicked: (ClassicalPerformance) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are reassigned on every bind, so a recycled holder reports the performance it
         * currently shows and not an earlier one.
         */
        fun bind(classicalPerformance: ClassicalPerformance) {
            binding.title.text = classicalPerformance.name
            // Only the first composer is shown, and "-" is used when the list is empty.
            binding.subtitle.text = classicalPerformance.composerNames.firstOrNull() ?: "-"
            // The more button goes through the single-click helper, while the main content below
            // uses a plain click listener.
            binding.moreButton.setOnSingleClickListener {
                onMoreClicked(classicalPerformance)
            }
            binding.mainContent.setOnClickListener {
                onItemClicked(classicalPerformance)
            }
            bindPlayerState(classicalPerformance)
        }

        private fun bindPlayerState(performance: ClassicalPerformance) {
           // Only IsPlaying tints the card with colorSurfaceVariant. Every other state uses
           // colorSurface. All four states hide the progress bar and show the full duration
           // formatted as hours and minutes.
           when(performance.detail) {
                is PlayerState2.Idle -> {
                    binding.cardView.backgroundTintList =  ColorStateList.valueOf(binding.root.context.getColorFromAttribute(R.attr.colorSurface))
                    binding.progressBar.visibility = View.GONE
                    binding.timeRemaining.text = performance.duration.formatHoursMinutes()
                }

                is PlayerState2.IsPlaying -> {
                    binding.cardView.backgroundTintList =  ColorStateList.valueOf(binding.root.context.getColorFromAttribute(R.attr.colorSurfaceVariant))
                    binding.progressBar.visibility = View.GONE
                    binding.timeRemaining.text =  performance.duration.formatHoursMinutes()
                }

                is PlayerState2.IsPreviouslyPlayed -> {
                    binding.cardView.backgroundTintList =  ColorStateList.valueOf(binding.root.context.getColorFromAttribute(R.attr.colorSurface))
                    binding.progressBar.visibility = View.GONE
                    binding.timeRemaining.text = performance.duration.formatHoursMinutes()
                }

                is PlayerState2.Completed -> {
                    binding.cardView.backgroundTintList =  ColorStateList.valueOf(binding.root.context.getColorFromAttribute(R.attr.colorSurface))
                    binding.progressBar.visibility = View.GONE
                    binding.timeRemaining.text = performance.duration.formatHoursMinutes()
                }
            }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ClassicalPerformance>() {
            override fun areContentsTheSame(oldItem: ClassicalPerformance, newItem: ClassicalPerformance): Boolean {
                // Checking detail makes a playback-state change count as changed content, for
                // example Idle to IsPlaying, so the row is rebound and the tint is updated.
                return oldItem == newItem && oldItem.detail == newItem.detail
            }

            override fun areItemsTheSame(oldItem: ClassicalPerformance, newItem: ClassicalPerformance): Boolean {
                // Rows are identified by id. Two performances sharing an id are treated as one
                // item and updated in place rather than inserted.
                return oldItem.id == newItem.id
            }
        }
    }
}
