package nl.telmelia.player.library.domain.exception

enum class NPOOfflineErrorCode(private val value: Int) {
    General(3001),

    DownloadFailed(3002),

    // No more storage
    InsufficientStorage(3003),

    // Cannot add item. The storage is not SD card.
    FileAccessDenied(3005),

    // Cannot add item. The folder is locked with DRM items, Widevine, ...
    FolderLocked(3006),

    DeadLock(3007),

    // No option (bitrates) available
    NoOptionsAvailable(3008),

    DrmGeneral(3301),

    DrmUnsupported(3304),
    /**
     * This semicolon ends the entry list and is required before the members below.
     */
    ;

    val code: Int
        get() = value

    companion object {
        /**
         * Built once, on first lookup. Codes must stay unique, because associateBy keeps only the
         * last entry for a repeated code.
         */
        private val map by lazy { entries.associateBy(NPOOfflineErrorCode::code) }

        private fun getCodeMap(): Map<Int, NPOOfflineErrorCode> {
            return map
        }

        /**
         * Retrieves the OfflineErrorCode corresponding to a given integer code.
         *
         * This method performs a lookup in the internal code map to find the
         * matching OfflineErrorCode that corresponds to the provided integer code.
         *
         * @param code The integer code to look up. This can be null.
         *
         * @return The OfflineErrorCode that matches the provided code,
         *         or null if:
         *         - The provided code is null
         *         - No matching OfflineErrorCode is found for the given code
         */
        fun fromCode(code: Int?): NPOOfflineErrorCode? {
            // A null or unlisted code matches no key, so this returns null instead of throwing.
            return getCodeMap()[code]
        }
    }
}
