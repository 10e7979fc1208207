/*
 * Binds a list screen with a refreshable list, a progress indicator, an empty-list text, a spinner
 * inside a wrapper, a filter and sort bar, and included no-internet and title toolbar layouts. It
 * uses the same lookups as FilterListBinding2, minus the date picker and the concert filter
 * button. bind checks nine child IDs in order and wraps the two included layouts in their own
 * bindings as it goes. It builds the screen binding only after the last lookup succeeds, and
 * otherwise throws a NullPointerException naming the first missing ID.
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

public final class ListScreenBinding3 implements ViewBinding  {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final CircularProgressIndicator loader;

    /**
     * Holds a binding around the included no-internet layout rather than the view itself.
     */
    @NonNull
    public final NoInternetBinding noInternetView;

    @NonNull
    public final TextView noItemsFoundText;

    @NonNull
    public final SwipeRefreshLayout pullToRefreshLayout;

    @NonNull
    public final BottomSheetSpinner spinner;

    @NonNull
    public final FrameLayout spinnerWrapper;

    /**
     * Binding of the included toolbar layout. Its children are reached through this object.
     */
    @NonNull
    public final TitleToolbarBinding toolbarHolder;

    /**
     * A child ConstraintLayout located by ID, distinct from the root that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout topFilterSortBar;

    private ListScreenBinding3(ConstraintLayout rootView, RecyclerView list, CircularProgressIndicator loader, NoInternetBinding noInternetView, TextView noItemsFoundText, SwipeRefreshLayout pullToRefreshLayout, BottomSheetSpinner spinner,
                               FrameLayout spinnerWrapper, TitleToolbarBinding toolbarHolder, ConstraintLayout topFilterSortBar) {

        this.rootView = rootView;
        this.list = list;
        this.loader = loader;
        this.noInternetView = noInternetView;
        this.noItemsFoundText = noItemsFoundText;
        this.pullToRefreshLayout = pullToRefreshLayout;
        this.spinner = spinner;
        this.spinnerWrapper = spinnerWrapper;
        this.toolbarHolder = toolbarHolder;
        this.topFilterSortBar = topFilterSortBar;
    }

    public static ListScreenBinding3 bind(View rootView) {
        int id;
        // Every failed null check ends up below this block at the throw. Only the innermost return
        // leaves the method normally.
        missingId:
        {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
                id = R.id.loader;
                CircularProgressIndicator loader = ViewBindings.findChildViewById(rootView, id);
                if (loader != null) {
                    id = R.id.no_internet_view;
                    View noInternetView = ViewBindings.findChildViewById(rootView, id);
                    if (noInternetView != null) {

                        // Built as soon as its view is found, so any exception from
                        // NoInternetBinding.bind precedes the later lookups.
                        NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);

                        id = R.id.no_items_found_text;
                        TextView noItemsFoundText = ViewBindings.findChildViewById(rootView, id);

                        if (noItemsFoundText != null) {
                            id = R.id.pull_to_refresh_layout;
                            SwipeRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);

                            if (pullToRefreshLayout != null) {
                                // The spinner ID is read from com.bitmovin.player.R, not the app's
                                // R, even though the view is a BottomSheetSpinner from the app.
                                id = com.bitmovin.player.R.id.spinner;
                                BottomSheetSpinner spinner = ViewBindings.findChildViewById(rootView, id);

                                if (spinner != null) {
                                    id = R.id.spinnerWrapper;
                                    FrameLayout spinnerWrapper = ViewBindings.findChildViewById(rootView, id);

                                    if (spinnerWrapper != null) {
                                        id = R.id.toolbar_holder;
                                        View toolbarHolder = ViewBindings.findChildViewById(rootView, id);

                                        if(toolbarHolder != null) {

                                            // The toolbar binding is created before
                                            // top_filter_sort_bar is looked up, so its own checks
                                            // run first.
                                            TitleToolbarBinding binding_toolbarHolder = TitleToolbarBinding.bind(toolbarHolder);
                                            id = R.id.top_filter_sort_bar;
                                            ConstraintLayout topFilterSortBar = ViewBindings.findChildViewById(rootView, id);

                                            if(topFilterSortBar != null) {
                                                // The root cast happens only here, after all nine
                                                // children are found, so a non-ConstraintLayout root
                                                // fails with a ClassCastException instead of the
                                                // missing-view message.
                                                return new ListScreenBinding3((ConstraintLayout) rootView, list, loader, binding_noInternetView, noItemsFoundText, pullToRefreshLayout, spinner, spinnerWrapper, binding_toolbarHolder, topFilterSortBar);
                                            }


                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Example: if the list view exists but loader does not, id holds R.id.loader and the
        // message names only that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
