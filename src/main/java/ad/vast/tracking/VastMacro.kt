package ad.vast.tracking

/**
 * Macro placeholders that can appear in tracking URLs.
 */
enum class VastMacro(val type: String) {
    /**
     * Each type is the literal placeholder text, brackets included, as it appears in URLs.
     */
    ERROR_CODE("[ERRORCODE]"),
    CONTENT_PLAY_HEAD("[CONTENTPLAYHEAD]"),
    CACHE_BUSTING("[CACHEBUSTING]"),
    ASSET_URI("[ASSETURI]"),
    TIME_STAMP("[TIMESTAMP]")
}
