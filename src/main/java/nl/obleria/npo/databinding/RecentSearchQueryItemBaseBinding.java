/*
 * Base binding for a recent-search row that holds the divider, search icon and query text views
 * plus the SearchQuery shown. The static inflate methods inflate the
 * item_luister_recent_search_query layout. The three-argument form supplies DataBindingUtil's
 * default component and delegates to the four-argument form, which passes that component on to
 * inflateInternal.
 */
package nl.obleria.npo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nl.obleria.npo.luister.R;
import nl.obleria.npo.luister.room_db.SearchQuery;

public abstract class RecentSearchQueryItemBaseBinding extends ViewDataBinding {
  public final View divider;

  public final ImageView searchIcon;

  public final TextView queryText;

  protected SearchQuery mSearchQuery;

  protected RecentSearchQueryItemBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, ImageView searchIcon, TextView queryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.searchIcon = searchIcon;
    this.queryText = queryText;
  }

  public abstract void setSearchQuery(SearchQuery searchQuery);

  /**
   * Returns mSearchQuery, which stays null until a subclass's setSearchQuery stores one.
   */
  public SearchQuery getSearchQuery() {
    return mSearchQuery;
  }

  public static RecentSearchQueryItemBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as Object instead of DataBindingComponent.
   * @deprecated
   */
  @Deprecated
  public static RecentSearchQueryItemBaseBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The result is typed as this base class, so whatever binding inflateInternal creates for the
    // layout must be a subclass of it.
    return ViewDataBinding.<RecentSearchQueryItemBaseBinding>inflateInternal(inflater, R.layout.item_luister_recent_search_query, root, attachToRoot, component);
  }
}
