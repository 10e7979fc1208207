/*
 * Binds a now-playing row: an artwork ImageView handed the cover URL, four text views for track,
 * performer, time and artist, and a root whose colors depend on whether the item is live. The view
 * model arrives through setViewModel (dirty bit 0x2), its hasDescription LiveData is observed in
 * local field slot 0 (bit 0x1), and invalidateAll sets bit 0x4. executeBindings takes and clears
 * the flags under the lock and recomputes model values only when bit 0x2 or 0x4 is set. It then
 * writes only the view groups whose bits are dirty, so a hasDescription change alone touches just
 * the line count and performer visibility.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.data.model.NowPlaying;
import nl.obleria.npo.data.model.Track;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.player.visual.NowPlayingItemViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class NowPlayingItemBinding extends VisualItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views listed here are found by resource id rather than by binding tag; indices 6 and 7
     * become the CardView and Guideline passed to the parent.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.guideline3, 7);
    }
    // views
    private final ConstraintLayout rootLayout;

    private final ImageView artwork;

    public NowPlayingItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 to 5 are tagged views (root, artwork and the four text views), while 6
        // and 7 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NowPlayingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one local observable slot, which executeBindings uses for the
        // hasDescription LiveData registered as field 0.
        super(bindingComponent, root, 1
            , (Guideline) bindings[7]
            , (CardView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.artwork = (ImageView) bindings[1];
        this.artwork.setTag(null);
        this.trackNameView.setTag(null);
        this.performerView.setTag(null);
        this.timeView.setTag(null);
        this.artistView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        synchronized(this) {
                // Bit 0x4 stands for a full refresh: it passes both the 0x7 and the 0x6 checks in
                // executeBindings, so every value is recomputed and written even when there is no
                // view model.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the LiveData registered by updateLiveDataRegistration(0, ...); the
                // cast relies on nothing else being registered there.
                return onChangeHighlighted((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHighlighted(androidx.lifecycle.LiveData<Boolean> Highlighted, int fieldId) {
        // Field id 0 marks a change of the LiveData's value; setting bit 0x1 and returning true
        // makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(NowPlayingItemViewModel ViewModel) {
        // Storing the model and setting bit 0x2 only schedules work; the views change when
        // executeBindings runs after requestRebind.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        NowPlayingItemViewModel viewModel = this.viewModel;
        int rootBackgroundColor = 0;
        String artistName;
        int artistTextColor;
        int timeTextColor;
        int performerTextColor;
        int trackNameTextColor;
        String coverUrl;
        String timeText;
        String trackTitleLowerCase;
        String performerLowerCase;
        boolean hasDescription;
        String trackTitle;
        String artistNameLowerCase;
        String performer;
        int trackNameMaxLines;

        // 0x7 means the model, hasDescription or a full refresh is dirty; when none is, every
        // local gets a default and neither write block below runs.
        if ((dirtyFlags & 0x7L) != 0) {
            // Model values are recomputed only for bits 0x2 or 0x4; a change of hasDescription
            // alone (0x1) skips this block.
            long viewModelDirtyFlags = dirtyFlags & 0x6L;
            if (viewModelDirtyFlags != 0) {
                NowPlaying now;
                boolean live;
                // A null view model gives a non-live item with null texts and cover, so the views
                // show empty texts in the non-live colors.
                if (viewModel != null) {
                    now = viewModel.getNowPlaying();
                    coverUrl = viewModel.getCoverUrl();
                    artistName = viewModel.getArtistName();
                    timeText = viewModel.getTimeText();
                    trackTitle = viewModel.getTrackName();
                    live = viewModel.getLive();
                } else {
                    live = false;
                    now = null;
                    coverUrl = null;
                    artistName = null;
                    timeText = null;
                    trackTitle = null;
                }
                if (viewModelDirtyFlags != 0) {
                    if(live) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                Track track;
                // The performer comes from the NowPlaying's track, so it is null if either the
                // NowPlaying or its track is null.
                if (now != null) {
                    track = now.getTrack();
                } else {
                    track = null;
                }

                // a live item gets white text on a highlighted background
                artistTextColor = live ? ViewDataBinding.getColorFromResource(this.artistView, R.color.white)
                        : ViewDataBinding.getColorFromResource(this.artistView, R.color.textColorPrimary);
                timeTextColor = live ? ViewDataBinding.getColorFromResource(this.timeView, R.color.white)
                        : ViewDataBinding.getColorFromResource(this.timeView, R.color.textColorPrimary);
                performerTextColor = live ? ViewDataBinding.getColorFromResource(this.performerView, R.color.white)
                        : ViewDataBinding.getColorFromResource(this.performerView, R.color.textColorPrimary);
                trackNameTextColor = live ? ViewDataBinding.getColorFromResource(this.trackNameView, R.color.white)
                        : ViewDataBinding.getColorFromResource(this.trackNameView, R.color.textColorPrimary);
                // Non-live items fall back to colorSurface behind textColorPrimary text.
                rootBackgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout,
                        live ? R.color.luister_now_playing_item_background_highlight : R.color.colorSurface);

                // The lower-cased copies serve only as content descriptions; the displayed texts
                // keep their original case.
                artistNameLowerCase = artistName != null ? artistName.toLowerCase() : null;
                trackTitleLowerCase = trackTitle != null ? trackTitle.toLowerCase() : null;
                if (track != null) {
                    performer = track.getPerformer();
                } else {
                    performer = null;
                }
                if (performer != null) {
                    performerLowerCase = performer.toLowerCase();
                } else {
                    performerLowerCase = null;
                }
            } else {
                // These defaults keep every local assigned; they never reach the views, because
                // the 0x6 write block below is skipped whenever this branch runs.
                performerTextColor = 0;
                trackNameTextColor = 0;
                artistTextColor = 0;
                timeTextColor = 0;
                rootBackgroundColor = 0;
                performer = null;
                artistNameLowerCase = null;
                coverUrl = null;
                artistName = null;
                timeText = null;
                trackTitle = null;
                trackTitleLowerCase = null;
                performerLowerCase = null;
            }

            LiveData hasDescriptionData;
            // The LiveData is fetched and re-registered on every pass that reaches this point, so
            // replacing the model moves the observer to the new model's LiveData, and a null model
            // drops it.
            if (viewModel != null) {
                hasDescriptionData = viewModel.getHasDescription();
            } else {
                hasDescriptionData = null;
            }
            this.updateLiveDataRegistration(0, hasDescriptionData);
            // safeUnbox turns a missing value into false, so hasDescription is false when there is
            // no model, no LiveData or no value yet.
            hasDescription = ViewDataBinding.safeUnbox(hasDescriptionData != null ? (Boolean) hasDescriptionData.getValue() : null);
            if ((dirtyFlags & 0x7L) != 0) {
                if (hasDescription) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Example: hasDescription true gives the track name one line, and false gives it two.
            trackNameMaxLines = hasDescription ? 1 : 2;
        } else {
            performerTextColor = 0;
            trackNameTextColor = 0;
            trackNameMaxLines = 0;
            artistTextColor = 0;
            timeTextColor = 0;
            hasDescription = false;
            artistNameLowerCase = null;
            trackTitleLowerCase = null;
            performerLowerCase = null;
            trackTitle = null;
            performer = null;
            timeText = null;
            artistName = null;
            coverUrl = null;
        }

        // Texts, colors, background, artwork and descriptions are written only when the model was
        // set or everything was invalidated.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(rootBackgroundColor));
            // The cover URL goes to loadImage together with fixed arguments; a null URL is passed
            // on as is.
            ViewBindingAdaptersKt.loadImage(this.artwork, coverUrl, false, "1to1", null, null, false, null, false, null, null);
            TextViewBindingAdapter.setText(this.trackNameView, trackTitle);
            this.trackNameView.setTextColor(trackNameTextColor);
            TextViewBindingAdapter.setText(this.performerView, performer);
            this.performerView.setTextColor(performerTextColor);
            TextViewBindingAdapter.setText(this.timeView, timeText);
            this.timeView.setTextColor(timeTextColor);
            TextViewBindingAdapter.setText(this.artistView, artistName);
            this.artistView.setTextColor(artistTextColor);
            // Screen readers get lower-cased track, performer and artist names, while the time
            // text is used unchanged.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.trackNameView.setContentDescription(trackTitleLowerCase);
                this.performerView.setContentDescription(performerLowerCase);
                this.timeView.setContentDescription(timeText);
                this.artistView.setContentDescription(artistNameLowerCase);
            }
        }
        // Line count and performer visibility depend on hasDescription, so any of the three bits
        // rewrites them, including a LiveData change on its own.
        if ((dirtyFlags & 0x7L) != 0) {
            this.trackNameView.setMaxLines(trackNameMaxLines);
            ViewBindingAdaptersKt.setVisibleOrGone(this.performerView, hasDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasDescription
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; the model reaches this binding through setViewModel.
        return false;
    }
}
