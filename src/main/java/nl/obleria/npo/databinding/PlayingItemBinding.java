/*
 * Fills a list row from a TaggedItemPlayerViewModel given through `setMissedItem`. One
 * `LiveData<Boolean>`, taken from `getLoading`, is observed in slot 0, and its value switches the
 * row background and three text colors between their highlight and normal colors. Title, date,
 * duration and image come from plain getters and refresh only on a new model or a full rebind. A
 * tap on the row reaches `onViewClicked` through an IndexedClickListener and asks the current
 * model to play.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.binding2.IndexedClickListener;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class PlayingItemBinding extends MissedItemBaseBinding implements IndexedClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the image card is looked up by ID, into slot 5. Slots 1 to 4 are views the bindings
     * write to.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 5);
    }

    /**
     * One listener is built in the constructor and attached only on a full rebind. It calls back
     * into `onViewClicked` with view number 1.
     */
    private final View.OnClickListener clickListener;
    /**
     * Bit 0x1 is the observed LiveData, 0x2 a new model, and 0x4 a full rebind. The field starts
     * with all bits set, so a pass is pending until the first `executeBindings`.
     */
    private long mDirtyFlags = -1L;

    public PlayingItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots cover the root at 0 and the views at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PlayingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the LiveData read in `executeBindings`.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[3]
                , (CardView) bindings[5]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
        );
        this.rootLayout.setTag(null);
        this.durationView.setTag(null);
        this.imageView.setTag(null);
        this.dateView.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        // The listener is assigned before `invalidateAll` schedules the first pass, which is the
        // pass that attaches it to `rootLayout`.
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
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
        synchronized (this) {
            // 0x4 alone is enough, because masks 7, 6 and 4 all include it.
            mDirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 only ever receives the LiveData registered in `executeBindings`, so the
                // cast matches.
                return onChangePlaying((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePlaying(androidx.lifecycle.LiveData<Boolean> Playing, int fieldId) {
        // A LiveData change arrives with `fieldId` 0. Returning true marks bit 0x1 and asks for a
        // rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setMissedItem(nl.obleria.npo.missed.selected.TaggedItemPlayerViewModel MissedItem) {
        // Bit 0x2 is in masks 7 and 6 but not 4. A new model refreshes colors, texts and image,
        // while the click listener stays as attached.
        this.mMissedItem = MissedItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step keeps a change that arrives
            // mid-pass for the next pass.
            mDirtyFlags = 0;
        }
        LiveData<Boolean> Playing = null;
        java.lang.String missedItemFormattedDuration = null;
        org.threeten.bp.LocalDate missedItemDate = null;
        java.lang.String missedItemImageUrl = null;
        int missedItemTextColorPrimaryJavaLangObjectNullMissedItemPlayingGetValueBooleanFalseMissedItemTextColorPlaying = 0;
        int missedItemBackgroundColorMissedItemPlayingGetValueBooleanFalseMissedItemBackgroundColorPlaying = 0;
        int missedItemDateColorPrimaryJavaLangObjectNullMissedItemDateColorPrimaryMissedItemDateColorMissedItemPlayingGetValueBooleanFalseMissedItemDateColorPlaying = 0;
        int missedItemDurationColorPrimaryJavaLangObjectNullMissedItemDurationColorPrimaryMissedItemDurationColorMissedItemPlayingGetValueBooleanFalseMissedItemDurationColorPlaying = 0;
        java.lang.String missedItemTitle = null;
        boolean missedItemPlayingGetValueBooleanFalse = false;
        nl.obleria.npo.missed.selected.TaggedItemPlayerViewModel MissedItem = mMissedItem;

        // Colors depend on the LiveData value, so any of the three bits recomputes them. Example:
        // the value flips to true, `onChangePlaying` sets 0x1, and 0x1 & 7 is nonzero, so colors
        // are recomputed. But 0x1 & 6 is 0, so title, date, duration and image are not reloaded.
        if ((dirtyFlags & 7) != 0) {


            if (MissedItem != null) {
                // read MissedItem.playing
                Playing = MissedItem.getLoading();
            }
            // Moves slot 0 to the current model's LiveData. With no model, null is registered and
            // the slot is left unobserved.
            this.updateLiveDataRegistration(0, Playing);


            // A missing model, a missing LiveData and a null value all unbox to false, which
            // selects the normal colors.
            missedItemPlayingGetValueBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(Playing != null ? Playing.getValue() : null);
            if ((dirtyFlags & 7) != 0) {
                if (missedItemPlayingGetValueBooleanFalse) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }

            // read MissedItem.playing.getValue() ? @color/item_title_color_playing : @color/colorPrimary
            missedItemTextColorPrimaryJavaLangObjectNullMissedItemPlayingGetValueBooleanFalseMissedItemTextColorPlaying = missedItemPlayingGetValueBooleanFalse ? androidx.databinding.ViewDataBinding.getColorFromResource(durationView, R.color.item_title_color_playing) : androidx.databinding.ViewDataBinding.getColorFromResource(durationView, R.color.colorPrimary);
            // read MissedItem.playing.getValue() ? @color/item_title_color_playing : @color/colorPrimary
            missedItemDurationColorPrimaryJavaLangObjectNullMissedItemDurationColorPrimaryMissedItemDurationColorMissedItemPlayingGetValueBooleanFalseMissedItemDurationColorPlaying = missedItemPlayingGetValueBooleanFalse ? androidx.databinding.ViewDataBinding.getColorFromResource(titleView, R.color.item_title_color_playing) : androidx.databinding.ViewDataBinding.getColorFromResource(titleView, R.color.colorPrimary);
            // read MissedItem.playing.getValue() ? @color/now_playing_item_background_highlight : @color/white
            missedItemBackgroundColorMissedItemPlayingGetValueBooleanFalseMissedItemBackgroundColorPlaying = missedItemPlayingGetValueBooleanFalse ? androidx.databinding.ViewDataBinding.getColorFromResource(rootLayout, R.color.now_playing_item_background_highlight) : androidx.databinding.ViewDataBinding.getColorFromResource(rootLayout, R.color.white);
            // read MissedItem.playing.getValue() ? @color/item_title_color_playing : @color/textColorPrimary
            missedItemDateColorPrimaryJavaLangObjectNullMissedItemDateColorPrimaryMissedItemDateColorMissedItemPlayingGetValueBooleanFalseMissedItemDateColorPlaying = missedItemPlayingGetValueBooleanFalse ? androidx.databinding.ViewDataBinding.getColorFromResource(dateView, R.color.item_title_color_playing) : androidx.databinding.ViewDataBinding.getColorFromResource(dateView, R.color.textColorPrimary);
        }
        // These values come from unobserved getters, so only a new model (0x2) or a full rebind
        // (0x4) re-reads them. Without a model they stay null.
        if ((dirtyFlags & 6) != 0) {


            if (MissedItem != null) {
                // read MissedItem.imageUrl
                missedItemImageUrl = MissedItem.getCoverUrl();
                // read MissedItem.date
                missedItemDate = MissedItem.getDate();
                // read MissedItem.formattedDuration
                missedItemFormattedDuration = MissedItem.getFormattedDuration();
                // read MissedItem.title
                missedItemTitle = MissedItem.getSubtitle();

            }
        }
        if ((7 & dirtyFlags) != 0) {

            // Applies the colors chosen above: background as a color drawable on `rootLayout`, and
            // text colors on `durationView`, `dateView` and `titleView`.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(missedItemBackgroundColorMissedItemPlayingGetValueBooleanFalseMissedItemBackgroundColorPlaying));
            this.durationView.setTextColor(missedItemTextColorPrimaryJavaLangObjectNullMissedItemPlayingGetValueBooleanFalseMissedItemTextColorPlaying);
            this.dateView.setTextColor(missedItemDateColorPrimaryJavaLangObjectNullMissedItemDateColorPrimaryMissedItemDateColorMissedItemPlayingGetValueBooleanFalseMissedItemDateColorPlaying);
            this.titleView.setTextColor(missedItemDurationColorPrimaryJavaLangObjectNullMissedItemDurationColorPrimaryMissedItemDurationColorMissedItemPlayingGetValueBooleanFalseMissedItemDurationColorPlaying);
        }
        // The listener does not depend on the model, because the model is read at click time. It
        // is attached only on a full rebind.
        if ((dirtyFlags & 4) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 6) != 0) {

            // A null model passes null for all four values, clearing the texts and handing null to
            // the image and date adapters.
            TextViewBindingAdapter.setText(this.durationView, missedItemFormattedDuration);
            ViewBindingAdaptersKt.loadImage(this.imageView, missedItemImageUrl, false, "1to1", null, null, false, null, false, null, null);
            ViewBindingAdaptersKt.setFormattedDate(this.dateView, missedItemDate);
            TextViewBindingAdapter.setText(this.titleView, missedItemTitle);
        }
    }


    @Override
    public final void onViewClicked(int viewNumber, View view) {
        // MissedItem != null
        boolean MissedItemJavaLangObjectNull = false;
        // MissedItem
        nl.obleria.npo.missed.selected.TaggedItemPlayerViewModel MissedItem = mMissedItem;

        // `mMissedItem` is read when the tap happens, so the click acts on the model bound at that
        // moment and does nothing when none is set. `viewNumber` is not checked, because the
        // single listener always passes 1.
        MissedItemJavaLangObjectNull = (MissedItem) != (null);
        if (MissedItemJavaLangObjectNull) {


            // The context comes from the root view of this binding.
            MissedItem.playEpisode(this.getRoot().getContext());
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The model is set only through `setMissedItem`, so any variable id given here is refused.
        return false;
    }
}
