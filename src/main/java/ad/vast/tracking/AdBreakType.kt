/*
 * Enumerates three ad break kinds, visible only inside this module.
 */
package ad.vast.tracking

internal enum class AdBreakType {
    STAND_ALONE,
    AD_POD,
    AD_BUFFET
}
