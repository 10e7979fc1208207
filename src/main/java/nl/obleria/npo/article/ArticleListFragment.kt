/*
 * Shows news articles in a pull-to-refresh grid and opens an article linked through the fragment
 * arguments. onViewCreated builds the adapter and a GridLayoutManager whose span lookup lets the
 * header fill a whole row, then starts a load through the view model. The observer of the view
 * model's articles hands each list to the adapter, tries to open the linked article and stops the
 * refresh spinner. onResume reports the page to analytics each time the screen returns.
 */
package nl.obleria.npo.article

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import nl.obleria.npo.analytics.AnalyticsPage
import nl.obleria.npo.analytics.events.Screen
import nl.obleria.npo.base.BindingFragment
import nl.obleria.npo.data.model.Article
import nl.obleria.npo.databinding.SwipeListBinding2 as SwipeListBinding
import nl.obleria.npo.luister.R
import nl.obleria.npo.luister.main.BrowserActivity
import nl.obleria.npo.util.binding.LifecycleBindingComponent

class ArticleListFragment : BindingFragment<SwipeListBinding>() {
    override val title: Int = R.string.nav_item_news
    override val layoutRes: Int = R.layout.fragment_article_list

    /**
     * Scoped to the activity's ViewModelStore through ArticleListFragmentViewModelOwner, so the
     * loaded list is shared within that activity and survives the fragment's view being rebuilt.
     * The factory comes from appComponent.
     */
    private val listViewModel: ArticleListViewModel by createViewModelLazy(
        ArticleListViewModel::class,
        ArticleListFragmentViewModelOwner(this),
        factoryProducer = { appComponent.viewModelFactory() }
    )
    private val lifecycleBinding: LifecycleBindingComponent = LifecycleBindingComponent(lifecycle)

    override val dataBindingComponent: LifecycleBindingComponent get() = lifecycleBinding

    // Opens the article whose id was passed as "action_url", then drops the argument
    private fun openLinkedArticle(articles: List<Article>?) {
        arguments?.let { args ->
            if(!args.containsKey("action_url") || activity == null) {
                return
            }

            // A missing or non-positive id reads as 0 or less, and no search is done for it.
            val articleId = args.getInt("action_url", 0)

            if(articleId > 0) {
                articles?.let { articleList ->
                    articleList.forEach { article ->
                        if(article.id == articleId.toString() && article.htmlUrl != null) {
                            BrowserActivity.openBrowser(
                                context as Activity,
                                article.title,
                                article.htmlUrl,
                                forceWebView = true
                            )

                            // Removing the argument keeps later emissions, such as after a
                            // refresh, from opening the same article again.
                            args.remove("action_url")
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        listViewModel.analyticsService.trackEvent(AnalyticsPage.NEWS)
        listViewModel.analyticsService.trackPageLoad(Screen.NewsIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ArticleAdapter(appComponent.trackingManager())

        val gridLayoutManager = GridLayoutManager(context, resources.getInteger(R.integer.article_grid_span))
        gridLayoutManager.spanSizeLookup = ArticleSpanSizeLookup(adapter, gridLayoutManager)

        binding.list.adapter = adapter
        binding.list.layoutManager = gridLayoutManager
        binding.lifecycleOwner = viewLifecycleOwner
        binding.executePendingBindings()
        binding.pullToRefreshLayout.setOnRefreshListener {
            // Empties the list first, so the old cards disappear while new articles load.
            adapter.submitList(listOf())
            listViewModel.loadArticles()
        }

        listViewModel.loadArticles()

        // LiveData hands the latest list to a new observer, so a list already held by the
        // activity-scoped view model shows right away.
        listViewModel.articles.observe(viewLifecycleOwner, Observer { articles ->
            adapter.submitList(articles)
            openLinkedArticle(articles)
            // The view model's error path sets the same value again, so this still runs and the
            // spinner stops on failure.
            if (binding.pullToRefreshLayout.isRefreshing) {
                binding.pullToRefreshLayout.isRefreshing = false
            }
        })
    }
}
