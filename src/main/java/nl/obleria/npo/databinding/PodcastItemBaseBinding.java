/*
 * Base binding for a podcast tile that holds the image card and title view. getPodcast returns
 * mPodcast, which is null until a subclass's setPodcast stores a value, as PodcastItemBinding
 * does.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.data.model.Podcast;

public abstract class PodcastItemBaseBinding extends ViewDataBinding {
  public final CardView image;

  public final TextView titleView;

  protected Podcast mPodcast;

  protected PodcastItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView image, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.titleView = titleView;
  }

  public abstract void setPodcast(Podcast podcast);

  public Podcast getPodcast() {
    return mPodcast;
  }
}
