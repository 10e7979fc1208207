package dao;

import androidx.lifecycle.LiveData;

import dc.c_2;

import app.model.SearchedQuery;

/**
 * All operations take or return SearchedQuery; observeAll returns LiveData rather than a Flow.
 */
public interface PlayerItemProgressLiveDao {
    Object deleteItem(SearchedQuery searchedQuery, c_2 continuation);

    Object getAll(c_2 continuation);

    Object insertItem(SearchedQuery searchedQuery, c_2 continuation);

    LiveData observeAll();
}
