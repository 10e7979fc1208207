/*
 * Binds the podcast detail screen from two variables: a ScreenState base model and a
 * PodcastDetailViewModel. The setters set dirty bits 32 and 64, and LiveData registrations report
 * back through onFieldChange as bits 2, 4 and 8. executeBindings takes and clears the flags under
 * the lock. It then reads the label, enabled state, title and loading values and registers each
 * LiveData it reads. Finally it sets view visibility, header foregrounds, header images and the
 * title text, each behind the mask of the bits that feed it. The included header controls binding
 * is refreshed on every pass.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import kr.co.prnd.readmore.ReadMoreTextView;

import nl.obleria.npo.base.ScreenState;
import nl.obleria.npo.luister.detail.PodcastDetailViewModel;
import nl.obleria.npo.player.mini.LuisterMiniPlayerView;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class PodcastDetailBinding5 extends DetailBinding2  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES
            ;
    private static final SparseIntArray VIEW_IDS;
    static {
        // 28 slots in total: slots 1 to 5 are views reached through their tags, slot 6 is the
        // include, and slots 7 to 27 come from the id table below.
        INCLUDES = new ViewDataBinding.IncludedLayouts(28);
        // The podcast option layout is included inside the root slot 0 and fills slot 6, which the
        // constructor passes as headerControls.
        INCLUDES.setIncludes(
                0, new String[] {"luister_podcast_option"}, new int[] {6}, new int[] {nl.obleria.npo.luister.R.layout.luister_podcast_option});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(nl.obleria.npo.luister.R.id.appBarLayout, 7);
        VIEW_IDS.put(nl.obleria.npo.luister.R.id.collapsing_toolbar, 8);
        VIEW_IDS.put(nl.obleria.npo.luister.R.id.top_slider_constraint, 9);
        VIEW_IDS.put(nl.obleria.npo.luister.R.id.podcast_image, 10);
        VIEW_IDS.put(nl.obleria.npo.luister.R.id.favorite_icon, 11);
        VIEW_IDS.put(nl.obleria.npo.luister.R.id.negative_margin_favorite_icon, 12);
        VIEW_IDS.put(nl.obleria.npo.luister.R.id.favorite_label, 13);
        VIEW_IDS.put(nl.obleria.npo.luister.R.id.podcast_description, 14);
        VIEW_IDS.put(nl.obleria.npo.luister.R.id.sort_icon_and_label, 15);
        VIEW_IDS.put(nl.obleria.npo.luister.R.id.sort_label, 16);
        VIEW_IDS.put(nl.obleria.npo.luister.R.id.sort_icon, 17);
        VIEW_IDS.put(nl.obleria.npo.luister.R.id.fader_bottom_guideline, 18);
        VIEW_IDS.put(nl.obleria.npo.luister.R.id.fader_half_guideline, 19);
        VIEW_IDS.put(nl.obleria.npo.luister.R.id.fader_quater_guideline, 20);
        VIEW_IDS.put(nl.obleria.npo.luister.R.id.start_guideline, 21);
        VIEW_IDS.put(nl.obleria.npo.luister.R.id.end_guideline, 22);
        VIEW_IDS.put(nl.obleria.npo.luister.R.id.top_guideline, 23);
        VIEW_IDS.put(nl.obleria.npo.luister.R.id.toolbar_fader, 24);
        VIEW_IDS.put(nl.obleria.npo.luister.R.id.toolbar, 25);
        VIEW_IDS.put(nl.obleria.npo.luister.R.id.list, 26);
        VIEW_IDS.put(nl.obleria.npo.luister.R.id.miniplayer, 27);
    }

    // views
    private final ConstraintLayout rootLayout6;
    /**
     * These views come from slots 3 and 4 and are kept here because the base constructor does not
     * take them.
     */
    private final ImageView headerImage2;
    private final TextView titleText;

// dirty flag
    // bits: 1 header controls, 2 loading, 4 label, 8 title, 32 base model, 64 detail model,
    // 128 invalidate all; higher bits record which enabled branch was taken
    private  long dirtyFlags = -1;

    @Override
    protected void executeBindings() {
        long flags;
        int headerImage2Color;
        int headerImageColor;
        String titleValue;
        boolean disabled;
        String labelValue;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ScreenState screenState = this.baseModel;
        PodcastDetailViewModel podcastDetailViewModel = this.detailModel;
        // 172 is 128|32|8|4: invalidate all, base model, title or label. With none of these set,
        // every header value falls back to null, 0 or false.
        if ((flags & 172) != 0) {
            // 164 is 128|32|4, so a title-only change skips reading the label and enabled state.
            if ((flags & 164) != 0) {
                LiveData<String> label;
                boolean enabled;
                if (screenState != null) {
                    label = screenState.getLabel();
                    enabled = screenState.getEnabled();
                } else {
                    label = null;
                    enabled = false;
                }
                // Registering the label under local field 2 means a later value change comes back
                // through onChangeTitle, which sets bit 4.
                updateLiveDataRegistration(2, label);
                if ((flags & 164) != 0) {
                    flags |= enabled ? 512 : 256;
                }
                // 160 is 128|32: only a new base model or invalidate-all recomputes the colours,
                // because enabled comes from the model itself and not from a LiveData.
                if ((flags & 160) != 0) {
                    flags |= enabled ? 2048 | 8192 : 1024 | 4096;
                }
                // The value is read through e(); a null LiveData gives a null label.
                labelValue = label != null ? (String) label.e() : null;
                disabled = !enabled;
                if ((flags & 160) != 0) {
                    // Enabled gives both headers a black_a50 foreground, and otherwise the
                    // foreground is transparent.
                    headerImage2Color = enabled
                            ? ViewDataBinding.getColorFromResource(this.headerImage2, nl.obleria.npo.luister.R.color.black_a50)
                            : ViewDataBinding.getColorFromResource(this.headerImage2, android.R.color.transparent);
                    headerImageColor = enabled
                            ? ViewDataBinding.getColorFromResource(this.headerImage, nl.obleria.npo.luister.R.color.black_a50)
                            : ViewDataBinding.getColorFromResource(this.headerImage, android.R.color.transparent);
                } else {
                    // A label-only change leaves both colours 0. They are not applied, because the
                    // foreground step below also needs mask 160.
                    headerImageColor = 0;
                    headerImage2Color = 0;
                }
            } else {
                labelValue = null;
                headerImageColor = 0;
                headerImage2Color = 0;
                disabled = false;
            }
            // 168 is 128|32|8. The title LiveData is registered under local field 3, so its
            // changes return through onChangeSubtitle as bit 8.
            if ((flags & 168) != 0) {
                LiveData<String> title = screenState != null ? screenState.getTitle() : null;
                updateLiveDataRegistration(3, title);
                titleValue = title != null ? (String) title.e() : null;
            } else {
                titleValue = null;
            }
        } else {
            titleValue = null;
            labelValue = null;
            headerImageColor = 0;
            headerImage2Color = 0;
            disabled = false;
        }
        boolean notLoading;
        boolean loading;
        // 194 is 128|64|2: invalidate all, a new detail model, or a change in the loading LiveData
        // registered here as local field 1.
        if ((flags & 194) != 0) {
            LiveData<Boolean> loadingData = podcastDetailViewModel != null ? podcastDetailViewModel.getLoading() : null;
            updateLiveDataRegistration(1, loadingData);
            // safeUnbox turns a null value into false. Example: a null loading value gives loading
            // false and notLoading true, so the coordinator shows and the progress bar is gone.
            loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.e() : null);
            notLoading = ViewDataBinding.safeUnbox(!loading);
        } else {
            loading = false;
            notLoading = false;
        }
        if ((flags & 194) != 0) {
            ViewBindingAdaptersKt.setVisibleOrGone(this.coordinator, notLoading);
            ViewBindingAdaptersKt.setVisibleOrGone(this.progressBar, loading);
        }
        // setForeground on these views needs API 23, so older builds skip the colour overlay
        // entirely.
        if ((flags & 160) != 0 && ViewDataBinding.getBuildSdkInt() >= 23) {
            this.headerImage.setForeground(androidx.databinding.adapters.Converters.convertColorToDrawable(headerImageColor));
            this.headerImage2.setForeground(androidx.databinding.adapters.Converters.convertColorToDrawable(headerImage2Color));
        }
        // Both header images load from the label value. Only headerImage receives the disabled
        // flag and itself as an extra argument, while headerImage2 always gets false.
        if ((flags & 164) != 0) {
            ImageView imageView = this.headerImage;
            ViewBindingAdaptersKt.loadImage(imageView, labelValue, disabled, null, null, imageView, false, null, false, null, null);
            ViewBindingAdaptersKt.loadImage(this.headerImage2, labelValue, false, null, null, null, false, null, false, null, null);
        }
        if ((flags & 168) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        // This call sits outside every mask, so the included header controls run their pending
        // bindings on each pass.
        ViewDataBinding.executeBindingsOn(this.headerControls);
    }

    public PodcastDetailBinding5(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 28, INCLUDES, VIEW_IDS));
    }

    private PodcastDetailBinding5(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Four local fields are tracked: 0 is handled as the DetailBinding, 1 the loading
        // LiveData, 2 the label LiveData and 3 the title LiveData.
        super(dataBindingComponent, view, 4, (AppBarLayout) bindings[7], (CollapsingToolbarLayout) bindings[8], (CoordinatorLayout) bindings[1], (Guideline) bindings[22], (ImageView) bindings[2], (Guideline) bindings[18], (Guideline) bindings[19], (Guideline) bindings[20], (ImageView) bindings[11], (TextView) bindings[13], (RecyclerView) bindings[26], (ContentLoadingProgressBar) bindings[5], (LuisterMiniPlayerView) bindings[27], (Space) bindings[12], (ReadMoreTextView) bindings[14], (CardView) bindings[10], (DetailBinding) bindings[6], (ImageView) bindings[17], (LinearLayout) bindings[15], (TextView) bindings[16], (Guideline) bindings[21], (Toolbar) bindings[25], (View) bindings[24], (Guideline) bindings[23], (ConstraintLayout) bindings[9]);
        this.coordinator.setTag(null);
        this.headerImage.setTag(null);
        this.progressBar.setTag(null);
        // The root view in slot 0 is kept privately and untagged like the other bound views.
        this.rootLayout6 = (ConstraintLayout) bindings[0];
        this.rootLayout6.setTag(null);
        this.headerImage2 = (ImageView) bindings[3];
        this.headerImage2.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        // Marks headerControls as contained, so it refers back to this binding as its parent.
        setContainedBinding(this.headerControls);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Called for local field 2, which holds the label LiveData; fieldId 0 means its value changed,
     * and that sets bit 4.
     */
    private boolean onChangeTitle(androidx.lifecycle.LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Called for local field 3, which holds the title LiveData; a value change sets bit 8.
     */
    private boolean onChangeSubtitle(androidx.lifecycle.LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Called for local field 0; a whole-object change sets bit 1, and that bit is in none of the
     * masks in executeBindings.
     */
    private boolean onChangeViewModel(DetailBinding detailBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Called for local field 1, which holds the loading LiveData; a value change sets bit 2, which
     * the 194 mask picks up.
     */
    private boolean onChangeFavorite(androidx.lifecycle.LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Pending work is reported if this binding's own flags are non-zero or if headerControls still
     * has pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.headerControls.hasPendingBindings();
    }

    /**
     * Bit 128 is part of every mask in executeBindings, so the next pass recomputes every value;
     * the header controls are invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 128;
        }
        this.headerControls.invalidateAll();
        requestRebind();
    }

    /**
     * The id decides the cast, so it has to match the slot used in updateLiveDataRegistration or
     * the registration order.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeViewModel((DetailBinding) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeFavorite((androidx.lifecycle.LiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeTitle((androidx.lifecycle.LiveData) object, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeSubtitle((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    /**
     * The LiveData registrations in executeBindings only receive updates once a lifecycle owner is
     * set. The included controls get the same owner.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerControls.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 32 sits in the 160, 164, 168 and 172 masks, so a new model refreshes the label, colours,
     * images and title.
     */
    @Override
    public void setBaseModel(ScreenState screenState) {
        this.baseModel = screenState;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * Bit 64 only reaches the 194 mask, so a new detail model refreshes just the loading state and
     * visibility.
     */
    @Override
    public void setDetailModel(PodcastDetailViewModel podcastDetailViewModel) {
        this.detailModel = podcastDetailViewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    /**
     * Returns false for every id, so both models must be set through their typed setters.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
