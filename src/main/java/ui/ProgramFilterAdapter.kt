/*
 * Shows a list of Program values as filter rows and reports the tapped one through the
 * constructor's callback. ListAdapter takes each new list and uses DiffCallback to work out which
 * rows changed. Rows are matched by slug, and a matched row is rebound only when its Program is
 * not equal to the old one.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FilterItemBinding
import nl.obleria.npo.luister.data.model.Program

/**
 * The programmes the concerts can be filtered on, one row each; a tap hands over the programme.
 */
class ProgramFilterAdapter(private val onProgramClicked: (Program) -> Unit) :
    ListAdapter<Program, ProgramFilterAdapter.ProgramViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProgramViewHolder(FilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ProgramViewHolder, position: Int) {
        val program = getItem(position)
        holder.binding.filterText.text = program.name
        // The listener captures the Program bound at this position, so a rebind after a list
        // change replaces it with the new item.
        holder.binding.root.setOnClickListener { onProgramClicked(program) }
    }

    class ProgramViewHolder(val binding: FilterItemBinding) : RecyclerView.ViewHolder(binding.root)

    class DiffCallback : DiffUtil.ItemCallback<Program>() {
        override fun areItemsTheSame(oldItem: Program, newItem: Program) = oldItem.slug == newItem.slug

        override fun areContentsTheSame(oldItem: Program, newItem: Program) = oldItem == newItem
    }
}
