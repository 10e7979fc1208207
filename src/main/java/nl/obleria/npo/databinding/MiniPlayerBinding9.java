package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the mini player. A MiniPlayerModel arrives through setPlayer, which
 * subclasses implement and which must accept null.
 */
public abstract class MiniPlayerBinding9 extends ViewDataBinding {
    @Nullable
    protected nl.obleria.npo.player.mini.MiniPlayerModel player;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final CardView card;
    @NonNull
    public final LinearLayout controls;
    @NonNull
    public final ImageButton nextButton;
    @NonNull
    public final ImageButton playButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView artwork;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * Argument order differs from field order: close, next, play, subtitle, card, artwork, logo,
     * root, controls, progress bar, title. The same-type buttons and image views compile even when
     * swapped, so callers must keep this sequence.
     */
    protected MiniPlayerBinding9(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton
        , ImageButton nextButton
        , ImageButton playButton
        , TextView subtitleText
        , CardView card
        , ImageView artwork
        , ImageView logo
        , ConstraintLayout root
        , LinearLayout controls
        , ProgressBar progressBar
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.nextButton = nextButton;
        this.playButton = playButton;
        this.subtitleText = subtitleText;
        this.card = card;
        this.artwork = artwork;
        this.logo = logo;
        this.root = root;
        this.controls = controls;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }
    public abstract void setPlayer(@Nullable nl.obleria.npo.player.mini.MiniPlayerModel player) ;
}
