/*
 * Makes the header position span the whole grid row and every other position take one span; with 2
 * spans, position 0 gets 2 and position 1 gets 1.
 */
package nl.obleria.npo.article

import androidx.recyclerview.widget.GridLayoutManager

class ArticleSpanSizeLookup(
    private val adapter: ArticleAdapter,
    private val layoutManager: GridLayoutManager
): GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if(adapter.isHeaderPosition(position) ) layoutManager.spanCount else 1
    }
}
