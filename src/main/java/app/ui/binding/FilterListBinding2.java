/*
 * Binds a filterable list screen: a date picker icon, a concert filter button with its title, a
 * refreshable list, a progress indicator, an empty-list text, a spinner inside a wrapper, a filter
 * and sort bar, and two included layouts (a no-internet view and a title toolbar). bind checks
 * twelve child IDs one after another and turns each included view into its own binding as soon as
 * it is found. It constructs the screen binding only when every lookup has succeeded. Otherwise it
 * throws a NullPointerException naming the first ID that was not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class FilterListBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The public fields below are final and never null once bind returns, because each is checked
     * before the constructor runs.
     */
    @NonNull
    public final ImageView datePickerIcon;

    @NonNull
    public final LinearLayout filterConcertsButton;

    @NonNull
    public final TextView filterConcertsButtonTitle;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final CircularProgressIndicator loader;

    /**
     * Stored as the binding of the included no-internet layout, not as a plain view.
     */
    @NonNull
    public final NoInternetBinding noInternetView;

    @NonNull
    public final TextView noItemsFoundText;

    @NonNull
    public final SwipeRefreshLayout pullToRefreshLayout;

    /**
     * A BottomSheetSpinner from the app's util package, found by an ID from the player library's R
     * class.
     */
    @NonNull
    public final BottomSheetSpinner spinner;

    @NonNull
    public final FrameLayout spinnerWrapper;

    /**
     * Binding of the included toolbar layout, created inside bind before the final lookup.
     */
    @NonNull
    public final TitleToolbarBinding toolbarHolder;

    /**
     * A ConstraintLayout found by its own ID. It is a separate child and not the root returned by
     * getRoot.
     */
    @NonNull
    public final ConstraintLayout topFilterSortBar;

    private FilterListBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView datePickerIcon,
                               @NonNull LinearLayout filterConcertsButton, @NonNull TextView filterConcertsButtonTitle,
                               @NonNull RecyclerView list, @NonNull CircularProgressIndicator loader,
                               @NonNull NoInternetBinding noInternetView, @NonNull TextView noItemsFoundText,
                               @NonNull SwipeRefreshLayout pullToRefreshLayout, @NonNull BottomSheetSpinner spinner,
                               @NonNull FrameLayout spinnerWrapper, @NonNull TitleToolbarBinding toolbarHolder,
                               @NonNull ConstraintLayout topFilterSortBar) {
        this.rootView = rootView;
        this.datePickerIcon = datePickerIcon;
        this.filterConcertsButton = filterConcertsButton;
        this.filterConcertsButtonTitle = filterConcertsButtonTitle;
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

    public static FilterListBinding2 bind(View rootView) {
        int id;
        // No break targets this label. Failing lookups simply fall out of the nested blocks to the
        // throw, carrying the failed ID in id.
        missingId:
        {
            id = R.id.date_picker_icon;
            ImageView datePickerIcon = ViewBindings.findChildViewById(rootView, id);
            if (datePickerIcon != null) {
                id = R.id.filter_concerts_button;
                LinearLayout filterConcertsButton = ViewBindings.findChildViewById(rootView, id);
                if (filterConcertsButton != null) {
                    id = R.id.filter_concerts_button_title;
                    TextView filterConcertsButtonTitle = ViewBindings.findChildViewById(rootView, id);
                    if (filterConcertsButtonTitle != null) {
                        id = R.id.list;
                        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
                        if (list != null) {
                            id = R.id.loader;
                            CircularProgressIndicator loader = ViewBindings.findChildViewById(rootView, id);
                            if (loader != null) {
                                id = R.id.no_internet_view;
                                View noInternetView = ViewBindings.findChildViewById(rootView, id);
                                if (noInternetView != null) {
                                    // The nested binding is created immediately, before
                                    // no_items_found_text is looked up, so anything
                                    // NoInternetBinding.bind throws comes first.
                                    NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);
                                    id = R.id.no_items_found_text;
                                    TextView noItemsFoundText = ViewBindings.findChildViewById(rootView, id);
                                    if (noItemsFoundText != null) {
                                        id = R.id.pull_to_refresh_layout;
                                        SwipeRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (pullToRefreshLayout != null) {
                                            // The spinner ID comes from com.bitmovin.player.R
                                            // while the surrounding IDs come from the app's R.
                                            // Both are searched within this layout.
                                            id = com.bitmovin.player.R.id.spinner;
                                            BottomSheetSpinner spinner = ViewBindings.findChildViewById(rootView, id);
                                            if (spinner != null) {
                                                // The spinnerWrapper ID is camel-case, unlike the
                                                // snake_case IDs around it. It must match the layout
                                                // under exactly that name.
                                                id = R.id.spinnerWrapper;
                                                FrameLayout spinnerWrapper = ViewBindings.findChildViewById(rootView, id);
                                                if (spinnerWrapper != null) {
                                                    id = R.id.toolbar_holder;
                                                    View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
                                                    if (toolbarHolder != null) {
                                                        // TitleToolbarBinding.bind runs before
                                                        // top_filter_sort_bar is checked, so toolbar
                                                        // problems surface ahead of a missing filter bar.
                                                        TitleToolbarBinding binding_toolbarHolder = TitleToolbarBinding.bind(toolbarHolder);
                                                        id = R.id.top_filter_sort_bar;
                                                        ConstraintLayout topFilterSortBar = ViewBindings.findChildViewById(rootView, id);
                                                        if (topFilterSortBar != null) {
                                                            // Thirteen arguments in constructor order. Root
                                                            // first, then the twelve children in the same order
                                                            // in which they were looked up.
                                                            return new FilterListBinding2((ConstraintLayout) rootView, datePickerIcon, filterConcertsButton, filterConcertsButtonTitle, list, loader, binding_noInternetView, noItemsFoundText, pullToRefreshLayout, spinner, spinnerWrapper, binding_toolbarHolder, topFilterSortBar);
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
        }
        // Worked case: when spinnerWrapper is missing, id was last set to R.id.spinnerWrapper, so
        // the message names it, and toolbar_holder and top_filter_sort_bar go unchecked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
