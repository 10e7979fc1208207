/*
 * Fetches articles from the repository and publishes them in articles, which the list screen
 * observes. Each subscription is added to the inherited disposables collection as soon as it
 * starts. On error the current value is set again, so observers still get a callback.
 */
package nl.obleria.npo.article

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.subscribeBy
import nl.obleria.npo.base.DisposableViewModel
import nl.obleria.npo.repository.ArticleRepository
import nl.obleria.npo.data.model.Article
import nl.obleria.npo.data.service.TrackingManager
import timber.log.Timber

class ArticleListViewModel(
    private val articleRepository: ArticleRepository,
    val analyticsService: TrackingManager
) : DisposableViewModel() {
    val articles: MutableLiveData<List<Article>> = MutableLiveData()
    /**
     * The Disposable from subscribeBy is not kept, because doOnSubscribe already stores it in
     * disposables.
     */
    @SuppressLint("CheckResult")
    fun loadArticles() {
        articleRepository.loadArticles(50)
            .doOnSubscribe {
                disposables.add(it)
            }
            .subscribeBy(onError = { error ->
                Timber.e(error)
                // Answers with the articles held so far, so the list shows them again and the
                // refresh spinner stops.
                articles.value = articles.value
            }, onSuccess = { items ->
                articles.value = items
            })
    }

    companion object
}
