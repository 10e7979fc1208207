/*
 * Binds one playlist row. The PlaylistItemViewModel supplies the name for the title and the image
 * URL for the image view, and a click on the root layout asks the SpotifyPlaylistListViewModel to
 * select that row's playlist. Setters record bits in dirtyFlags and request a rebind;
 * executeBindings reads the playlist only when its bit or the full-invalidate bit is set. The
 * click path reads both variables at click time rather than bind time, so replacing the list view
 * model needs no view update.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nl.obleria.npo.binding2.IndexedClickListener;
import nl.obleria.npo.spotify.playlist.PlaylistItemViewModel;
import nl.obleria.npo.spotify.playlist.SpotifyPlaylistListViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class PlaylistItemBinding2 extends SpotifyPlaylistBinding implements IndexedClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The view with id image goes to slot 3 and is passed to the base class as a CardView; slots 1
   * and 2 are the tagged image and title views.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(nl.obleria.npo.luister.R.id.image, 3);
  }

  // views
  private final ConstraintLayout rootLayout;

  private final AppCompatImageView imageView;

  /**
   * One listener is created in the constructor and attached during the first full bind.
   */
  private final View.OnClickListener clickListener;

  // dirty flag
  private long dirtyFlags = -1L;

  public PlaylistItemBinding2(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
  }

  private PlaylistItemBinding2(DataBindingComponent component, View root, Object[] bindings) {
    // No observed local fields, so onFieldChange has nothing to track and returns false.
    super(component, root, 0
        , (CardView) bindings[3]
        , (TextView) bindings[2]
        );

    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    this.imageView = (AppCompatImageView) bindings[1];
    this.imageView.setTag(null);

    this.titleView.setTag(null);

    setRootTag(root);
    // listeners
    this.clickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setPlaylist(PlaylistItemViewModel playlist) {
    this.mPlaylist = playlist;
    synchronized (this) {
      // Bit 1 falls in mask 5, so the name and image are read again.
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public final void onViewClicked(int indexId, View view) {
    final PlaylistItemViewModel playlistVal = this.mPlaylist;
    final SpotifyPlaylistListViewModel playlistItemVal = this.mPlaylistItem;

    // Each flag is true when its variable is non-null; the selection runs only when both are set,
    // and otherwise the click is ignored.
    boolean eventToCallbackVarNull = playlistItemVal != null ? true : false;
    // playlist != null
    boolean playlistVarNull = playlistVal != null ? true : false;

    if (eventToCallbackVarNull && playlistVarNull) {
      playlistItemVal.selectPlaylist(playlistVal.getPlaylist());
    }
  }

  @Override
  public void setPlaylistItem(SpotifyPlaylistListViewModel playlistItem) {
    this.mPlaylistItem = playlistItem;
    synchronized (this) {
      // Bit 2 is in no mask in executeBindings; the list view model is used only on click, so no
      // view changes.
      this.dirtyFlags |= 2L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 4 marks a full rebind: it attaches the click listener and, through mask 5, also reloads
      // the name and image.
      this.dirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String playlistImageUrl = null;
    nl.obleria.npo.spotify.playlist.PlaylistItemViewModel playlist = mPlaylist;
    java.lang.String playlistName = null;

    if ((dirtyFlags & 5L) != 0) {


        if (playlist != null) {
          // read playlist.name
          playlistName = playlist.getName();
          // read playlist.imageUrl
          playlistImageUrl = playlist.getImageUrl();
        }
    }
    // batch finished

    if ((dirtyFlags & 4L) != 0) {

      this.rootLayout.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 5L) != 0) {

      ViewBindingAdaptersKt.loadImage(this.imageView, playlistImageUrl, false, "1to1", null, null, false, null, false, null, null);
      TextViewBindingAdapter.setText(this.titleView, playlistName);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
