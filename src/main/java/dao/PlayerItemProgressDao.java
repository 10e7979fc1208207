package dao;

import dc.c_2;

import kotlinx.coroutines.flow.Flow;

import app.model.PlayerItemProgress;

public interface PlayerItemProgressDao {
    Object hasVisibleItem(String str, c_2 continuation);

    Object insert(PlayerItemProgress playerItemProgress, c_2 continuation);

    Object findById(String str, c_2 continuation);

    /**
     * This is the only method returning a Flow; the others take a continuation.
     */
    Flow observeContinueListening();
}
