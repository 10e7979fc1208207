/*
 * Binds a card rooted at a MaterialCardView holding an image, a more button, a progress bar and
 * three texts. The R imported here is from another package, so the layout and most ids are written
 * fully qualified, while image and title use ids from that other class. inflate creates the card
 * from item_continue_listening, attaches it when asked, and hands it to bind. bind checks six ids
 * in order and throws with the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bitmovin.player.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ItemContinueListeningBinding implements ViewBinding {
    private final MaterialCardView rootView;
    public final ShapeableImageView image;
    public final FrameLayout moreButton;
    public final LinearProgressIndicator progressBar;
    public final TextView remainingDuration;
    /**
     * The same instance as rootView, because bind passes the cast root twice.
     */
    public final MaterialCardView cardView;
    public final TextView subtitle;
    public final TextView title;

    private ItemContinueListeningBinding(final MaterialCardView rootView, final ShapeableImageView image, final FrameLayout moreButton, final LinearProgressIndicator progressBar, final TextView remainingDuration, final MaterialCardView cardView, final TextView subtitle, final TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.moreButton = moreButton;
        this.progressBar = progressBar;
        this.remainingDuration = remainingDuration;
        this.cardView = cardView;
        this.subtitle = subtitle;
        this.title = title;
    }

    public static ItemContinueListeningBinding bind(final View view) {
        // Holds the id looked up last, so the error names the missing view.
        int id = com.bitmovin.player.R.id.image;
        final ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(view, com.bitmovin.player.R.id.image);
        if (image != null) {
            id = nl.obleria.npo.luister.R.id.more_button;
            final FrameLayout moreButton = (FrameLayout) ViewBindings.findChildViewById(view, nl.obleria.npo.luister.R.id.more_button);
            if (moreButton != null) {
                id = nl.obleria.npo.luister.R.id.progress_bar;
                final LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(view, nl.obleria.npo.luister.R.id.progress_bar);
                if (progressBar != null) {
                    id = nl.obleria.npo.luister.R.id.remaining_duration;
                    final TextView remainingDuration = (TextView) ViewBindings.findChildViewById(view, nl.obleria.npo.luister.R.id.remaining_duration);
                    if (remainingDuration != null) {
                        // The root is cast only after four children resolve. If it is not a
                        // MaterialCardView, a ClassCastException is thrown here instead of the
                        // missing-view error.
                        final MaterialCardView cardView = (MaterialCardView) view;
                        id = nl.obleria.npo.luister.R.id.subtitle;
                        final TextView subtitle = (TextView) ViewBindings.findChildViewById(view, nl.obleria.npo.luister.R.id.subtitle);
                        if (subtitle != null) {
                            id = com.bitmovin.player.R.id.title;
                            final TextView title = (TextView) ViewBindings.findChildViewById(view, com.bitmovin.player.R.id.title);
                            if (title != null) {
                                return new ItemContinueListeningBinding(cardView, image, moreButton, progressBar, remainingDuration, cardView, subtitle, title);
                            }
                        }
                    }
                }
            }
        }
        // Example: if remaining_duration is absent, id holds that constant and the message gives
        // its full resource name; the root cast that follows it is never reached.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemContinueListeningBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        // The layout constant has to stay fully qualified, because a bare R here refers to the
        // imported class.
        final View inflate = layoutInflater.inflate(nl.obleria.npo.luister.R.layout.item_continue_listening, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public MaterialCardView getRoot() {
        return this.rootView;
    }
}
