/*
 * Binds the item-actions bottom sheet layout to typed fields. bind takes a root view that is
 * already inflated, looks up each required child by id in a fixed order, and builds one holder of
 * final fields that callers use to set texts, icons and click handlers. The root also serves as
 * the content field, and the toolbar child is wrapped in its own nested binding. Lookups stop at
 * the first id that is absent, and a NullPointerException names that id, so a layout that lacks
 * any listed view cannot produce a partial binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.obleria.npo.luister.R;

/**
 * View binding for the bottom sheet with item details and actions
 * (play, queue, download, go to feed, remove, share).
 */
public final class BottomSheetActionsBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, so callers get it typed as a ConstraintLayout; it
     * is the same object as content.
     */
    private final ConstraintLayout root;

    /**
     * Action rows, each a LinearLayout found by its own id; none of them is null once bind has
     * returned.
     */
    public final LinearLayout btnDownload;
    public final LinearLayout btnGoToFeed;
    public final LinearLayout btnPlay;
    public final LinearLayout btnQueue;
    public final LinearLayout btnRemove;
    public final LinearLayout btnShare;
    /**
     * Composers, conductors, orchestras and performers each use two views, a name and a label,
     * under separate ids, so a layout must keep both views of every pair.
     */
    public final TextView composers;
    public final TextView composersLabel;
    public final TextView conductors;
    public final TextView conductorsLabel;
    public final ImageView downloadImage;
    public final TextView downloadText;
    public final TextView duration;
    public final ImageView goToFeedImage;
    public final TextView goToFeedText;
    public final CardView imageHolder;
    public final TextView orchestras;
    public final TextView orchestrasLabel;
    public final ImageView performanceImage;
    public final TextView performers;
    public final TextView performersLabel;
    public final ImageView playIcon;
    public final TextView playText;
    /**
     * Circular indicator looked up under progress_bar; the view in the layout must match this
     * declared type or the assignment in bind fails with a ClassCastException.
     */
    public final CircularProgressIndicator progressBar;
    public final TextView queueText;
    public final ImageView removeImage;
    public final TextView removeText;
    public final TextView title;
    public final LinearLayout topLayout;
    /**
     * Same object as root, held under a second name; bind sets it with a cast instead of a lookup.
     */
    public final ConstraintLayout content;
    /**
     * Nested binding created from the bottom_sheet_toolbar child, so the toolbar's own views are
     * reached through this field.
     */
    public final BottomSheetToolbarBinding toolbar;

    /**
     * Private, so bind is the only way to create an instance; it stores its arguments as given and
     * checks none of them, relying on bind to have rejected nulls.
     */
    private BottomSheetActionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content,
            @NonNull BottomSheetToolbarBinding toolbar,
            LinearLayout btnDownload,
            LinearLayout btnGoToFeed,
            LinearLayout btnPlay,
            LinearLayout btnQueue,
            LinearLayout btnRemove,
            LinearLayout btnShare,
            TextView composers,
            TextView composersLabel,
            TextView conductors,
            TextView conductorsLabel,
            ImageView downloadImage,
            TextView downloadText,
            TextView duration,
            ImageView goToFeedImage,
            TextView goToFeedText,
            CardView imageHolder,
            TextView orchestras,
            TextView orchestrasLabel,
            ImageView performanceImage,
            TextView performers,
            TextView performersLabel,
            ImageView playIcon,
            TextView playText,
            CircularProgressIndicator progressBar,
            TextView queueText,
            ImageView removeImage,
            TextView removeText,
            TextView title,
            LinearLayout topLayout) {
        this.root = rootView;
        this.content = content;
        this.toolbar = toolbar;
        this.btnDownload = btnDownload;
        this.btnGoToFeed = btnGoToFeed;
        this.btnPlay = btnPlay;
        this.btnQueue = btnQueue;
        this.btnRemove = btnRemove;
        this.btnShare = btnShare;
        this.composers = composers;
        this.composersLabel = composersLabel;
        this.conductors = conductors;
        this.conductorsLabel = conductorsLabel;
        this.downloadImage = downloadImage;
        this.downloadText = downloadText;
        this.duration = duration;
        this.goToFeedImage = goToFeedImage;
        this.goToFeedText = goToFeedText;
        this.imageHolder = imageHolder;
        this.orchestras = orchestras;
        this.orchestrasLabel = orchestrasLabel;
        this.performanceImage = performanceImage;
        this.performers = performers;
        this.performersLabel = performersLabel;
        this.playIcon = playIcon;
        this.playText = playText;
        this.progressBar = progressBar;
        this.queueText = queueText;
        this.removeImage = removeImage;
        this.removeText = removeText;
        this.title = title;
        this.topLayout = topLayout;
    }

    /**
     * Satisfies ViewBinding.getRoot with the narrower ConstraintLayout type, so callers need no
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BottomSheetActionsBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; when a lookup fails, the break leaves it set to that
        // id, so the error names the first missing view.
        int id;
        // Labeled block: each break skips the return and lands on the throw below, so every lookup
        // shares one error path.
        missingId: {
            // The root itself is the content view, taken by a cast; a root that is not a
            // ConstraintLayout throws ClassCastException here, before any lookup runs.
            ConstraintLayout content = (ConstraintLayout) rootView;

            id = R.id.bottom_sheet_toolbar;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            // The toolbar's views are bound by its own bind, so an id missing inside the toolbar
            // is reported by that call rather than by the throw in this method.
            BottomSheetToolbarBinding toolbarBinding = BottomSheetToolbarBinding.bind(toolbar);

            // Lookups run in this order and stop at the first null. For example, if btn_queue is
            // absent, the toolbar, download, go-to-feed and play lookups succeed, then the break
            // leaves id equal to btn_queue and the exception names that id.
            id = R.id.btn_download;
            LinearLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) break missingId;

            id = R.id.btn_go_to_feed;
            LinearLayout btnGoToFeed = ViewBindings.findChildViewById(rootView, id);
            if (btnGoToFeed == null) break missingId;

            id = R.id.btn_play;
            LinearLayout btnPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnPlay == null) break missingId;

            id = R.id.btn_queue;
            LinearLayout btnQueue = ViewBindings.findChildViewById(rootView, id);
            if (btnQueue == null) break missingId;

            id = R.id.btn_remove;
            LinearLayout btnRemove = ViewBindings.findChildViewById(rootView, id);
            if (btnRemove == null) break missingId;

            id = R.id.btn_share;
            LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
            if (btnShare == null) break missingId;

            id = R.id.composers;
            TextView composers = ViewBindings.findChildViewById(rootView, id);
            if (composers == null) break missingId;

            id = R.id.composers_label;
            TextView composersLabel = ViewBindings.findChildViewById(rootView, id);
            if (composersLabel == null) break missingId;

            id = R.id.conductors;
            TextView conductors = ViewBindings.findChildViewById(rootView, id);
            if (conductors == null) break missingId;

            id = R.id.conductors_label;
            TextView conductorsLabel = ViewBindings.findChildViewById(rootView, id);
            if (conductorsLabel == null) break missingId;

            id = R.id.download_image;
            ImageView downloadImage = ViewBindings.findChildViewById(rootView, id);
            if (downloadImage == null) break missingId;

            id = R.id.download_text;
            TextView downloadText = ViewBindings.findChildViewById(rootView, id);
            if (downloadText == null) break missingId;

            id = R.id.duration;
            TextView duration = ViewBindings.findChildViewById(rootView, id);
            if (duration == null) break missingId;

            id = R.id.go_to_feed_image;
            ImageView goToFeedImage = ViewBindings.findChildViewById(rootView, id);
            if (goToFeedImage == null) break missingId;

            id = R.id.go_to_feed_text;
            TextView goToFeedText = ViewBindings.findChildViewById(rootView, id);
            if (goToFeedText == null) break missingId;

            id = R.id.image_holder;
            CardView imageHolder = ViewBindings.findChildViewById(rootView, id);
            if (imageHolder == null) break missingId;

            id = R.id.orchestras;
            TextView orchestras = ViewBindings.findChildViewById(rootView, id);
            if (orchestras == null) break missingId;

            id = R.id.orchestras_label;
            TextView orchestrasLabel = ViewBindings.findChildViewById(rootView, id);
            if (orchestrasLabel == null) break missingId;

            id = R.id.performance_image;
            ImageView performanceImage = ViewBindings.findChildViewById(rootView, id);
            if (performanceImage == null) break missingId;

            id = R.id.performers;
            TextView performers = ViewBindings.findChildViewById(rootView, id);
            if (performers == null) break missingId;

            id = R.id.performers_label;
            TextView performersLabel = ViewBindings.findChildViewById(rootView, id);
            if (performersLabel == null) break missingId;

            id = R.id.play_icon;
            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) break missingId;

            id = R.id.play_text;
            TextView playText = ViewBindings.findChildViewById(rootView, id);
            if (playText == null) break missingId;

            id = R.id.progress_bar;
            CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;

            id = R.id.queue_text;
            TextView queueText = ViewBindings.findChildViewById(rootView, id);
            if (queueText == null) break missingId;

            id = R.id.remove_image;
            ImageView removeImage = ViewBindings.findChildViewById(rootView, id);
            if (removeImage == null) break missingId;

            id = R.id.remove_text;
            TextView removeText = ViewBindings.findChildViewById(rootView, id);
            if (removeText == null) break missingId;

            // Unlike the other ids here, title is read from com.bitmovin.player.R instead of the R
            // imported at the top, so the layout's title view must carry that id value.
            id = com.bitmovin.player.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;

            id = R.id.top_layout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) break missingId;

            // Reached only when every lookup found its view, so each field of the new binding is
            // non-null; rootView is cast again for the root field.
            return new BottomSheetActionsBinding((ConstraintLayout) rootView, content, toolbarBinding,
                    btnDownload, btnGoToFeed, btnPlay, btnQueue, btnRemove, btnShare,
                    composers, composersLabel, conductors, conductorsLabel,
                    downloadImage, downloadText, duration, goToFeedImage, goToFeedText,
                    imageHolder, orchestras, orchestrasLabel, performanceImage,
                    performers, performersLabel, playIcon, playText, progressBar,
                    queueText, removeImage, removeText, title, topLayout);
        }
        // getResourceName gives the full package:type/entry name of the stored id, such as
        // package:id/btn_queue, so the message points to the exact layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a binding with a required
        // view left unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
