/*
 * Shows articles in a RecyclerView where the first position is a header card and every later
 * position is a regular card. getItemViewType maps position 0 to type 0 and the rest to type 1,
 * and onCreateViewHolder inflates the matching layout for each type. onBindViewHolder picks the
 * bind call by holder class, and each holder wraps its Article in an ArticleListItem with the
 * shared TrackingManager. ArticleDiffCallback drives list updates. isHeaderPosition repeats the
 * position-0 rule for the grid's span lookup.
 */
package nl.obleria.npo.article

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil.ItemCallback
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import nl.obleria.npo.data.model.Article
import nl.obleria.npo.data.service.TrackingManager
import nl.obleria.npo.databinding.ArticleCardBinding2 as ArticleCardBinding
import nl.obleria.npo.databinding.CardItemBinding4 as CardItemBinding
import nl.obleria.npo.luister.R
import java.util.Locale

class ArticleAdapter(
    private val analyticsService: TrackingManager
) : ListAdapter<Article, ViewHolder>(ArticleDiffCallback()) {
    fun isHeaderPosition(position: Int): Boolean = position == 0

    /**
     * The id is read as a number, so a null id gives -1.
     */
    override fun getItemId(position: Int): Long = getItem(position).id?.toLong() ?: -1

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Chooses by holder class rather than view type, so any other holder class throws.
        when (holder) {
            is ArticleViewHolder -> holder.bind(getItem(position))
            is ArticleHeaderViewHolder -> holder.bind(getItem(position))
            else -> throw RuntimeException("Unexpected ViewHolder type!")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            // Type 0 comes only from position 0 in getItemViewType and gets the header layout.
            0 -> {
                ArticleHeaderViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_article_header,
                        parent,
                        false
                    ),
                    analyticsService
                )
            }
            1 -> {
                ArticleViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_article,
                        parent,
                        false
                    ),
                    analyticsService
                )
            }
            else -> throw RuntimeException("Unexpected view type!")
        }
    }

    /**
     * Must stay in step with isHeaderPosition and the types handled in onCreateViewHolder; for
     * example, position 0 gives 0 (header) and position 3 gives 1 (card).
     */
    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    class ArticleViewHolder(
        private val binding: CardItemBinding,
        private val analyticsService: TrackingManager
    ) : ViewHolder(binding.root) {
        fun bind(article: Article) {
            binding.item = ArticleListItem(article, analyticsService)
            // Only tints when the binding has a container view. The category title is lowercased
            // with the default locale and looked up in categoryColors, and a null or unknown
            // category falls back to the default colour; for example, "Sport" becomes "sport" and
            // gets the sport colour, while "Economie" gets the default.
            binding.container?.let {
                it.background?.setTint(
                    ContextCompat.getColor(
                        binding.root.context,
                        categoryColors[article.categoryTitle?.lowercase(Locale.getDefault())]
                            ?: R.color.news_category_color_default
                    )
                )
            }
            // Applies the new item at once, so a recycled card does not briefly show the previous
            // article.
            binding.executePendingBindings()
        }
    }

    class ArticleHeaderViewHolder(
        private val binding: ArticleCardBinding,
        private val analyticsService: TrackingManager
    ) : ViewHolder(binding.root) {
        fun bind(article: Article) {
            binding.item = ArticleListItem(article, analyticsService)
            binding.executePendingBindings()
        }
    }

    companion object {
        /**
         * Keys must be lowercase because bind lowercases the category before looking it up.
         */
        val categoryColors = mapOf(
            "live" to R.color.news_category_color_live,
            "sport" to R.color.news_category_color_sport,
            "onderzoek" to R.color.news_category_color_onderzoek,
            "opinie & commentaar" to R.color.news_category_color_opinion_and_commentary
        )

        class ArticleDiffCallback : ItemCallback<Article>() {
            // Rows with the same id count as the same item, so a changed article is updated in
            // place rather than removed and reinserted.
            override fun areItemsTheSame(oldItem: Article, newItem: Article): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Article, newItem: Article): Boolean {
                return oldItem == newItem
            }
        }
    }
}
