/*
 * Binds a list-item card whose root is a MaterialCardView holding a content area, a more button, a
 * progress bar and three text views, and adds inflate to create the item from its layout. inflate
 * inflates without attaching, adds the view to the parent itself when asked, then passes it to
 * bind. bind resolves six child ids in order and throws, naming the first missing one, if any
 * lookup fails.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import nl.obleria.npo.luister.R;

public final class ItemClassicalPerformanceBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final ConstraintLayout mainContent;
    public final FrameLayout moreButton;
    public final LinearProgressIndicator progressBar;
    /**
     * The same object as rootView, because bind passes the cast root for both, so this field and
     * getRoot are interchangeable.
     */
    public final MaterialCardView cardView;
    public final TextView subtitle;
    public final TextView timeRemaining;
    public final TextView title;

    private ItemClassicalPerformanceBinding(final MaterialCardView rootView, final ConstraintLayout mainContent, final FrameLayout moreButton, final LinearProgressIndicator progressBar, final MaterialCardView cardView, final TextView subtitle, final TextView timeRemaining, final TextView title) {
        this.rootView = rootView;
        this.mainContent = mainContent;
        this.moreButton = moreButton;
        this.progressBar = progressBar;
        this.cardView = cardView;
        this.subtitle = subtitle;
        this.timeRemaining = timeRemaining;
        this.title = title;
    }

    public static ItemClassicalPerformanceBinding bind(final View view) {
        // Holds the id looked up last, so the error names the missing view.
        int id = R.id.main_content_view;
        final ConstraintLayout mainContent = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.main_content_view);
        if (mainContent != null) {
            id = R.id.more_button;
            final FrameLayout moreButton = (FrameLayout) ViewBindings.findChildViewById(view, R.id.more_button);
            if (moreButton != null) {
                id = R.id.progress_bar;
                final LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(view, R.id.progress_bar);
                if (progressBar != null) {
                    // The root is cast here, after three successful lookups. A root of another
                    // type fails with ClassCastException at this point, and only if those three
                    // children were found.
                    final MaterialCardView cardView = (MaterialCardView) view;
                    id = R.id.subtitle;
                    final TextView subtitle = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                    if (subtitle != null) {
                        id = R.id.time_remaining;
                        final TextView timeRemaining = (TextView) ViewBindings.findChildViewById(view, R.id.time_remaining);
                        if (timeRemaining != null) {
                            // This id comes from a different R class than the rest. The same
                            // constant is used for the lookup and for the reported id, so a
                            // failure message still names what was searched for.
                            id = com.bitmovin.player.R.id.title;
                            final TextView title = (TextView) ViewBindings.findChildViewById(view, com.bitmovin.player.R.id.title);
                            if (title != null) {
                                return new ItemClassicalPerformanceBinding(cardView, mainContent, moreButton, progressBar, cardView, subtitle, timeRemaining, title);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflating with attachToRoot false still lets viewGroup supply layout params, while attaching
     * is done separately with addView. viewGroup must therefore be non-null whenever
     * attachToParent is true.
     */
    public static ItemClassicalPerformanceBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.item_classical_performance, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, so when attachToParent is true a missing child throws after
        // the view is already inside viewGroup.
        return bind(inflate);
    }

    public MaterialCardView getRoot() {
        return this.rootView;
    }
}
