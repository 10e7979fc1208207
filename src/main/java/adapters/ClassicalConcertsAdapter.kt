package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ClassicalConcertItemBinding
import extensions.loadImage
import nl.obleria.npo.luister.data.model.ClassicalConcert

/**
 * The paged grid of concerts; a tap hands over the concert's image view and the concert.
 */
class ClassicalConcertsAdapter(private val onItemClicked: (View, ClassicalConcert) -> Unit) :
    PagingDataAdapter<ClassicalConcert, ClassicalConcertsAdapter.ConcertViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ConcertViewHolder(
        ClassicalConcertItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClicked
    )

    override fun onBindViewHolder(holder: ConcertViewHolder, position: Int) {
        getItem(position)?.let { holder.bind(it) }
    }

    class ConcertViewHolder(
        private val binding: ClassicalConcertItemBinding,
        private val onItemClicked: (View, ClassicalConcert) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(concert: ClassicalConcert) {
            binding.title.text = concert.name
            binding.subtitle.text = concert.subtitle
            binding.classicalConcertImage.loadImage(concert.image)
            binding.root.setOnClickListener { onItemClicked(binding.classicalConcertImage, concert) }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ClassicalConcert>() {
            override fun areItemsTheSame(oldItem: ClassicalConcert, newItem: ClassicalConcert) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ClassicalConcert, newItem: ClassicalConcert) = oldItem == newItem
        }
    }
}
