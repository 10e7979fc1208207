/*
 * Binds the episode and podcast list screen from a root view that is already inflated. bind looks
 * up two lists, each with its own pull-to-refresh wrapper, a loading indicator, an empty-result
 * text, and a filter and sort bar with a bottom-sheet spinner. It also binds two included
 * sections, which get nested bindings of their own. Every lookup must succeed in order, or the
 * first missing id is reported in a NullPointerException. There is no inflate here, so callers
 * must inflate the layout themselves before calling bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.util.bottomsheet_spinner.BottomSheetSpinner;

/**
 * Holder of final public fields, each set once by the private constructor.
 */
public final class EpisodeListBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final RecyclerView episodesList;
    public final RecyclerView podcastList;
    public final CircularProgressIndicator progressIndicator;
    /**
     * Nested binding for the included no_internet_view, so its inner views are reached through
     * this field.
     */
    public final NoInternetBinding noInternet;
    public final TextView noItemsFoundText;
    /**
     * Each of the two lists has a separate refresh layout under its own id.
     */
    public final SwipeRefreshLayout pullToRefreshEpisode;
    public final SwipeRefreshLayout pullToRefreshPodcast;
    public final BottomSheetSpinner spinner;
    public final FrameLayout spinnerWrapper;
    /**
     * Nested binding built from the toolbar_holder view by TitleToolbarBinding.bind.
     */
    public final TitleToolbarBinding toolbarHolder;
    public final ConstraintLayout topFilterSortBar;

    private EpisodeListBinding(@NonNull ConstraintLayout rootView,
            RecyclerView episodesList,
            RecyclerView podcastList,
            CircularProgressIndicator progressIndicator,
            NoInternetBinding noInternet,
            TextView noItemsFoundText,
            SwipeRefreshLayout pullToRefreshEpisode,
            SwipeRefreshLayout pullToRefreshPodcast,
            BottomSheetSpinner spinner,
            FrameLayout spinnerWrapper,
            TitleToolbarBinding toolbarHolder,
            ConstraintLayout topFilterSortBar) {
        // Stores each argument without checks; only bind makes sure the values are non-null.
        this.root = rootView;
        this.episodesList = episodesList;
        this.podcastList = podcastList;
        this.progressIndicator = progressIndicator;
        this.noInternet = noInternet;
        this.noItemsFoundText = noItemsFoundText;
        this.pullToRefreshEpisode = pullToRefreshEpisode;
        this.pullToRefreshPodcast = pullToRefreshPodcast;
        this.spinner = spinner;
        this.spinnerWrapper = spinnerWrapper;
        this.toolbarHolder = toolbarHolder;
        this.topFilterSortBar = topFilterSortBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static EpisodeListBinding bind(@NonNull View rootView) {
        // Tracks the current lookup, so the throw after the labeled block can name whichever view
        // was missing first.
        int id;
        missingId: {
            // Field names do not follow the ids: list_episodes is stored as episodesList,
            // list_podcast as podcastList and loader as progressIndicator. A rename in the layout
            // must be matched in these id constants, not in the field names.
            id = R.id.list_episodes;
            RecyclerView episodesList = ViewBindings.findChildViewById(rootView, id);
            if (episodesList == null) break missingId;

            id = R.id.list_podcast;
            RecyclerView podcastList = ViewBindings.findChildViewById(rootView, id);
            if (podcastList == null) break missingId;

            id = R.id.loader;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) break missingId;

            id = R.id.no_internet_view;
            View noInternetView = ViewBindings.findChildViewById(rootView, id);
            if (noInternetView == null) break missingId;
            // The nested bind runs as soon as its container is found, so an id missing inside the
            // included section is reported by NoInternetBinding.bind before the later lookups here
            // run.
            NoInternetBinding noInternet = NoInternetBinding.bind(noInternetView);

            id = R.id.no_items_found_text;
            TextView noItemsFoundText = ViewBindings.findChildViewById(rootView, id);
            if (noItemsFoundText == null) break missingId;

            id = R.id.pull_to_refresh_layout_episode;
            SwipeRefreshLayout pullToRefreshEpisode = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshEpisode == null) break missingId;

            id = R.id.pull_to_refresh_layout_podcast;
            SwipeRefreshLayout pullToRefreshPodcast = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshPodcast == null) break missingId;

            // spinner is the only id here read from com.bitmovin.player.R; the rest come from the
            // R imported at the top.
            id = com.bitmovin.player.R.id.spinner;
            BottomSheetSpinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) break missingId;

            id = R.id.spinnerWrapper;
            FrameLayout spinnerWrapper = ViewBindings.findChildViewById(rootView, id);
            if (spinnerWrapper == null) break missingId;

            id = R.id.toolbar_holder;
            View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
            if (toolbarHolder == null) break missingId;
            TitleToolbarBinding binding_toolbarHolder = TitleToolbarBinding.bind(toolbarHolder);

            id = R.id.top_filter_sort_bar;
            ConstraintLayout topFilterSortBar = ViewBindings.findChildViewById(rootView, id);
            if (topFilterSortBar == null) break missingId;

            // Reached only after all eleven lookups pass; rootView is cast to ConstraintLayout
            // here, so a root of another type fails only at this point, after every child was
            // found.
            return new EpisodeListBinding((ConstraintLayout) rootView, episodesList, podcastList,
                    progressIndicator, noInternet, noItemsFoundText,
                    pullToRefreshEpisode, pullToRefreshPodcast,
                    spinner, spinnerWrapper, binding_toolbarHolder, topFilterSortBar);
        }
        // For example, with no_items_found_text absent, the first four lookups succeed, id stays
        // at no_items_found_text, and the message ends with that entry's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
