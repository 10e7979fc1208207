/*
 * Binds a station to a card: a background drawable, an icon drawable, a name text with its content
 * description, and the card's own content description. setStation raises bit 0x1 and invalidateAll
 * sets 0x4. executeBindings snapshots and clears these bits under the lock; when either bit is
 * present, it looks up the drawables and strings and pushes them to the four views. The four
 * guidelines go to ItemStationBinding and take no data.
 */
package nl.obleria.npo.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import nl.obleria.npo.data.model.Station;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class StationCardBinding2 extends ItemStationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final CardView cardView;
    private final ImageView iconImage;
    private final ImageView logoImage;
    private final TextView nameText;
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_guideline, 4);
        sViewsWithIds.put(R.id.bottom_guideline, 5);
        sViewsWithIds.put(R.id.right_guideline, 6);
        // Slots 4 to 7 hold the guidelines found by id; slots 0 to 3 are the card, logo, icon and
        // name views read in the constructor.
        sViewsWithIds.put(R.id.left_guideline, 7);
    }

    public StationCardBinding2(final DataBindingComponent bindingComponent,
                               final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private StationCardBinding2(final DataBindingComponent bindingComponent,
                                final View root,
                                final Object[] bindings) {
        // The slots are passed in the order 5, 7, 6, 4, that is bottom, left, right and top
        // guideline. All four are Guidelines, so the compiler cannot catch a different order.
        super(bindingComponent, root, 0, (Guideline) bindings[5], (Guideline) bindings[7],
              (Guideline) bindings[6], (Guideline) bindings[4]);
        dirtyFlags = -1;
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.logoImage = (ImageView) bindings[1];
        this.logoImage.setTag(null);
        this.iconImage = (ImageView) bindings[2];
        this.iconImage.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        setRootTag(root);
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
            // 0x4 lies inside the 0x5 mask, so the first pass after construction builds every
            // value.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
                                    final int fieldId) {
        return false;
    }

    @Override
    public void setStation(Station station) {
        this.station = station;
        synchronized (this) {
            // Example: flags 0x1 & 0x5 = 0x1, which is nonzero, so a new station rebuilds every
            // value.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together under the lock, so a setStation call during binding
        // is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String cardContentDescriptionJava = null;
        String nameContentDescription = null;
        Drawable cardBackgroundDrawable = null;
        Station dataClsStation = station;
        boolean cardIsCurrentlyPlaying = false;
        Drawable ivDrawable = null;
        String cardContentDescription = null;
        String cardTitleJava = null;
        int cardIcon = 0;
        int cardBackground = 0;
        long dirtYFlagAndStation = dirtyFlags & 0x5L;
        if (dirtYFlagAndStation != 0) {
            if (dataClsStation != null) {
                // With a null station the values keep their defaults (0 for both resource ids,
                // null for the title and false for playing), and the lookups below still run with
                // them.
                cardBackground = dataClsStation.getBackground();
                cardTitleJava = dataClsStation.getTitle();
                cardIcon = dataClsStation.getIcon();
                cardIsCurrentlyPlaying = dataClsStation.isCurrentlyPlaying();
            }
            // Drawables are resolved through the root view's context, while strings come from the
            // name text's resources.
            cardBackgroundDrawable = ContextCompat.getDrawable(getRoot().getContext(), cardBackground);
            cardContentDescription = this.nameText.getResources().getString(R.string.station_current, cardTitleJava);
            ivDrawable = ContextCompat.getDrawable(getRoot().getContext(), cardIcon);
            if (cardTitleJava != null) {
                // Example: a title of Jazz puts the station_current string formatted with Jazz
                // into the name text. The name text's content description formats the same string
                // with jazz, lowercased in the default locale, and the card's content description
                // is the bare title.
                cardContentDescriptionJava = cardTitleJava.toLowerCase();
            }
            nameContentDescription = this.nameText.getResources().getString(R.string.station_current, cardContentDescriptionJava);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // content descriptions are only set from API level 4 on
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.cardView.setContentDescription(cardTitleJava);
                this.nameText.setContentDescription(nameContentDescription);
            }
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.logoImage, cardBackgroundDrawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconImage, ivDrawable);
            TextViewBindingAdapter.setText(this.nameText, cardContentDescription);
            // The name text's visibility follows isCurrentlyPlaying, which is false when no
            // station is bound.
            ViewBindingAdaptersKt.setVisibleOrGone(this.nameText, cardIsCurrentlyPlaying);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
