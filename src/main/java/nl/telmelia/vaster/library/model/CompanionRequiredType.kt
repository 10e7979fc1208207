/*
 * Values the required attribute of CompanionAds can take.
 */
package nl.telmelia.vaster.library.model

enum class CompanionRequiredType {
    ALL,
    ANY,
    NONE,
    UNKNOWN,
}
