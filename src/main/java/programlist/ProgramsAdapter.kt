/*
 * Binds programmes to rows through ListAdapter, which diffs each submitted list against the last
 * one with ProgramDiffCallback and rebinds only the rows that changed. The adapter hands its click
 * callback to every holder it creates, and each bind wires the row to call it with that row's
 * image view and programme.
 */
package programlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProgramItemBinding
import com.google.android.material.imageview.ShapeableImageView
import extensions.loadImage
import nl.obleria.npo.luister.data.model.Program

/**
 * Programme rows with image, broadcasters and presenters; a tap hands the image and the programme
 * to the caller.
 */
class ProgramsAdapter(
    private val onItemClicked: (ShapeableImageView, Program) -> Unit
) : ListAdapter<Program, ProgramsAdapter.ProgramViewHolder>(ProgramDiffCallback()) {

    class ProgramViewHolder(
        private val binding: ProgramItemBinding,
        private val onItemClicked: (ShapeableImageView, Program) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(program: Program) {
            // The programme's own photo is used first; without one, the photo of its
            // radioProgrammes entry is used instead.
            binding.image.loadImage(program.radioPhotoAssets?.url ?: program.radioProgrammes?.radioPhotoAssets?.url)
            binding.title.text = program.name
            // Broadcaster names are joined with " / ", so broadcasters A and B show "A / B"; an
            // unnamed broadcaster adds an empty part and a null list sets no text.
            binding.broadcaster.text = program.coreBroadcasters?.joinToString(" / ") { it.name.orEmpty() }
            binding.presentedBy.text = program.radioPresenters?.joinToString(", ") { it.name.orEmpty() }
            // Hides the presenter line when the joined names are null, empty or blank, for example
            // a single unnamed presenter; rows are recycled, so visibility is set on every bind.
            binding.presentedBy.isVisible = !binding.presentedBy.text.isNullOrBlank()
            // The listener is replaced on each bind, so a recycled row reports the programme it
            // shows now.
            binding.root.setOnClickListener { onItemClicked(binding.image, program) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ProgramViewHolder(
        ProgramItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClicked
    )

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ProgramDiffCallback : DiffUtil.ItemCallback<Program>() {
        /**
         * Rows with the same id count as the same item, so an edited programme is updated in place
         * instead of removed and inserted.
         */
        override fun areItemsTheSame(oldItem: Program, newItem: Program) = oldItem.id == newItem.id

        /**
         * Program's equals decides whether the row must be rebound.
         */
        override fun areContentsTheSame(oldItem: Program, newItem: Program) = oldItem == newItem
    }
}
