/*
 * Binds a recent-search row, an icon and a query text, under a ConstraintLayout root. inflate
 * creates it from item_recent_search_query, attaches it when asked, and delegates to bind, which
 * throws naming the first of the two ids that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.obleria.npo.luister.R;

public final class ItemRecentSearchQueryBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView searchQueryIcon;
    public final TextView searchQueryText;

    private ItemRecentSearchQueryBinding(final ConstraintLayout rootView, final ImageView searchQueryIcon, final TextView searchQueryText) {
        this.rootView = rootView;
        this.searchQueryIcon = searchQueryIcon;
        this.searchQueryText = searchQueryText;
    }

    /**
     * Example: with search_query_icon present and search_query_text absent, id is moved to the
     * text id before its lookup, so the message names search_query_text. The root is cast only
     * after both lookups succeed.
     */
    public static ItemRecentSearchQueryBinding bind(final View view) {
        // Holds the id looked up last, so the error names the missing view.
        int id = R.id.search_query_icon;
        final ImageView searchQueryIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.search_query_icon);
        if (searchQueryIcon != null) {
            id = R.id.search_query_text;
            final TextView searchQueryText = (TextView) ViewBindings.findChildViewById(view, R.id.search_query_text);
            if (searchQueryText != null) {
                return new ItemRecentSearchQueryBinding((ConstraintLayout) view, searchQueryIcon, searchQueryText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflation passes viewGroup for layout params but does not attach. Attaching is done by
     * addView, which needs viewGroup to be non-null when attachToParent is true.
     */
    public static ItemRecentSearchQueryBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.item_recent_search_query, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
