/*
 * Binds a ShowInfoViewModel to a row of three text views and an image, and opens the show when the
 * row is tapped. setItem sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings consumes
 * both to refresh text, artwork and content descriptions, and it attaches the click listener only
 * for 0x2. titleView shows the broadcasters, subtitleView the title and durationView the genres.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProgramItemBinding extends TitleCardBinding implements nl.obleria.npo.binding2.IndexedClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.image, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    public ProgramItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProgramItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, slot 1 the ImageView, slots 2 to 4 the text views
        // and slot 5 the CardView found through sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.titleView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.subtitleView.setTag(null);
        this.durationView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new nl.obleria.npo.binding2.IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites any pending bits, but 0x2 still falls inside the 0x3 content
                // mask, so a full invalidation rebinds both the content and the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable nl.obleria.npo.guide.show2.ShowInfoViewModel Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onViewClicked(int index, android.view.View callbackArg_0) {
        // localize variables for thread safety
        nl.obleria.npo.guide.show2.ShowInfoViewModel item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;

        itemJavaLangObjectNull = (item) != (null);
        // The tap is ignored while no item is set, and the index is never consulted.
        if (itemJavaLangObjectNull) {
            item.openShow(getRoot().getContext());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets a setItem made during this pass
            // schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nl.obleria.npo.guide.show2.ShowInfoViewModel item = this.item;
        java.lang.String itemTitle = null;
        java.lang.String itemGenres = null;
        java.lang.String itemBroadcasters = null;
        java.lang.String itemImageUrl = null;
        java.lang.String itemTitleToLowerCase = null;
        java.lang.String itemGenresToLowerCase = null;
        java.lang.String itemBroadcastersToLowerCase = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemTitle = item.getTitle();
                itemGenres = item.getGenres();
                itemBroadcasters = item.getBroadcasters();
                // The image view's source is whatever getCoverText returns.
                itemImageUrl = item.getCoverText();
            }
            // The lower-cased copies feed only the content descriptions, and a null string stays
            // null instead of throwing. For example, "Morning Show" becomes "morning show" under
            // the default locale.
            itemTitleToLowerCase = ((itemTitle != null)) ? (itemTitle.toLowerCase()) : (null);
            itemGenresToLowerCase = ((itemGenres != null)) ? (itemGenres.toLowerCase()) : (null);
            itemBroadcastersToLowerCase = ((itemBroadcasters != null)) ? (itemBroadcasters.toLowerCase()) : (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The visible text keeps its original case.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemBroadcasters);
            nl.obleria.npo.util.binding.ViewBindingAdaptersKt.loadImage(this.mboundView1, itemImageUrl, false, "1to1", null, null, false, null, false, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, itemGenres);
            // Content descriptions are set only when the build SDK is at least 4; below that the
            // views keep whatever descriptions they already had.
            if(getBuildSdkInt() >= 4) {
                this.titleView.setContentDescription(itemBroadcastersToLowerCase);
                this.subtitleView.setContentDescription(itemTitleToLowerCase);
                this.durationView.setContentDescription(itemGenresToLowerCase);
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // A setItem alone (0x1) does not reattach the listener.
            this.mboundView0.setOnClickListener(mCallback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here; the model is set only through setItem.
        return false;
    }
}
