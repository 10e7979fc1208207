/*
 * Home page item that carries a type string plus untyped podcast and episode lists.
 */
package home.items

data class SpotlightHomePageItem (
    val type: String,
    val podcasts: List<Any?>,
    val episodes: List<Any?>,
) : HomePageItem()
