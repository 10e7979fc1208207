/*
 * Binds a Station to a card view that shows its logo and title. setItem stores the station, sets
 * dirty bit 1 and schedules a rebind, and executeBindings loads the icon drawable and sets content
 * descriptions on the card and title. A full rebind uses bit 4, and both bits fall under mask 5.
 * The constructor maps eight view slots, hands them to the parent constructor and triggers an
 * initial full rebind.
 */
package nl.obleria.npo.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import nl.obleria.npo.data.model.Station;
import nl.obleria.npo.luister.R;

public class StationCardBinding extends LiveRadioStationItemBinding {

    private static final ViewDataBinding.IncludedLayouts cardIncludes = null;
    private static final SparseIntArray cardViewsWithIds;

    static {
        // Slots 3 to 7 are views found by id; slots 0 to 2 are the card, logo and title, which
        // have their tags cleared in the constructor.
        cardViewsWithIds = new SparseIntArray();
        cardViewsWithIds.put(R.id.wrapper, 3);
        cardViewsWithIds.put(R.id.top_guideline, 4);
        cardViewsWithIds.put(R.id.bottom_guideline, 5);
        cardViewsWithIds.put(R.id.right_guideline, 6);
        cardViewsWithIds.put(R.id.left_guideline, 7);
    }

    private final CardView cardView;
    /**
     * -1 marks every bit dirty, so a binding is pending from construction on.
     */
    private long cardDirtyFlags = -1L;

    public StationCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, cardIncludes, cardViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return cardDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 4 drops a pending item bit, but mask 5 still includes bit 4, so the item
            // is rebound anyway.
            cardDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public void setItem(Station item) {
        this.mItem = item;
        synchronized(this) {
            this.cardDirtyFlags |= 1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.cardDirtyFlags;
            this.cardDirtyFlags = 0L;
        }
        Station item = this.mItem;
        Drawable itemIconGetResDrawable = null;
        String itemTitleLowerCase = null;
        String titleTextResourcesGetStringStationCurrentItemTitleLowerCase = null;
        String itemTitle = null;
        // Bit 1 or bit 4 triggers a refresh; when item is null, itemTitle stays null and itemIcon
        // stays 0 going into the lookups below.
        boolean itemNotNull = (dirtyFlags & 5L) != 0L && item != null;
        int itemIcon = 0;
        if (itemNotNull) {
            itemTitle = item.getTitle();
            itemIcon = item.getIcon();
        }
        if ((dirtyFlags & 5L) != 0L) {
            itemIconGetResDrawable = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), itemIcon);
            // The lowercased title becomes the format argument of R.string.station_current. For
            // example, a title of RADIO becomes radio in the title text's content description,
            // while the card gets the title unchanged.
            itemTitleLowerCase = itemTitle != null ? itemTitle.toLowerCase() : null;
            titleTextResourcesGetStringStationCurrentItemTitleLowerCase = this.titleText.getResources().getString(R.string.station_current, itemTitleLowerCase);
        }

        if ((dirtyFlags & 5L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.logoImage, itemIconGetResDrawable);
            // Guard on the SDK level the library reports; below 4 only the logo is updated.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                cardView.setContentDescription(itemTitle);
                this.titleText.setContentDescription(titleTextResourcesGetStringStationCurrentItemTitleLowerCase);
            }
        }
    }

    private StationCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Guideline) bindings[5]
                , (ImageView) bindings[1]
                , (Guideline) bindings[7]
                , (TextView) bindings[2]
                , (Guideline) bindings[6]
                , (Guideline) bindings[4]
                , (ConstraintLayout) bindings[3]
        );
        this.logoImage.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
