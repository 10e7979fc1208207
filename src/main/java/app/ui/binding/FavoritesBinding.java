/*
 * Binds a favorites screen rooted at a ConstraintLayout: a list with a loading indicator, an
 * empty-state group with an image, title and subtitle, and three children wrapped as nested
 * bindings for delete buttons, a no-internet view and a title toolbar. bind resolves nine ids in a
 * fixed sequence, nesting each lookup inside the check for the one before. Only the innermost
 * branch constructs the binding. Any missing view ends the chain, and the exception reports the id
 * recorded just before that lookup; getRoot returns the same view passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import nl.obleria.npo.luister.R;

public final class FavoritesBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * Wraps the child view found under adapter_delete_buttons; reach that sub-layout's views
     * through this binding rather than looking them up on the root.
     */
    public final DeleteButtonsBinding adapterDeleteButtons;
    public final Group favoritesEmptyGroup;
    public final RecyclerView list;
    public final CircularProgressIndicator loader;
    public final ImageView noFavoritesImage;
    public final TextView noFavoritesSubtitle;
    public final TextView noFavoritesTitle;
    public final NoInternetBinding noInternetView;
    public final TitleToolbarBinding toolbarHolder;

    private FavoritesBinding(final ConstraintLayout rootView, final DeleteButtonsBinding adapterDeleteButtons, final Group favoritesEmptyGroup, final RecyclerView list, final CircularProgressIndicator loader, final ImageView noFavoritesImage, final TextView noFavoritesSubtitle, final TextView noFavoritesTitle, final NoInternetBinding noInternetView, final TitleToolbarBinding toolbarHolder) {
        this.rootView = rootView;
        this.adapterDeleteButtons = adapterDeleteButtons;
        this.favoritesEmptyGroup = favoritesEmptyGroup;
        this.list = list;
        this.loader = loader;
        this.noFavoritesImage = noFavoritesImage;
        this.noFavoritesSubtitle = noFavoritesSubtitle;
        this.noFavoritesTitle = noFavoritesTitle;
        this.noInternetView = noInternetView;
        this.toolbarHolder = toolbarHolder;
    }

    /**
     * Ids such as list, loader and toolbar_holder also appear in other bindings. They resolve here
     * only among the descendants of view, because ViewBindings.findChildViewById searches beneath
     * it.
     */
    public static FavoritesBinding bind(final View view) {
        // Holds the id looked up last, so the error names the missing view.
        int id = R.id.adapter_delete_buttons;
        final View adapterDeleteButtons = ViewBindings.findChildViewById(view, R.id.adapter_delete_buttons);
        if (adapterDeleteButtons != null) {
            final DeleteButtonsBinding deleteButtons = DeleteButtonsBinding.bind(adapterDeleteButtons);
            id = R.id.favorites_empty_group;
            final Group favoritesEmptyGroup = (Group) ViewBindings.findChildViewById(view, R.id.favorites_empty_group);
            if (favoritesEmptyGroup != null) {
                id = R.id.list;
                final RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list);
                if (list != null) {
                    id = R.id.loader;
                    final CircularProgressIndicator loader = (CircularProgressIndicator) ViewBindings.findChildViewById(view, R.id.loader);
                    if (loader != null) {
                        id = R.id.no_favorites_img;
                        // The field is named noFavoritesImage but the id is no_favorites_img, and
                        // a failure message shows the id form.
                        final ImageView noFavoritesImage = (ImageView) ViewBindings.findChildViewById(view, R.id.no_favorites_img);
                        if (noFavoritesImage != null) {
                            id = R.id.no_favorites_subtitle;
                            final TextView noFavoritesSubtitle = (TextView) ViewBindings.findChildViewById(view, R.id.no_favorites_subtitle);
                            if (noFavoritesSubtitle != null) {
                                id = R.id.no_favorites_title;
                                final TextView noFavoritesTitle = (TextView) ViewBindings.findChildViewById(view, R.id.no_favorites_title);
                                if (noFavoritesTitle != null) {
                                    id = R.id.no_internet_view;
                                    final View noInternetView = ViewBindings.findChildViewById(view, R.id.no_internet_view);
                                    if (noInternetView != null) {
                                        // This nested binding is built before the toolbar lookup,
                                        // so it has already been created on the path where
                                        // toolbar_holder is then missing and the exception is
                                        // thrown.
                                        final NoInternetBinding noInternet = NoInternetBinding.bind(noInternetView);
                                        id = R.id.toolbar_holder;
                                        final View toolbarHolder = ViewBindings.findChildViewById(view, R.id.toolbar_holder);
                                        if (toolbarHolder != null) {
                                            // This is the only path that returns; every failed
                                            // null check above falls past the closing braces to
                                            // the throw.
                                            return new FavoritesBinding((ConstraintLayout) view, deleteButtons, favoritesEmptyGroup, list, loader, noFavoritesImage, noFavoritesSubtitle, noFavoritesTitle, noInternet, TitleToolbarBinding.bind(toolbarHolder));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with every view present except toolbar_holder, both earlier nested bindings
        // have already been built and are discarded, and the message names toolbar_holder.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
