/*
 * Pages a list of highlights in a ViewPager, inflating one data-bound card per page and routing
 * taps on each card to the supplied listener. setHighlights swaps the whole list and notifies the
 * pager. Because getItemPosition reports every page as gone, each live page is destroyed and
 * rebuilt from the new list.
 */
package nl.obleria.npo.highlights

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.PagerAdapter
import nl.obleria.npo.data.model.Highlight
import nl.obleria.npo.databinding.BaseHighlightBinding
import nl.obleria.npo.luister.R

class HighlightsPagerAdapter(context: Context, private val clickListener: HighlightClickListener) : PagerAdapter() {
    private val inflater = LayoutInflater.from(context)
    private var highlights: List<Highlight> = emptyList()

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int = highlights.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding: ViewDataBinding =
            DataBindingUtil.inflate(inflater, R.layout.highlight_view, container, false)
        // The cast assumes the binding generated for highlight_view is a BaseHighlightBinding; any
        // other binding type would throw ClassCastException here.
        val highlightItem = binding as BaseHighlightBinding
        val highlight = highlights[position]
        highlightItem.setHighlight(highlight)

        highlightItem.highlightCard.setOnClickListener { clickListener.onHighlightClick(highlight) }

        container.addView(highlightItem.root)
        return highlightItem.root
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Each page's key object is its own root view, as returned by instantiateItem, so the
        // match is a plain equality with the view.
        return view == `object`
    }

    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    fun setHighlights(value: List<Highlight>) {
        highlights = value
        notifyDataSetChanged()
    }
}
