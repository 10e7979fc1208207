/*
 * Abstract binding for a playlist card that exposes an image card and a title view and holds two
 * models: a PlaylistItemViewModel in mPlaylist and a SpotifyPlaylistListViewModel in
 * mPlaylistItem. Each model has an abstract setter for subclasses and a getter that returns the
 * stored field, which is null until a subclass stores one.
 */
package nl.obleria.npo.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.spotify.playlist.PlaylistItemViewModel;
import nl.obleria.npo.spotify.playlist.SpotifyPlaylistListViewModel;

public abstract class SpotifyPlaylistBinding extends ViewDataBinding {
  @NonNull
  public final CardView image;

  @NonNull
  public final TextView titleView;

  protected PlaylistItemViewModel mPlaylist;

  protected SpotifyPlaylistListViewModel mPlaylistItem;

  protected SpotifyPlaylistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView image, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.titleView = titleView;
  }

  public abstract void setPlaylist(@Nullable PlaylistItemViewModel playlist);

  public PlaylistItemViewModel getPlaylist() {
    return mPlaylist;
  }

  public abstract void setPlaylistItem(@Nullable SpotifyPlaylistListViewModel playlistItem);

  public SpotifyPlaylistListViewModel getPlaylistItem() {
    return mPlaylistItem;
  }
}
