/*
 * Enumerates three onboarding options, MAIN, PUSH and NONE, so their ordinals are 0, 1 and 2.
 */
package nl.obleria.npo.luister

enum class OnboardingOption {
    MAIN,
    PUSH,
    NONE,
}
