package nl.telmelia.tag.sdk.model

/**
 * Type of a clicked element; the Govolte plugin stores it under the label "type".
 */
sealed class ClickType {
    class Action : ClickType()
    class Download : ClickType()
    class Exit : ClickType()
    class Navigation : ClickType()
    data class Other(val name: String) : ClickType()
}
