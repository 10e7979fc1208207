package animations

import android.view.View
import app.ui.binding.NoInternetBinding

/** Slides [view] in from [distance] pixels below its place. */
fun animateIn(view: View, distance: Float) {
    view.translationY = distance
    view.animate().translationY(0f).start()
}

/** The no-internet view's retry button runs [retry]; [root] is the screen the view covers. */
fun setupNoInternet(noInternetView: NoInternetBinding, root: View, retry: () -> Unit) {
    noInternetView.tryAgainButton.setOnClickListener { retry() }
}
