/*
 * Delivery methods a MediaFile's delivery attribute may take, plus UNKNOWN.
 */
package nl.telmelia.vaster.library.model

enum class MediaFileDeliveryType {
    STREAMING,
    PROGRESSIVE,
    UNKNOWN
}
