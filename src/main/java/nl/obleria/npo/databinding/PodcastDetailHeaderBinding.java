/*
 * Binds a ScreenState view model to a detail header with an image, an icon and a title. Three
 * LiveData strings feed it: title sets the title text, tag loads the icon image and footer loads
 * the main image. The enabled flag, which is not observed, switches between a large centered title
 * with the icon hidden and a default left-aligned title with the icon shown. LiveData callbacks
 * and invalidateAll only set dirtyFlags bits and request a rebind; executeBindings takes the bits,
 * recomputes just the affected values and re-registers each LiveData it reads.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.base.ScreenState;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class PodcastDetailHeaderBinding extends BaseItemBinding2 {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final ConstraintLayout rootLayout;

  // dirty flag
  private long dirtyFlags = -1L;

  public PodcastDetailHeaderBinding(DataBindingComponent component, View root) {
    // No included layouts or id-mapped views: slots 0 to 3 of the mapped array are the tagged
    // root, image, icon and title views.
    this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
  }

  private PodcastDetailHeaderBinding(DataBindingComponent component, View root, Object[] bindings) {
    // Three observed local fields: 0 title, 1 tag, 2 footer, matching bits 0x1, 0x2 and 0x4.
    super(component, root, 3
        , (ImageView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (AppCompatTextView) bindings[3]
        );

    this.imageView.setTag(null);

    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);

    this.iconView.setTag(null);

    this.titleView.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x10 is inside every mask in executeBindings (0x1f, 0x18, 0x19, 0x1a, 0x1c), so a full
      // invalidate recomputes every output; assigning replaces the initial -1.
      this.dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((androidx.lifecycle.LiveData<String>) object, fieldId);
      case 1 :
        return onChangeSubtitle((androidx.lifecycle.LiveData<String>) object, fieldId);
      case 2 :
        // Slot 2 is the footer LiveData registered in executeBindings; the handler sets bit 0x4,
        // which reloads the main image.
        return onChangeDescription((androidx.lifecycle.LiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitle(androidx.lifecycle.LiveData<String> viewModelTitle, int fieldId) {
    // Field id 0 stands for a change of the whole LiveData value; any other id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSubtitle(androidx.lifecycle.LiveData<String> viewModelSubtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDescription(androidx.lifecycle.LiveData<String> viewModelDescription, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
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
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking and zeroing the flags under the lock lets a LiveData update that arrives mid-bind
      // set bits for a later pass instead of being erased.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean viewModelIsEnabled = false;
    int viewModelIsEnabledViewVISIBLEViewGONE = 0;
    int viewModelIsEnabledGravityCenter3 = 0;
    int viewModelIsEnabledTitleStyle = 0;
    java.lang.String viewModelTag = null;
    LiveData<java.lang.String> viewModelTitle = null;
    java.lang.String viewModelTitleGetValue = null;
    float viewModelIsEnabledTitleViewResourcesGetDimensionDetailHeaderTitleSizeDefaultTitleViewResourcesGetDimensionDetailHeaderTitleSizeLarge = 0;
    LiveData<java.lang.String> viewModelFooter = null;
    java.lang.String viewModelFooterGetValue = null;
    ScreenState viewModel = mViewModel;
    LiveData<java.lang.String> viewModelTag1 = null;
    float viewModelIsEnabledTitleViewResourcesGetDimensionDetailHeaderTitleTopMarginLargeTitleViewResourcesGetDimensionDetailHeaderTitleTopMarginDefault = 0;

    // 0x1f covers the three LiveData bits plus 0x8 and 0x10; when none is set, nothing is read or
    // applied.
    if ((dirtyFlags & 0x1fL) != 0) {


        // The enabled state is read only under 0x18, not through a LiveData bit, so a change to it
        // shows only after bit 0x8 or 0x10 is set.
        if ((dirtyFlags & 0x18L) != 0) {

                // With no view model, enabled stays false and the header takes the default layout.
                if (viewModel != null) {
                    // read viewModel.isEnabled
                    viewModelIsEnabled = viewModel.getEnabled();
                }
            if((dirtyFlags & 0x18L) != 0) {
                if(viewModelIsEnabled) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // read !viewModel.isEnabled ? View.VISIBLE : View.GONE
                viewModelIsEnabledViewVISIBLEViewGONE = ((viewModelIsEnabled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.isEnabled ? Gravity.CENTER : Gravity.LEFT
                viewModelIsEnabledGravityCenter3 = ((viewModelIsEnabled) ? (android.view.Gravity.CENTER) : (android.view.Gravity.LEFT));
                // read viewModel.isEnabled ? @dimen/detail_header_title_size_large : @dimen/detail_header_title_size_default
                viewModelIsEnabledTitleViewResourcesGetDimensionDetailHeaderTitleSizeDefaultTitleViewResourcesGetDimensionDetailHeaderTitleSizeLarge = ((viewModelIsEnabled) ? (titleView.getResources().getDimension(R.dimen.detail_header_title_size_large)) : (titleView.getResources().getDimension(R.dimen.detail_header_title_size_default)));
                // read viewModel.isEnabled ? @dimen/detail_header_title_top_margin_large : @dimen/detail_header_title_top_margin_default
                viewModelIsEnabledTitleViewResourcesGetDimensionDetailHeaderTitleTopMarginLargeTitleViewResourcesGetDimensionDetailHeaderTitleTopMarginDefault = ((viewModelIsEnabled) ? (titleView.getResources().getDimension(R.dimen.detail_header_title_top_margin_large)) : (titleView.getResources().getDimension(R.dimen.detail_header_title_top_margin_default)));
                // read viewModel.isEnabled ? @style/AppTheme.TextAppearance.Podcast.Detail.LargeTitle : @style/AppTheme.TextAppearance.Podcast.Detail.Title
                viewModelIsEnabledTitleStyle = ((viewModelIsEnabled) ? (R.style.AppTheme_TextAppearance_Podcast_Detail_LargeTitle) : (R.style.AppTheme_TextAppearance_Podcast_Detail_Title));
            }

        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                // Points observer slot 0 at the current title LiveData, so its next value change
                // returns as bit 0x1; with a null view model, null is registered.
                updateLiveDataRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
        }
        // The footer value is used as the image URL for imageView, not as text.
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.footer
                    viewModelFooter = viewModel.getFooter();
                }
                updateLiveDataRegistration(2, viewModelFooter);


                if (viewModelFooter != null) {
                    // read viewModel.footer.getValue()
                    viewModelFooterGetValue = viewModelFooter.getValue();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.tag
                    viewModelTag1 = viewModel.getTag();
                }
                // The tag value is the URL later loaded into iconView.
                updateLiveDataRegistration(1, viewModelTag1);


                if (viewModelTag1 != null) {
                    // read viewModel.tag.getValue()
                    viewModelTag = viewModelTag1.getValue();
                }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x1cL) != 0) {

        // A null view model or LiveData value passes null as the URL.
        ViewBindingAdaptersKt.loadImage(this.imageView, viewModelFooterGetValue, false, null, null, null, false, null, false, null, null);
    }
    // Example: enabled true gives icon GONE, a centered title, the large size and top margin and
    // the LargeTitle style; false gives icon VISIBLE, left gravity and the default size, margin
    // and Title style.
    if ((dirtyFlags & 0x18L) != 0) {

        this.iconView.setVisibility(viewModelIsEnabledViewVISIBLEViewGONE);
        this.titleView.setGravity(viewModelIsEnabledGravityCenter3);
        TextViewBindingAdapter.setTextSize(this.titleView, viewModelIsEnabledTitleViewResourcesGetDimensionDetailHeaderTitleSizeDefaultTitleViewResourcesGetDimensionDetailHeaderTitleSizeLarge);
        ViewBindingAdaptersKt.updateLayoutMargins(this.titleView, null, viewModelIsEnabledTitleViewResourcesGetDimensionDetailHeaderTitleTopMarginLargeTitleViewResourcesGetDimensionDetailHeaderTitleTopMarginDefault);
        // The single-argument setTextAppearance exists only from API 23, so older devices keep the
        // gravity, size and margin set above but get no style.
        if(getBuildSdkInt() >= 23) {
            this.titleView.setTextAppearance(viewModelIsEnabledTitleStyle);
        }
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        // iconView gets its visibility under 0x18 and its image under 0x1a, from separate inputs.
        ViewBindingAdaptersKt.loadImage(this.iconView, viewModelTag, false, null, null, null, false, null, false, null, null);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        // A null view model or LiveData value sets null as the title text.
        TextViewBindingAdapter.setText(this.titleView, viewModelTitleGetValue);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
