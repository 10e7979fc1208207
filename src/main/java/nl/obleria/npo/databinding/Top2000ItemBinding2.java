/*
 * Binds a Top2000Item and a nullable Boolean favorite flag to a list row. The item's texts go to
 * text views and its cover URL to an image loader, while the flag picks one of two bell drawables
 * for the favorite button. Bits in dirtyFlags record what changed: 0x1 for the item, 0x2 for the
 * flag and 0x4 for full invalidation. executeBindings copies and clears them under the lock,
 * applies item work under mask 0x5 and button work under 0x6. So setting only the flag leaves the
 * image and texts untouched.
 */
package nl.obleria.npo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Top2000ItemBinding2 extends Top2000ItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.image, 6);
        sViewsWithIds.put(nl.obleria.npo.luister.R.id.txt_time, 7);
    }
    private long dirtyFlags = -1L;
    /**
     * Held privately in this class; imageView receives the cover image, while rootLayout only has
     * its tag cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView imageView;

    public Top2000ItemBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots, indices 0 to 7, matching the highest id slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private Top2000ItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 and 7 come from ids, so unlike the tagged views they get no tag clearing below.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.favoriteButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.subtitleText.setTag(null);
        this.txtLive.setTag(null);
        this.positionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x5 and the 0x6 mask, so a full invalidation refreshes
                // the texts, the image and the button.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable nl.obleria.npo.data.model.Top2000Item Item) {
        // Marks 0x1 and notifies property id 23; only the item block (mask 0x5) reruns, and the
        // button keeps its drawable.
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setFavorite(@Nullable java.lang.Boolean Favorite) {
        // Marks 0x2 and notifies property id 24; only the drawable block (mask 0x6) reruns, so the
        // cover is not reloaded.
        this.favorite = Favorite;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so edits inside a Top2000Item after setItem show
        // only once setItem or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock keeps any bit set by a concurrent
            // setter for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        nl.obleria.npo.data.model.Top2000Item item = this.item;
        // The strings stay null when the item is null, and are then passed as null to the image
        // loader and the text adapters.
        java.lang.String itemArtist = null;
        java.lang.String itemDuration = null;
        java.lang.String itemTitle = null;
        java.lang.String itemCoverUrl = null;
        java.lang.Boolean favorite = this.favorite;
        boolean androidxDatabindingViewDataBindingSafeUnboxFavorite = false;
        android.graphics.drawable.Drawable favoriteButtonFavoriteAppCompatResourcesGetDrawableButtonGetContextFavoriteIcActiveBellAppCompatResourcesGetDrawableButtonGetContextIcInactiveBell = null;

        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.artist
                    itemArtist = item.getArtist();
                    // read item.duration
                    itemDuration = item.getDuration();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.coverUrl
                    itemCoverUrl = item.getCoverUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(favorite)
                androidxDatabindingViewDataBindingSafeUnboxFavorite = androidx.databinding.ViewDataBinding.safeUnbox(favorite);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxFavorite) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // Example: setFavorite(Boolean.TRUE) gives flags 0x2, 0x2 & 0x6 is non-zero, the
                // flag unboxes to true and ic_active_bell is loaded; a later setFavorite(null)
                // loads ic_inactive_bell. The drawable is resolved with the button's own context.
                favoriteButtonFavoriteAppCompatResourcesGetDrawableButtonGetContextFavoriteIcActiveBellAppCompatResourcesGetDrawableButtonGetContextIcInactiveBell = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.favoriteButton.getContext(), androidxDatabindingViewDataBindingSafeUnboxFavorite ? nl.obleria.npo.luister.R.drawable.ic_active_bell : nl.obleria.npo.luister.R.drawable.ic_inactive_bell);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.favoriteButton, favoriteButtonFavoriteAppCompatResourcesGetDrawableButtonGetContextFavoriteIcActiveBellAppCompatResourcesGetDrawableButtonGetContextIcInactiveBell);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Passes the cover URL with fixed remaining arguments; a null URL from a null item is
            // handed over unchanged.
            nl.obleria.npo.util.binding.ViewBindingAdaptersKt.loadImage(this.imageView, itemCoverUrl, false, "1to1", null, null, false, null, false, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemArtist);
            // positionText receives the title and subtitleText the artist. titleText gets no text,
            // only the duration as its content description.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positionText, itemTitle);
            // The duration goes to txtLive's content description, and only when getBuildSdkInt()
            // returns at least 4; otherwise the duration is applied nowhere.
            if(getBuildSdkInt() >= 4) {
                this.txtLive.setContentDescription(itemDuration);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the item and flag can only be set through setItem and
        // setFavorite.
        return false;
    }
}
