/*
 * Binds an already inflated library screen whose root must be a ConstraintLayout; there is no
 * inflate, so the caller supplies that root. bind walks twenty-one child ids in a fixed order,
 * casting each found view to its class, and passes them all to the private constructor, which only
 * stores them. Three of the children are included layouts. Instead of their raw views, it keeps
 * bindings made by their own types' bind, so callers reach their inner views through
 * loginRegisterView, noInternetView and toolbarHolder. The first missing id aborts binding with an
 * exception naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import nl.obleria.npo.luister.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout continueListeningGroup;

  @NonNull
  public final ConstraintLayout downloadsGroup;

  @NonNull
  public final CircularProgressIndicator downloadsLoader;

  @NonNull
  public final MaterialButton downloadsShowAll;

  @NonNull
  public final MaterialTextView downloadsTitle;

  @NonNull
  public final ConstraintLayout favoritesGroup;

  @NonNull
  public final CircularProgressIndicator favoritesLoader;

  @NonNull
  public final MaterialButton favoritesShowAll;

  @NonNull
  public final MaterialTextView favoritesTitle;

  @NonNull
  public final MaterialTextView libraryContinueListeningTitle;

  @NonNull
  public final CircularProgressIndicator loader;

  /**
   * Holds a binding built from the view found under login_register_view, not that view itself, so
   * callers reach the included layout's children through it.
   */
  @NonNull
  public final LoginRegisterBinding loginRegisterView;

  @NonNull
  public final TextView noDownloadsFoundText;

  @NonNull
  public final TextView noFavoritesFoundText;

  @NonNull
  public final NoInternetBinding noInternetView;

  @NonNull
  public final TextView noItemsFoundText;

  @NonNull
  public final RecyclerView rcvContinueListening;

  @NonNull
  public final RecyclerView rcvDownloads;

  @NonNull
  public final RecyclerView rcvFavorites;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TitleToolbarBinding toolbarHolder;

  private LibraryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout continueListeningGroup, @NonNull ConstraintLayout downloadsGroup,
      @NonNull CircularProgressIndicator downloadsLoader, @NonNull MaterialButton downloadsShowAll,
      @NonNull MaterialTextView downloadsTitle, @NonNull ConstraintLayout favoritesGroup,
      @NonNull CircularProgressIndicator favoritesLoader,
      @NonNull MaterialButton favoritesShowAll, @NonNull MaterialTextView favoritesTitle,
      @NonNull MaterialTextView libraryContinueListeningTitle,
      @NonNull CircularProgressIndicator loader, @NonNull LoginRegisterBinding loginRegisterView,
      @NonNull TextView noDownloadsFoundText, @NonNull TextView noFavoritesFoundText,
      @NonNull NoInternetBinding noInternetView, @NonNull TextView noItemsFoundText,
      @NonNull RecyclerView rcvContinueListening, @NonNull RecyclerView rcvDownloads,
      @NonNull RecyclerView rcvFavorites, @NonNull ScrollView scrollView,
      @NonNull TitleToolbarBinding toolbarHolder) {
    // The constructor only stores references; every presence check happens in bind before it is
    // called.
    this.rootView = rootView;
    this.continueListeningGroup = continueListeningGroup;
    this.downloadsGroup = downloadsGroup;
    this.downloadsLoader = downloadsLoader;
    this.downloadsShowAll = downloadsShowAll;
    this.downloadsTitle = downloadsTitle;
    this.favoritesGroup = favoritesGroup;
    this.favoritesLoader = favoritesLoader;
    this.favoritesShowAll = favoritesShowAll;
    this.favoritesTitle = favoritesTitle;
    this.libraryContinueListeningTitle = libraryContinueListeningTitle;
    this.loader = loader;
    this.loginRegisterView = loginRegisterView;
    this.noDownloadsFoundText = noDownloadsFoundText;
    this.noFavoritesFoundText = noFavoritesFoundText;
    this.noInternetView = noInternetView;
    this.noItemsFoundText = noItemsFoundText;
    this.rcvContinueListening = rcvContinueListening;
    this.rcvDownloads = rcvDownloads;
    this.rcvFavorites = rcvFavorites;
    this.scrollView = scrollView;
    this.toolbarHolder = toolbarHolder;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    // The whole screen root exactly as passed to bind, where it was cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static LibraryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    // id is overwritten before each lookup, so its value at a break is the first id in this order
    // whose view was absent. For example, if the first ten views exist but loader does not, the
    // message names loader and the ten later lookups are skipped. A present view of the wrong
    // class instead fails its cast with ClassCastException.
    missingId: {
      id = R.id.continue_listening_group;
      ConstraintLayout continueListeningGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (continueListeningGroup == null) {
        break missingId;
      }

      id = R.id.downloads_group;
      ConstraintLayout downloadsGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadsGroup == null) {
        break missingId;
      }

      id = R.id.downloads_loader;
      CircularProgressIndicator downloadsLoader = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (downloadsLoader == null) {
        break missingId;
      }

      id = R.id.downloads_show_all;
      MaterialButton downloadsShowAll = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (downloadsShowAll == null) {
        break missingId;
      }

      id = R.id.downloads_title;
      MaterialTextView downloadsTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadsTitle == null) {
        break missingId;
      }

      id = R.id.favorites_group;
      ConstraintLayout favoritesGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (favoritesGroup == null) {
        break missingId;
      }

      id = R.id.favorites_loader;
      CircularProgressIndicator favoritesLoader = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (favoritesLoader == null) {
        break missingId;
      }

      id = R.id.favorites_show_all;
      MaterialButton favoritesShowAll = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (favoritesShowAll == null) {
        break missingId;
      }

      id = R.id.favorites_title;
      MaterialTextView favoritesTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (favoritesTitle == null) {
        break missingId;
      }

      id = R.id.library_continue_listening_title;
      MaterialTextView libraryContinueListeningTitle = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (libraryContinueListeningTitle == null) {
        break missingId;
      }

      id = R.id.loader;
      CircularProgressIndicator loader = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // An included layout is looked up as a plain View because only its binding is kept. The null
      // check still applies to its root before it is wrapped.
      id = R.id.login_register_view;
      View loginRegisterView = ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterView == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children. An exception it throws leaves
      // this method at once, before the remaining lookups run.
      LoginRegisterBinding binding_loginRegisterView = LoginRegisterBinding.bind(loginRegisterView);

      id = R.id.no_downloads_found_text;
      TextView noDownloadsFoundText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noDownloadsFoundText == null) {
        break missingId;
      }

      id = R.id.no_favorites_found_text;
      TextView noFavoritesFoundText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noFavoritesFoundText == null) {
        break missingId;
      }

      id = R.id.no_internet_view;
      View noInternetView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }
      // Same pattern as loginRegisterView: the view under no_internet_view is wrapped by
      // NoInternetBinding.bind, so its own required children must be present as well.
      NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);

      id = R.id.no_items_found_text;
      TextView noItemsFoundText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noItemsFoundText == null) {
        break missingId;
      }

      id = R.id.rcv_continue_listening;
      RecyclerView rcvContinueListening = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvContinueListening == null) {
        break missingId;
      }

      id = R.id.rcv_downloads;
      RecyclerView rcvDownloads = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvDownloads == null) {
        break missingId;
      }

      id = R.id.rcv_favorites;
      RecyclerView rcvFavorites = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvFavorites == null) {
        break missingId;
      }

      // This id is taken from the player library's R class, not the app's, so the scroll view in
      // the layout must use that id for the lookup to match.
      id = com.bitmovin.player.R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar_holder;
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }
      // This is the last nested bind; only after it succeeds is the binding object built.
      TitleToolbarBinding binding_toolbarHolder = TitleToolbarBinding.bind(toolbarHolder);

      // Argument order must match the constructor's parameter order exactly. Several neighbours
      // share a type, such as the three loaders or the text views, so a swap would compile without
      // error. The included layouts go in as their bindings and the rest as the views found above.
      return new LibraryBinding((ConstraintLayout) rootView, continueListeningGroup, downloadsGroup,
          downloadsLoader, downloadsShowAll, downloadsTitle, favoritesGroup, favoritesLoader,
          favoritesShowAll, favoritesTitle, libraryContinueListeningTitle, loader,
          binding_loginRegisterView, noDownloadsFoundText, noFavoritesFoundText,
          binding_noInternetView, noItemsFoundText, rcvContinueListening, rcvDownloads,
          rcvFavorites, scrollView, binding_toolbarHolder);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
