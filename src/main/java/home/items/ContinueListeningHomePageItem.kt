/*
 * Home page item that holds only a type string and compares by value.
 */
package home.items

data class ContinueListeningHomePageItem (
    val type: String,
) : HomePageItem()
