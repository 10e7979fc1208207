/*
 * Binds a library download card. inflate builds the card layout and then calls bind, which finds
 * the image, the more button, the pie and linear progress views and the three texts by id, and
 * wraps them with the root card in one holder. The card root is stored twice, as root and as
 * cardView. A missing view ends bind with a NullPointerException that names the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bitmovin.player.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import nl.obleria.npo.luister.widget.PieProgressView;

/**
 * View binding for a downloaded item card in the library.
 *
 * The image and title ids come from {@code com.bitmovin.player.R}, the other
 * ids from {@code nl.obleria.npo.luister.R}.
 */
public final class DownloadItemBinding implements ViewBinding {
    private final MaterialCardView root;

    public final ShapeableImageView image;
    public final FrameLayout moreButton;
    public final PieProgressView pieProgress;
    public final LinearProgressIndicator progressBar;
    /**
     * Same object as root; bind gets it by casting rootView rather than by a lookup.
     */
    public final MaterialCardView cardView;
    public final TextView statusLabel;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Private, so instances come only from bind; the arguments are stored without checks.
     */
    private DownloadItemBinding(@NonNull MaterialCardView rootView,
            ShapeableImageView image,
            FrameLayout moreButton,
            PieProgressView pieProgress,
            LinearProgressIndicator progressBar,
            MaterialCardView cardView,
            TextView statusLabel,
            TextView subtitle,
            TextView title) {
        this.root = rootView;
        this.image = image;
        this.moreButton = moreButton;
        this.pieProgress = pieProgress;
        this.progressBar = progressBar;
        this.cardView = cardView;
        this.statusLabel = statusLabel;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static DownloadItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets parent supply layout params but returns
        // the card itself; passing true would return the parent, which bind would then search and
        // cast.
        View root = inflater.inflate(nl.obleria.npo.luister.R.layout.item_library_download, parent,
                false);
        if (attachToParent) {
            // The card is added to the parent by hand, and only when asked, after inflation, so
            // bind below always receives the card root.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order, and the first null breaks out with id still set to that
            // lookup; for example, a missing pie_progress leaves id at pie_progress after image
            // and more_button were found.
            id = R.id.image;
            ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) break missingId;

            id = nl.obleria.npo.luister.R.id.more_button;
            FrameLayout moreButton = ViewBindings.findChildViewById(rootView, id);
            if (moreButton == null) break missingId;

            id = nl.obleria.npo.luister.R.id.pie_progress;
            PieProgressView pieProgress = ViewBindings.findChildViewById(rootView, id);
            if (pieProgress == null) break missingId;

            id = nl.obleria.npo.luister.R.id.progress_bar;
            LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;

            // This cast sits among the lookups: if rootView is not a MaterialCardView, it throws
            // ClassCastException here, after the first four views were found.
            MaterialCardView cardView = (MaterialCardView) rootView;

            id = nl.obleria.npo.luister.R.id.status_label;
            TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
            if (statusLabel == null) break missingId;

            id = nl.obleria.npo.luister.R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) break missingId;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;

            return new DownloadItemBinding((MaterialCardView) rootView,
                    image,
                    moreButton,
                    pieProgress,
                    progressBar,
                    cardView,
                    statusLabel,
                    subtitle,
                    title);
        }
        // Reached only through a break; it turns the stored id into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
