/*
 * Binds a detail header to a ScreenState view model: setViewModel stores the model, and two
 * LiveData values are observed through registration slots 0 and 1. The first is the title and the
 * second comes from getTag. Each trigger sets one bit in dirtyFlags: 0x1 for the title, 0x2 for
 * the image, 0x4 for the view model and 0x8 for full invalidation. executeBindings takes and
 * clears those bits under the object lock and updates only the views they affect. The model's
 * enabled flag picks a large or default title style and size, the title value only feeds a
 * lowercase content description, and the getTag string is handed to loadImage for the header
 * image.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.base.ScreenState;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class DetailHeaderBinding extends ShowDetailHeaderBinding2 {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids that have no binding tag to their slot in the bindings array; img_presenter
     * lands in slot 3, which the constructor casts to CardView.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.img_presenter, 3);
    }

    private final ConstraintLayout rootLayout;
    private final ImageView headerImage;

    private long dirtyFlags;

    public DetailHeaderBinding(
            DataBindingComponent bindingComponent,
            View root) {
        // mapBindings fills an array of 4 slots that the private constructor unpacks: 0 is the
        // root layout, 1 the header image, 2 the title and 3 the presenter card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private DetailHeaderBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {

        // The 2 is the number of LiveData observer slots, matching the ids 0 and 1 used by
        // updateLiveDataRegistration and onFieldChange.
        super(
                bindingComponent,
                root,
                2,
                (CardView) bindings[3] /* imgPresenter */,
                (TextView) bindings[2] /* title */);

        // All bits start set, so hasPendingBindings reports true until invalidateAll below narrows
        // the flags to 0x8.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tag on each mapped view frees it once mapBindings has used it to find the
        // view.
        this.rootLayout.setTag(null);

        this.headerImage = (ImageView) bindings[1];
        this.headerImage.setTag(null);
        this.title.setTag(null);

        setRootTag(root);

        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is waiting for executeBindings to consume it.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags: 0x8 alone falls inside every mask
            // executeBindings tests (0xf, 0xc, 0xd, 0xe), so every view is refreshed.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        // localFieldId is the registration slot chosen in executeBindings, 0 for the title
        // LiveData and 1 for the image LiveData; any other slot is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 1:
                return onChangeImage((androidx.lifecycle.LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitle(androidx.lifecycle.LiveData<String> liveData, int fieldId) {
        // fieldId 0 means the whole LiveData value changed; only then is the title bit 0x1 set and
        // true returned so a rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeImage(androidx.lifecycle.LiveData<String> liveData, int fieldId) {
        // Same rule for the image slot, setting bit 0x2, which re-runs only the image branch.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ScreenState viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Bit 0x4 lies in masks 0xc, 0xd and 0xe, so the next pass recomputes style, content
        // description and image from the new model.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a change arriving during the rest of
        // the method sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        String titleText = null;
        String titleDescription = null;
        String imageText = null;
        boolean immerse = false;
        float titleTextSize = 0;
        LiveData<String> titleLiveData = null;
        ScreenState viewModel = this.mViewModel;
        int titleStyle = 0;
        LiveData<String> imageLiveData = null;

        if ((localDirtyFlags & 0xfL) != 0) {
            // Bits 0x4 or 0x8 mean the model itself changed. With a null model, immerse stays
            // false, so the default size and style are used.
            if ((localDirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    immerse = viewModel.getEnabled();
                }
                if ((localDirtyFlags & 0xcL) != 0) {
                    if (immerse) {
                        localDirtyFlags |= 0x20L;
                        localDirtyFlags |= 0x80L;
                    } else {
                        localDirtyFlags |= 0x10L;
                        localDirtyFlags |= 0x40L;
                    }
                }

                // getDimension returns pixels: immerse true picks detail_header_title_size_large
                // and false picks detail_header_title_size_default.
                titleTextSize = this.title.getResources().getDimension(immerse ? R.dimen.detail_header_title_size_large : R.dimen.detail_header_title_size_default);

                titleStyle = immerse ? R.style.AppTheme_TextAppearance_Podcast_Detail_LargeTitle : R.style.AppTheme_TextAppearance_Podcast_Detail_Title;
            }
            // Bits 0x1, 0x4 or 0x8: registration 0 is re-pointed to the current model's title
            // LiveData, or cleared when there is none, so later title values arrive through
            // onChangeTitle.
            if ((localDirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    titleLiveData = viewModel.getTitle();
                }
                updateLiveDataRegistration(0, titleLiveData);

                if (titleLiveData != null) {
                    titleText = titleLiveData.getValue();
                }
                // A null title leaves titleDescription null, which clears the content description
                // below.
                if (titleText != null) {
                    titleDescription = titleText.toLowerCase();
                }
            }

            // Bits 0x2, 0x4 or 0x8: the same re-registration for the getTag LiveData in slot 1; a
            // null model or value leaves imageText null.
            if ((localDirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    imageLiveData = viewModel.getTag();
                }
                updateLiveDataRegistration(1, imageLiveData);


                if (imageLiveData != null) {
                    imageText = imageLiveData.getValue();
                }
            }
        }
        // The content description is the lowercased title, for example "Nieuws Nu" becomes "nieuws
        // nu"; the title's text itself is not set by this method.
        if ((localDirtyFlags & 0xdL) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.title.setContentDescription(titleDescription);
            }
        }
        if ((localDirtyFlags & 0xeL) != 0) {
            ViewBindingAdaptersKt.loadImage(this.headerImage, imageText, false, null, null, null, false, null, false, null, null);
        }
        if ((localDirtyFlags & 0xcL) != 0) {
            // setTextAppearance(int) exists only from API 23, so older devices keep the layout's
            // appearance and receive only the size.
            if (ViewDataBinding.getBuildSdkInt() >= 23) {
                this.title.setTextAppearance(titleStyle);
            }

            // Runs after the appearance so the dimension overrides any size the style sets; the
            // value is applied in pixels.
            TextViewBindingAdapter.setTextSize(this.title, titleTextSize);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled here; the model can only be set through setViewModel.
        return false;
    }
}
