/*
 * Sealed base for all home page item kinds, so `when` over them can be exhaustive.
 */
package home.items

sealed class HomePageItem {
    companion object
}
