/*
 * Collects the views of an item's bottom-sheet menu into final fields after checking that each one
 * exists: a toolbar, seven action rows with their icons and labels, artwork, texts and a circular
 * progress indicator. bind casts the root to ConstraintLayout first, then looks up twenty-six ids
 * in a fixed sequence and wraps the toolbar include in its own binding. The object is built only
 * when every lookup has succeeded. The root is stored twice, as the private rootLayout returned by
 * getRoot and as the public bottomSheetLayout. Any absent view aborts binding with an exception
 * that names that id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.obleria.npo.luister.R;

public final class DownloadMenuBottomSheetBinding implements ViewBinding {
    /**
     * Holds the same object as bottomSheetLayout; it is kept private and exposed through getRoot.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Refers to the root view itself, not to a child found by id. bind assigns this field and
     * rootLayout from the same rootView.
     */
    public final ConstraintLayout bottomSheetLayout;

    /**
     * Binding for the included toolbar, produced by BottomSheetToolbarBinding.bind from the view
     * with id bottom_sheet_toolbar.
     */
    public final BottomSheetToolbarBinding toolbar;

    /**
     * The action rows are LinearLayouts, so a click handler can cover a whole row. Each row's icon
     * and label, where they exist, are separate fields further down.
     */
    public final LinearLayout downloadButton;

    public final LinearLayout goToFeedButton;

    public final LinearLayout playButton;

    public final LinearLayout playedButton;

    public final LinearLayout queueButton;

    public final LinearLayout removeButton;

    /**
     * Unlike most rows, shareButton has no icon or label field here, and queueButton has a label
     * but no icon field. Their inner children are not reachable through this binding.
     */
    public final LinearLayout shareButton;

    public final ImageView downloadImage;

    public final TextView downloadText;

    public final ImageView goToFeedImage;

    public final TextView goToFeedText;

    public final CardView imageHolder;

    public final TextView optionalSubtitle;

    public final ImageView playIcon;

    public final TextView playText;

    public final ImageView playedImage;

    public final TextView playedText;

    /**
     * A Material components progress indicator. bind only locates it by id and sets no state on
     * it.
     */
    public final CircularProgressIndicator progressBar;

    public final TextView queueText;

    public final ImageView removeImage;

    public final TextView removeText;

    public final ImageView songImage;

    public final TextView subtitle;

    public final TextView summary;

    public final TextView title;

    /**
     * Private, so instances come only from bind; by then every view field has passed a null check.
     */
    private DownloadMenuBottomSheetBinding(ConstraintLayout rootLayout,
            ConstraintLayout bottomSheetLayout, BottomSheetToolbarBinding toolbar,
            LinearLayout downloadButton, LinearLayout goToFeedButton, LinearLayout playButton,
            LinearLayout playedButton, LinearLayout queueButton, LinearLayout removeButton,
            LinearLayout shareButton, ImageView downloadImage, TextView downloadText,
            ImageView goToFeedImage, TextView goToFeedText, CardView imageHolder,
            TextView optionalSubtitle, ImageView playIcon, TextView playText, ImageView playedImage,
            TextView playedText, CircularProgressIndicator progressBar, TextView queueText,
            ImageView removeImage, TextView removeText, ImageView songImage, TextView subtitle,
            TextView summary, TextView title) {
        this.rootLayout = rootLayout;
        this.bottomSheetLayout = bottomSheetLayout;
        this.toolbar = toolbar;
        this.downloadButton = downloadButton;
        this.goToFeedButton = goToFeedButton;
        this.playButton = playButton;
        this.playedButton = playedButton;
        this.queueButton = queueButton;
        this.removeButton = removeButton;
        this.shareButton = shareButton;
        this.downloadImage = downloadImage;
        this.downloadText = downloadText;
        this.goToFeedImage = goToFeedImage;
        this.goToFeedText = goToFeedText;
        this.imageHolder = imageHolder;
        this.optionalSubtitle = optionalSubtitle;
        this.playIcon = playIcon;
        this.playText = playText;
        this.playedImage = playedImage;
        this.playedText = playedText;
        this.progressBar = progressBar;
        this.queueText = queueText;
        this.removeImage = removeImage;
        this.removeText = removeText;
        this.songImage = songImage;
        this.subtitle = subtitle;
        this.summary = summary;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Precondition: rootView must be a ConstraintLayout. The cast runs before any lookup, so a
     * root of the wrong type throws ClassCastException even when all children exist.
     */
    public static DownloadMenuBottomSheetBinding bind(View rootView) {
        ConstraintLayout bottomSheetLayout = (ConstraintLayout) rootView;

        // Tracks the id being looked up. After a break it still holds the id that failed, and that
        // id is what the error message reports.
        int id;
        // Lookups run in a fixed order and the first null breaks out of this block. If both
        // btn_play and summary are absent, only btn_play is reported.
        missingId: {
            id = R.id.bottom_sheet_toolbar;
            // The toolbar include is found as a plain View; the raw view is not kept, only the
            // binding built from it.
            View bottomSheetToolbar = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetToolbar == null) {
                break missingId;
            }
            BottomSheetToolbarBinding toolbar = BottomSheetToolbarBinding.bind(bottomSheetToolbar);

            // The seven action rows are looked up before their icons and texts, so a missing row
            // is reported before any missing child of that row.
            id = R.id.btn_download;
            LinearLayout downloadButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.btn_go_to_feed;
            LinearLayout goToFeedButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (goToFeedButton == null) {
                break missingId;
            }

            id = R.id.btn_play;
            LinearLayout playButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.btn_played;
            LinearLayout playedButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (playedButton == null) {
                break missingId;
            }

            id = R.id.btn_queue;
            LinearLayout queueButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (queueButton == null) {
                break missingId;
            }

            id = R.id.btn_remove;
            LinearLayout removeButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (removeButton == null) {
                break missingId;
            }

            id = R.id.btn_share;
            LinearLayout shareButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.download_image;
            ImageView downloadImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (downloadImage == null) {
                break missingId;
            }

            id = R.id.download_text;
            TextView downloadText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (downloadText == null) {
                break missingId;
            }

            id = R.id.go_to_feed_image;
            ImageView goToFeedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (goToFeedImage == null) {
                break missingId;
            }

            id = R.id.go_to_feed_text;
            TextView goToFeedText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (goToFeedText == null) {
                break missingId;
            }

            id = R.id.image_holder;
            CardView imageHolder = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (imageHolder == null) {
                break missingId;
            }

            id = R.id.optional_subtitle;
            TextView optionalSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (optionalSubtitle == null) {
                break missingId;
            }

            id = R.id.play_icon;
            ImageView playIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = R.id.play_text;
            TextView playText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (playText == null) {
                break missingId;
            }

            id = R.id.played_image;
            ImageView playedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (playedImage == null) {
                break missingId;
            }

            id = R.id.played_text;
            TextView playedText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (playedText == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            // The indicator is required like every other view, so a layout without progress_bar
            // cannot be bound by this class.
            CircularProgressIndicator progressBar = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.queue_text;
            TextView queueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (queueText == null) {
                break missingId;
            }

            id = R.id.remove_image;
            ImageView removeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (removeImage == null) {
                break missingId;
            }

            id = R.id.remove_text;
            TextView removeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (removeText == null) {
                break missingId;
            }

            id = R.id.song_image;
            ImageView songImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (songImage == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.summary;
            TextView summary = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (summary == null) {
                break missingId;
            }

            // This id comes from the com.bitmovin.player R class, not from the app's own R. The
            // lookup still searches this layout, so the title view must carry the id that this
            // constant resolves to.
            id = com.bitmovin.player.R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView is cast again for rootLayout and is the same instance already held in
            // bottomSheetLayout.
            return new DownloadMenuBottomSheetBinding((ConstraintLayout) rootView, bottomSheetLayout,
                    toolbar, downloadButton, goToFeedButton, playButton, playedButton, queueButton,
                    removeButton, shareButton, downloadImage, downloadText, goToFeedImage,
                    goToFeedText, imageHolder, optionalSubtitle, playIcon, playText, playedImage,
                    playedText, progressBar, queueText, removeImage, removeText, songImage, subtitle,
                    summary, title);
        }
        // Reached only through a break. getResourceName returns the package:type/entry form, so a
        // missing summary view gives a message ending in id/summary.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws a NullPointerException instead of returning null, so callers never receive a
        // partly bound object and need no null check on the result.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
