/*
 * Looks up the views of a content list screen inside an already inflated layout and keeps them in
 * final fields, so callers can reach the spinner, the list, the empty-state text and three
 * included sub-layouts without searching by id again. bind is the only way to build an instance.
 * It checks each required id in a fixed order, wraps each included layout in its own binding type,
 * and only then casts the root to ConstraintLayout. getRoot returns that root. A missing view
 * stops binding with an exception that names the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.obleria.npo.luister.R;

public final class ContentListBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final ContentLoadingProgressBar loadingSpinner;

    public final CoordinatorLayout contentWrapper;

    /**
     * Holds the binding of the included header layout rather than the header view itself, so the
     * header's children are reached through this object.
     */
    public final ShowHeaderBinding header;

    public final RecyclerView list;

    /**
     * Holds a binding built from the view with id no_internet_view, not the raw view.
     */
    public final NoInternetBinding noInternetView;

    public final TextView noItemsFoundText;

    public final TitleToolbarBinding toolbarHolder;

    private ContentListBinding(ConstraintLayout rootLayout,
            ContentLoadingProgressBar loadingSpinner, CoordinatorLayout contentWrapper,
            ShowHeaderBinding header, RecyclerView list, NoInternetBinding noInternetView,
            TextView noItemsFoundText, TitleToolbarBinding toolbarHolder) {
        this.rootLayout = rootLayout;
        this.loadingSpinner = loadingSpinner;
        this.contentWrapper = contentWrapper;
        this.header = header;
        this.list = list;
        this.noInternetView = noInternetView;
        this.noItemsFoundText = noItemsFoundText;
        this.toolbarHolder = toolbarHolder;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Precondition: rootView must be a ConstraintLayout whose descendants carry all seven ids. No
     * partially filled binding is ever returned; either every field is found or the method throws.
     */
    public static ContentListBinding bind(View rootView) {
        // Holds the id currently being looked up. After a break it still names the view that could
        // not be found.
        int id;
        // Each failed lookup breaks out of this labelled block to the error path below, so
        // reaching the return statement means every lookup succeeded.
        missingId: {
            id = R.id.central_loading_spinner;
            ContentLoadingProgressBar loadingSpinner = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingSpinner == null) {
                break missingId;
            }

            id = R.id.content_wrapper;
            CoordinatorLayout contentWrapper = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentWrapper == null) {
                break missingId;
            }

            id = R.id.header;
            // The included header is first found as a plain View; only the binding built from it
            // is stored.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            ShowHeaderBinding headerBinding = ShowHeaderBinding.bind(header);

            id = R.id.list;
            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.no_internet_view;
            View noInternetView = ViewBindings.findChildViewById(rootView, id);
            if (noInternetView == null) {
                break missingId;
            }
            NoInternetBinding noInternetBinding = NoInternetBinding.bind(noInternetView);

            id = R.id.no_items_found_text;
            TextView noItemsFoundText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noItemsFoundText == null) {
                break missingId;
            }

            id = R.id.toolbar_holder;
            View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
            if (toolbarHolder == null) {
                break missingId;
            }
            TitleToolbarBinding toolbarHolderBinding = TitleToolbarBinding.bind(toolbarHolder);

            // The root is cast to ConstraintLayout only after all lookups succeed. A root of
            // another type that still has every id therefore fails here with ClassCastException
            // rather than with the missing-view error.
            return new ContentListBinding((ConstraintLayout) rootView, loadingSpinner,
                    contentWrapper, headerBinding, list, noInternetBinding, noItemsFoundText,
                    toolbarHolderBinding);
        }
        // getResourceName gives the package:type/entry form. For example, when list is the first
        // absent view, the message ends in id/list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
