/*
 * Binds a Podcast to a square tile. setPodcast stores it and sets bit 1, and invalidateAll sets
 * bit 2. executeBindings then loads the thumbnail with the "1to1" argument, sets the name as the
 * title and uses its lower-case form as the content description. Clicking the root layout reaches
 * onViewClicked through an IndexedClickListener, which opens the podcast through
 * ProgramDetailLinks using its id as a string.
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

import nl.obleria.npo.data.model.Podcast;
import nl.obleria.npo.binding2.IndexedClickListener;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.detail.ProgramDetailLinks;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class PodcastItemBinding extends PodcastItemBaseBinding implements IndexedClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the image card is found by id, in slot 3. Slots 0 to 2 (root, image view and title)
    // carry tags that the constructor clears after mapping.
    sViewsWithIds.put(R.id.image, 3);
  }

  private final ConstraintLayout rootLayout;

  private final ImageView imageView;

  private final View.OnClickListener clickListener;

  // 0x1: podcast set, 0x2: invalidate all
  private long mDirtyFlags = -1L;

  public PodcastItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private PodcastItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CardView) bindings[3]
        , (TextView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.imageView = (ImageView) bindings[1];
    this.imageView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    // Created before invalidateAll so the first full rebind attaches a non-null listener. sourceId
    // 1 is not read by onViewClicked.
    clickListener = new IndexedClickListener(this, 1);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setPodcast(Podcast podcast) {
    // Sets only bit 1, so the listener is not reattached. The listener reads mPodcast when
    // clicked, so it acts on the latest podcast.
    this.mPodcast = podcast;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String javaLangStringToLowerCasePodcastName = null;
    String podcastThumbUrl = null;
    String podcastName = null;
    Podcast podcast = this.mPodcast;

    // After setPodcast the mask is 1: 1 & 3 = 1, so the name and thumbnail are read. A null
    // podcast leaves both strings null, and nulls are then passed to the views.
    if ((dirtyFlags & 0x3L) != 0) {
        if (podcast != null) {
          podcastName = podcast.getName();
          podcastThumbUrl = podcast.getThumbUrl();
        }

        if (podcastName != null) {
          javaLangStringToLowerCasePodcastName = podcastName.toLowerCase();
        }
    }
    // Only bit 2 attaches the listener, and the constructor's invalidateAll ensures this happens
    // on the first pass.
    if ((dirtyFlags & 0x2L) != 0) {
      this.rootLayout.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingAdaptersKt.loadImage(this.imageView, podcastThumbUrl, false, "1to1", null, null, false, null, false, null, null);
      TextViewBindingAdapter.setText(this.titleView, podcastName);
      // The content description is written only when getBuildSdkInt reports at least 4.
      if (getBuildSdkInt() >= 4) {
        this.titleView.setContentDescription(javaLangStringToLowerCasePodcastName);
      }
    }
  }

  @Override
  public final void onViewClicked(int sourceId, View callbackArg_0) {
    Podcast podcast = this.mPodcast;
    // The id is turned into a string with String.valueOf before it is passed, with the root view's
    // context, to openPodcast.
    ProgramDetailLinks.INSTANCE.openPodcast(this.getRoot().getContext(), String.valueOf(podcast.getId()));
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
