/*
 * Base binding for a now-playing item layout that keeps final references to seventeen views. These
 * are twelve text views (title, subtitle, caption, badge, detail, date, duration, author, play,
 * share, favorite and footer), two image views, an image card, a label barrier and the root
 * layout. The protected constructor only stores them. The bound NowPlayingItemViewModel lives in
 * mVisualItem, which getVisualItem returns and which stays null unless a subclass's setVisualItem
 * assigns it.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.player.visual.NowPlayingItemViewModel;

public abstract class PlayerVisualItemBaseBinding extends ViewDataBinding {
  public final TextView titleView;

  public final ImageView imageView;

  public final TextView subtitleView;

  public final TextView captionView;

  public final CardView image;

  public final ImageView thumbnailView;

  public final TextView badgeView;

  public final TextView detailView;

  public final TextView dateView;

  public final TextView durationView;

  public final TextView authorView;

  public final TextView playView;

  public final TextView shareView;

  public final TextView favoriteView;

  public final ConstraintLayout rootLayout;

  public final TextView footerView;

  public final Barrier labelGuideline;

  /**
   * Protected so a subclass's setVisualItem can store the model; it is null until then.
   */
  protected NowPlayingItemViewModel mVisualItem;

  /**
   * Twelve TextView parameters are interleaved with image, card and labelGuideline views. Argument order
   * has to match this list exactly, because a swap between two TextViews compiles and only shows
   * up as text in the wrong place.
   */
  protected PlayerVisualItemBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleView, ImageView imageView, TextView subtitleView,
      TextView captionView, CardView image, ImageView thumbnailView, TextView badgeView,
      Barrier labelGuideline, TextView detailView, TextView dateView, TextView durationView,
      TextView authorView, TextView playView, TextView shareView, TextView favoriteView,
      ConstraintLayout rootLayout, TextView footerView) {
    // The local field count is forwarded unchanged, and ViewDataBinding uses it to size the slots
    // for observed values.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.imageView = imageView;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
    this.image = image;
    this.thumbnailView = thumbnailView;
    this.badgeView = badgeView;
    this.labelGuideline = labelGuideline;
    this.detailView = detailView;
    this.dateView = dateView;
    this.durationView = durationView;
    this.authorView = authorView;
    this.playView = playView;
    this.shareView = shareView;
    this.favoriteView = favoriteView;
    this.rootLayout = rootLayout;
    this.footerView = footerView;
  }

  public abstract void setVisualItem(NowPlayingItemViewModel visualItem);

  public NowPlayingItemViewModel getVisualItem() {
    return mVisualItem;
  }
}
