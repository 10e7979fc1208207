/*
 * Binds a mini player view rooted in a CardView. bind looks up eight required children by id in a
 * fixed order, stores them in final fields and returns the holder. No inflate method is offered,
 * so callers supply an already inflated view. A missing child throws a NullPointerException with
 * that child's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.obleria.npo.luister.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MiniPlayerBinding implements ViewBinding {
    private final CardView rootView;

    /**
     * Field names differ from the ids looked up: audioOutputIcon comes from
     * audio_output_icon_expanded, image from image_view, and loadingIndicator from
     * play_button_loading_indicator.
     */
    public final ImageView audioOutputIcon;

    public final ShapeableImageView image;

    public final ImageButton miniPlayButton;

    /**
     * Same CardView as the private rootView, because bind passes the one cast object to both.
     */
    public final CardView card;

    public final CircularProgressIndicator loadingIndicator;

    public final ProgressBar progressBar;

    public final ConstraintLayout scrollingContainer;

    public final TextView subtitle;

    public final TextView title;

    private MiniPlayerBinding(final CardView rootView, final ImageView audioOutputIcon, final ShapeableImageView image, final ImageButton miniPlayButton, final CardView card, final CircularProgressIndicator loadingIndicator, final ProgressBar progressBar, final ConstraintLayout scrollingContainer, final TextView subtitle, final TextView title) {
        this.rootView = rootView;
        this.audioOutputIcon = audioOutputIcon;
        this.image = image;
        this.miniPlayButton = miniPlayButton;
        this.card = card;
        this.loadingIndicator = loadingIndicator;
        this.progressBar = progressBar;
        this.scrollingContainer = scrollingContainer;
        this.subtitle = subtitle;
        this.title = title;
    }

    public CardView getRoot() {
        return rootView;
    }

    /**
     * The lookup order is fixed, and it decides which view is reported when several are absent.
     */
    public static MiniPlayerBinding bind(final View rootView) {
        // On the first missing child view, fall through and report its resource name.
        int id;
        missingId: {
            // The brace after this assignment only opens a nested scope and does not change
            // control flow.
            id = R.id.audio_output_icon_expanded; {
                final ImageView audioOutputIconExpanded = ViewBindings.findChildViewById(rootView, id);
                if (audioOutputIconExpanded != null) {
                    id = R.id.image_view;
                    final ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = R.id.mini_play_button;
                        final ImageButton miniPlayButton = ViewBindings.findChildViewById(rootView, id);
                        if (miniPlayButton != null) {
                            // The cast runs only after the first three children are found. A root
                            // of another type that lacks one of those reports the missing child
                            // instead of a ClassCastException.
                            final CardView card = (CardView) rootView;

                            id = R.id.play_button_loading_indicator;
                            final CircularProgressIndicator playButtonLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
                            if (playButtonLoadingIndicator != null) {
                                id = R.id.progress_bar;
                                final ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                if (progressBar != null) {
                                    id = R.id.scrolling_container;
                                    final ConstraintLayout scrollingContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (scrollingContainer != null) {
                                        id = R.id.subtitle;
                                        final TextView subtitle = ViewBindings.findChildViewById(rootView, id);
                                        if (subtitle != null) {
                                            // This id comes from a different R class than the
                                            // others. It must equal the id the layout uses, or
                                            // this lookup returns null.
                                            id = com.bitmovin.player.R.id.title;
                                            final TextView title = ViewBindings.findChildViewById(rootView, id);
                                            if (title != null) {
                                                // card fills both the rootView and card parameters.
                                                return new MiniPlayerBinding(card, audioOutputIconExpanded, imageView, miniPlayButton, card, playButtonLoadingIndicator, progressBar, scrollingContainer, subtitle, title);
                                            }
                                            // A break here leaves id as the title id, so the
                                            // message names title.
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
            }
        }
        // Reached only after a break or when the first lookup fails. id holds the last id tried.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
