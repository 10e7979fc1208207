/*
 * Holds the views of a player information screen, 22 in all, each assigned once by the
 * constructor: artwork and overlay images, three cards, title, subtitle, timing, info, error,
 * empty, description, last-updated and source texts, tag and info layouts, a scroll view, a
 * chevron, a next button and a guideline. It also carries a nullable NowPlayingViewModel, which is
 * stored by the abstract setPlayer that a concrete subclass implements and returned by getPlayer.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.player.playback.NowPlayingViewModel;

public abstract class PlayerInfoBinding extends ViewDataBinding {
    @NonNull
    public final CardView artworkCard;
    @NonNull
    public final ImageView artwork;
    /**
     * Null until setPlayer runs in a subclass; getPlayer returns it as is.
     */
    @Nullable
    protected NowPlayingViewModel player;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView elapsedText;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final CardView infoCard;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final ImageView nextButton;
    @NonNull
    public final ImageView imageOverlay;
    @NonNull
    public final TextView remainingText;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final CardView titleCard;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout tagsLayout;
    @NonNull
    public final ImageView chevron;
    @NonNull
    public final TextView lastUpdatedText;
    @NonNull
    public final TextView sourceText;

    /**
     * The views come in an order unlike the field declarations and are each assigned by name.
     * Eleven parameters are TextViews, four are ImageViews and three are CardViews, so two swapped
     * arguments of one type compile and bind the wrong view; callers must follow exactly this
     * order.
     */
    protected PlayerInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , CardView titleCard
        , TextView subtitleText
        , TextView durationText
        , ImageView artwork
        , TextView elapsedText
        , TextView remainingText
        , Guideline guideline
        , CardView artworkCard
        , CardView infoCard
        , ImageView imageOverlay
        , ImageView nextButton
        , TextView infoText
        , LinearLayout infoLayout
        , TextView errorText
        , TextView emptyText
        , ScrollView scrollView
        , TextView descriptionText
        , LinearLayout tagsLayout
        , ImageView chevron
        , TextView lastUpdatedText
        , TextView sourceText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.titleCard = titleCard;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.artwork = artwork;
        this.elapsedText = elapsedText;
        this.remainingText = remainingText;
        this.guideline = guideline;
        this.artworkCard = artworkCard;
        this.infoCard = infoCard;
        this.imageOverlay = imageOverlay;
        this.nextButton = nextButton;
        this.infoText = infoText;
        this.infoLayout = infoLayout;
        this.errorText = errorText;
        this.emptyText = emptyText;
        this.scrollView = scrollView;
        this.descriptionText = descriptionText;
        this.tagsLayout = tagsLayout;
        this.chevron = chevron;
        this.lastUpdatedText = lastUpdatedText;
        this.sourceText = sourceText;
    }
    /**
     * Declared abstract, so storing the model and any rebind are left to the subclass.
     */
    public abstract void setPlayer(@Nullable NowPlayingViewModel player) ;

    public NowPlayingViewModel getPlayer() {
        return player;
    }
}
