/*
 * Binds a playlist row. setPlaylist and setPlaylistItem store their models, set a dirty bit and
 * request a rebind, and executeBindings loads the playlist's image and name into the row. A tap on
 * the row container reaches onViewClicked through an IndexedClickListener, which asks the list
 * view model to select the tapped playlist. The bits are 0x1 playlist set, 0x2 list model set and
 * 0x4 invalidate.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nl.obleria.npo.binding2.IndexedClickListener;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.spotify.playlist.PlaylistItemViewModel;
import nl.obleria.npo.spotify.playlist.SpotifyPlaylistListViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class PlaylistItemBinding extends SpotifyPlaylistBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the image card is found by id, into slot 3. Slots 0 to 2 come from the layout's
        // binding tags.
        sViewsWithIds.put(R.id.image, 3);
    }

    private long mDirtyFlags = -1L;

    // Views
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final ImageView imageView;
    // Listeners
    private final View.OnClickListener clickListener;

    public PlaylistItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 also gates attaching the click listener, so invalidateAll is what wires the tap
            // handler.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setPlaylist(PlaylistItemViewModel playlist) {
        this.mPlaylist = playlist;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Reads both models at tap time, not bind time, so the latest ones set are used. When either
     * is null, the tap does nothing. The position argument is not used.
     */
    @Override
    public final void onViewClicked(int position, View view) {
        // Select playlist
        PlaylistItemViewModel androidxDatabindingViewDataBindingSafeUnboxPlaylist = this.mPlaylist;
        SpotifyPlaylistListViewModel androidxDatabindingViewDataBindingSafeUnboxPlaylistItem = this.mPlaylistItem;

        boolean androidxDatabindingViewDataBindingSafeUnboxPlaylistItemJavaLangObjectNull = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxPlaylistJavaLangObjectNull = false;



        androidxDatabindingViewDataBindingSafeUnboxPlaylistItemJavaLangObjectNull = (androidxDatabindingViewDataBindingSafeUnboxPlaylistItem) != (null);
        androidxDatabindingViewDataBindingSafeUnboxPlaylistJavaLangObjectNull = (androidxDatabindingViewDataBindingSafeUnboxPlaylist) != (null);
        if (androidxDatabindingViewDataBindingSafeUnboxPlaylistItemJavaLangObjectNull && androidxDatabindingViewDataBindingSafeUnboxPlaylistJavaLangObjectNull) {


            // Passes the playlist object held by the row's model, not the row model itself.
            androidxDatabindingViewDataBindingSafeUnboxPlaylistItem.selectPlaylist(androidxDatabindingViewDataBindingSafeUnboxPlaylist.getPlaylist());
        }
    }

    @Override
    public void setPlaylistItem(SpotifyPlaylistListViewModel playlistItem) {
        // Bit 0x2 is never tested in executeBindings. The list model is only used when a tap
        // arrives, so changing it redraws nothing.
        this.mPlaylistItem = playlistItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String str_name = null;
        PlaylistItemViewModel playlist = this.mPlaylist;
        String str_imageUrl = null;

        // 0x5 is playlist set or invalidate. With a null playlist, both strings stay null and are
        // still written to the views.
        if ((dirtyFlags & 0x5L) != 0) {



                if (playlist != null) {
                    // read playlist.name
                    str_name = playlist.getName();
                    // read playlist.imageUrl
                    str_imageUrl = playlist.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on invalidate, which the constructor triggers, so the listener is attached
            // at the first bind.
            this.container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdaptersKt.loadImage(this.imageView, str_imageUrl, false, "1to1", null, null, false, null, false, null, null);
            TextViewBindingAdapter.setText(this.titleView, str_name);
        }
    }

    private PlaylistItemBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Slots 3 and 2 go to the parent as the image card and title. Slots 0 and 1 are kept here
        // as the container and image view.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        // Called last so that the first bind both fills the views and attaches clickListener,
        // which must exist by then.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
