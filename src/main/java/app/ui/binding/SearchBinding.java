/*
 * Collects the views of a search screen into one object: the search bar and text field, the
 * header, the home section with recent queries and podcast categories, the filter list, the result
 * list, the no-results texts, a loader, a toolbar and an included no-internet view. bind checks
 * the required views in a fixed order and throws a NullPointerException naming the first missing
 * id. Seven views are fetched without any check and may be null, so callers must test them before
 * use. The root also appears as rootContainer, and the no-internet area is stored as its own
 * NoInternetBinding. Only bind creates instances.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.util.extensions.TopCropImageView;

public final class SearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so a widget of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View backgroundAnchor;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final ConstraintLayout searchHomeLayout;

  @NonNull
  public final TextView deleteRecentSearchQueries;

  /**
   * May be null because bind does not require a view with this id, so read it only after a null
   * check.
   */
  @Nullable
  public final Guideline endGuidelineSearch;

  @NonNull
  public final RecyclerView filterList;

  @Nullable
  public final Guideline guidelineEnd;

  @Nullable
  public final Guideline guidelineStart;

  @NonNull
  public final TopCropImageView headerBackground;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final CircularProgressIndicator loader;

  /**
   * Same object as getRoot(), assigned from the cast root rather than found by id.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Binding for the included no-internet layout, built from the view with id no_internet_view; its
   * child views are reached through this binding's fields.
   */
  @NonNull
  public final NoInternetBinding noInternetView;

  @NonNull
  public final ConstraintLayout noResultsContainer;

  @NonNull
  public final TextView noResultsQuery;

  @NonNull
  public final TextView noResultsTitle;

  @NonNull
  public final RecyclerView podcastCategoriesList;

  /**
   * Null when the bound layout has no popular_podcasts_list; bind stores the lookup result
   * unchanged.
   */
  @Nullable
  public final RecyclerView popularPodcastsList;

  @NonNull
  public final ConstraintLayout recentSearchQueriesContainer;

  @NonNull
  public final RecyclerView recentSearchQueriesList;

  @NonNull
  public final TextView recentSearchQueriesTitle;

  @NonNull
  public final MaterialCardView searchBarCardview;

  @NonNull
  public final ScrollView searchHomeScrollview;

  @NonNull
  public final AppCompatImageButton searchIcon;

  @NonNull
  public final ConstraintLayout searchResultContainer;

  @NonNull
  public final RecyclerView searchResultsList;

  @NonNull
  public final AppCompatEditText searchTextfield;

  @Nullable
  public final MaterialButton showAllButtonPodcasts;

  @Nullable
  public final Guideline startGuidelineSearch;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  @Nullable
  public final TextView topTitle;

  @NonNull
  public final TextView useDifferentSearchQueryText;

  /**
   * Required like the other texts. It is the last check in bind, so it is reported only when every
   * earlier required view is present.
   */
  @NonNull
  public final TextView useMoreThenNCharactersText;

  private SearchBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundAnchor,
      @NonNull MaterialButton cancelButton, @NonNull TextView cancelText,
      @NonNull ConstraintLayout filterLayout, @NonNull ConstraintLayout searchHomeLayout,
      @NonNull TextView deleteRecentSearchQueries, @Nullable Guideline endGuidelineSearch,
      @NonNull RecyclerView filterList, @Nullable Guideline guidelineEnd,
      @Nullable Guideline guidelineStart, @NonNull TopCropImageView headerBackground,
      @NonNull ConstraintLayout headerContainer, @NonNull ConstraintLayout headerLayout,
      @NonNull CircularProgressIndicator loader, @NonNull ConstraintLayout rootContainer,
      @NonNull NoInternetBinding noInternetView, @NonNull ConstraintLayout noResultsContainer,
      @NonNull TextView noResultsQuery, @NonNull TextView noResultsTitle,
      @NonNull RecyclerView podcastCategoriesList, @Nullable RecyclerView popularPodcastsList,
      @NonNull ConstraintLayout recentSearchQueriesContainer,
      @NonNull RecyclerView recentSearchQueriesList, @NonNull TextView recentSearchQueriesTitle,
      @NonNull MaterialCardView searchBarCardview, @NonNull ScrollView searchHomeScrollview,
      @NonNull AppCompatImageButton searchIcon, @NonNull ConstraintLayout searchResultContainer,
      @NonNull RecyclerView searchResultsList, @NonNull AppCompatEditText searchTextfield,
      @Nullable MaterialButton showAllButtonPodcasts, @Nullable Guideline startGuidelineSearch,
      @NonNull MaterialTextView title, @NonNull MaterialToolbar toolbar,
      @Nullable TextView topTitle, @NonNull TextView useDifferentSearchQueryText,
      @NonNull TextView useMoreThenNCharactersText) {
    this.rootView = rootView;
    this.backgroundAnchor = backgroundAnchor;
    this.cancelButton = cancelButton;
    this.cancelText = cancelText;
    this.filterLayout = filterLayout;
    this.searchHomeLayout = searchHomeLayout;
    this.deleteRecentSearchQueries = deleteRecentSearchQueries;
    this.endGuidelineSearch = endGuidelineSearch;
    this.filterList = filterList;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.headerBackground = headerBackground;
    this.headerContainer = headerContainer;
    this.headerLayout = headerLayout;
    this.loader = loader;
    this.rootContainer = rootContainer;
    this.noInternetView = noInternetView;
    this.noResultsContainer = noResultsContainer;
    this.noResultsQuery = noResultsQuery;
    this.noResultsTitle = noResultsTitle;
    this.podcastCategoriesList = podcastCategoriesList;
    this.popularPodcastsList = popularPodcastsList;
    this.recentSearchQueriesContainer = recentSearchQueriesContainer;
    this.recentSearchQueriesList = recentSearchQueriesList;
    this.recentSearchQueriesTitle = recentSearchQueriesTitle;
    this.searchBarCardview = searchBarCardview;
    this.searchHomeScrollview = searchHomeScrollview;
    this.searchIcon = searchIcon;
    this.searchResultContainer = searchResultContainer;
    this.searchResultsList = searchResultsList;
    this.searchTextfield = searchTextfield;
    this.showAllButtonPodcasts = showAllButtonPodcasts;
    this.startGuidelineSearch = startGuidelineSearch;
    this.title = title;
    this.toolbar = toolbar;
    this.topTitle = topTitle;
    this.useDifferentSearchQueryText = useDifferentSearchQueryText;
    this.useMoreThenNCharactersText = useMoreThenNCharactersText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Required lookups set id first and break on null, while optional lookups pass their id inline
   * and skip the check. As a result id never holds an optional view's id, and the error message
   * always names a required view. Example: if end_guideline_search is absent, bind continues to
   * filter_list; if filter_list is then absent, the message names filter_list.
   */
  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.background_anchor;
      View backgroundAnchor = ViewBindings.findChildViewById(rootView, id);
      if (backgroundAnchor == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.cl_filter;
      ConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.cl_search_home;
      ConstraintLayout searchHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchHomeLayout == null) {
        break missingId;
      }

      id = R.id.delete_recent_search_queries;
      TextView deleteRecentSearchQueries = ViewBindings.findChildViewById(rootView, id);
      if (deleteRecentSearchQueries == null) {
        break missingId;
      }

      // Optional: a null result is stored as is and does not stop binding.
      Guideline endGuidelineSearch = ViewBindings.findChildViewById(rootView, R.id.end_guideline_search);

      id = R.id.filter_list;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, R.id.guideline_end);

      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, R.id.guideline_start);

      id = R.id.header_background;
      TopCropImageView headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.loader;
      CircularProgressIndicator loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Taken from the root directly rather than searched, so it cannot be missing; it fails only
      // with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // The holder is looked up as a plain View because only the nested binding built from it is
      // kept.
      id = R.id.no_internet_view;
      View noInternetView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetView == null) {
        break missingId;
      }
      // Runs before the remaining required checks, so NoInternetBinding.bind is called even when a
      // later view such as no_results_container turns out to be missing. Anything it throws leaves
      // this method directly, without the missing-id message.
      NoInternetBinding binding_noInternetView = NoInternetBinding.bind(noInternetView);

      id = R.id.no_results_container;
      ConstraintLayout noResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (noResultsContainer == null) {
        break missingId;
      }

      id = R.id.no_results_query;
      TextView noResultsQuery = ViewBindings.findChildViewById(rootView, id);
      if (noResultsQuery == null) {
        break missingId;
      }

      id = R.id.no_results_title;
      TextView noResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (noResultsTitle == null) {
        break missingId;
      }

      id = R.id.podcast_categories_list;
      RecyclerView podcastCategoriesList = ViewBindings.findChildViewById(rootView, id);
      if (podcastCategoriesList == null) {
        break missingId;
      }

      // Optional list: the field is null when the layout omits this id.
      RecyclerView popularPodcastsList = ViewBindings.findChildViewById(rootView, R.id.popular_podcasts_list);

      id = R.id.recent_search_queries_container;
      ConstraintLayout recentSearchQueriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchQueriesContainer == null) {
        break missingId;
      }

      id = R.id.recent_search_queries_list;
      RecyclerView recentSearchQueriesList = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchQueriesList == null) {
        break missingId;
      }

      id = R.id.recent_searchqueries_title;
      TextView recentSearchQueriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchQueriesTitle == null) {
        break missingId;
      }

      id = R.id.search_bar_cardview;
      MaterialCardView searchBarCardview = ViewBindings.findChildViewById(rootView, id);
      if (searchBarCardview == null) {
        break missingId;
      }

      id = R.id.search_home_scrollview;
      ScrollView searchHomeScrollview = ViewBindings.findChildViewById(rootView, id);
      if (searchHomeScrollview == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageButton searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_result_container;
      ConstraintLayout searchResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultContainer == null) {
        break missingId;
      }

      id = R.id.search_results_list;
      RecyclerView searchResultsList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsList == null) {
        break missingId;
      }

      id = R.id.search_textfield;
      AppCompatEditText searchTextfield = ViewBindings.findChildViewById(rootView, id);
      if (searchTextfield == null) {
        break missingId;
      }

      MaterialButton showAllButtonPodcasts = ViewBindings.findChildViewById(rootView, R.id.show_all_button_podcasts);

      Guideline startGuidelineSearch = ViewBindings.findChildViewById(rootView, R.id.start_guideline_search);

      // The id constants for title and toolbar come from com.bitmovin.player.R rather than the
      // app's R class, so the layout's views must carry those same id values.
      id = com.bitmovin.player.R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.bitmovin.player.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      TextView topTitle = ViewBindings.findChildViewById(rootView, R.id.top_title);

      id = R.id.use_different_search_query_text;
      TextView useDifferentSearchQueryText = ViewBindings.findChildViewById(rootView, id);
      if (useDifferentSearchQueryText == null) {
        break missingId;
      }

      id = R.id.use_more_then_n_characters_text;
      TextView useMoreThenNCharactersText = ViewBindings.findChildViewById(rootView, id);
      if (useMoreThenNCharactersText == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several neighbours share a
      // type, such as the runs of ConstraintLayout and TextView, so a swap would still compile and
      // put the wrong views in the fields.
      return new SearchBinding((ConstraintLayout) rootView, backgroundAnchor, cancelButton,
          cancelText, filterLayout, searchHomeLayout, deleteRecentSearchQueries,
          endGuidelineSearch, filterList, guidelineEnd, guidelineStart, headerBackground,
          headerContainer, headerLayout, loader, rootContainer, binding_noInternetView,
          noResultsContainer, noResultsQuery, noResultsTitle, podcastCategoriesList,
          popularPodcastsList, recentSearchQueriesContainer, recentSearchQueriesList,
          recentSearchQueriesTitle, searchBarCardview, searchHomeScrollview, searchIcon,
          searchResultContainer, searchResultsList, searchTextfield, showAllButtonPodcasts,
          startGuidelineSearch, title, toolbar, topTitle, useDifferentSearchQueryText,
          useMoreThenNCharactersText);
    }
    // id still holds the failing required id here, and getResourceName expands it into the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
