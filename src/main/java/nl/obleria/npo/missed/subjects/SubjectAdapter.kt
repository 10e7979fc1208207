/*
 * Displays subjects through a diffing ListAdapter, binding each row to a fresh SubjectViewModel. A
 * tap flips the subject's selected flag inside SubjectViewModel, which then calls toggleSubject
 * here through the holder's callback. toggleSubject adds or removes the subject in
 * PreferenceService, redraws all rows and notifies the owner through itemClickedCallBack.
 * Preferences therefore change on every toggle, not only when the user saves.
 */
package nl.obleria.npo.missed.subjects

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.obleria.npo.data.model.Subject
import nl.obleria.npo.data.service.PreferenceService
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.MissedItemBinding
import nl.obleria.npo.luister.R

class SubjectAdapter(
    private val preferenceService: PreferenceService,
    private val analyticsService: TrackingManager,
    private val itemClickedCallBack: () -> Unit
) : ListAdapter<Subject, SubjectAdapter.SubjectViewHolder>(SubjectDiffCallback()) {

    companion object {
        class SubjectDiffCallback : DiffUtil.ItemCallback<Subject>() {
            /**
             * Rows are matched by name, so each name identifies one subject in the list; contents
             * are compared with Subject's equals.
             */
            override fun areItemsTheSame(oldItem: Subject, newItem: Subject): Boolean =
                oldItem.name == newItem.name

            override fun areContentsTheSame(oldItem: Subject, newItem: Subject): Boolean =
                oldItem == newItem
        }
    }

    override fun getItemId(position: Int): Long {
        val person = getItem(position)
        // A numeric name becomes the id directly, so "42" gives 42; any other name falls back to
        // its hash code.
        return person.name.toLongOrNull() ?: person.name.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: SubjectViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding: MissedItemBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.item_subject, parent, false)

        // The lambda links the row's SubjectViewModel back to this adapter's toggleSubject.
        return SubjectViewHolder(binding, analyticsService) { toggleSubject(it) }
    }

    /**
     * Toggles the subject into Preferences
     */
    private fun toggleSubject(subject: Subject) {
        // selected already holds the new state, because SubjectViewModel.toggleSelected sets it
        // before calling back.
        if (subject.selected) {
            // handle adding subject
            preferenceService.addSubject(subject)
        } else {
            preferenceService.removeSubject(subject)
        }

        // Rebinding every row builds a new SubjectViewModel from each current Subject, so the
        // cards show the updated flags.
        notifyDataSetChanged()
        itemClickedCallBack()
    }

    class SubjectViewHolder(
        private val binding: MissedItemBinding,
        private val analyticsService: TrackingManager,
        private val refreshCallback: (Subject) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(subject: Subject) {
            binding.item = SubjectViewModel(subject, analyticsService, refreshCallback)
            binding.executePendingBindings()
        }
    }
}
