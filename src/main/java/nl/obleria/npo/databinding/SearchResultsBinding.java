/*
 * Binds the search results screen to a LuisterSearchViewModel. It observes seven LiveData values
 * and turns them into view visibility, the hint text and the podcast list's span count.
 * setChannelViewModel stores the model and marks it dirty, and each LiveData change reaches
 * onFieldChange, whose handlers set one bit each in mDirtyFlags. executeBindings snapshots and
 * clears those bits and reads only the values whose masks are hit. Within that same pass it
 * derives extra bits from the podcast count and the search state, then updates only the affected
 * views. Several views depend on two sources, so their masks combine bits; the more-podcasts icon,
 * for example, needs both the count and showPodcasts.
 */
package nl.obleria.npo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.search.LuisterSearchViewModel;
import nl.obleria.npo.luister.search.SearchState;
import nl.obleria.npo.util.binding.ViewBindingAdaptersKt;

public class SearchResultsBinding extends ChannelDetailBinding {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 14 to 19 are views found by id. Slots 0 to 13 hold the views that binding
        // expressions touch, for 20 entries in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_search_results, 14);
        sViewsWithIds.put(R.id.recent_searchqueries_title, 15);
        sViewsWithIds.put(R.id.delete_recent_search_queries, 16);
        sViewsWithIds.put(R.id.recent_search_queries_list, 17);
        sViewsWithIds.put(R.id.guideline_start, 18);
        sViewsWithIds.put(R.id.guideline_end, 19);
    }

    /**
     * Bits 0x1 to 0x40 follow the seven LiveData sources in onFieldChange order, 0x80 marks a new
     * view model and 0x100 a full rebind. The higher bits are derived only inside executeBindings.
     * The -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    public SearchResultsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and fills a 20-entry array whose indexes match the slot
        // numbers cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private SearchResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local observable ids, 0 to 6, that onFieldChange dispatches on.
        super(bindingComponent, root, 7
                , (ConstraintLayout) bindings[14]
                , (TextView) bindings[16]
                , (View) bindings[8]
                , (Guideline) bindings[19]
                , (Guideline) bindings[18]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (ContentLoadingProgressBar) bindings[1]
                , (TextView) bindings[11]
                , (TextView) bindings[5]
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[13]
                , (RecyclerView) bindings[17]
                , (TextView) bindings[15]
                , (NestedScrollView) bindings[0]
                , (RecyclerView) bindings[10]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[12]
        );
        // Clears the binding tags that mapBindings used to find these views.
        this.divider.setTag(null);
        this.emptyStateImage.setTag(null);
        this.hint.setTag(null);
        this.loadingIndicator.setTag(null);
        this.noResultsTitle.setTag(null);
        this.channels.setTag(null);
        this.podcastsMoreIcon.setTag(null);
        this.recentSearchQueries.setTag(null);
        this.searchContainer.setTag(null);
        this.relatedList.setTag(null);
        this.searchRecyclerViewPodcasts.setTag(null);
        this.episodesTitle.setTag(null);
        this.emptyStateText.setTag(null);
        this.noResultsDescription.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings applies every view-model value.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the bits under the same lock the writers use; there is no included binding to ask.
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
                // 0x100 is in every source mask tested in executeBindings, so a full invalidate
                // re-reads every LiveData.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public void setChannelViewModel(LuisterSearchViewModel ChannelViewModel) {
        // 0x80 is also in every source mask, so a new model re-reads and re-registers all seven
        // LiveData values, moving the observers to the new model. A null model turns each value
        // into null: the booleans become false and the span count becomes 1.
        this.mChannelViewModel = ChannelViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies this binding's property listeners that the view-model variable changed before
        // the rebind is scheduled.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from observable number localFieldId to the handler that sets its dirty
        // bit. The ids match the first argument of updateLiveDataRegistration in executeBindings,
        // and a true return makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeChannelViewModelShowPodcasts((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeChannelViewModelShowHint((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeChannelViewModelPodcastCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeChannelViewModelShowHistory((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeChannelViewModelSearchState((androidx.lifecycle.LiveData<SearchState>) object, fieldId);
            case 5 :
                return onChangeChannelViewModelShowEpisodes((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeChannelViewModelHintText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            default:
                return false;
        }
    }
    /**
     * Only fieldId 0, meaning the LiveData itself changed, counts; any other id returns false and
     * triggers no rebind. The other handlers follow the same rule.
     */
    private boolean onChangeChannelViewModelShowPodcasts(androidx.lifecycle.LiveData<java.lang.Boolean> ChannelViewModelShowPodcasts, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;

    }
    private boolean onChangeChannelViewModelShowHint(androidx.lifecycle.LiveData<java.lang.Boolean> ChannelViewModelShowHint, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;

    }
    /**
     * Bit 0x4 lies in both the 0x185 and 0x184 masks, so a count change updates the more icon and
     * the span count.
     */
    private boolean onChangeChannelViewModelPodcastCount(androidx.lifecycle.LiveData<java.lang.Integer> ChannelViewModelPodcastCount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

            synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;

    }
    /**
     * Bit 0x8 lies in 0x198 as well as 0x188, so a history change also re-reads the search state
     * and refreshes the empty-state views.
     */
    private boolean onChangeChannelViewModelShowHistory(androidx.lifecycle.LiveData<java.lang.Boolean> ChannelViewModelShowHistory, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

            synchronized(this) {
                    this.mDirtyFlags |= 0x8L;
            }
            return true;

    }
    private boolean onChangeChannelViewModelSearchState(androidx.lifecycle.LiveData<SearchState> ChannelViewModelSearchState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

            synchronized(this) {
                    this.mDirtyFlags |= 0x10L;
            }
            return true;

    }
    private boolean onChangeChannelViewModelShowEpisodes(androidx.lifecycle.LiveData<java.lang.Boolean> ChannelViewModelShowEpisodes, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

            synchronized(this) {
                    this.mDirtyFlags |= 0x20L;
            }
            return true;

    }
    private boolean onChangeChannelViewModelHintText(androidx.lifecycle.LiveData<java.lang.String> ChannelViewModelHintText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

            synchronized(this) {
                    this.mDirtyFlags |= 0x40L;
            }
            return true;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the dirty bits and resets them in one locked step. Changes that arrive during the
        // view updates set fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LuisterSearchViewModel channelViewModel = mChannelViewModel;
        // Declared outside the read blocks so that the later 0x1000 step can fall back on the
        // LiveData and raw value read here.
        LiveData<Boolean> channelViewModelShowPodcasts;
        Boolean channelViewModelShowPodcastsBoolean;
        boolean channelViewModelShowPodcastsGetValue;
        boolean channelViewModelShowHintGetValue;
        boolean channelViewModelPodcastCountGtInt12;
        int podcastsSpanCount;
        // Kept outside the read blocks like showPodcasts, so the 0x400 step can fall back on what
        // was read here.
        LiveData<Boolean> channelViewModelShowHistory;
        Boolean channelViewModelShowHistoryBoolean;
        boolean channelViewModelShowHistoryGetValue;
        boolean searchStateEqualsSearchStateNotSearching;
        boolean searchStateEqualsSearchStateSearching;
        boolean searchStateEqualsSearchStateFoundPodcastAndEpisodes;
        boolean searchStateEqualsSearchStateFoundNothing;
        boolean channelViewModelShowEpisodesGetValue;
        String channelViewModelHintTextGetValue;

        // 0x1ff is the union of every source bit; with none set, each local takes its null, false
        // or zero default.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Mask 0x181 means showPodcasts changed, a new model was set, or a full rebind is due.
            // safeUnbox turns a missing value into false.
            if ((dirtyFlags & 0x181L) != 0) {
                // read channelViewModel.showPodcasts
                channelViewModelShowPodcasts = (channelViewModel != null) ? channelViewModel.getShowPodcasts() : null;
                updateLiveDataRegistration(0, channelViewModelShowPodcasts);
                channelViewModelShowPodcastsBoolean = (channelViewModelShowPodcasts != null) ? channelViewModelShowPodcasts.getValue() : null;
                channelViewModelShowPodcastsGetValue = ViewDataBinding.safeUnbox(channelViewModelShowPodcastsBoolean);
            } else {
                channelViewModelShowPodcasts = null;
                channelViewModelShowPodcastsBoolean = null;
                channelViewModelShowPodcastsGetValue = false;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                // read channelViewModel.showHint
                LiveData<Boolean> channelViewModelShowHint = (channelViewModel != null) ? channelViewModel.getShowHint() : null;
                updateLiveDataRegistration(1, channelViewModelShowHint);
                channelViewModelShowHintGetValue = ViewDataBinding.safeUnbox((channelViewModelShowHint != null) ? channelViewModelShowHint.getValue() : null);
            } else {
                channelViewModelShowHintGetValue = false;
            }
            // 0x185 adds showPodcasts to the count's own bits, because the more icon depends on
            // both values.
            if ((dirtyFlags & 0x185L) != 0) {
                // read channelViewModel.podcastCount
                LiveData<Integer> channelViewModelPodcastCount = (channelViewModel != null) ? channelViewModel.getPodcastCount() : null;
                updateLiveDataRegistration(2, channelViewModelPodcastCount);
                // safeUnbox turns a null count into 0, which falls on the "at most" side of both
                // thresholds.
                int channelViewModelPodcastCountGetValue = ViewDataBinding.safeUnbox((channelViewModelPodcastCount != null) ? channelViewModelPodcastCount.getValue() : null);
                channelViewModelPodcastCountGtInt12 = channelViewModelPodcastCountGetValue > 12;
                // 0x1000: more than 12 podcasts, 0x800: at most 12
                if (channelViewModelPodcastCountGtInt12) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
                // The span count is 2 for more than two podcasts, otherwise 1: a count of 5 gives
                // 2, while 2 or null gives 1. It is computed only for the count, new-model or
                // full-rebind bits, not for a showPodcasts change.
                if ((dirtyFlags & 0x184L) != 0) {
                    boolean channelViewModelPodcastCountGtInt2 = channelViewModelPodcastCountGetValue > 2;
                    // 0x4000: more than 2 podcasts, 0x2000: at most 2
                    if (channelViewModelPodcastCountGtInt2) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                    podcastsSpanCount = channelViewModelPodcastCountGtInt2 ? 2 : 1;
                } else {
                    podcastsSpanCount = 0;
                }
            } else {
                channelViewModelPodcastCountGtInt12 = false;
                podcastsSpanCount = 0;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                // read channelViewModel.showHistory
                channelViewModelShowHistory = (channelViewModel != null) ? channelViewModel.getShowHistory() : null;
                updateLiveDataRegistration(3, channelViewModelShowHistory);
                channelViewModelShowHistoryBoolean = (channelViewModelShowHistory != null) ? channelViewModelShowHistory.getValue() : null;
                channelViewModelShowHistoryGetValue = ViewDataBinding.safeUnbox(channelViewModelShowHistoryBoolean);
            } else {
                channelViewModelShowHistory = null;
                channelViewModelShowHistoryBoolean = null;
                channelViewModelShowHistoryGetValue = false;
            }
            // 0x198 includes showHistory, since the empty-state views depend on both the search
            // state and the history.
            if ((dirtyFlags & 0x198L) != 0) {
                // read channelViewModel.searchState
                LiveData<SearchState> channelViewModelSearchState = (channelViewModel != null) ? channelViewModel.getSearchState() : null;
                updateLiveDataRegistration(4, channelViewModelSearchState);
                SearchState channelViewModelSearchStateGetValue = (channelViewModelSearchState != null) ? channelViewModelSearchState.getValue() : null;
                searchStateEqualsSearchStateNotSearching = channelViewModelSearchStateGetValue == SearchState.NotSearching;
                // 0x400: not searching, 0x200: any other state
                if (searchStateEqualsSearchStateNotSearching) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
                // The three remaining state checks feed only views in the 0x190 mask, so a change
                // to history alone skips them. A null state makes all four checks false.
                if ((dirtyFlags & 0x190L) != 0) {
                    searchStateEqualsSearchStateSearching = channelViewModelSearchStateGetValue == SearchState.Searching;
                    searchStateEqualsSearchStateFoundPodcastAndEpisodes = channelViewModelSearchStateGetValue == SearchState.FoundPodcastAndEpisodes;
                    searchStateEqualsSearchStateFoundNothing = channelViewModelSearchStateGetValue == SearchState.FoundNothing;
                } else {
                    searchStateEqualsSearchStateSearching = false;
                    searchStateEqualsSearchStateFoundPodcastAndEpisodes = false;
                    searchStateEqualsSearchStateFoundNothing = false;
                }
            } else {
                searchStateEqualsSearchStateNotSearching = false;
                searchStateEqualsSearchStateSearching = false;
                searchStateEqualsSearchStateFoundPodcastAndEpisodes = false;
                searchStateEqualsSearchStateFoundNothing = false;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                // read channelViewModel.showEpisodes
                LiveData<Boolean> channelViewModelShowEpisodes = (channelViewModel != null) ? channelViewModel.getShowEpisodes() : null;
                updateLiveDataRegistration(5, channelViewModelShowEpisodes);
                channelViewModelShowEpisodesGetValue = ViewDataBinding.safeUnbox((channelViewModelShowEpisodes != null) ? channelViewModelShowEpisodes.getValue() : null);
            } else {
                channelViewModelShowEpisodesGetValue = false;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                // read channelViewModel.hintText
                LiveData<String> channelViewModelHintText = (channelViewModel != null) ? channelViewModel.getHintText() : null;
                updateLiveDataRegistration(6, channelViewModelHintText);
                channelViewModelHintTextGetValue = (channelViewModelHintText != null) ? channelViewModelHintText.getValue() : null;
            } else {
                channelViewModelHintTextGetValue = null;
            }
        } else {
            channelViewModelShowPodcasts = null;
            channelViewModelShowPodcastsBoolean = null;
            channelViewModelShowPodcastsGetValue = false;
            channelViewModelShowHintGetValue = false;
            channelViewModelPodcastCountGtInt12 = false;
            podcastsSpanCount = 0;
            channelViewModelShowHistory = null;
            channelViewModelShowHistoryBoolean = null;
            channelViewModelShowHistoryGetValue = false;
            searchStateEqualsSearchStateNotSearching = false;
            searchStateEqualsSearchStateSearching = false;
            searchStateEqualsSearchStateFoundPodcastAndEpisodes = false;
            searchStateEqualsSearchStateFoundNothing = false;
            channelViewModelShowEpisodesGetValue = false;
            channelViewModelHintTextGetValue = null;
        }
        // Reached whenever the count exceeds 12, even if only podcastCount changed. Example: the
        // count rises from 10 to 15 with showPodcasts true. Only 0x4 is dirty, so the 0x181 block
        // was skipped, and this step reads and registers showPodcasts to supply true.
        if ((dirtyFlags & 0x1000L) != 0) {
            // more than 12 podcasts: showPodcasts decides the "more" icon
            if (channelViewModel != null) {
                channelViewModelShowPodcasts = channelViewModel.getShowPodcasts();
            }
            updateLiveDataRegistration(0, channelViewModelShowPodcasts);
            channelViewModelShowPodcastsGetValue = ViewDataBinding.safeUnbox((channelViewModelShowPodcasts != null) ? channelViewModelShowPodcasts.getValue() : channelViewModelShowPodcastsBoolean);
        }
        boolean showEmptyState;
        // showHistory is read again here, so a change to the state alone still sees the current
        // history value.
        if ((dirtyFlags & 0x400L) != 0) {
            // not searching: the empty state shows when there is no history
            LiveData<Boolean> showHistoryData = (channelViewModel != null) ? channelViewModel.getShowHistory() : channelViewModelShowHistory;
            updateLiveDataRegistration(3, showHistoryData);
            channelViewModelShowHistoryGetValue = ViewDataBinding.safeUnbox((showHistoryData != null) ? showHistoryData.getValue() : channelViewModelShowHistoryBoolean);
            showEmptyState = !channelViewModelShowHistoryGetValue;
        } else {
            showEmptyState = false;
        }
        long searchStateDirty = dirtyFlags & 0x198L;
        // Example: NotSearching with showHistory false shows the empty image and text. Searching
        // or any other state hides them, and so does a clean state mask.
        if (searchStateDirty == 0 || !searchStateEqualsSearchStateNotSearching) {
            showEmptyState = false;
        }
        long podcastCountDirty = dirtyFlags & 0x185L;
        // Example: 15 podcasts with showPodcasts true show the icon; exactly 12 podcasts, or
        // showPodcasts false, hide it.
        boolean showMorePodcasts = podcastCountDirty != 0 && channelViewModelPodcastCountGtInt12 && channelViewModelShowPodcastsGetValue;

        // A null state leaves all four checks false, so all four of these views hide.
        if ((dirtyFlags & 0x190L) != 0) {
            ViewBindingAdaptersKt.setVisible(this.divider, searchStateEqualsSearchStateFoundPodcastAndEpisodes);
            ViewBindingAdaptersKt.setVisible(this.loadingIndicator, searchStateEqualsSearchStateSearching);
            ViewBindingAdaptersKt.setVisible(this.noResultsTitle, searchStateEqualsSearchStateFoundNothing);
            ViewBindingAdaptersKt.setVisible(this.noResultsDescription, searchStateEqualsSearchStateFoundNothing);
        }
        // Also runs when only the history changed, since showEmptyState uses both values.
        if (searchStateDirty != 0) {
            ViewBindingAdaptersKt.setVisible(this.emptyStateImage, showEmptyState);
            ViewBindingAdaptersKt.setVisible(this.emptyStateText, showEmptyState);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.hint, channelViewModelHintTextGetValue);
        }
        // The hint text and the hint visibility have separate masks, so each one updates only when
        // its own source changes.
        if ((dirtyFlags & 0x182L) != 0) {
            ViewBindingAdaptersKt.setVisible(this.hint, channelViewModelShowHintGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The podcast section header and the podcast list share one flag, so they are shown
            // and hidden together.
            ViewBindingAdaptersKt.setVisible(this.channels, channelViewModelShowPodcastsGetValue);
            ViewBindingAdaptersKt.setVisible(this.searchRecyclerViewPodcasts, channelViewModelShowPodcastsGetValue);
        }
        if (podcastCountDirty != 0) {
            ViewBindingAdaptersKt.setVisible(this.podcastsMoreIcon, showMorePodcasts);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            ViewBindingAdaptersKt.setVisible(this.recentSearchQueries, channelViewModelShowHistoryGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            ViewBindingAdaptersKt.setVisible(this.relatedList, channelViewModelShowEpisodesGetValue);
            ViewBindingAdaptersKt.setVisible(this.episodesTitle, channelViewModelShowEpisodesGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // Reapplied only under mask 0x184, so a showPodcasts change does not reset the span
            // count.
            ViewBindingAdaptersKt.setSpanCount(this.searchRecyclerViewPodcasts, podcastsSpanCount);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
