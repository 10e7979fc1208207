/*
 * Binds a now-playing list item to a NowPlayingItemViewModel and to that model's playing LiveData.
 * Its state is mDirtyFlags, guarded by synchronized(this): setVisual, a LiveData change and
 * invalidateAll each set a bit and request a rebind. executeBindings later takes and clears the
 * bits, recomputes only what they cover and writes it to the views. Text, colours, padding and
 * artwork come from the model and refresh only when the model or everything changed, while the
 * subtitle's visibility refreshes on any change.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import nl.obleria.npo.data.model.NowPlaying;
import nl.obleria.npo.data.model.Track;
import nl.obleria.npo.luister.R;
import nl.obleria.npo.player.visual.NowPlayingItemViewModel;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class NowPlayingItemBindingImpl extends VisualPlayerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id rather than by tag: R.id.image lands in slot 6, which the
     * constructor casts to CardView, and R.id.btn_more lands in slot 7, cast to ImageButton.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.btn_more, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView image;

    /**
     * mapBindings fills an 8-slot array, indices 0 to 7, from the root view; the private
     * constructor then casts each slot to its expected type.
     */
    public NowPlayingItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NowPlayingItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageButton) bindings[7]
            , (CardView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image = (ImageView) bindings[1];
        this.image.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.extraText.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views get filled even if
        // setVisual is never called; with no model that means null texts and the non-live colours.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including the all-ones initial value of mDirtyFlags,
        // until executeBindings resets it to 0.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 4 drops any other bits, but 0x4 falls inside both the 0x7 and 0x6
                // masks, so every section of executeBindings still runs.
                this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable; any other slot returns false, so no
                // rebind follows.
                return onPlayingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onPlayingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> visualGetplaying, int fieldId) {
        // field id 0 means "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setVisual(@Nullable NowPlayingItemViewModel Visual) {
        // The model is kept in the inherited field image, which executeBindings reads back; bit
        // 0x2 makes the next pass recompute everything derived from it.
        super.image = Visual;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change arriving during binding
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NowPlayingItemViewModel visual = super.image;
        float imagePadding = 0.0F;
        java.lang.String visualTime = null;
        int titleTextColor = 0;
        int subtitleTextColor = 0;
        int durationTextColor = 0;
        java.lang.String visualArtistLowered = null;
        java.lang.String trackTitle = null;
        int timeTextColor = 0;
        java.lang.String visualImage = null;
        int backgroundColor = 0;
        java.lang.String visualTitleLowered = null;
        int subtitleVisibility = 0;
        java.lang.String visualTitle = null;
        int visualLogo = 0;
        java.lang.String visualArtist = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Only 0x2 or 0x4 reloads the model's values. With 0x1 alone they keep their defaults,
            // but they are not written either, because the view writes below check the same mask.
            long visualDirtyFlags = dirtyFlags & 0x6L;
            if (visualDirtyFlags != 0) {
                NowPlaying visualNowPlaying = null;
                boolean visualIsLive = false;
                // With a null model every value keeps its default: null texts and image, logo 0
                // and live false, which selects the non-live colours.
                if (visual != null) {
                    visualLogo = visual.getChannelLogoRes();
                    visualTime = visual.getTimeText();
                    visualNowPlaying = visual.getNowPlaying();
                    visualImage = visual.getCoverUrl();
                    visualTitle = visual.getTrackName();
                    visualArtist = visual.getArtistName();
                    visualIsLive = visual.getLive();
                }
                if (visualDirtyFlags != 0) {
                    if (visualIsLive) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                Track nowPlayingTrack = null;
                if (visualNowPlaying != null) {
                    nowPlayingTrack = visualNowPlaying.getTrack();
                }
                boolean visualImageNull = visualImage == null;
                // Example: when live, the background uses the highlight colour and all four texts
                // use item_title_color_playing. Otherwise the background uses the default colour,
                // title and subtitle use textColorSecondary, and the time and extra texts use
                // item_text_color_default.
                backgroundColor = visualIsLive ? getColorFromResource(rootLayout, R.color.luister_now_playing_item_background_highlight) : getColorFromResource(rootLayout, R.color.now_playing_item_background_default);
                timeTextColor = visualIsLive ? getColorFromResource(detailText, R.color.item_title_color_playing) : getColorFromResource(detailText, R.color.item_text_color_default);
                titleTextColor = visualIsLive ? getColorFromResource(titleText, R.color.item_title_color_playing) : getColorFromResource(titleText, R.color.textColorSecondary);
                subtitleTextColor = visualIsLive ? getColorFromResource(subtitleText, R.color.item_title_color_playing) : getColorFromResource(subtitleText, R.color.textColorSecondary);
                durationTextColor = visualIsLive ? getColorFromResource(extraText, R.color.item_title_color_playing) : getColorFromResource(extraText, R.color.item_text_color_default);
                if ((dirtyFlags & 0x6L) != 0) {
                    if (visualImageNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // The lower-cased copies serve only as content descriptions for titleText and
                // extraText; toLowerCase() uses the default locale, and null stays null.
                visualTitleLowered = visualTitle != null ? visualTitle.toLowerCase() : null;
                visualArtistLowered = visualArtist != null ? visualArtist.toLowerCase() : null;
                if (nowPlayingTrack != null) {
                    trackTitle = nowPlayingTrack.getTitle();
                }
                // A null cover URL selects the placeholder padding; any non-null URL selects the
                // no-placeholder padding.
                imagePadding = image.getResources().getDimension(visualImageNull ? R.dimen.luister_live_player_played_tracks_padding_placeholders : R.dimen.luister_live_player_played_tracks_padding_no_placeholders);
            }
            LiveData visualPlaying = null;
            if (visual != null) {
                visualPlaying = visual.getPlaying();
            }
            // Registration runs on every pass, so replacing the model moves observation to the new
            // model's LiveData, and passing null clears slot 0.
            updateLiveDataRegistration(0, visualPlaying);
            // safeUnbox turns a null value, or a missing model or LiveData, into false, which
            // hides the subtitle.
            boolean isPlaying = safeUnbox(visualPlaying != null ? (java.lang.Boolean) visualPlaying.getValue() : null);
            if ((dirtyFlags & 0x7L) != 0) {
                if (isPlaying) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // the track line is only shown while playing
            subtitleVisibility = !isPlaying ? View.GONE : View.VISIBLE;
        }
        // Mask 0x6: these writes happen only after setVisual or invalidateAll, never for a
        // playing-state change alone.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.image, imagePadding);
            ViewBindingAdaptersKt.loadImage(this.image, visualImage, false, null, null, null, false, null, true, visualLogo, null);
            // The views do not match their names: titleText shows the artist, extraText the
            // title, and subtitleText the current track title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, visualArtist);
            this.titleText.setTextColor(titleTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, trackTitle);
            this.subtitleText.setTextColor(subtitleTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, visualTime);
            this.detailText.setTextColor(timeTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraText, visualTitle);
            this.extraText.setTextColor(durationTextColor);
            if(getBuildSdkInt() >= 4) {
                titleText.setContentDescription(visualArtistLowered);
                subtitleText.setContentDescription(trackTitle);
                detailText.setContentDescription(visualTime);
                extraText.setContentDescription(visualTitleLowered);
            }
        }
        // Runs for any dirty bit, so a playing-state change alone still shows or hides the track
        // line.
        if ((dirtyFlags & 0x7L) != 0) {
            this.subtitleText.setVisibility(subtitleVisibility);
        }
    }
    // dirty flag, 0x1: visual playing state, 0x2: visual, 0x4: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
