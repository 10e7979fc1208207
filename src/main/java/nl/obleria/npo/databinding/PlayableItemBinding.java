/*
 * Binds an EpgItemViewModel to a row made of a ConstraintLayout root, an image and three text
 * views, and opens the item's detail when the row is tapped. setItem stores the model, marks bit
 * 0x1 dirty and asks for a rebind, and invalidateAll marks bit 0x2. executeBindings later takes
 * and clears the flags under the instance lock. It then copies text, artwork and live-state
 * colours into the views, and it attaches the click listener only on a full invalidation. The
 * listener is an IndexedClickListener that calls back into onViewClicked.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PlayableItemBinding extends CardItemBinding3 implements nl.obleria.npo.binding2.IndexedClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the CardView is found by id; it lands in slot 5 of the six-slot array that
        // mapBindings fills.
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

    public PlayableItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // In the filled array, slot 0 is the root ConstraintLayout, slot 1 the ImageView, slots 2
        // to 4 the text views and slot 5 the CardView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PlayableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.durationView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new nl.obleria.npo.binding2.IndexedClickListener(this, 1);
        // This replaces the all-ones initial flags with 0x2, so the first executeBindings runs
        // both the content branch and the listener branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, so a pending 0x1 is dropped; 0x2 alone
                // still meets the 0x3 mask, so content is rebound anyway.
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
    public void setItem(@Nullable nl.obleria.npo.guide.EpgItemViewModel Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the field count is 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    public final void onViewClicked(int index, android.view.View callbackArg_0) {
        // localize variables for thread safety
        nl.obleria.npo.guide.EpgItemViewModel item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;

        itemJavaLangObjectNull = (item) != (null);
        // With no item set the tap does nothing; otherwise the root's context is used to open the
        // detail.
        if (itemJavaLangObjectNull) {
            item.openDetail(getRoot().getContext());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int durationViewAndroidColorWhiteSmoke = 0;
        java.lang.String itemTitle = null;
        java.lang.String itemDuration = null;
        java.lang.String itemImageUrl = null;
        java.lang.String itemSubtitle = null;
        boolean itemPlaying = false;
        int mboundView0Androidcolor0f000000 = 0;
        int subtitleViewAndroidColorWhite = 0;
        int titleViewAndroidColorWhite = 0;

        synchronized(this) {
            // Because the flags are taken and cleared under the lock, a setItem arriving during
            // this pass sets fresh bits and a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        nl.obleria.npo.guide.EpgItemViewModel item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item every string stays null and itemPlaying stays false, so the texts
            // are cleared and the views get the not-live colours.
            if (item != null) {
                itemSubtitle = item.getGenres();
                itemPlaying = item.isLive();
                itemDuration = item.getDisplayTime();
                itemTitle = item.getTitle();
                itemImageUrl = item.getCoverImageUrl();
            }
            boolean itemPlayingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(itemPlaying);

                if((dirtyFlags & 0x3L) != 0) {
                    if(itemPlayingBoolean) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }

                // Example: for a live item all three texts use item_title_color_playing and the
                // root gets the highlight background. Otherwise duration and subtitle use
                // item_text_color_default, the title item_text_color_secondary and the root
                // colorSurface.
                durationViewAndroidColorWhiteSmoke = (itemPlayingBoolean) ? (androidx.databinding.ViewDataBinding.getColorFromResource(this.durationView, nl.obleria.npo.luister.R.color.item_title_color_playing)) : (androidx.databinding.ViewDataBinding.getColorFromResource(this.durationView, nl.obleria.npo.luister.R.color.item_text_color_default));
                subtitleViewAndroidColorWhite = (itemPlayingBoolean) ? (androidx.databinding.ViewDataBinding.getColorFromResource(this.subtitleView, nl.obleria.npo.luister.R.color.item_title_color_playing)) : (androidx.databinding.ViewDataBinding.getColorFromResource(this.subtitleView, nl.obleria.npo.luister.R.color.item_text_color_default));
                titleViewAndroidColorWhite = (itemPlayingBoolean) ? (androidx.databinding.ViewDataBinding.getColorFromResource(this.titleView, nl.obleria.npo.luister.R.color.item_title_color_playing)) : (androidx.databinding.ViewDataBinding.getColorFromResource(this.titleView, nl.obleria.npo.luister.R.color.item_text_color_secondary));
                mboundView0Androidcolor0f000000 = (itemPlayingBoolean) ? (androidx.databinding.ViewDataBinding.getColorFromResource(this.mboundView0, nl.obleria.npo.luister.R.color.luister_now_playing_item_background_highlight)) : (androidx.databinding.ViewDataBinding.getColorFromResource(this.mboundView0, nl.obleria.npo.luister.R.color.colorSurface));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView0Androidcolor0f000000));
            nl.obleria.npo.util.binding.ViewBindingAdaptersKt.loadImage(this.mboundView1, itemImageUrl, false, "1to1", null, null, false, null, false, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
            this.titleView.setTextColor(titleViewAndroidColorWhite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemSubtitle);
            this.subtitleView.setTextColor(subtitleViewAndroidColorWhite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationView, itemDuration);
            this.durationView.setTextColor(durationViewAndroidColorWhiteSmoke);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only bit 0x2 attaches the listener; a setItem alone (0x1) leaves the existing
            // listener in place.
            this.mboundView0.setOnClickListener(mCallback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as unhandled, so the model can be set only through
        // setItem.
        return false;
    }
}
