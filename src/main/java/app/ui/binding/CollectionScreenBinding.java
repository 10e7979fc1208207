/*
 * Binds the collection screen layout: an app bar layout, a coordinator content wrapper, a list, a
 * loading bar, an empty-list text and a play-all row, plus three included layouts (a header, a
 * no-internet view and a title toolbar). bind walks eleven child IDs in a fixed order and wraps
 * each included layout in its own binding object as soon as its view is found. Only after the last
 * lookup does it build the screen binding around the ConstraintLayout root. The first ID that
 * cannot be found stops the walk and is reported in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import nl.obleria.npo.luister.R;

public final class CollectionScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final CoordinatorLayout contentWrapper;

    /**
     * Holds the header's binding object rather than its view, so its children are reached through
     * this wrapper instead of through lookups on the root.
     */
    @NonNull
    public final ShowHeaderBinding header;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ContentLoadingProgressBar loader;

    /**
     * Holds a binding around the included no-internet layout, built during bind.
     */
    @NonNull
    public final NoInternetBinding noInternetView;

    @NonNull
    public final TextView noItemsFoundText;

    @NonNull
    public final ImageView playAllButton;

    @NonNull
    public final TextView playAllText;

    @NonNull
    public final LinearLayout playViews;

    /**
     * Holds a binding around the included toolbar layout, built during bind. The toolbar view
     * itself is reachable only through this wrapper.
     */
    @NonNull
    public final TitleToolbarBinding toolbarHolder;

    private CollectionScreenBinding(ConstraintLayout rootView, AppBarLayout appbarLayout,
                                    CoordinatorLayout contentWrapper, ShowHeaderBinding header, RecyclerView list,
                                    ContentLoadingProgressBar loader, NoInternetBinding noInternetView,
                                    TextView noItemsFoundText, ImageView playAllButton, TextView playAllText,
                                    LinearLayout playViews, TitleToolbarBinding toolbarHolder) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.contentWrapper = contentWrapper;
        this.header = header;
        this.list = list;
        this.loader = loader;
        this.noInternetView = noInternetView;
        this.noItemsFoundText = noItemsFoundText;
        this.playAllButton = playAllButton;
        this.playAllText = playAllText;
        this.playViews = playViews;
        this.toolbarHolder = toolbarHolder;
    }

    public static CollectionScreenBinding bind(View rootView) {
        int id;
        // Any null result leaves the nested ifs and falls through to the throw. The innermost
        // return is the only way out without an exception.
        missingId:
        {
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout != null) {
                id = R.id.content_wrapper;
                CoordinatorLayout contentWrapper = ViewBindings.findChildViewById(rootView, id);
                if (contentWrapper != null) {
                    id = R.id.header;
                    View header = ViewBindings.findChildViewById(rootView, id);
                    if (header != null) {
                        // The header binding is built the moment its view is found, before list is
                        // looked up. Whatever ShowHeaderBinding.bind throws therefore happens
                        // ahead of the remaining lookups in this method.
                        ShowHeaderBinding binding_header = ShowHeaderBinding.bind(header);
                        id = R.id.list;
                        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                        if (list != null) {
                            id = R.id.loader;
                            ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
                            if (loader != null) {
                                id = R.id.no_internet_view;
                                View noInternetView = ViewBindings.findChildViewById(rootView, id);
                                if (noInternetView != null) {
                                    // As with the header, the nested bind runs before
                                    // no_items_found_text is checked.
                                    NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);
                                    id = R.id.no_items_found_text;
                                    TextView noItemsFoundText = ViewBindings.findChildViewById(rootView, id);
                                    if (noItemsFoundText != null) {
                                        id = R.id.play_all_button;
                                        ImageView playAllButton = ViewBindings.findChildViewById(rootView, id);
                                        if (playAllButton != null) {
                                            id = R.id.play_all_text;
                                            TextView playAllText = ViewBindings.findChildViewById(rootView, id);
                                            if (playAllText != null) {
                                                id = R.id.play_views;
                                                LinearLayout playViews = ViewBindings.findChildViewById(rootView, id);
                                                if (playViews != null) {
                                                    id = R.id.toolbar_holder;
                                                    View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
                                                    if (toolbarHolder != null) {
                                                        // toolbar_holder is the last lookup, so its nested
                                                        // binding is created only after every other view of
                                                        // the screen has been found.
                                                        TitleToolbarBinding binding_toolbarHolder = TitleToolbarBinding.bind(toolbarHolder);
                                                        // The nested bindings, not the raw header,
                                                        // noInternetView and toolbarHolder views, are passed
                                                        // here. The argument order must match the
                                                        // constructor's parameter list.
                                                        return new CollectionScreenBinding((ConstraintLayout) rootView, appbarLayout, contentWrapper, binding_header, list, loader, binding_noInternetView, noItemsFoundText, playAllButton, playAllText, playViews, binding_toolbarHolder);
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
            }
        }
        // Worked case: if play_all_text is absent, id last held R.id.play_all_text, so the message
        // names that view. play_views and toolbar_holder are never checked in that run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
