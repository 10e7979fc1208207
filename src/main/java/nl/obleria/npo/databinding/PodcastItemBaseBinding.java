package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.data.model.Podcast;

/**
 * Views are resolved by the subclass and never reassigned; the bound podcast lives in mPodcast and
 * changes only through setPodcast.
 */
public abstract class PodcastItemBaseBinding extends ViewDataBinding {
  public final CardView cardView;

  public final TextView titleView;

  protected Podcast mPodcast;

  protected PodcastItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.titleView = titleView;
  }

  public abstract void setPodcast(Podcast podcast);
}
