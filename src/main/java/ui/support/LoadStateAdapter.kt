/*
 * Supplies the paging load-state row, which runs a MotionLayout loader animation. Paging calls
 * onBindViewHolder with each new LoadState. The holder moves the animation to its end while
 * loading and back to its start for any other state.
 */
package ui.support

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

import nl.obleria.npo.luister.R

class LoadStateAdapter : androidx.paging.LoadStateAdapter<LoadStateAdapter.LoaderViewHolder>() {

    override fun onBindViewHolder(holder: LoaderViewHolder, loadState: LoadState) {
        holder.showLoadState(loadState)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoaderViewHolder {
        return LoaderViewHolder.create(parent)
    }

    class LoaderViewHolder (view: View): RecyclerView.ViewHolder(view) {
        /**
         * The inflated layout must contain mlLoader; otherwise the non-null property makes
         * construction throw.
         */
        private val loader: MotionLayout = view.findViewById(R.id.mlLoader)

        fun showLoadState(loadState: LoadState) {
            if (loadState is LoadState.Loading) {
                loader.transitionToEnd()
            } else {
                loader.transitionToStart()
            }
        }

        companion object Factory {
            fun create(parent: ViewGroup): LoaderViewHolder {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_motion_loader, parent, false)

                return LoaderViewHolder(view)
            }
        }
    }
}
