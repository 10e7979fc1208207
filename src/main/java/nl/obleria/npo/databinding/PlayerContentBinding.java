/*
 * Declares the view fields of the player content layout and the now playing view model that a
 * subclass binds to them. The constructor only stores the views it is given. Reading the view
 * model and updating the views are left to subclasses through setPlayer. Nothing here holds a lock
 * or tracks dirty state.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.player.playback.NowPlayingViewModel;

public abstract class PlayerContentBinding extends ViewDataBinding {

    public final CardView cardOne;
    public final CardView cardTwo;
    public final TextView descriptionText;
    public final TextView currentShow;
    public final ImageView spotifyLogo;
    public final LinearLayout footerLayout;
    public final TextView footerText;
    public final TextView footerTitle;
    public final Guideline guideline;
    public final CardView headerCard;
    public final TextView addToSpotify;
    public final ImageView imageOverlay;
    public final ImageView imageOverlayLiveRadio;
    public final LinearLayout buttonsLayout;
    public final ImageView logoImage;
    public final TextView progressText;
    public final ScrollView scrollView;
    public final TextView artist;
    public final TextView podcastEpisodePlayProgress;
    public final TextView textTwo;
    public final TextView timeText;
    public final TextView labelText;
    /**
     * Null unless a subclass has assigned it; getPlayer returns whatever is stored.
     */
    protected NowPlayingViewModel player;

    /**
     * Many parameters share a type (TextView, ImageView or CardView), and their order differs from
     * the field order above. A subclass must therefore pass the views by position exactly as
     * listed here, because a swap still compiles and silently binds the wrong view.
     */
    protected PlayerContentBinding(final Object bindingComponent, final View root,
                                   final int localFieldCount, final TextView addToSpotify,
                                   final CardView headerCard, final TextView artist,
                                   final TextView timeText, final ImageView logoImage,
                                   final TextView currentShow, final TextView progressText,
                                   final Guideline guideline, final CardView cardOne,
                                   final CardView cardTwo, final ImageView imageOverlay,
                                   final ImageView imageOverlayLiveRadio, final TextView labelText,
                                   final LinearLayout buttonsLayout, final TextView podcastEpisodePlayProgress,
                                   final TextView textTwo, final ScrollView scrollView,
                                   final TextView descriptionText, final LinearLayout footerLayout,
                                   final ImageView spotifyLogo, final TextView footerText,
                                   final TextView footerTitle) {
        // localFieldCount is handed to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.addToSpotify = addToSpotify;
        this.headerCard = headerCard;
        this.artist = artist;
        this.timeText = timeText;
        this.logoImage = logoImage;
        this.currentShow = currentShow;
        this.progressText = progressText;
        this.guideline = guideline;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.imageOverlay = imageOverlay;
        this.imageOverlayLiveRadio = imageOverlayLiveRadio;
        this.labelText = labelText;
        this.buttonsLayout = buttonsLayout;
        this.podcastEpisodePlayProgress = podcastEpisodePlayProgress;
        this.textTwo = textTwo;
        this.scrollView = scrollView;
        this.descriptionText = descriptionText;
        this.footerLayout = footerLayout;
        this.spotifyLogo = spotifyLogo;
        this.footerText = footerText;
        this.footerTitle = footerTitle;
    }

    public abstract void setPlayer(NowPlayingViewModel player);

    /**
     * Returns the stored view model with no locking and no rebind.
     */
    public NowPlayingViewModel getPlayer() {
        return player;
    }
}
