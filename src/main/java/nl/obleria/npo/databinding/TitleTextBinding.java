/*
 * Shows a ScreenState's caption as the description text, with a lowercased copy as its content
 * description. It picks a large or a normal description style from the state's enabled flag.
 * Caption changes arrive through LiveData slot 0 and refresh only the text. A new item or a full
 * rebind also re-reads enabled and reapplies the style. executeBindings takes and clears the dirty
 * bits under the lock before it touches any view.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.base.ScreenState;
import nl.obleria.npo.luister.R;

/**
 * Binds ScreenState's caption to the description text and enabled to its text appearance. Bit
 * 0 is the caption LiveData, bit 1 the item, bit 2 a full rebind.
 */
public class TitleTextBinding extends ShowDetailHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id: slot 0 is the root and slot 1 the description, and
     * both are found by tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    public TitleTextBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private TitleTextBinding(DataBindingComponent bindingComponent, View view, Object[] infoArray) {
        // One local field: the caption LiveData registered in slot 0.
        super(bindingComponent, view, 1, (TextView) infoArray[1]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) infoArray[0];
        this.mboundView0.setTag(null);
        this.description.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.LiveData<String> object, int fieldId) {
        // Field id 0 is the value-change notification; marking bit 1 makes the next pass re-read
        // the caption.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(ScreenState item) {
        // Marks bit 2, which passes both masks in executeBindings. The caption slot is therefore
        // re-registered to the new item's LiveData and the style is recomputed.
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int descriptionAppTextAppearance = 0;
        String descriptionLowercase = null;
        boolean mediumItemEnabled = false;
        String descriptionString = null;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ScreenState item = this.mItem;
        if ((dirtyFlags & 7) != 0) {
            // Example: flags 1 (caption only) gives 1 & 6 = 0, so enabled and the style are
            // skipped and only the text and content description change. Flags 2 or 4 run this
            // block as well.
            if ((dirtyFlags & 6) != 0) {
                if (item != null) {
                    // With a null item, enabled stays false, so the normal description style is
                    // chosen.
                    mediumItemEnabled = item.getEnabled();
                }

                if ((dirtyFlags & 6) != 0) {
                    if(mediumItemEnabled) {
                        dirtyFlags |= 16;
                    } else {
                        dirtyFlags |= 8;
                    }
                }

                if(mediumItemEnabled) {
                    descriptionAppTextAppearance = R.style.AppTheme_TextAppearance_Podcast_Detail_LargeDescription;
                } else {
                    descriptionAppTextAppearance = R.style.AppTheme_TextAppearance_Podcast_Detail_Description;
                }
            }
            LiveData item_getCaption = null;
            if (item != null) {
                item_getCaption = item.getCaption();
            }
            // Re-registering on each pass keeps slot 0 bound to the current item's caption. The
            // raw value is then cast to String.
            updateLiveDataRegistration(0, item_getCaption);

            if (item_getCaption != null) {
                descriptionString = (String) item_getCaption.getValue();
            }

            if (descriptionString != null) {
                descriptionLowercase = descriptionString.toLowerCase();
            }
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.description, descriptionString);
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                this.description.setContentDescription(descriptionLowercase);
            }
        }
        if ((dirtyFlags & 6) != 0) {
            // TextView.setTextAppearance(int) exists only from API 23, so on older devices the
            // style chosen above is not applied.
            if(ViewDataBinding.getBuildSdkInt() >= 23) {
                this.description.setTextAppearance(descriptionAppTextAppearance);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false; the item is set only through setItem.
        return false;
    }
}
