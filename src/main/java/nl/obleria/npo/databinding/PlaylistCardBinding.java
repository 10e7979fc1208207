/*
 * Binds a playlist card: a title text and an ImageView are filled from a PlaylistItem, and tapping
 * the card opens PlaylistDetailActivity for that item's playlist. setViewModel sets bit 0x1 and
 * invalidateAll sets bit 0x2. The click listener is created once in the constructor and attached
 * to the card only on a full refresh, while the image and title are rewritten on either bit.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nl.obleria.npo.binding2.IndexedClickListener;
import nl.obleria.npo.playlist.PlaylistItem;
import nl.obleria.npo.data.model.WorkPlaylist;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.playlist.detail.PlaylistDetailActivity;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class PlaylistCardBinding extends CardItemBinding2 implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Index 3 is found by id and passed to the parent as a plain View; slots 0 to 2 are found
        // through binding tags.
        sViewsWithIds.put(R.id.palette_fader, 3);
    }
    // views
    private final ImageView mImage;
    // listeners
    private final View.OnClickListener mClickListener;

    public PlaylistCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlaylistCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (TextView) bindings[2]
            , (View) bindings[3]
            );
        this.cardView.setTag(null);
        this.mImage = (ImageView) bindings[1];
        this.mImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new IndexedClickListener(this, 1);
        // The click listener, built with this binding as callback and source id 1, already exists
        // here, so the first pass requested now can attach it to the card.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(PlaylistItem ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Reads the view model at click time, so a model set after the listener was attached is still
     * used; with no model the click is ignored, and the source id is not consulted.
     */
    @Override
    public final void onViewClicked(int sourceId , View callbackArg_0) {
        PlaylistItem viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            WorkPlaylist getPlaylist = viewModel.getPlaylist();
            PlaylistDetailActivity.start(this.getRoot().getContext(), getPlaylist);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlaylistItem viewModel = this.viewModel;
        String viewModelGetId = null;
        String getPlaylistForDisplay = null;
        WorkPlaylist getPlaylist = null;

        // The title stays null when either the model or its playlist is null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                getPlaylist = viewModel.getPlaylist();
                viewModelGetId = viewModel.getId();
            }
            if (getPlaylist != null) {
                getPlaylistForDisplay = getPlaylist.getTitleForDisplay();
            }
        }
        // Only bit 0x2 attaches the listener; the listener object never changes, so setViewModel
        // has no need to reattach it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cardView.setOnClickListener(mClickListener);
        }
        // On a model change or a full refresh both image and title are rewritten, and null values
        // are passed on as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdaptersKt.loadImage(this.mImage, viewModelGetId, false, "1to1", null, null, false, null, false, null, null);
            TextViewBindingAdapter.setText(this.titleText, getPlaylistForDisplay);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the item reaches this binding through setViewModel.
        return false;
    }
}
