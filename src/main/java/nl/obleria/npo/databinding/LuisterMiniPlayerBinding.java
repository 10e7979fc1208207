/*
 * Maps the views of a two-root layout into fields, wires two nested data bindings and eight
 * view-bound option buttons, and tracks its two variables with one flag word. Each setter stores
 * its value, sets a bit and requests a rebind. executeBindings clears the flags and forwards work
 * only to the two nested bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * pass through to those nested bindings as well, so the nested bindings stay in step with this
 * one.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.home.PlayerInformationOverlay;
import nl.obleria.npo.luister.home.player.speedselector.PlayerSpeedSelector;
import nl.obleria.npo.player.mini.MiniPlayerViewState;
import nl.obleria.npo.player.mini.OnDemandMiniPlayerViewModel;

/**
 * Binding of luister_mini_player, a layout with two roots that LuisterMiniPlayerView inflates into
 * itself. The bar and the speed button are data-bound includes; the option buttons are
 * player_option_button includes bound by PlayerOptionButtonBinding. The view sets every view
 * itself, so the two variables are only held for it.
 */
public class LuisterMiniPlayerBinding extends ViewDataBinding {

    /**
     * Shared by all instances. It records which slots hold data-bound includes and which layout
     * each include inflates.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indexes in the bindings array that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the first root, 1 the second root, 2 the option container (tag binding_2),
        // 3 and 4 the data-bound includes inside 1 and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // Inside slot 1, the include named luister_mini_player_bar goes to slot 3. The constructor
        // reads that slot back as MiniPlayerBinding3.
        sIncludes.setIncludes(1, new String[] {"luister_mini_player_bar"}, new int[] {3}, new int[] {R.layout.luister_mini_player_bar});
        // Inside slot 2, the speed icon include goes to slot 4. The constructor reads that slot
        // back as ItemBinding.
        sIncludes.setIncludes(2, new String[] {"view_luister_player_speed_icon"}, new int[] {4}, new int[] {R.layout.view_luister_player_speed_icon});
        sViewsWithIds = new SparseIntArray();
        // Id slots run from 5, right after the include slots, up to 24. The highest index is 24,
        // so both IncludedLayouts and mapBindings are sized 25, and a new view needs both counts
        // raised.
        sViewsWithIds.put(R.id.background, 5);
        sViewsWithIds.put(R.id.fader, 6);
        sViewsWithIds.put(R.id.central_image_container, 7);
        sViewsWithIds.put(R.id.central_image, 8);
        sViewsWithIds.put(R.id.player_info_view, 9);
        sViewsWithIds.put(R.id.currently_playing_info, 10);
        sViewsWithIds.put(R.id.btn_previous_track, 11);
        sViewsWithIds.put(R.id.rewind, 12);
        sViewsWithIds.put(R.id.luister_play_loading_indicator, 13);
        sViewsWithIds.put(R.id.forward, 14);
        sViewsWithIds.put(R.id.btn_next_track, 15);
        sViewsWithIds.put(R.id.btn_queue, 16);
        sViewsWithIds.put(R.id.share_episode, 17);
        sViewsWithIds.put(R.id.bookmark_podcast, 18);
        sViewsWithIds.put(R.id.download_episode, 19);
        sViewsWithIds.put(R.id.played_songs_luister, 20);
        sViewsWithIds.put(R.id.station_guide, 21);
        sViewsWithIds.put(R.id.radio_stations, 22);
        sViewsWithIds.put(R.id.info_icon, 23);
        sViewsWithIds.put(R.id.speed_selector, 24);
    }

    @NonNull
    public final Space statusBarPadding;
    @NonNull
    public final LinearLayout optionButtonsContainer;
    @NonNull
    public final MiniPlayerBinding3 luisterMiniPlayerBar;
    @NonNull
    public final ItemBinding btnSpeed;
    @NonNull
    public final ImageView background;
    @NonNull
    public final ImageView fader;
    @NonNull
    public final CardView centralImageContainer;
    @NonNull
    public final ImageView centralImage;
    @NonNull
    public final PlayerInformationOverlay playerInfoView;
    @NonNull
    public final LinearLayout currentlyPlayingInfo;
    @NonNull
    public final ImageButton btnPreviousTrack;
    @NonNull
    public final ImageButton rewind;
    @NonNull
    public final ProgressBar luisterPlayLoadingIndicator;
    @NonNull
    public final ImageButton forward;
    @NonNull
    public final ImageButton btnNextTrack;
    /**
     * A view binding, not a data binding. This and the other seven option fields take no part in
     * dirty flags or rebinding.
     */
    @NonNull
    public final PlayerOptionButtonBinding btnQueue;
    @NonNull
    public final PlayerOptionButtonBinding shareEpisode;
    @NonNull
    public final PlayerOptionButtonBinding bookmarkPodcast;
    @NonNull
    public final PlayerOptionButtonBinding downloadEpisode;
    @NonNull
    public final PlayerOptionButtonBinding playedSongsLuister;
    @NonNull
    public final PlayerOptionButtonBinding stationGuide;
    @NonNull
    public final PlayerOptionButtonBinding radioStations;
    @NonNull
    public final PlayerOptionButtonBinding infoIcon;
    @NonNull
    public final PlayerSpeedSelector speedSelector;

    protected MiniPlayerViewState mViewState;
    protected OnDemandMiniPlayerViewModel mMiniPlayerItemViewModel;

    /**
     * 0x4 is the view state, 0x8 the item view model, 0x10 a full rebind.
     */
    private long mDirtyFlags = -1;

    /**
     * root holds both top-level views. mapBindings walks them and fills 25 slots by binding tag
     * and by id before the private constructor reads them.
     */
    public LuisterMiniPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private LuisterMiniPlayerBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // root[0] becomes this binding's root view. Zero local fields are registered, which
        // matches onFieldChange never handling a change.
        super(bindingComponent, root[0], 0);
        this.statusBarPadding = (Space) bindings[0];
        // Slots 0 to 2 were found through their binding tags. Each tag is cleared once the view
        // has been read.
        this.statusBarPadding.setTag(null);
        ((View) bindings[1]).setTag(null);
        this.optionButtonsContainer = (LinearLayout) bindings[2];
        this.optionButtonsContainer.setTag(null);
        this.luisterMiniPlayerBar = (MiniPlayerBinding3) bindings[3];
        // Makes this binding the include's container, so a rebind the include asks for runs
        // through this binding.
        setContainedBinding(this.luisterMiniPlayerBar);
        this.btnSpeed = (ItemBinding) bindings[4];
        setContainedBinding(this.btnSpeed);
        this.background = (ImageView) bindings[5];
        this.fader = (ImageView) bindings[6];
        this.centralImageContainer = (CardView) bindings[7];
        this.centralImage = (ImageView) bindings[8];
        this.playerInfoView = (PlayerInformationOverlay) bindings[9];
        this.currentlyPlayingInfo = (LinearLayout) bindings[10];
        this.btnPreviousTrack = (ImageButton) bindings[11];
        this.rewind = (ImageButton) bindings[12];
        this.luisterPlayLoadingIndicator = (ProgressBar) bindings[13];
        this.forward = (ImageButton) bindings[14];
        this.btnNextTrack = (ImageButton) bindings[15];
        // A view-binding include is bound on its root, found by the include's id.
        this.btnQueue = PlayerOptionButtonBinding.bind((View) bindings[16]);
        this.shareEpisode = PlayerOptionButtonBinding.bind((View) bindings[17]);
        this.bookmarkPodcast = PlayerOptionButtonBinding.bind((View) bindings[18]);
        this.downloadEpisode = PlayerOptionButtonBinding.bind((View) bindings[19]);
        this.playedSongsLuister = PlayerOptionButtonBinding.bind((View) bindings[20]);
        this.stationGuide = PlayerOptionButtonBinding.bind((View) bindings[21]);
        this.radioStations = PlayerOptionButtonBinding.bind((View) bindings[22]);
        this.infoIcon = PlayerOptionButtonBinding.bind((View) bindings[23]);
        this.speedSelector = (PlayerSpeedSelector) bindings[24];
        // Tags every root view with this binding, so the binding can be looked up from either
        // root.
        setRootTag(root);
        // Marks everything dirty, so the first pending pass also runs both nested bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x10 rather than OR-ing it in, so any variable bits set earlier are replaced
            // by the full-rebind bit.
            mDirtyFlags = 0x10L;
        }
        // Nested bindings keep their own flags, so each one has to be invalidated separately.
        luisterMiniPlayerBar.invalidateAll();
        btnSpeed.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's lock is released, because the nested bindings guard their
        // own flags.
        return luisterMiniPlayerBar.hasPendingBindings() || btnSpeed.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false. No variable id is recognised, so a generic setVariable call stores
        // nothing, and only the typed setters work.
        return false;
    }

    public void setViewState(@Nullable MiniPlayerViewState viewState) {
        // Stored before the flag is set, so any pass that sees the 0x4 bit also reads the new
        // state.
        this.mViewState = viewState;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Asks for a pass that ends in executeBindings. The flag bit alone does not schedule
        // anything.
        super.requestRebind();
    }

    @Nullable
    public MiniPlayerViewState getViewState() {
        return mViewState;
    }

    public void setMiniPlayerItemViewModel(@Nullable OnDemandMiniPlayerViewModel miniPlayerItemViewModel) {
        // Same order as setViewState, using the 0x8 bit.
        this.mMiniPlayerItemViewModel = miniPlayerItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Nullable
    public OnDemandMiniPlayerViewModel getMiniPlayerItemViewModel() {
        return mMiniPlayerItemViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The nested bindings get the same owner, so their observers follow the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        luisterMiniPlayerBar.setLifecycleOwner(lifecycleOwner);
        btnSpeed.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed local fields there is nothing to react to, so every change is reported
        // as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before any work. A setter that runs during this
            // pass sets its bit again and gets another pass.
            mDirtyFlags = 0;
        }
        // Runs each nested binding's pending work now, so they update in the same pass as this
        // one.
        executeBindingsOn(luisterMiniPlayerBar);
        executeBindingsOn(btnSpeed);
    }
}
