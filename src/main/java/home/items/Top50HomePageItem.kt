/*
 * Home page item that pairs a type string with an untyped list of podcasts whose elements may be
 * null.
 */
package home.items

data class Top50HomePageItem (
    val type: String,
    val podcasts: List<Any?>,
) : HomePageItem()
