package dao;

import dc.c_2;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import nl.obleria.npo.luister.data.model.ChartItem;

import zb.v_2;

public interface ChartItemDao {
    Flow<List<ChartItem>> observeAll();

    /**
     * Completes with null when no row has this track id, and a null id also finds nothing.
     */
    Object findByTrackId(String trackId, c_2<? super ChartItem> continuation);

    Object deleteByTrackId(String trackId, c_2<? super v_2> continuation);
}
