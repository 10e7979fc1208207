/*
 * The three deployment stages an app can report in its TagContext.
 */
package nl.telmelia.tag.sdk.model

enum class EnvironmentType {
    TEST,
    ACC,
    PROD,
}
