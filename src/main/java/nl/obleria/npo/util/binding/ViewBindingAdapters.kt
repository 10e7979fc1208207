/*
 * Extension functions that set view properties from bound values: visibility, fades, Glide image
 * loads, blurs, tints, spinner contents and listeners, navigation menus, margins and window
 * insets. Many forward to one platform or library call. loadImage combines several steps: it sets
 * the aspect ratio, the grey filter and a fallback image, then starts the Glide loads and the
 * fade-in. A null argument means either leave as is or clear, depending on the function.
 */
package nl.obleria.npo.util.binding

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import jp.wasabeef.blurry.Blurry
import nl.obleria.npo.AppConfig
import nl.obleria.npo.luister.R
import nl.obleria.npo.util.extensions.toFormattedString
import nl.obleria.npo.widget.ResourceArrayAdapter
import nl.obleria.npo.widget.ResourceItem
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

// Binding adapters of the data-binding classes (static methods of ViewBindingAdaptersKt).

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setVisible(visible: Boolean) {
    // INVISIBLE keeps the view's space in the layout, unlike GONE in setVisibleOrGone.
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * Both of these forward to setVisibleOrGone, so GONE is used when not visible.
 */
fun View.updateVisibleOrGoneBinding(visible: Boolean) = setVisibleOrGone(visible)

fun View.bindVisibility(visible: Boolean) = setVisibleOrGone(visible)

fun ContentLoadingProgressBar.updateProgressVisibleBinding(visible: Boolean) {
    // ContentLoadingProgressBar delays show and keeps a shown bar up for a minimum time, so short
    // loads do not flicker.
    if (visible) show() else hide()
}

fun View.updateAlphaAnimatedBinding(alpha: Float) {
    // Animates from the current alpha, so repeated bindings carry on from wherever the fade
    // stands.
    animate().alpha(alpha)
}

/**
 * Loads [url] into the view. A disabled image is shown in grey; [aspectRatio] ("1to1", "16to9")
 * sets the view's ratio in a ConstraintLayout, [tabletAspectRatio] replaces it on tablets. Without
 * a url the [fallbackRes] is shown when [showFallback] is set.
 */
@JvmOverloads
fun ImageView.loadImage(
    url: String?,
    disabled: Boolean = false,
    aspectRatio: String? = null,
    placeholder: Drawable? = null,
    fadeInView: View? = null,
    circleCrop: Boolean = false,
    error: Drawable? = null,
    showFallback: Boolean = false,
    @DrawableRes fallbackRes: Int? = null,
    tabletAspectRatio: String? = null,
    crossFade: Boolean = false,
    backgroundView: ImageView? = null
) {
    // The tablet ratio is used only when the is_tablet resource is true and a tablet ratio is
    // given; otherwise aspectRatio is used.
    val ratio = tabletAspectRatio?.takeIf { resources.getBoolean(R.bool.is_tablet) } ?: aspectRatio
    (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
        ratio?.split("to")?.takeIf { it.size == 2 }?.let {
            // For example, "16to9" splits into "16" and "9" and becomes "16:9". A value that does
            // not split into exactly two parts is ignored.
            params.dimensionRatio = "${it[0]}:${it[1]}"
            // Assigning layoutParams again makes the view lay itself out with the new ratio.
            layoutParams = params
        }
    }
    // A saturation of 0 renders the image in grey. Null removes a filter left by an earlier call
    // on the same view.
    colorFilter = if (disabled) ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) }) else null
    // The fallback applies only when all three conditions hold. Returning here also skips the
    // background blur and the fade-in.
    if (url == null && showFallback && fallbackRes != null) {
        setImageResource(fallbackRes)
        return
    }
    var request = Glide.with(this).load(url).placeholder(placeholder).error(error)
    if (circleCrop) request = request.circleCrop()
    if (crossFade) request = request.transition(DrawableTransitionOptions.withCrossFade())
    request.into(this)
    // A second load of the same url, this time as a bitmap, which is then blurred into the
    // background view.
    backgroundView?.let { background ->
        Glide.with(background).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = blur(background, resource)
            // Nothing is cleared, so the blurred image stays when the load is released.
            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
    }
    fadeInView?.apply {
        alpha = 0f
        // The fade starts at once and does not wait for the image load to finish.
        animate().alpha(1f)
    }
}

fun ImageView.setImageResourceId(@DrawableRes resId: Int) = setImageResource(resId)

fun ImageView.loadImageResource(@DrawableRes resId: Int) {
    Glide.with(this).load(resId).into(this)
}

/** Shows the drawable [resId] blurred in [view], as a background behind the player's artwork. */
fun loadBlurredDrawable(view: ImageView, @DrawableRes resId: Int) {
    // When getDrawable returns null, nothing is shown.
    ContextCompat.getDrawable(view.context, resId)?.let { blur(view, it.toBitmap()) }
}

/**
 * Used by both the background of loadImage and loadBlurredDrawable, with a fixed radius of 25.
 */
private fun blur(view: ImageView, bitmap: Bitmap) = Blurry.with(view.context).radius(25).from(bitmap).into(view)

fun ImageView.setImageFromResource(@DrawableRes resId: Int) = setImageResource(resId)

/** Selects the level of a level-list drawable. */
fun ImageView.setImageIndex(index: Int) {
    setImageLevel(index)
}

/** Tints the compound drawables in the text colour; [url] is the page the text refers to. */
@Suppress("UNUSED_PARAMETER")
fun TextView.tintCompoundDrawables(url: String?) {
    // Uses the text colour state list, so the drawables follow the text's state colours.
    TextViewCompat.setCompoundDrawableTintList(this, textColors)
}

fun TextView.setDrawableTint(color: Int) {
    // Uses one colour for every state.
    TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color))
}

fun TextView.setFormattedDate(date: LocalDate?) {
    // A null date sets the text to null, which clears it.
    text = date?.toFormattedString(context, AppConfig.dateShortFormatter)
}

fun Spinner.setItemSelectedListener(callback: SpinnerSelectionCallback?) {
    // A null callback removes the listener. Otherwise the callback receives the position and the
    // adapter's item at that position.
    onItemSelectedListener = callback?.let {
        object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                it.onItemChosen(position, parent.getItemAtPosition(position))
            }

            override fun onNothingSelected(parent: AdapterView<*>) = Unit
        }
    }
}

fun <T : ResourceItem> Spinner.setEntries(entries: List<T>) {
    // Takes separate layouts for the closed spinner and its dropdown.
    adapter = ResourceArrayAdapter(context, android.R.layout.simple_spinner_item,
        android.R.layout.simple_spinner_dropdown_item, entries)
}

fun Spinner.setDateEntries(dates: List<LocalDate>, selectedDate: LocalDate?, formatter: DateTimeFormatter?) {
    val format = formatter ?: AppConfig.dateShortFormatter
    // Without a formatter the short date format is used. This adapter uses the dropdown layout for
    // both views.
    adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item,
        dates.map { it.toFormattedString(context, format) })
    // indexOf returns -1 for a null or absent date, and then the selection is left as the adapter
    // sets it.
    dates.indexOf(selectedDate).takeIf { it >= 0 }?.let { setSelection(it) }
}

fun NavigationView.setNavigationMenu(@MenuRes menuRes: Int) {
    // The menu is cleared first so that repeated bindings do not stack menus. A resource of 0
    // leaves the menu empty.
    menu.clear()
    if (menuRes != 0) inflateMenu(menuRes)
}

fun NavigationView.setNavigationViewListener(listener: NavigationView.OnNavigationItemSelectedListener?) {
    setNavigationItemSelectedListener(listener)
}

fun BottomNavigationView.setBottomNavigationMenu(@MenuRes menuRes: Int) {
    menu.clear()
    // Same rule as in setNavigationMenu: clear first, and 0 means an empty menu.
    if (menuRes != 0) inflateMenu(menuRes)
}

@Suppress("DEPRECATION")
fun BottomNavigationView.setBottomNavigationListener(listener: BottomNavigationView.OnNavigationItemSelectedListener?) {
    setOnNavigationItemSelectedListener(listener)
}

/**
 * Does nothing when the layout manager is not a GridLayoutManager.
 */
fun RecyclerView.setSpanCount(spanCount: Int) {
    (layoutManager as? GridLayoutManager)?.spanCount = spanCount
}

/** Sets the bottom margin and, when given, the top margin (pixels). */
fun View.setMarginBottom(marginBottom: Float, marginTop: Float?) = updateLayoutMargins(marginBottom, marginTop)

/** Sets the margins that are given (pixels); a null margin is left as it is. */
fun View.updateLayoutMargins(marginBottom: Float?, marginTop: Float?) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
        marginBottom?.let { params.bottomMargin = it.toInt() }
        marginTop?.let { params.topMargin = it.toInt() }
        // Assigning the params again makes the view relayout with the new margins.
        layoutParams = params
    }
}

fun WebView.loadUrl(url: String?) {
    // With url smart-cast to String, the member WebView.loadUrl is called, not this extension.
    if (url != null) loadUrl(url)
}

/** Pads the view by the height of the status bar. */
fun View.insetStatusBar(inset: Boolean) {
    // Passing false leaves any existing insets listener in place.
    if (!inset) return
    // Replaces only the top padding each time insets are applied. The insets are returned
    // unconsumed, so child views still receive them.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        insets
    }
}
