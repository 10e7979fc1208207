package com.dratarel.esap.player.queue.progress

/**
 * Interface which can fetch and store the player progress for a given item
 */
interface PlayerProgressStorage {
    /**
     * Saves the progress for a given item
     */
    fun saveProgress(progress: Long?, identifier: String)

    /**
     * Retrieves the progress for a given item
     */
    fun loadProgress(identifier: String): Long
}
