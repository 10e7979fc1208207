/*
 * Binds a favorite item view model to a card: a thumbnail, two texts and a click listener on the
 * container. setViewModel raises bit 0x1 and invalidateAll sets bit 0x2 in dirtyFlags, and each
 * then requests a rebind. executeBindings takes and clears those bits under the lock and refreshes
 * only the views they cover. onViewClicked reads the current view model when the click happens, so
 * the listener does not depend on when the view model was set.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nl.obleria.npo.binding2.IndexedClickListener;
import nl.obleria.npo.favoritelist.FavoriteItemViewModel;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class ClickableCardBinding extends CardBinding2 implements IndexedClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final View.OnClickListener mCallback1;
    private final ImageView imageView;
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.tag_parent, 5);
    }

    public ClickableCardBinding(final DataBindingComponent bindingComponent,
                                final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ClickableCardBinding(final DataBindingComponent bindingComponent, final View root,
                                 final Object[] bindings) {
        // The casts fix the layout's view types: slot 0 must be a ConstraintLayout, 2 and 3
        // TextViews, 4 a CardView and 5 a LinearLayout, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0, (CardView) bindings[4], (ConstraintLayout) bindings[0],
              (TextView) bindings[2], (LinearLayout) bindings[5], (TextView) bindings[3]);
        dirtyFlags = -1;
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Built once with index 1; onViewClicked ignores both the index and the view it is given.
        this.mCallback1 = new IndexedClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit that reattaches the click listener, and it also lies inside the
            // 0x3 mask that refreshes the image and texts.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
                                    final int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(FavoriteItemViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // A new view model sets only 0x1, which refreshes the image and texts but not the
            // listener.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(final int viewIndex, final View view) {
        FavoriteItemViewModel viewModel = mViewModel;
        boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
            viewModel.openDetail(getRoot().getContext());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so bits raised while binding runs survive
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTypeLabel = null;
        String viewModelTitle = null;
        String viewModelThumbUrl = null;
        FavoriteItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model the three values stay null and are still applied below,
            // blanking both texts and passing loadImage a null URL.
            if (viewModel != null) {
                viewModelTypeLabel = viewModel.getTypeLabel();
                viewModelTitle = viewModel.getTitle();
                viewModelThumbUrl = viewModel.getThumbUrl();
            }
        }
        // Example: after setViewModel the flags are 0x1; 0x1 & 0x3 is nonzero, so the image and
        // texts refresh, while 0x1 & 0x2 is zero, so the listener is left as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdaptersKt.loadImage(this.imageView, viewModelThumbUrl, false, "1to1", null, null, false, null, false, null, null);
            TextViewBindingAdapter.setText(this.titleText, viewModelTypeLabel);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.container.setOnClickListener(mCallback1);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
