/*
 * An app event: its title, banner placements, two images and an optional headline.
 */
package app.model

data class AppEvent(
    val title: String?,
    val bannerLocationMenu: Boolean,
    val bannerLocationHomepage: Boolean,
    val cmsImageBackground: String?,
    val cmsImageIcon: String?,
    val headline: Headline?
)
