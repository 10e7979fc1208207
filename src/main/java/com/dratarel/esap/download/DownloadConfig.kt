/*
 * Holds one download option, whether completed downloads are cleared, compared and hashed by that
 * flag alone.
 */
package com.dratarel.esap.download

class DownloadConfig(
    val clearCompletedDownloads: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadConfig) return false

        return clearCompletedDownloads == other.clearCompletedDownloads
    }

    override fun hashCode(): Int {
        // Hash is 1 when clearing is on and 0 otherwise, matching equals.
        return if (clearCompletedDownloads) 1 else 0
    }

    override fun toString(): String {
        return "DownloadConfig(clearCompletedDownloads=$clearCompletedDownloads)"
    }
}
