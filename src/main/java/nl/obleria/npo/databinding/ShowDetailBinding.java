/*
 * Drives a show detail screen from two variables, a ShowDetailViewModel and a ScreenState, along
 * with the LiveData they expose and an inherited playlistModel. Setters and LiveData callbacks
 * only OR bits into dirtyFlags under the object lock and request a rebind. executeBindings then
 * takes and clears those bits in one step and recomputes only the values whose input bits are set.
 * It writes the results to the action button, divider, progress bar and cover image. A click on
 * the action button emits true on the ScreenState's toggle state.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratarel.esap.core.binding.EnabledSubject;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rd.PageIndicatorView;

import java.util.List;

import nl.obleria.npo.base.ScreenState;
import nl.obleria.npo.data.model.ShowEpisode;
import nl.obleria.npo.data.model.Work;
import nl.obleria.npo.data.model.WorkPlaylist;
import nl.obleria.npo.binding2.IndexedClickListener;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.playlist.detail.PlaylistDetailViewModel;
import nl.obleria.npo.player.mini.LuisterMiniPlayerView;
import nl.obleria.npo.show.ShowDetailViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class ShowDetailBinding extends FragmentBaseBinding implements IndexedClickListener.ClickCallback {
  /**
   * Null tells mapBindings that this layout has no include tags to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * These entries map view ids to slots in the bindings array. Slots 0 to 4 have no entry here;
   * they are the five views whose tags the constructor clears.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.coordinatorLayout, 5);
    viewsWithIds.put(R.id.collapsing_toolbar, 6);
    viewsWithIds.put(R.id.show_detail_pager, 7);
    viewsWithIds.put(R.id.pageIndicatorView, 8);
    viewsWithIds.put(R.id.toolbar, 9);
    viewsWithIds.put(R.id.list, 10);
    viewsWithIds.put(R.id.miniplayer, 11);
  }

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  private final ImageView coverImage;

  @Nullable
  private final View.OnClickListener playClickListener;

  /**
   * Each bit marks one input as changed. The initial -1 is replaced by invalidateAll before the
   * constructor returns.
   */
  private long dirtyFlags = -1;

  public ShowDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots cover indices 0 to 11, the largest index in viewsWithIds, and the private
    // constructor unpacks the filled array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
  }

  private ShowDetailBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The count of 3 is the three LiveData slots, 0 to 2, that onFieldChange dispatches on. Each
    // view is cast from its slot, and null is passed in two positions.
    super(bindingComponent, root, 3, (Button) bindings[3], (CollapsingToolbarLayout) bindings[6], (CoordinatorLayout) bindings[5], (View) bindings[2], (RecyclerView) bindings[10], (ContentLoadingProgressBar) bindings[4], (LuisterMiniPlayerView) bindings[11], null, (PageIndicatorView) bindings[8], (ViewPager) bindings[7], null, (Toolbar) bindings[9]);
    // Clearing each tag after mapping leaves it free for other use.
    this.actionButton.setTag(null);
    this.divider.setTag(null);
    this.progressBar.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.coverImage = (ImageView) bindings[1];
    this.coverImage.setTag(null);
    // This ties the root view back to this binding, so the binding can be looked up from the view.
    setRootTag(root);
    // Index 1 comes back as the first argument of onViewClicked, and it is the only listener this
    // binding creates.
    playClickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The bits are assigned rather than ORed. Bit 0x40 falls in every mask that executeBindings
      // tests except 0x80, so the whole binding is recomputed.
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // This is true while a setter, a LiveData change or invalidateAll has left any bit set.
      // executeBindings clears all bits at the start of its pass.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void setShow(@Nullable ShowDetailViewModel Show) {
    this.showModel = Show;
    synchronized(this) {
      // Bit 0x10 lies in mask 0x5d, so the next pass re-reads the episodes and the progress bar
      // state.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public void setBase(@Nullable ScreenState Base) {
    this.base = Base;
    synchronized(this) {
      // Bit 0x20 lies in masks 0x62 and 0x60, so a new ScreenState refreshes the button, divider,
      // cover foreground and cover image, but not the progress bar.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // localFieldId matches the slot given to updateLiveDataRegistration: 0 is the playlist, 1 is
    // the base label and 2 is the show episodes. Unknown ids return false, so no rebind is
    // requested.
    switch (localFieldId) {
      case 0 :
        return onChangePlaylist((LiveData<WorkPlaylist>) object, fieldId);
      case 1 :
        return onChangeBase((LiveData<String>) object, fieldId);
      case 2 :
        return onChangeShow((LiveData<List<ShowEpisode>>) object, fieldId);
    }
    return false;
  }

  private boolean onChangePlaylist(LiveData<WorkPlaylist> Playlist, int fieldId) {
    // Only field id 0 marks the binding dirty. Returning true asks the library to schedule a
    // rebind.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBase(LiveData<String> Base, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x2 is only in mask 0x62, so a new label reloads the cover image without
          // recomputing the button text or visibility.
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeShow(LiveData<List<ShowEpisode>> Show, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x4 is in mask 0x5d, so new episodes re-evaluate content and the progress bar.
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and reset under the lock, so bits set during this pass survive for
      // the next one instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The models are read into locals once, so a setter running during the pass cannot mix two
    // models in one update.
    PlaylistDetailViewModel playlistModel = this.playlistModel;
    ShowDetailViewModel showModel = this.showModel;
    ScreenState base = this.base;
    boolean hasShowEpisode = false;
    boolean hasPlaylistWorks = false;
    boolean hasBaseName = false;
    boolean baseNotEnabled = false;
    String baseName = null;
    String baseLabelValue = null;
    String actionButtonText = null;
    int actionButtonVisibility = 0;
    int dividerVisibility = 0;
    int coverForegroundColor = 0;
    int progressBarVisibility = 0;

    // Mask 0x5d covers 0x1, 0x4, 0x8, 0x10 and 0x40, so a playlist change also reaches this block
    // and checks the episodes first.
    if ((dirtyFlags & 0x5dL) != 0) {
      LiveData<List<ShowEpisode>> showModelEpisodes = null;
      if (showModel != null) {
        showModelEpisodes = showModel.getEpisodes();
      }
      // Slot 2 now observes the current episodes LiveData. When there is no show model, null is
      // passed.
      updateLiveDataRegistration(2, showModelEpisodes);

      List<ShowEpisode> showModelEpisodesValue = null;
      if (showModelEpisodes != null) {
        showModelEpisodesValue = showModelEpisodes.getValue();
      }
      // A null list or a size of 0 gives false, and a size of 3 gives true.
      hasShowEpisode = (showModelEpisodesValue != null ? showModelEpisodesValue.size() : 0) > 0;
      if ((dirtyFlags & 0x5dL) != 0) {
        if(hasShowEpisode) {
                dirtyFlags |= 0x100L;
        }
        else {
                // Setting 0x80 on the local copy opens the playlist block below.
                dirtyFlags |= 0x80L;
        }
      }
    }

    // Mask 0x62 means the label LiveData, the ScreenState or everything changed.
    if ((dirtyFlags & 0x62L) != 0) {
      // Name, visibility and foreground colour are computed only when the ScreenState was replaced
      // or the whole binding is invalid. They are applied under the same 0x60 test, so a label
      // change alone leaves them untouched.
      if ((dirtyFlags & 0x60L) != 0) {
        boolean baseVisible = false;
        if (base != null) {
          baseName = base.getName();
          baseVisible = base.getVisible();
        }
        if ((dirtyFlags & 0x60L) != 0) {
          if(baseVisible) {
                  dirtyFlags |= 0x100000L;
          }
          else {
                  dirtyFlags |= 0x80000L;
          }
        }
        hasBaseName = baseName != null;
        actionButtonVisibility = baseVisible ? View.VISIBLE : View.GONE;
        if ((dirtyFlags & 0x60L) != 0) {
          if(hasBaseName) {
                  dirtyFlags |= 0x4000L;
          }
          else {
                  dirtyFlags |= 0x2000L;
          }
        }
      }

      boolean baseEnabled = false;
      LiveData<String> baseLabel = null;
      if (base != null) {
        baseLabel = base.getLabel();
        baseEnabled = base.getEnabled();
      }
      // Slot 1 observes the label LiveData, so later label values reach onChangeBase.
      updateLiveDataRegistration(1, baseLabel);
      if ((dirtyFlags & 0x60L) != 0) {
        if(baseEnabled) {
                dirtyFlags |= 0x1000L;
                dirtyFlags |= 0x10000L;
        }
        else {
                dirtyFlags |= 0x800L;
                dirtyFlags |= 0x8000L;
        }
      }
      if ((dirtyFlags & 0x62L) != 0) {
        if(baseEnabled) {
                dirtyFlags |= 0x40000L;
        }
        else {
                dirtyFlags |= 0x20000L;
        }
      }

      if (baseLabel != null) {
        baseLabelValue = baseLabel.getValue();
      }
      baseNotEnabled = !baseEnabled;
      if ((dirtyFlags & 0x60L) != 0) {
        // When enabled, the cover gets a black_a50 foreground and the divider is VISIBLE. When
        // disabled, the foreground is transparent and the divider is GONE.
        coverForegroundColor = baseEnabled ? getColorFromResource(coverImage, R.color.black_a50) : getColorFromResource(coverImage, android.R.color.transparent);
        dividerVisibility = baseEnabled ? View.VISIBLE : View.GONE;
      }
    }

    // without a name the button falls back to the default play label
    if ((dirtyFlags & 0x60L) != 0) {
      actionButtonText = hasBaseName ? baseName : actionButton.getResources().getString(R.string.podcast_feed_header_play);
    }

    // the playlist is only read when the show has no episodes
    if ((dirtyFlags & 0x80L) != 0) {
      LiveData<WorkPlaylist> playlistModelPlaylist = null;
      if (playlistModel != null) {
        playlistModelPlaylist = playlistModel.getPlaylist();
      }
      // Slot 0 is re-registered only on passes that reach this block.
      updateLiveDataRegistration(0, playlistModelPlaylist);

      WorkPlaylist playlistModelPlaylistValue = null;
      if (playlistModelPlaylist != null) {
        playlistModelPlaylistValue = playlistModelPlaylist.getValue();
      }

      List<Work> playlistWorks = null;
      if (playlistModelPlaylistValue != null) {
        playlistWorks = playlistModelPlaylistValue.getWorks();
      }
      // A null playlist, a null works list and an empty list all count as no works.
      hasPlaylistWorks = (playlistWorks != null ? playlistWorks.size() : 0) > 0;
    }

    if ((dirtyFlags & 0x5dL) != 0) {
      // With zero episodes and two playlist works, this is true and the progress bar is hidden.
      // With zero of both, the progress bar stays visible.
      boolean hasContent = hasShowEpisode ? true : hasPlaylistWorks;
      if ((dirtyFlags & 0x5dL) != 0) {
        if(hasContent) {
                dirtyFlags |= 0x400L;
        }
        else {
                dirtyFlags |= 0x200L;
        }
      }
      progressBarVisibility = hasContent ? View.GONE : View.VISIBLE;
    }

    if ((dirtyFlags & 0x40L) != 0) {
      // The listener is attached only on a full invalidate, because the listener object never
      // changes after construction.
      this.actionButton.setOnClickListener(playClickListener);
    }
    if ((dirtyFlags & 0x60L) != 0) {
      TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
      this.actionButton.setVisibility(actionButtonVisibility);
      this.divider.setVisibility(dividerVisibility);
      // View.setForeground exists on every view only from API 23, so older builds skip the
      // overlay.
      if(ViewDataBinding.getBuildSdkInt() >= 23) {
        this.coverImage.setForeground(Converters.convertColorToDrawable(coverForegroundColor));
      }
    }
    if ((dirtyFlags & 0x5dL) != 0) {
      this.progressBar.setVisibility(progressBarVisibility);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      // This call runs for label and ScreenState changes. It passes the current label value, the
      // inverted enabled flag and the divider view.
      ViewBindingAdaptersKt.loadImage(this.coverImage, baseLabelValue, baseNotEnabled, null, null, this.divider, false, null, false, null, null);
    }
  }

  @Override
  public final void onViewClicked(int index, @NonNull View view) {
    // The local copy keeps the field from changing between the null check and the call.
    ScreenState baseBase = base;
    if (baseBase != null) {
      EnabledSubject<Boolean> baseIn = baseBase.getToggleState();
      if (baseIn != null) {
        baseIn.emitValue(Boolean.TRUE);
      }
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This returns false for every id, so callers must set these variables through the typed
    // setters.
    return false;
  }
}
